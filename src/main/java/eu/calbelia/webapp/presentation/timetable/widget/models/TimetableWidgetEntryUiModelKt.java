/*
 * Parses a color string with the Android color parser and wraps the result as a Compose Color,
 * returning null instead of throwing when the string cannot be parsed.
 */
package eu.calbelia.webapp.presentation.timetable.widget.models;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public abstract class TimetableWidgetEntryUiModelKt {
    static final Color toComposeColorOrNull(String colorValue) {
        try {
            return new Color(ColorKt.Color(android.graphics.Color.parseColor(colorValue)));
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return null;
        }
    }
}
