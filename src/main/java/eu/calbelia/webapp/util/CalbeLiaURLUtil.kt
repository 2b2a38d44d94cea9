@file:JvmName("CalbeLiaURLUtilKt")

package eu.calbelia.webapp.util

import android.net.Uri

object CalbeLiaURLUtil {

    /**
     * Guesses canonical filename that a download would have. Using the `Content-Disposition`
     * header and if that's not present, the URL's last path segment. Defaults to "Datei" if nothing
     * is found.
     *
     * @param url The full URL to the file
     * @param contentDisposition The `Content-Disposition` header or `null`.
     * @return A suitable filename for the URL and content disposition
     */
    @JvmStatic
    fun guessFileName(url: String, contentDisposition: String?): String {
        var filename: String? = null

        // Try the content disposition first
        if (contentDisposition != null) {
            filename = ContentDisposition.parse(contentDisposition).fileName
            if (filename != null) {
                // Only the part after the last `/` is kept, so `dir/a.txt` gives `a.txt`.
                val index = filename.lastIndexOf('/') + 1
                if (index > 0) {
                    filename = filename.substring(index)
                }

                // If nothing is left, as with `dir/`, the URL is used instead.
                if (0 != filename.length) {
                    return filename
                }
                filename = null
            }
        }

        // Otherwise, use the last path segment of the URL
        filename = Uri.decode(url)
        if (filename != null) {

            // Remove query params from end of the URL
            if (filename.indexOf('?') > 0) {
                // The URL is decoded first, so an encoded `%3F` in the path also cuts here. A `?`
                // at index 0 is kept.
                filename = filename.substring(0, filename.indexOf('?'))
            }

            // Take the last path segment
            if (!filename.endsWith("/")) {
                val index = filename.lastIndexOf('/') + 1
                if (index > 0) {
                    return filename.substring(index)
                }
            }
        }

        // Finally, if couldn't get filename from URI, get a generic filename
        return "Datei"
    }
}
