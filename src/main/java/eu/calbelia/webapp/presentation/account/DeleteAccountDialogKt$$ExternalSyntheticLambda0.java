/*
 * Packs an AccountState and a selector into one Function2, so three composable bodies of
 * DeleteAccountDialogKt can share a single class. Each instance forwards the composer and changed
 * flags to the body its lambdaId picks.
 */
package eu.calbelia.webapp.presentation.account;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DeleteAccountDialogKt$$ExternalSyntheticLambda0 implements Function2 {
    public final int lambdaId;
    public final AccountState state;

    public DeleteAccountDialogKt$$ExternalSyntheticLambda0(AccountState accountState, int i) {
        this.lambdaId = i;
        this.state = accountState;
    }

    /**
     * Selector 0 draws the dialog content, 1 the themed preview surface, and any other value the
     * preview's dialog call; the captured AccountState is passed through unchanged.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.lambdaId;
        AccountState accountState = this.state;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return DeleteAccountDialogKt.dialogContent$lambda$2(accountState, composer, intValue);
            case 1:
                return DeleteAccountDialogKt.DeleteAccountDialogPreview$lambda$9(accountState, composer, intValue);
            default:
                return DeleteAccountDialogKt.DeleteAccountDialogPreview$lambda$9$lambda$8(accountState, composer, intValue);
        }
    }
}
