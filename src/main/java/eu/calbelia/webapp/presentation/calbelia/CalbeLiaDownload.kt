/*
 * Holds a download's URI, MIME type, length and attachment flag, and settles its filename once at
 * construction.
 */
package eu.calbelia.webapp.presentation.calbelia

import android.net.Uri

import eu.calbelia.webapp.util.CalbeLiaFileUtil
import eu.calbelia.webapp.util.CalbeLiaURLUtil

/**
 * Handles organising filename setting and other file-related data
 */
internal class CalbeLiaDownload(val uri: Uri, val mimeType: String?, contentDisposition: String?, val contentLength: Long, val isAttachment: Boolean = false, filename: String? = null) {
    /**
     * An explicit filename is used as is; otherwise one is guessed from the URI and
     * Content-Disposition, then made valid for FAT.
     */
    val filename: String = if (filename != null) {
        filename
    } else {
        val dirtyFilename: String = CalbeLiaURLUtil.guessFileName(uri.toString(), contentDisposition)
        CalbeLiaFileUtil.buildValidFatFilename(dirtyFilename)
    }
}
