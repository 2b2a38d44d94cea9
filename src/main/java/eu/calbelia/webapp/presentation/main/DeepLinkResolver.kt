package eu.calbelia.webapp.presentation.main

import android.content.Intent
import android.net.Uri
import okhttp3.HttpUrl

/**
 * Maps a deep link to the portal URL it opens; a link that can't be resolved throws
 * IllegalArgumentException.
 */
internal interface DeepLinkResolver {
  fun resolveDeepLink(uri: Uri): HttpUrl
}

/**
 * A link to the bare host opens the portal's home path.
 */
internal fun withDefaultCalbeLiaPath(httpUrl: HttpUrl): HttpUrl =
  httpUrl.newBuilder().encodedPath("/calbelia/").build()

internal fun Intent.isViewDeepLink(): Boolean = action == Intent.ACTION_VIEW
