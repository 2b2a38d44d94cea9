/*
 * Renders a themed outlined text field whose value, enabled flag, error flag, placeholder and
 * focus request all come from a TextFieldState, while edits go back through onValueChange for the
 * caller to fold into a new state. Focus flows both ways: state.isFocused asks for focus through a
 * FocusRequester, and real focus changes are stored locally and passed on to onFocusChanged. Under
 * the field a helper line shows either the info message or, when errorMessage is set, a warning
 * icon with the error text. The preview feeds provider states into the field and keeps each edited
 * copy in local state.
 */
package eu.calbelia.webapp.ui.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * Test tag attached to the inner OutlinedTextField, not to the surrounding Column, so tests reach
 * the editable node.
 */
const val TAG_CALBELIA_TEXT_FIELD = "CalbeLiaTextField"

@Composable
fun CalbeLiaTextField(
    state: TextFieldState,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    onFocusChanged: (FocusState) -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
) {
    // Remembered so the same requester stays attached to the field across recompositions; the
    // effect below requests focus through it.
    val focusRequester = remember { FocusRequester() }
    // Stays null until the first onFocusChanged callback, and the focus check treats null the same
    // as not focused.
    var focusState by remember { mutableStateOf<FocusState?>(null) }

    // Monitor the isFocused value and request focus if the field is not focused yet
    LaunchedEffect(state.isFocused) {
        // The effect is keyed on state.isFocused, so it runs again only when that flag changes. If
        // the flag turns true while focusState is null or unfocused, focus is requested; if the
        // user already focused the field, nothing happens. Turning the flag to false never clears
        // focus.
        if (state.isFocused && focusState?.isFocused != true) {
            focusRequester.requestFocus()
        }
    }

    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        OutlinedTextField(
            value = state.value,
            onValueChange = onValueChange,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        // Recorded before forwarding, so a later run of the focus effect sees the
                        // field's actual focus rather than the state's request.
                        focusState = it
                        onFocusChanged(it)
                    }
                    .testTag(TAG_CALBELIA_TEXT_FIELD),
            enabled = state.isEnabled,
            textStyle = CalbeLiaAppTheme.fonts.baseMd,
            label = label,
            placeholder = {
                Text(
                    text = stringResource(state.placeholder),
                    color = CalbeLiaAppTheme.colors.body.color.secondary,
                    style = CalbeLiaAppTheme.fonts.baseMd,
                )
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = state.isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            shape = RoundedCornerShape(4.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = CalbeLiaAppTheme.colors.body.color.primary,
                unfocusedTextColor = CalbeLiaAppTheme.colors.body.color.primary,
                errorTextColor = CalbeLiaAppTheme.colors.body.color.primary,
                disabledTextColor = CalbeLiaAppTheme.colors.body.color.primary,
                unfocusedContainerColor = CalbeLiaAppTheme.colors.body.bg.secondary,
                focusedContainerColor = CalbeLiaAppTheme.colors.body.bg.secondary,
                errorContainerColor = CalbeLiaAppTheme.colors.body.bg.secondary,
                disabledContainerColor = CalbeLiaAppTheme.colors.body.bg.secondary,
                unfocusedBorderColor = CalbeLiaAppTheme.colors.body.border.secondary,
                focusedBorderColor = CalbeLiaAppTheme.colors.brand.border.primary,
                errorBorderColor = CalbeLiaAppTheme.colors.danger.border.primary,
                unfocusedPlaceholderColor = CalbeLiaAppTheme.colors.body.color.secondary,
            ),
        )

        // The helper line depends only on errorMessage, while the red border follows
        // state.isError, so the two are set independently.
        when (state.errorMessage) {
            null -> {
                // infoMessage goes through stringResource, so it must be a string resource id,
                // unlike errorMessage, which renders itself with asString().
                Text(
                    text = stringResource(state.infoMessage),
                    color = CalbeLiaAppTheme.colors.body.color.secondary,
                    style = CalbeLiaAppTheme.fonts.baseMd,
                )
            }

            else -> {
                // Top alignment keeps the icon beside the first line when the error text wraps
                // onto several lines.
                Row(verticalAlignment = Alignment.Top) {
                    Icon(
                        painter = painterResource(R.drawable.ic_triangle_warning),
                        contentDescription = null,
                        tint = CalbeLiaAppTheme.colors.danger.color.primary,
                        modifier = Modifier
                            .padding(end = 2.dp),
                    )
                    Text(
                        text = state.errorMessage.asString(),
                        color = CalbeLiaAppTheme.colors.danger.color.primary,
                        style = CalbeLiaAppTheme.fonts.baseMd,
                    )
                }
            }
        }
    }
}

@Composable
@Preview
private fun CalbeLiaTextFieldPreview(
    @PreviewParameter(TextFieldStatePreviewParameterProvider::class) state: TextFieldState,
) {
    CalbeLiaAppTheme {
        // The provider's state is only the starting value; each edit replaces it with a copy
        // holding the new text, so typing in the preview recomposes with the updated value.
        var focusedState by remember { mutableStateOf(state) }
        Surface(color = CalbeLiaAppTheme.colors.body.bg.primary) {
            Column {
                CalbeLiaTextField(
                    state = focusedState,
                    modifier = Modifier.padding(8.dp),
                    onValueChange = {
                        focusedState = focusedState.copy(value = it)
                    },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(R.drawable.ic_triangle_warning),
                            contentDescription = null,
                        )
                    },
                )
            }
        }
    }
}
