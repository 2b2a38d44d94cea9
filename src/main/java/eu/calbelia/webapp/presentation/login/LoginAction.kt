/*
 * Events the login screen can send. SetDialogState accepts null for no dialog, and Login is an
 * object that carries no data.
 */
package eu.calbelia.webapp.presentation.login

import androidx.compose.ui.focus.FocusState

sealed interface LoginAction {
    data class UpdateFocusState(val focusState: FocusState) : LoginAction
    data class UpdateServer(val input: String) : LoginAction
    data class SetDialogState(val dialogState: LoginState.Dialog?) : LoginAction
    object Login : LoginAction
}
