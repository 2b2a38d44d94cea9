/*
 * Maps an incoming deep link to an HttpUrl whose path starts with the calbelia segment, throwing
 * IllegalArgumentException for anything else. Web links must use the open-app host and carry the
 * target in their fragment, which is reparsed as an https address. Custom-scheme links only have
 * their scheme swapped to https. A mapped URL with a bare root path is handed to
 * withDefaultCalbeLiaPath instead of being checked.
 */
package eu.calbelia.webapp.presentation.main

import android.net.Uri
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class CalbeLiaDeepLinkResolver : DeepLinkResolver {

  override fun resolveDeepLink(uri: Uri): HttpUrl {
    // Normalizing lowercases the scheme, so "HTTPS" or "Calbelia" still match the branches below.
    val normalizedUri = uri.normalizeScheme()
    val uriScheme = normalizedUri.scheme
    val mappedUri = when (uriScheme) {
      "https", "http" -> resolveHttpLink(normalizedUri)
      CALBELIA_URI_SCHEME -> resolveCalbeLiaLink(normalizedUri)
      else -> error(
        failureMessage = "Illegal scheme: Must be either https or $CALBELIA_URI_SCHEME.",
      )
    }
    // toHttpUrl throws if the mapped address is not a valid http or https URL.
    val httpUrl = mappedUri.toString().toHttpUrl()
    if (httpUrl.encodedPath == "/") return withDefaultCalbeLiaPath(httpUrl)

    return when (httpUrl.pathSegments.first()) {
      "calbelia" -> httpUrl
      else -> error(failureMessage = "Illegal Path: First path segment must be calbelia.")
    }
  }

  private fun resolveHttpLink(uri: Uri): Uri {
    return when (uri.host) {
      // The target address is carried in the fragment of the link
      CALBELIA_OPEN_APP_HTTP_HOST -> uri.fragment?.putIntoHttpsUri(uri = uri)
        ?: error(failureMessage = "Deep-Link URL is missing a fragment")

      else -> reportUnresolved(
        uri = uri,
        reason = "Illegal host.",
      )
    }
  }

  private fun String.putIntoHttpsUri(uri: Uri): Uri = runCatching {
    Uri.parse("https://$this")
  }
    .getOrElse {
      reportUnresolved(
        uri = uri,
        reason = "Failed to parse URI.",
      )
    }

  private fun resolveCalbeLiaLink(uri: Uri): Uri {
    return uri.buildUpon().scheme("https").build()
  }

  private fun reportUnresolved(uri: Uri, reason: String): Nothing =
    throw IllegalArgumentException("Unable to resolve $uri: $reason")

  private fun error(failureMessage: String): Nothing = throw IllegalArgumentException(failureMessage)

  companion object {
    private const val CALBELIA_OPEN_APP_HTTP_HOST = "open.calbelia.app"
    private const val CALBELIA_URI_SCHEME = "calbelia"
  }
}
