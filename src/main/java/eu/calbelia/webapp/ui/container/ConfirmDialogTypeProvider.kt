package eu.calbelia.webapp.ui.container

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Every dialog type, for the dialog previews.
 */
class ConfirmDialogTypeProvider : PreviewParameterProvider<DialogType> {
    override val values: Sequence<DialogType> = DialogType.entries.asSequence()
}
