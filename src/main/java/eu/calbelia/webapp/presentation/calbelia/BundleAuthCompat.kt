/*
 * Reads an Auth from a Bundle under the key "auth" or "EXTRA_CALBELIA_ACCOUNT" through the
 * class-checked getSerializable overload, which yields null when the key is absent.
 */
package eu.calbelia.webapp.presentation.calbelia

import android.os.Bundle
import eu.calbelia.webapp.data.Auth
import java.io.Serializable

// Typed Bundle accessors for the stored account.
internal object BundleAuthCompat {
    fun Bundle.getAuthFromBundle(): Serializable? = getSerializable("auth", Auth::class.java)

    fun Bundle.getAccountFromBundle(): Serializable? = getSerializable("EXTRA_CALBELIA_ACCOUNT", Auth::class.java)
}
