/*
 * A two-argument callback that receives a composer and changed flags and picks its behaviour by
 * classId. The constructor that built the instance fixes classId. Instance 0 runs the skeleton
 * list body with the stored modifier and card count. Instance 1 draws a default cursor handle with
 * the stored modifier and value.
 */
package eu.calbelia.webapp.presentation.account;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AccountListSkeletonKt$$ExternalSyntheticLambda3 implements Function2 {
    public final int classId;
    public final Modifier modifier;
    public final int value;

    public AccountListSkeletonKt$$ExternalSyntheticLambda3(Modifier modifier, int i) {
        this.classId = 0;
        this.modifier = modifier;
        this.value = i;
    }

    /**
     * The middle int is not stored; value takes the third argument.
     */
    public AccountListSkeletonKt$$ExternalSyntheticLambda3(Modifier modifier, int i, int i2) {
        this.classId = 1;
        this.modifier = modifier;
        this.value = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                return AccountListSkeletonKt.$r8$lambda$iGLPmWwjuPlLvEBgggZuhEsfEDw(this.modifier, this.value, composer,
                        (Integer) obj2);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = Updater.updateChangedFlags(1);
                AndroidCursorHandle_androidKt.DefaultCursorHandle(this.modifier, updateChangedFlags, composer2, this.value);
                return Unit.INSTANCE;
        }
    }
}
