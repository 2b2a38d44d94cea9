package eu.calbelia.webapp.presentation.download

import android.net.Uri
import android.text.format.Formatter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.container.CalbeLiaAlertDialog
import eu.calbelia.webapp.ui.container.DialogType
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme
import eu.calbelia.webapp.util.ConnectivityUtil

/**
 * Shows the download confirmation only while the state is Confirming; any other state renders
 * nothing. onConfirm and onCancel go straight to the dialog's buttons.
 */
@Composable
fun DownloadConfirmationDialog(
    uiState: DownloadUiState,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    if (uiState !is DownloadUiState.Confirming) {
        return
    }
    val context = LocalContext.current
    // The suffix is added only for a positive size, formatted for the context's locale, so the
    // name reads e.g. "report.pdf (1.5 MB)". A zero or negative size leaves just the name.
    val fileSize = if (uiState.fileSize > 0L) " (" + Formatter.formatFileSize(context, uiState.fileSize) + ")" else ""
    CalbeLiaAlertDialog(
        title = stringResource(R.string.download_action),
        type = DialogType.Plain,
        onDismissRequest = onCancel,
        onConfirm = onConfirm,
    ) {
        // Body of the dialog: question, optional no-Wi-Fi warning, a 16 dp gap, then the file
        // name with its size suffix.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = stringResource(R.string.question_download_file))
            // Warn about possible mobile data usage when not on Wi-Fi
            if (!ConnectivityUtil.isWifiConnected(context)) {
                Text(text = stringResource(R.string.nowifi_warning))
            }
            Spacer(modifier = Modifier.height(16.dp))
            Text(text = uiState.fileName + fileSize)
        }
    }
}

@Preview
@Composable
private fun DownloadConfirmationDialogPreview() {
    CalbeLiaAppTheme(isDarkTheme = false) {
        // Full-size box hosting the dialog preview
        Box(modifier = Modifier.fillMaxSize()) {
            DownloadConfirmationDialog(
                uiState = DownloadUiState.Confirming(Uri.parse("https://calbelia.example.org/files/timetable.pdf"), "timetable.pdf", 245000L),
                onConfirm = {},
                onCancel = {},
            )
        }
    }
}
