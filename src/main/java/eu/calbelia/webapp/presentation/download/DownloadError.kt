/*
 * Lists the download failures the UI shows as dialogs, each pairing a title with an optional
 * message as TextResource values. Three of the four share the generic download-failed title and
 * differ only in their message resource. The shared-directory write error has its own title and
 * shows the failing URI as raw text rather than a string resource.
 */
package eu.calbelia.webapp.presentation.download

import android.net.Uri
import eu.calbelia.webapp.R
import eu.calbelia.webapp.presentation.error.DialogError
import eu.calbelia.webapp.util.TextResource

/**
 * Sealed, so a when over DownloadError must cover every case.
 */
sealed class DownloadError(
    override val title: TextResource,
    override val message: TextResource?,
) : DialogError {
    /** Downloading the file failed. */
    data object DownloadBroken :
        DownloadError(
            title = TextResource.Resource(R.string.error_download_failed),
            message = TextResource.Resource(R.string.download_broken),
        )

    /** The system download manager is disabled. */
    data object DownloadManagerDisabled :
        DownloadError(
            title = TextResource.Resource(R.string.error_download_failed),
            message = TextResource.Resource(R.string.nodlm_warning),
        )

    /** Writing to the shared download directory failed. */
    data class SharedDirectoryWriteError(
        val uri: Uri,
    ) : DownloadError(
            title = TextResource.Resource(R.string.error_write_shared_download_directory),
            message = TextResource.Raw(uri.toString()),
        )

    /** Storage permission was denied by the user. */
    data object StoragePermissionDenied :
        DownloadError(
            title = TextResource.Resource(R.string.error_download_failed),
            message = TextResource.Resource(R.string.download_denied),
        )
}
