/*
 * Carries the alert's text, callbacks, type and action icon into the compact Card's content slot.
 * The Card invokes it with its ColumnScope, and it forwards everything to
 * CalbeLiaAlertKt.columnAlertContent.
 */
package eu.calbelia.webapp.ui.alerts;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

final class CalbeLiaAlertLambda implements Function3<ColumnScope, Composer, Integer, Unit> {
    private final AlertType alertType;
    private final String actionText;
    private final Integer actionIcon;
    private final Function0<Unit> onAction;
    private final Function0<Unit> onClose;
    private final String text;

    /**
     * Arguments arrive in the order CalbeLiaAlert passes them: text, onClose, alertType,
     * actionText, onAction, actionIcon.
     */
    CalbeLiaAlertLambda(String str, Function0<Unit> function0, AlertType alertType, String str2, Function0<Unit> function02, Integer num) {
        this.text = str;
        this.onClose = function0;
        this.alertType = alertType;
        this.actionText = str2;
        this.onAction = function02;
        this.actionIcon = num;
    }

    /**
     * Returns whatever columnAlertContent returns, which is always Unit.
     */
    @Override
    public final Unit invoke(ColumnScope content, Composer composer, Integer changed) {
        return CalbeLiaAlertKt.columnAlertContent(this.text, this.onClose, this.alertType, this.actionText, this.onAction, this.actionIcon, content, composer, changed);
    }
}
