@file:JvmName("TimetableWidgetEntryUiModelKt")

package eu.calbelia.webapp.presentation.timetable.widget.models

import androidx.compose.ui.graphics.Color

/**
 * Returns null instead of throwing when the value is not a format parseColor accepts.
 */
internal fun String.toComposeColorOrNull(): Color? =
    try {
        Color(android.graphics.Color.parseColor(this))
    } catch (e: IllegalArgumentException) {
        null
    } catch (e: StringIndexOutOfBoundsException) {
        // parseColor("") reads the first character before checking the format.
        null
    }
