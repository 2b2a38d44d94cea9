package eu.calbelia.webapp.util

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.regex.Pattern

/**
 * A content disposition header.
 *
 * @property fileName The name of the file.
 * @property isAttachment Whether the content is an attachment.
 */
data class ContentDisposition(
    val fileName: String?,
    val isAttachment: Boolean
) {

    companion object {

        private const val ENCODED_FILENAME_STRING = "filename*="

        private val CONTENT_DISPOSITION_PATTERN =
            Pattern.compile(
            "\\s*filename?\\s*=\\s*(\"?)([^\"]*)\\1\\s*$",
                Pattern.CASE_INSENSITIVE
            )

        /**
         * @param header The content disposition header
         * @return The filename (or null)
         */
        private fun parseContentDisposition(header: String): String? {
            return if (header.contains(ENCODED_FILENAME_STRING)) {
                parseEncodedFilename(header)
            } else parseFilename(header)
        }

        /**
         * Sometimes, filenames can be encoded in the header.
         *
         * They follow the `name*=ENCODING'language'VALUE` syntax so for example `UTF-8''Beite`.
         *
         * - `ENCODING` is for example `UTF-8`.
         * - `language` is optional and not used in this case.
         * - `VALUE` describes the attached filename.
         *
         * @param header The content disposition header
         * @return The filename decoded with the given encoding (or null)
         */
        private fun parseEncodedFilename(header: String): String? {

            val partialContentDisposition =
                header.substring(header.indexOf(ENCODED_FILENAME_STRING) + ENCODED_FILENAME_STRING.length)

            val splits = partialContentDisposition.split("'", limit = 3)

            return try {
                URLDecoder.decode(
                    if (splits.size > 2) splits[2] else "",
                    splits[0]
                )
            } catch (e: UnsupportedEncodingException) {
                null
            }
        }

        /**
         * Default filenames are given with the standard key-value notation
         * (`key="value"; key2="value2"`; for example `filename="kittens.jpg"`).
         *
         * @param header The content disposition header
         * @return The filename (or null)
         */
        private fun parseFilename(header: String): String? {
            return try {
                val matcher = CONTENT_DISPOSITION_PATTERN.matcher(header)
                if (matcher.find()) {
                    matcher.group(2)
                } else null
            } catch (e: IllegalStateException) {
                null
            }
        }

        /**
         * Parses the header.
         *
         * @param header The content disposition header
         * @return The filename (or null) with information on if it is an attachment or not.
         */
        fun parse(header: String): ContentDisposition {
            return ContentDisposition(parseContentDisposition(header),
                header
                    .split(':', ';')
                    .none { it.trim() == "inline" })
        }
    }
}
