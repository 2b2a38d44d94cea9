/*
 * Parses a cookie header string of "; "-separated name=value pairs into a map.
 */
package eu.calbelia.webapp.data

private const val COOKIE_SETTINGS = "path=/calbelia; SameSite=lax; HttpOnly; Secure"

@Suppress("UnsafeCallOnNullableType")
internal fun String.toCookieMap() =
    split("; ").mapNotNull {
        // a=b=c maps a to b=c.
        it.split("=", limit = 2).takeIf {
            it.size == 2
        }?.let {
            Pair(it[0], it[1])
        }
    }.toMap()
