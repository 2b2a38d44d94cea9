/*
 * Builds a Coil image request for a URL and remembers it in the composition, so recompositions
 * return the same request. The request is rebuilt only when the URL or token changed, or when
 * nothing has been remembered yet. A non-null token is sent as a cookie header. Disk and memory
 * caching are both disabled, and a 200 ms crossfade is attached.
 */
package eu.calbelia.webapp.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import coil3.network.ImageRequestsKt;
import coil3.network.NetworkHeaders;
import coil3.request.CachePolicy;
import coil3.request.ImageRequest;
import coil3.request.ImageRequest$Builder;
import coil3.request.ImageRequests_androidKt;
import coil3.transition.CrossfadeTransition$Factory;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.MapsKt__MapsKt;

import okio.Okio__JvmOkioKt;

public abstract class CoilRequestHelperKt {
   public static final ImageRequest rememberImageRequest(String imageUrl, String accessToken, Composer $composer, int $changed) {
      ComposerImpl composerImpl = (ComposerImpl)$composer;
      Context context = (Context)composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext);
      // Rebuild the request when either argument changed
      int invalid = (($changed & 14 ^ 6) > 4 && composerImpl.changed(imageUrl) || ($changed & 6) == 4 ? 1 : 0)
         | ((($changed & 112 ^ 48) <= 32 || !composerImpl.changed(accessToken)) && ($changed & 48) != 32 ? 0 : 1);
      Object cached = composerImpl.rememberedValue();
      // Empty means this slot has never stored a request, which is the case on the first
      // composition here.
      if (invalid != 0 || cached == Composer$Companion.Empty) {
         Map headerMap = new LinkedHashMap<>();
         // A null token leaves the header map empty, so the request carries no cookie.
         if (accessToken != null) {
            // A token T becomes the single cookie value "CalbeLiaAccessToken=T;".
            String[] cookieValues = {"CalbeLiaAccessToken=" + accessToken + ";"};
            // Lowercasing with the root locale makes the header name "cookie" regardless of the
            // device locale.
            String cookieHeader = "Cookie".toLowerCase(Locale.ROOT);
            headerMap.put(cookieHeader, Okio__JvmOkioKt.mutableListOf(cookieValues));
         }

         ImageRequest$Builder builder = new ImageRequest$Builder(context);
         builder.data = imageUrl;
         NetworkHeaders headers = new NetworkHeaders(MapsKt__MapsKt.toMap(headerMap));
         builder.getExtras().data.put(ImageRequestsKt.httpHeadersKey, headers);
         // With both caches off, each load of this request is fetched again rather than served
         // from memory or disk.
         builder.diskCachePolicy = builder.memoryCachePolicy = CachePolicy.DISABLED;
         CrossfadeTransition$Factory crossfade = new CrossfadeTransition$Factory(200);
         builder.getExtras().data.put(ImageRequests_androidKt.transitionFactoryKey, crossfade);
         cached = builder.build();
         // Stores the new request in the slot so the next recomposition returns it when neither
         // argument changed.
         composerImpl.updateRememberedValue(cached);
      }

      return (ImageRequest)cached;
   }
}
