/*
 * Reads, writes and clears WebView cookies through the process-wide CookieManager. setCookies
 * writes each entry with fixed path and security attributes, then flushes. injectAccessTokenCookie
 * uses it for a single token cookie. As an account listener, it wipes all cookies when an account
 * is removed.
 */
package eu.calbelia.webapp.data;

import android.webkit.CookieManager;

import eu.calbelia.webapp.util.CalbeLiaURLUtilKt;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Map;

import kotlin.collections.MapsKt;

import timber.log.Timber;

public final class WebViewCookieHandler implements AccountManager.OnAccountChangedListener {
    public static final int $stable = 0;

    public final void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes every stored cookie, not only one account's, with no completion callback; flush
        // then persists the change.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    public final Map<String, String> getCookies(String url) {
        String cookie = CookieManager.getInstance().getCookie(url);
        String safeLogString;
        try {
            // The URL is parsed before the null check, so a malformed url throws even when cookies
            // exist.
            safeLogString = CalbeLiaURLUtilKt.getSafeLogString(new URI(url));
        } catch (URISyntaxException e) {
            throw sneakyThrow(e);
        }
        // When no cookie is stored, only the redacted URL is logged as an error; the full URL goes
        // to debug, and an empty map is returned.
        if (cookie == null) {
            Timber.e("No cookies found for " + safeLogString);
            Timber.d("Full URL was: ".concat(url));
            return MapsKt.emptyMap();
        }
        return WebViewCookieHandlerKt.toCookieMap(cookie);
    }

    public final void injectAccessTokenCookie(String accessToken, String url) {
        setCookies(url, Collections.singletonMap("CalbeLiaAccessToken", accessToken));
    }

    @Override
    public void onAccountAdded(Auth auth) {
        AccountManager.OnAccountChangedListener.super.onAccountAdded(auth);
    }

    @Override
    public void onAccountDeactivated(Auth auth) {
        AccountManager.OnAccountChangedListener.super.onAccountDeactivated(auth);
    }

    @Override
    public void onAccountRemoved(Auth auth) {
        AccountManager.OnAccountChangedListener.super.onAccountRemoved(auth);
        // Wipes the cookies of every account, because clearCookies removes all of them.
        clearCookies();
    }

    public final void setCookies(String url, Map<String, String> cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            // Each value is inserted verbatim, so it must not contain ";" or it would be read as
            // extra attributes. Cookies apply only under /calbelia and are HttpOnly and Secure.
            cookieManager.setCookie(url, entry.getKey() + "=" + entry.getValue() + "; path=/calbelia; SameSite=lax; HttpOnly; Secure");
        }
        // Flushing once after the loop persists all the new cookies together.
        cookieManager.flush();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the checked exception leaves without a
        // throws clause. The return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
