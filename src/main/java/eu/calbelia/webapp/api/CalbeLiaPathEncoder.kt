/*
 * Converts URI paths to Base64 of their UTF-8 bytes and back; encoding drops one leading slash,
 * which decoding doesn't restore, and invalid Base64 throws.
 */
package eu.calbelia.webapp.api

import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.encodeUtf8

class CalbeLiaPathEncoder {
    companion object {
        fun encodePath(uriPath: String): String {
            return uriPath.removePrefix("/").encodeUtf8().base64()
        }

        fun decodePath(uriPathDecoded: String): String {
            return uriPathDecoded.decodeBase64()?.utf8()
                ?: throw IllegalArgumentException("Failed to decode path")
        }
    }
}
