/*
 * Holds one download's URI, MIME type, length and attachment flag, plus the file name it resolves.
 */
package eu.calbelia.webapp.presentation.download

import android.net.Uri
import eu.calbelia.webapp.util.CalbeLiaFileUtil
import eu.calbelia.webapp.util.CalbeLiaURLUtil

class CalbeLiaDownload(
    val uri: Uri,
    val mimeType: String?,
    contentDisposition: String?,
    val contentLength: Long,
    val isAttachment: Boolean = false,
    filename: String? = null,
) {
    /**
     * A name passed in is used unchanged; only when it is null is a name guessed from the URI and
     * content disposition, then passed through buildValidFatFilename.
     */
    val filename: String =
        filename
            ?: CalbeLiaFileUtil.buildValidFatFilename(CalbeLiaURLUtil.guessFileName(uri.toString(), contentDisposition))
}
