/*
 * Draws the coloured subject marker of a timetable widget entry: a box with equal width and
 * height, rounded corners, and the entry's subject indicator colour as its background. The
 * restart-group handling matches the room badge: change bits decide whether the box is rebuilt,
 * and the block registered at group end reruns it with the same arguments.
 */
package eu.calbelia.webapp.presentation.timetable.widget.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;
import androidx.glance.appwidget.UtilsKt;

import coil3.util.DrawableUtils;

import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetEntryUiModel;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.UnsignedKt;

public abstract class TimetableWidgetSubjectDotKt {
    public static final void TimetableWidgetSubjectDot_73KfpEQ(final TimetableWidgetEntryUiModel timetableWidgetEntry, final float size, final float cornerRadius, Composer composer, final int changed) {
        timetableWidgetEntry.getClass();
        ComposerImpl $composer3 = (ComposerImpl) composer;
        $composer3.startRestartGroup(749678081);
        // The entry model is compared with changedInstance, while size and cornerRadius use
        // changed. Each comparison writes a changed or unchanged bit pair into that parameter's
        // slot.
        int i = (changed & 6) == 0 ? ($composer3.changedInstance(timetableWidgetEntry) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            i |= $composer3.changed(size) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            i |= $composer3.changed(cornerRadius) ? 256 : 128;
        }
        // 146 is 2+16+128, marking all three parameters unchanged. Only then, with the force bit
        // clear, is the box skipped.
        if (!$composer3.shouldExecute(i & 1, (i & 147) != 146)) {
            $composer3.skipToGroupEnd();
        } else {
            // Square dot of the given size, rounded and filled with the subject colour
            DrawableUtils.Box(UnsignedKt.background(UtilsKt.cornerRadius_3ABfNKs(TuplesKt.height_3ABfNKs(TuplesKt.width_3ABfNKs(size), size), cornerRadius), timetableWidgetEntry.getSubjectIndicatorColor()), null, ComposableSingletons$TimetableWidgetSubjectDotKt.INSTANCE.getLambda$1011779039$app(), $composer3, 384, 2);
        }
        RecomposeScopeImpl endRestartGroup = $composer3.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = (given0, given1) -> TimetableWidgetSubjectDot_73KfpEQ$lambda$0(timetableWidgetEntry, size, cornerRadius, changed,
                    (Composer) given0, (Integer) given1);
        }
    }

    private static final Unit TimetableWidgetSubjectDot_73KfpEQ$lambda$0(TimetableWidgetEntryUiModel timetableWidgetEntry, float size,
            float cornerRadius, int changed, Composer composer, int force) {
        // Adding 1 to changed forces the rerun past the skip check.
        TimetableWidgetSubjectDot_73KfpEQ(timetableWidgetEntry, size, cornerRadius, composer, Updater.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
