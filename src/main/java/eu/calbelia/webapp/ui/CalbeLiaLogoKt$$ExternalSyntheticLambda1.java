/*
 * Holds the arguments of a composable that takes a modifier. When the runtime restarts that
 * composable's scope, it calls the composable again through a static helper in CalbeLiaLogoKt,
 * AccountListSkeletonKt or VersionNoticeKt, picked by $r8$classId.
 */
package eu.calbelia.webapp.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import eu.calbelia.webapp.presentation.account.AccountListSkeletonKt;

import kotlin.jvm.functions.Function2;

public final class CalbeLiaLogoKt$$ExternalSyntheticLambda1 implements Function2 {
    /**
     * Selects the target in invoke: 0 goes to CalbeLiaLogoKt, 1 goes to AccountListSkeletonKt, and
     * any other value goes to VersionNoticeKt.
     */
    public final int $r8$classId;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public CalbeLiaLogoKt$$ExternalSyntheticLambda1(Modifier modifier, int changed, int defaults, int classId) {
        this.$r8$classId = classId;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    // Restarts the composable selected by $r8$classId
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument arrives boxed as an Integer and is passed on unchanged as the
        // target's last parameter.
        int changedFlags = (Integer) obj2;
        switch (this.$r8$classId) {
            case 0:
                return CalbeLiaLogoKt.$r8$lambda$oTila2HNjImzsOr2dnQ1GBv5YcM(this.modifier, this.changed, this.defaults, composer, changedFlags);
            case 1:
                return AccountListSkeletonKt.$r8$lambda$dsZRuD3mO3UdEBrnTzjGJ8AJ_dE(this.modifier, this.changed, this.defaults, composer, changedFlags);
            default:
                return VersionNoticeKt.$r8$lambda$R7vmFmwvnGi4gb_9kLTUmcMyqes(this.modifier, this.changed, this.defaults, composer, changedFlags);
        }
    }
}
