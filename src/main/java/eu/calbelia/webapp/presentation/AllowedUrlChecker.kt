/*
 * Decides which URLs web content may load for a server origin and builds that server's page URLs.
 * A URL passes when it shares scheme, host and port with the origin and its normalized path is
 * under a well-known path, or when it is on the origin's libreoffice subdomain over https on the
 * same port.
 */
package eu.calbelia.webapp.presentation

import eu.calbelia.webapp.data.Auth
import java.net.URI
import java.net.URISyntaxException
import timber.log.Timber

object AllowedUrlChecker {
    private const val PATH_HOME = "/calbelia/"
    private const val PATH_NOTIFICATIONS = "/calbelia/profile/notifications"

    val wellKnownPaths = listOf(
        "/calbelia/",
        "/etherpad/",
        "/_matrix/",
    )

    @JvmStatic
    fun isUrlAllowedForOrigin(url: URI, origin: URI): Boolean {
        // Dot segments are collapsed first, so "/calbelia/../admin" becomes "/admin" and fails the
        // path check.
        val url = url.normalize()
        return if (url.sameOrigin(origin) && url.allowedPath()) {
            true
        } else {
            try {
                url.allowedSubdomain(origin)
            } catch (e: URISyntaxException) {
                Timber.e(e.toString())
                false
            }
        }
    }

    @JvmStatic
    fun getHomeUrl(auth: Auth) =
        getFullURL(auth.baseUri, PATH_HOME)

    @JvmStatic
    fun getNotificationsUrl(auth: Auth) =
        getFullURL(auth.baseUri, PATH_NOTIFICATIONS)

    @JvmStatic
    fun isVideoConference(url: URI) : Boolean {
        val whiteListedConferenceHosts = listOf(
            "bbb0.conference-test.example",
            "bbb-staging.conference-test.example",
            "conference0.conference-test.example"
        )
        try {
            val rootURL = URI("https", null, "videoconference.vendor.example", -1, null, null, null)
            // Only https with no explicit port passes, since the root port is -1. The bare root
            // host fails the suffix test unless it is listed.
            return url.host != null && url.scheme != null && url.scheme == rootURL.scheme
                    && url.port == rootURL.port && (url.host.endsWith(".${rootURL.host}") || whiteListedConferenceHosts.contains(url.host))
        } catch (e: URISyntaxException) {
            Timber.e("Invalid URI syntax")
            return false
        }
    }

    // Drops the last character of baseUri (its trailing slash) before appending path
    private fun getFullURL(baseUri: String, path: String): String =
            baseUri.dropLast(1) + path


    /**
     * Ports are compared as stored, so an omitted port (-1) and an explicit 443 are not the same
     * origin.
     */
    private fun URI.sameOrigin(url: URI) =
        host != null && scheme != null
                && scheme == url.scheme && port == url.port && host == url.host

    // Allows the LibreOffice subdomain of the origin
    @Throws(URISyntaxException::class)
    private fun URI.allowedSubdomain(origin: URI): Boolean {
        return sameOrigin(URI("https", null, "libreoffice.${origin.host}", origin.port, null, null, null))
    }

    /**
     * A URI with no path gives "null/", which matches none of the paths.
     */
    fun URI.allowedPath(): Boolean {
        // The appended "/" lets "/calbelia" match "/calbelia/" while "/iservx" does not.
        val withSlash = "${path}/"
        return wellKnownPaths.any { withSlash.startsWith(it) }
    }
}
