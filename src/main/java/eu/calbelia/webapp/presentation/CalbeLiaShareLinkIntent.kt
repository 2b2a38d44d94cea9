package eu.calbelia.webapp.presentation

import android.content.Intent
import android.net.Uri

/**
 * The system share sheet for a page link; the page title is the subject and the sheet's title.
 */
class CalbeLiaShareLinkIntent(uri: Uri, title: String) {
    val intent: Intent =
        Intent.createChooser(
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, uri.toString())
                putExtra(Intent.EXTRA_SUBJECT, title)
            },
            title,
        )
}
