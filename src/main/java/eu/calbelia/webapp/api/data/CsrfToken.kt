/*
 * Holds a CSRF token, read by Gson from the JSON field "token".
 */
package eu.calbelia.webapp.api.data

import com.google.gson.annotations.SerializedName

data class CsrfToken(
    @SerializedName("token")
    val token: String
)
