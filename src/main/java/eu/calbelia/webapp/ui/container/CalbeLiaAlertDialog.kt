/*
 * Draws a themed modal dialog in Jetpack Compose, made of a title bar, caller-supplied content and
 * an optional cancel/confirm footer. The DialogType value supplies the title-bar background, the
 * title and close-icon tint, the header divider colour and the confirm button's type, so one
 * argument keeps header and footer matching. Every dismissal path goes through the single
 * onDismissRequest callback. onConfirm is called only by the confirm button, and no code here
 * calls onDismissRequest after it. Two previews render the dialog without and with onConfirm for
 * each DialogType the preview provider yields.
 */
package eu.calbelia.webapp.ui.container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.buttons.ButtonSize
import eu.calbelia.webapp.ui.buttons.ButtonType
import eu.calbelia.webapp.ui.buttons.CalbeLiaButton
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * Dialog with a title bar coloured by type. The close icon, the cancel button and a tap outside or
 * back press all call onDismissRequest, which does nothing when left out. The button footer is
 * drawn only when onConfirm is non-null. Opt-in is required because BasicAlertDialog is
 * experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalbeLiaAlertDialog(
    title: String,
    type: DialogType,
    onDismissRequest: () -> Unit = {},
    modifier: Modifier = Modifier,
    onConfirm: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // BasicAlertDialog stays on screen as long as it is in composition, so calling
    // onDismissRequest only hides it if the caller then stops composing it.
    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
    ) {
        // contentColor becomes the default colour for everything inside, so text in content uses
        // the primary body colour unless the content sets its own.
        Card(
            shape = MaterialTheme.shapes.extraSmall,
            colors =
                CardDefaults.cardColors(
                    containerColor = CalbeLiaAppTheme.colors.body.bg.secondary,
                    contentColor = CalbeLiaAppTheme.colors.body.color.primary,
                ),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Background comes before padding in the chain, so the type colour fills the whole
                // bar and the padding only insets the children. heightIn keeps the bar at least
                // 40dp tall even with a one-line title.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(
                                color = type.titleBackgroundColor,
                                shape = RectangleShape,
                            ).heightIn(min = 40.dp)
                            .padding(
                                start = 8.dp,
                                top = 4.dp,
                                end = 4.dp,
                                bottom = 4.dp,
                            ),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the title all width left after the close button, so a long
                    // title wraps instead of pushing the icon out of the row.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = title,
                        style = CalbeLiaAppTheme.fonts.baseLg,
                        color = type.titleColor,
                    )
                    // With the default empty onDismissRequest, tapping this icon has no visible
                    // effect.
                    IconButton(
                        onClick = onDismissRequest,
                    ) {
                        // The icon gets the same tint as the title so it stays readable on the
                        // type's background.
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription =
                                stringResource(
                                    R.string.dialog_close_button,
                                ),
                            tint = type.titleColor,
                        )
                    }
                }
                // This divider uses the type's border colour, while the footer divider below uses
                // the body border colour.
                HorizontalDivider(
                    color = type.titleBorderColor,
                )
                // Box stacks its children, so a content lambda that emits several elements without
                // its own Column or Row draws them on top of each other.
                Box(
                    modifier = Modifier.padding(8.dp),
                ) {
                    content()
                }
                // Cancel/confirm buttons are only shown when a confirm action is given
                if (onConfirm != null) {
                    HorizontalDivider(
                        color = CalbeLiaAppTheme.colors.body.border.secondary,
                    )
                    // Arrangement.End right-aligns the buttons, with cancel first and confirm
                    // last.
                    Row(
                        modifier =
                            Modifier
                                .padding(8.dp)
                                .fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Cancel reuses onDismissRequest, so it behaves the same as the close icon
                        // and an outside tap.
                        CalbeLiaButton(
                            text = stringResource(R.string.dialog_cancel_button),
                            onClick = onDismissRequest,
                            type = ButtonType.PlainFilled,
                            size = ButtonSize.Medium,
                            icon = R.drawable.ic_close,
                        )
                        // The 8dp start padding is the only gap between the two buttons. The
                        // button type follows the DialogType so the confirm action matches the
                        // header.
                        CalbeLiaButton(
                            text = stringResource(R.string.dialog_confirm_button),
                            onClick = onConfirm,
                            type = type.confirmButtonType,
                            size = ButtonSize.Medium,
                            icon = R.drawable.ic_confirm,
                            modifier =
                                Modifier
                                    .padding(
                                        start = 8.dp,
                                    ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * onConfirm is left out here, so this preview shows the dialog without the button footer.
 */
@ThemePreview
@Composable
private fun CalbeLiaAlertDialogPreview(
    @PreviewParameter(ConfirmDialogTypeProvider::class) type: DialogType,
) {
    CalbeLiaAppTheme {
        // The full-size Box gives the dialog a host that fills the preview surface.
        Box(modifier = Modifier.fillMaxSize()) {
            CalbeLiaAlertDialog(
                title = stringResource(R.string.login_help_title),
                type = type,
                onDismissRequest = { },
                content = {
                    Text(
                        text = stringResource(R.string.preview_text),
                    )
                },
            )
        }
    }
}

/**
 * Passing an empty onConfirm is enough to make the cancel and confirm footer appear.
 */
@ThemePreview
@Composable
private fun CalbeLiaConfirmDialogPreview(
    @PreviewParameter(ConfirmDialogTypeProvider::class) type: DialogType,
) {
    CalbeLiaAppTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            CalbeLiaAlertDialog(
                title = stringResource(R.string.login_help_title),
                type = type,
                onDismissRequest = { },
                onConfirm = { },
                content = {
                    Text(
                        text = stringResource(R.string.preview_text),
                    )
                },
            )
        }
    }
}
