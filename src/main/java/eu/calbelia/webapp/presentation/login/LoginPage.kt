/*
 * Renders the login screen from a LoginState and passes user input back as LoginAction values
 * through onAction, keeping no state of its own. A non-null dialogState draws a dialog above the
 * page. Confirming that dialog sends SetDialogState(null), so the dialog only closes once the
 * caller updates the state. While isLoading is true, a spinner and loading text replace the server
 * field and start button. Otherwise, typing, focus changes, the help icon, the button and the
 * keyboard Go key each map to one action. Test tags mark the dialog, the field and the help icon.
 */
package eu.calbelia.webapp.presentation.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.CalbeLiaLogo
import eu.calbelia.webapp.ui.buttons.ButtonSize
import eu.calbelia.webapp.ui.buttons.ButtonType
import eu.calbelia.webapp.ui.buttons.CalbeLiaButton
import eu.calbelia.webapp.ui.container.CalbeLiaAlertDialog
import eu.calbelia.webapp.ui.container.CalbeLiaAppBarPage
import eu.calbelia.webapp.ui.inputs.CalbeLiaTextField
import eu.calbelia.webapp.ui.inputs.TextFieldState
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * These public tags are applied with testTag below, so a test looking up the same string finds the
 * matching node; renaming a value changes what such a lookup finds.
 */
const val TAG_LOGIN_DIALOG = "LoginDialog"
const val TAG_SERVER_TEXT_FIELD = "ServerTextField"
const val TAG_ICON_HELP = "IconHelp"

@Composable
fun LoginPage(
    state: LoginState,
    onAction: (LoginAction) -> Unit,
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The dialog is composed before the page scaffold. The null branch composes nothing, and
    // binding dialog with val lets the else branch pass it on as a non-null LoginState.Dialog.
    when (val dialog = state.dialogState) {
        null -> {}
        else -> LoginDialog(
            dialog = dialog,
            onConfirm = { onAction(LoginAction.SetDialogState(null)) }
        )
    }

    // The back button calls navigateUp directly instead of going through onAction. The caller's
    // modifier goes on the inner Column rather than the scaffold: the app bar's paddingValues are
    // applied first so content clears the bar, then 8.dp of inner padding.
    CalbeLiaAppBarPage(
        title = stringResource(R.string.title_activity_login),
        onBack = navigateUp
    ) { paddingValues ->
        Column(
            modifier = modifier
                .padding(paddingValues)
                .padding(8.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CalbeLiaLogo(
                modifier = Modifier
                    .padding(top = 32.dp, bottom = 24.dp)
            )

            // Loading removes the field and button entirely, so the server cannot be edited and
            // Login cannot be sent again until the state clears isLoading.
            if (state.isLoading) {
                CircularProgressIndicator(
                    color = CalbeLiaAppTheme.colors.body.color.primary
                )

                Text(
                    text = stringResource(R.string.login_loading_text),
                    color = CalbeLiaAppTheme.colors.body.color.primary,
                    style = CalbeLiaAppTheme.fonts.baseMd
                )
            } else {
                ServerTextField(
                    state = state.serverTextFieldState,
                    onAction = onAction
                )

                // LoginAction.Login carries no value; the entered server reaches the handler only
                // through the UpdateServer actions sent while typing.
                CalbeLiaButton(
                    onClick = { onAction(LoginAction.Login) },
                    type = ButtonType.BrandFilled,
                    size = ButtonSize.Large,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.login_start_button),
                    icon = R.drawable.ic_arrow_right
                )
            }
        }
    }
}

@Composable
private fun LoginDialog(
    dialog: LoginState.Dialog,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The title and type come from the dialog's own methods, so each variant decides its heading
    // and style; the test tag is added to whatever modifier the caller passed.
    CalbeLiaAlertDialog(
        title = dialog.getTitle(),
        type = dialog.getType(),
        onConfirm = onConfirm,
        modifier = modifier.testTag(TAG_LOGIN_DIALOG)
    ) {
        // Error is matched by type so its errorMessage can be read, while Info is matched as a
        // single object.
        when (dialog) {
            is LoginState.Dialog.Error -> Text(
                text = dialog.errorMessage.asString(),
                color = CalbeLiaAppTheme.colors.body.color.primary,
                style = CalbeLiaAppTheme.fonts.bodyLarge
            )

            LoginState.Dialog.Info -> Column(
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.login_help_description),
                    style = CalbeLiaAppTheme.fonts.baseLg
                )

                // With FillWidth, the example image scales to the dialog's width and keeps its
                // aspect ratio.
                Image(
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                    painter = painterResource(R.drawable.calbelia_domain_example),
                    contentDescription = stringResource(R.string.login_help_example)
                )
            }
        }
    }
}

@Composable
private fun ServerTextField(
    state: TextFieldState,
    onAction: (LoginAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The controller can be null, which is why onGo below uses a safe call to hide the keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Every edit sends UpdateServer with the new value, and focus changes are reported separately
    // through UpdateFocusState.
    CalbeLiaTextField(
        state = state,
        onValueChange = {
            onAction(LoginAction.UpdateServer(it))
        },
        modifier = modifier.testTag(TAG_SERVER_TEXT_FIELD),
        label = {
            Text(text = stringResource(id = R.string.generic_server))
        },
        trailingIcon = {
            IconButton(
                onClick = { onAction(LoginAction.SetDialogState(LoginState.Dialog.Info)) },
                modifier = Modifier.testTag(TAG_ICON_HELP)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_question_bubble),
                    contentDescription = stringResource(id = R.string.generic_help)
                )
            }
        },
        onFocusChanged = {
            onAction(LoginAction.UpdateFocusState(it))
        },
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Go
        ),
        keyboardActions = KeyboardActions(
            onGo = {
                keyboardController?.hide()
                onAction(LoginAction.Login)
            }
        )
    )
}

/**
 * Renders LoginPage with no-op callbacks, so any given state can be viewed without a real action
 * handler.
 */
@Composable
private fun LoginPagePreview(state: LoginState) {
    // The theme wrapper is needed because the page reads colours and fonts from CalbeLiaAppTheme.
    CalbeLiaAppTheme {
        LoginPage(
            state = state,
            onAction = {},
            navigateUp = {}
        )
    }
}
