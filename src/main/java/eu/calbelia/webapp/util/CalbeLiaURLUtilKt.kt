@file:JvmName("CalbeLiaURLUtilKt")
@file:JvmMultifileClass

package eu.calbelia.webapp.util

import java.net.URI

/**
 * Generates a log string for an URI (`scheme://host`).
 *
 * If the path starts with `calbelia`, its first two segments are also added to the log string.
 *
 * @param uri The uri to generate the log string from
 * @return A suitable log string
 */
fun getSafeLogString(
    uri: URI
) : String {

    // Port, user info, query and any other path are left out of the log string.
    var uriString = "${uri.scheme}://${uri.host}"

    uri.path?.let {
        val path = it.trim('/').split('/').filter { seg -> seg.isNotBlank() }

        if (2 <= path.size && path.firstOrNull() == "calbelia") {
            uriString += "/${path[0]}/${path[1]}"
        }
    }

    return uriString
}
