/*
 * Builds a Coil image request that can send an access-token cookie and bypasses both the memory
 * and disk cache, kept across recompositions until the URL or token changes.
 */
package eu.calbelia.webapp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import coil3.network.NetworkHeaders
import coil3.network.httpHeaders
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.crossfade

@Composable
fun rememberImageRequest(imageUrl: String, accessToken: String?): ImageRequest {
    val context = LocalContext.current
    // Rebuild the request when either argument changed
    return remember(imageUrl, accessToken) {
        val headers = NetworkHeaders.Builder()
        if (accessToken != null) {
            // A null token adds no Cookie header, so the request goes out without one.
            headers.set("Cookie", listOf("CalbeLiaAccessToken=$accessToken;"))
        }
        // With both cache policies disabled, each load of this request fetches from the network.
        ImageRequest.Builder(context)
            .data(imageUrl)
            .httpHeaders(headers.build())
            .diskCachePolicy(CachePolicy.DISABLED)
            .memoryCachePolicy(CachePolicy.DISABLED)
            .crossfade(200)
            .build()
    }
}
