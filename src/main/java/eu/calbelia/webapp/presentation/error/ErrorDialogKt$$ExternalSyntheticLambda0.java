/*
 * Packs an ErrorUiState, a dismiss callback and a change-flag int into a two-argument function
 * that re-runs ErrorDialog. ErrorDialog stores it as the restart block of its recompose scope.
 * invoke takes the Composer and int from its arguments and dispatches on $r8$classId to one of two
 * ErrorDialogKt accessors.
 */
package eu.calbelia.webapp.presentation.error;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ErrorDialogKt$$ExternalSyntheticLambda0 implements Function2 {
    public final int $r8$classId;
    public final ErrorUiState f$0;
    public final Function1 f$1;
    public final int f$2;

    public ErrorDialogKt$$ExternalSyntheticLambda0(ErrorUiState state, Function1 function1, int changed, int classId) {
        $r8$classId = classId;
        f$0 = state;
        f$1 = function1;
        f$2 = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int classId = $r8$classId;
        int changed = f$2;
        Function1 function1 = f$1;
        ErrorUiState state = f$0;
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // ErrorDialog passes classId 0 on its early no-error return and 1 at its normal end. Both
        // accessors call ErrorDialog with the stored flags OR 1, so either path behaves the same.
        switch (classId) {
            case 0:
                return ErrorDialogKt.$r8$lambda$xXTs4APosxXiydci7W_LHOQ5cUA(state, function1, changed, composer, intValue);
            default:
                return ErrorDialogKt.$r8$lambda$br_aBRWt9D_tHxxyMwkwcv9YkZU(state, function1, changed, composer, intValue);
        }
    }
}
