/*
 * Holds three composable bodies behind one three-argument function object, and each branch reads
 * the two captured values and the boolean in its own way. Branch 0 builds a text field's scroll
 * modifier: it remembers a delta callback tied to the scroller position and wraps it in a
 * scrollable state that is created only once. It then remembers a wrapper around that state and
 * the position, and hands it to the scrollable modifier with orientation, enabled flag and
 * direction. The other branches pass their captured values, the flag and the call arguments to
 * entry row content for large or medium widget layouts.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.gestures.DefaultScrollableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableKt
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.material3.`TextKt$$ExternalSyntheticLambda4`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.LayoutDirection
import androidx.glance.layout.RowScope
import eu.calbelia.webapp.presentation.timetable.widget.large.TimetableWidgetLargeKt
import eu.calbelia.webapp.presentation.timetable.widget.medium.TimetableWidgetMediumKt
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetEntryUiModel
import eu.calbelia.webapp.ui.ShimmerLambda
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/**
 * Shared lambda class; [classId] selects which body runs:
 * 0 = text field scrollable modifier, 1 = large widget entry row, otherwise = medium widget entry row.
 */
class `TextFieldScrollKt$$ExternalSyntheticLambda0`(
    @JvmField val classId: Int,
    @JvmField val captured0: Any?,
    captured1: Any?,
    @JvmField val flag: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

    @JvmField
    val captured1: Any? = captured1

    /**
     * p1 is the modifier or row scope, p2 the composer and p3 the changed bitmask; a mismatched
     * type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val second = captured1
        val first = captured0
        when (classId) {
            0 -> {
                val position = first as TextFieldScrollerPosition
                val orientationState = position.`orientation$delegate`
                val interactionSource = second as MutableInteractionSourceImpl
                p1 as Modifier
                val composer = p2 as Composer
                p3 as Int
                val composerImpl = composer as ComposerImpl
                // Every return from this branch must first close this group with end(false).
                composerImpl.startReplaceGroup(-2137546592)
                val layoutDirection = composerImpl.consume(CompositionLocalsKt.LocalLayoutDirection)
                val isRtl = layoutDirection == LayoutDirection.Rtl
                // This is true for vertical orientation and for horizontal left-to-right, and
                // false only for horizontal right-to-left; for example, Horizontal with Rtl gives
                // false || false = false.
                val reverseDirection = orientationState.value as Orientation == Orientation.Vertical || !isRtl
                val changed = composerImpl.changed(position)
                var scrollCallback = composerImpl.rememberedValue()
                val empty = Composer.Companion.Empty
                // The callback is rebuilt when the position instance changes, and on first
                // composition, when the slot still holds Empty.
                if (changed || scrollCallback === empty) {
                    scrollCallback = `TextKt$$ExternalSyntheticLambda4`(14, position)
                    composerImpl.updateRememberedValue(scrollCallback)
                }
                @Suppress("UNCHECKED_CAST")
                val callbackState = Updater.rememberUpdatedState(scrollCallback as Function1<Any?, Any?>, composerImpl)
                var remembered = composerImpl.rememberedValue()
                if (remembered === empty) {
                    val onDelta = ShimmerLambda(callbackState, 1)
                    val defaultState = DefaultScrollableState(onDelta)
                    composerImpl.updateRememberedValue(defaultState)
                    remembered = defaultState
                }
                val scrollableState = remembered as ScrollableState
                // The non-short-circuit or runs both changed calls on every recomposition, so the
                // composer's slot reads stay in the same order.
                val stateChanged = composerImpl.changed(scrollableState) or composerImpl.changed(position)
                var wrappedState = composerImpl.rememberedValue()
                if (stateChanged || wrappedState === empty) {
                    wrappedState = `TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1`(scrollableState, position)
                    composerImpl.updateRememberedValue(wrappedState)
                }
                // Scrolling is only enabled when allowed and there is content to scroll.
                val result = ScrollableKt.`scrollable$default`(
                    wrappedState as `TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1`,
                    orientationState.value as Orientation,
                    flag && position.`maximum$delegate`.floatValue != 0.0f,
                    reverseDirection,
                    interactionSource,
                )
                composerImpl.end(false)
                return result
            }
            1 -> {
                // Captured order differs by branch: here the label comes first and the model
                // second, while the other branch captures the model first and a list second.
                val label = first as String
                val model = second as TimetableWidgetEntryUiModel
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changedFlags = p3 as Int
                return TimetableWidgetLargeKt.entryRowContent(label, flag, model, scope, composer, changedFlags)
            }
            else -> {
                val model = first as TimetableWidgetEntryUiModel
                val entries = second as List<*>
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changedFlags = p3 as Int
                return TimetableWidgetMediumKt.entryRowContent(model, flag, entries, scope, composer, changedFlags)
            }
        }
    }
}
