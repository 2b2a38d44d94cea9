/*
 * Holds the display state of one text field, with string resource ids for its texts.
 */
package eu.calbelia.webapp.ui.inputs

import androidx.annotation.StringRes
import eu.calbelia.webapp.util.TextResource

data class TextFieldState(
    val value: String,
    @StringRes val placeholder: Int,
    @StringRes val infoMessage: Int,
    val isEnabled: Boolean = true,
    val isFocused: Boolean = false,
    val errorMessage: TextResource? = null,
) {
    /**
     * This is derived from errorMessage, so copy() recomputes it.
     */
    val isError = errorMessage != null
}
