/*
 * Converts a path to Base64 of its UTF-8 bytes and back; one leading slash is dropped when
 * encoding and is not restored when decoding.
 */
package eu.calbelia.webapp.api.performer.file

import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.encodeUtf8

class CalbeLiaPathEncoder {

    companion object {

        fun encodePath(path: String): String =
            path.removePrefix("/").encodeUtf8().base64()

        fun decodePath(base64: String): String =
            requireNotNull(base64.decodeBase64()?.utf8()) { "Failed to decode path" }
    }
}
