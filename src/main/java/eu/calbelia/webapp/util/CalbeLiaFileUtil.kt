/*
 * Sanitizes a name for use as a FAT filename. An empty name, "." or ".." becomes the fixed string
 * "(invalid)". Any other name keeps its length, with each control character, DEL or FAT-reserved
 * character replaced by an underscore.
 */
package eu.calbelia.webapp.util

import android.text.TextUtils

class CalbeLiaFileUtil {

    companion object {
        private fun isValidFatFilenameChar(c: Char): Boolean {
            return if (c < ' ') {
                false
            } else when (c) {
                '"', '*', '/', ':', '<', '>', '?', '\\', '|', 0x7F.toChar() ->
                    false
                else ->
                    true
            }
        }

        fun buildValidFatFilename(name: String): String {
            if (TextUtils.isEmpty(name) || "." == name || ".." == name) {
                return "(invalid)"
            }

            // For example "a:b?.txt" becomes "a_b_.txt".
            return buildString(name.length) {
                for (i in name.indices) {
                    append(if (isValidFatFilenameChar(name[i]))
                        name[i]
                    else
                        '_'
                    )
                }
            }
        }
    }
}
