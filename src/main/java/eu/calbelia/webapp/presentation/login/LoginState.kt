/*
 * Holds the login screen's state: the server field, the user logging in, a loading flag and an
 * optional dialog, whose variant picks its title and DialogType during composition.
 */
package eu.calbelia.webapp.presentation.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.container.DialogType
import eu.calbelia.webapp.ui.inputs.TextFieldState
import eu.calbelia.webapp.util.TextResource

data class LoginState(
    val serverTextFieldState: TextFieldState,
    val userLoggingIn: String? = null,
    val isLoading: Boolean = false,
    val dialogState: Dialog? = null
) {
    /**
     * Builds the initial state from a stored address with the placeholder and help text, and the
     * other fields take their defaults.
     */
    constructor(initialServerAddress: String) : this(
        serverTextFieldState = TextFieldState(
            value = initialServerAddress,
            placeholder = R.string.login_server_placeholder,
            infoMessage = R.string.login_server_help
        )
    )

    /**
     * Read from the field at construction. copy() re-runs the primary constructor, so this value
     * follows a changed field.
     */
    val serverAddress: String = serverTextFieldState.value

    sealed interface Dialog {
        object Info : Dialog
        /**
         * Accepts either a raw message or a string resource id.
         */
        data class Error(val errorMessage: TextResource) : Dialog {
            constructor(message: String) : this(TextResource.Raw(message))

            constructor(resource: Int) : this(TextResource.Resource(resource))
        }

        @Composable
        fun getTitle(): String =
            when (this) {
                is Error -> stringResource(R.string.error_login_failed)
                is Info -> stringResource(R.string.login_help_title)
            }

        @Composable
        fun getType(): DialogType =
            when (this) {
                is Error -> DialogType.Danger
                is Info -> DialogType.Plain
            }
    }
}
