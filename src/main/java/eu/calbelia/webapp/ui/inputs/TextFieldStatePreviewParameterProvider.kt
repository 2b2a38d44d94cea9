/*
 * Supplies four fixed TextFieldState samples to the text field preview, one per element of the
 * sequence, all sharing the server placeholder and help text resources.
 */
package eu.calbelia.webapp.ui.inputs

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import eu.calbelia.webapp.R
import eu.calbelia.webapp.util.TextResource

/**
 * Field states for the text field preview: empty, filled, disabled and with an error.
 */
class TextFieldStatePreviewParameterProvider : PreviewParameterProvider<TextFieldState> {
    /**
     * The filled and disabled samples hold the same value and differ only in isEnabled; only the
     * last sample, with a shorter value, sets errorMessage, to the invalid-domain resource.
     */
    override val values: Sequence<TextFieldState> =
        sequenceOf(
            TextFieldState(value = "", placeholder = R.string.login_server_placeholder, infoMessage = R.string.login_server_help),
            TextFieldState(value = "myschool.example", placeholder = R.string.login_server_placeholder, infoMessage = R.string.login_server_help),
            TextFieldState(value = "myschool.example", placeholder = R.string.login_server_placeholder, infoMessage = R.string.login_server_help, isEnabled = false),
            TextFieldState(
                value = "myschool",
                placeholder = R.string.login_server_placeholder,
                infoMessage = R.string.login_server_help,
                errorMessage = TextResource.Resource(R.string.error_domain_invalid),
            ),
        )
}
