/*
 * Draws a room label as a Glance widget badge: a rounded box filled with the theme's tertiary body
 * background, padded, and centring one line of text whose style reflects whether the entry is
 * current or faded. The public function follows the Compose restart-group protocol: it folds
 * per-parameter change bits into a mask, skips its body when nothing changed, and registers a
 * block that reruns it on recomposition. The inner content lambda is remembered under a fixed key,
 * so the same instance carries the captured room and state flags across recompositions.
 */
package eu.calbelia.webapp.presentation.timetable.widget.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.glance.GlanceModifier;
import androidx.glance.GlanceModifier$Companion;
import androidx.glance.appwidget.UtilsKt;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.PaddingDimension;
import androidx.glance.layout.PaddingModifier;
import androidx.glance.unit.ColorProvider;

import coil3.util.DrawableUtils;

import eu.calbelia.webapp.presentation.timetable.widget.helpers.TimetableWidgetEntryStyleKt;
import eu.calbelia.webapp.ui.theme.widget.CalbeLiaGlanceTheme;

import kotlin.Unit;
import kotlin.UnsignedKt;
import kotlin.jvm.functions.Function2;

import okio.Okio__OkioKt;

public abstract class TimetableWidgetRoomBadgeKt {
    public static final void TimetableWidgetRoomBadge_uFdPcIQ(final String room, final float cornerRadius, final boolean isCurrent, final boolean isFaded, Composer composer, final int changed) {
        int i;
        room.getClass();
        ComposerImpl $composer3 = (ComposerImpl) composer;
        $composer3.startRestartGroup(1262270420);
        // Each parameter owns a bit slot in changed, and a zero slot means the caller left it
        // undetermined. In that case the composer is asked, and 4 (changed) or 2 (unchanged) is
        // written into the lowest slot.
        if ((changed & 6) == 0) {
            i = (($composer3.changed(room) ? 4 : 2) | changed) & (-1);
        } else {
            i = changed;
        }
        // The same test is applied to cornerRadius, writing 32 or 16, then to isCurrent with 256
        // or 128, and to isFaded with 2048 or 1024.
        if ((changed & 48) == 0) {
            i |= $composer3.changed(cornerRadius) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            i |= $composer3.changed(isCurrent) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            i |= $composer3.changed(isFaded) ? 2048 : 1024;
        }
        // 1170 is 2+16+128+1024, meaning every parameter is unchanged. When the force bit (value
        // 1) is also clear, i & 1171 equals 1170 and the body is skipped; any changed slot or a
        // forced run makes it execute.
        if (!$composer3.shouldExecute(i & 1, (i & 1171) != 1170)) {
            $composer3.skipToGroupEnd();
        } else {
            ColorProvider tertiary = CalbeLiaGlanceTheme.INSTANCE.getColors().getBody().getBg().getTertiary();
            // Rounded tertiary background with 8dp horizontal and 2dp vertical padding
            GlanceModifier modifier = UtilsKt.cornerRadius_3ABfNKs(UnsignedKt.background(GlanceModifier$Companion.$$INSTANCE, tertiary), cornerRadius)
                    .then(new PaddingModifier(new PaddingDimension(2, 8.0F), new PaddingDimension(2, 2.0F),
                    new PaddingDimension(2, 8.0F), new PaddingDimension(2, 2.0F)));
            ComposableLambdaImpl content = Expect_jvmKt.rememberComposableLambda(-611275470,
                    (Function2) (given0, given1) -> TimetableWidgetRoomBadge_uFdPcIQ$lambda$0(room, isCurrent, isFaded,
                    (Composer) given0, (Integer) given1), $composer3);
            DrawableUtils.Box(modifier, Alignment.Center, content, $composer3, 384, 0);
        }
        RecomposeScopeImpl endRestartGroup = $composer3.endRestartGroup();
        if (endRestartGroup != null) {
            // The stored block lets the runtime rerun just this function with the same captured
            // arguments.
            endRestartGroup.block = (given0, given1) -> TimetableWidgetRoomBadge_uFdPcIQ$lambda$1(room, cornerRadius, isCurrent, isFaded, changed,
                    (Composer) given0, (Integer) given1);
        }
    }

    private static final Unit TimetableWidgetRoomBadge_uFdPcIQ$lambda$0(String room, boolean isCurrent, boolean isFaded,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Mask 3 covers the force bit and the lambda's own slot. A value of exactly 2 means
        // unchanged, so the text is skipped.
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            CalbeLiaGlanceTheme theme = CalbeLiaGlanceTheme.INSTANCE;
            // The style comes from withTimetableEntryState applied to the theme's base XS thick
            // font and primary body colour. Here isCurrent and isFaded reach only the text; the
            // badge background stays tertiary.
            Okio__OkioKt.Text(room, null,
                    TimetableWidgetEntryStyleKt.withTimetableEntryState(theme.getFonts().getBaseXsThick(),
                    theme.getColors().getBody().getColor().getPrimary(), isCurrent, isFaded), 1, composerImpl, 3072, 2);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit TimetableWidgetRoomBadge_uFdPcIQ$lambda$1(String room, float cornerRadius, boolean isCurrent, boolean isFaded,
            int changed, Composer composer, int force) {
        // OR-ing 1 into changed forces the rerun to execute instead of skipping, and
        // updateChangedFlags adjusts the mask before it is passed back in.
        TimetableWidgetRoomBadge_uFdPcIQ(room, cornerRadius, isCurrent, isFaded, composer, Updater.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
