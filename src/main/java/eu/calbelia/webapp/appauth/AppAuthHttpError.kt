/*
 * Parses a Bearer www-authenticate challenge from an HTTP response into a typed error with its
 * optional scopes, description, session start code and acr values. Both createFromResponse
 * overloads, one for OkHttp responses and one for WebView resource responses, read the header and
 * the status code and hand them to create. create returns null when the header is missing or not a
 * Bearer challenge, when it lacks error or error_description, or when the status and error pair is
 * not recognized.
 */
package eu.calbelia.webapp.appauth

import android.webkit.WebResourceResponse
import okhttp3.Response
import timber.log.Timber

data class AppAuthHttpError(private val attributes: Map<String, String>, private val statusCode: Int, val type: ErrorType) {

    val scopes: Set<String>?
    val errorDescription: String?
    val sessionStartCode: String?
    val acrValues: String?

    init {
        // The scope attribute is space-separated, so scope="openid profile" gives {openid,
        // profile}, and scopes stays null when the attribute is absent.
        scopes = attributes[ATTRIBUTE_SCOPE]?.split(" ")?.toSet()
        sessionStartCode = attributes[ATTRIBUTE_CALBELIA_SESSION_START_CODE]
        errorDescription = attributes[ATTRIBUTE_ERROR_DESCRIPTION]
        acrValues = attributes[ATTRIBUTE_ACR_VALUES]
    }

    companion object {
        private fun create(header: String, statusCode: Int): AppAuthHttpError? {
            // The whole header must start with "Bearer ", and group 1 holds everything after it.
            val bearerMatch = "^Bearer (.*)$".toRegex().matchEntire(header)
            val bearerValue = bearerMatch?.groups?.get(1)?.value ?: return null
            // Collects key="value" pairs whose values are non-empty and contain no quotes; if a
            // key repeats, associate keeps its last value.
            val parameters = "([^= ]+)=\"([^\"]+)\"".toRegex().findAll(bearerValue).associate {
                it.groups[1]!!.value to it.groups[2]!!.value
            }
            // Both error and error_description must be present, even though only error picks the
            // type.
            if (!parameters.containsKey(ATTRIBUTE_ERROR) || !parameters.containsKey(ATTRIBUTE_ERROR_DESCRIPTION)) {
                return null
            }
            // Status and error must match together, so a 401 carrying insufficient_scope is not a
            // listed pair and yields null.
            val errorType = when(statusCode to parameters[ATTRIBUTE_ERROR]) {
                500 to "server_error" -> ErrorType.INTERNAL_SERVER_ERROR
                401 to "insufficient_user_authentication" -> ErrorType.INSUFFICIENT_USER_AUTHENTICATION
                401 to "invalid_token" -> ErrorType.INVALID_TOKEN
                400 to "invalid_request" -> ErrorType.INVALID_REQUEST
                403 to "insufficient_scope" -> ErrorType.INSUFFICIENT_SCOPE
                403 to "calbelia:too_much_scope" -> ErrorType.TOO_MUCH_SCOPE
                else -> return null
            }
            return AppAuthHttpError(parameters, statusCode, errorType)
        }

        fun createFromResponse(response: Response): AppAuthHttpError? {
            val headers = response.headers.values("www-authenticate")
            if (headers.isEmpty()) {
                return null
            }
            // Only the first header is parsed, and any extra ones are logged and ignored.
            if (headers.size > 1) {
                Timber.w("Got more than one www-authenticate header!")
            }
            return create(headers[0], response.code)
        }

        fun createFromResponse(response: WebResourceResponse): AppAuthHttpError? {
            val header = response.responseHeaders["www-authenticate"]
                ?: return null
            return create(header, response.statusCode)
        }

        private const val ATTRIBUTE_SCOPE = "scope"
        private const val ATTRIBUTE_ERROR = "error"
        private const val ATTRIBUTE_ERROR_DESCRIPTION = "error_description"
        private const val ATTRIBUTE_CALBELIA_SESSION_START_CODE = "calbelia:session_start_code"
        private const val ATTRIBUTE_ACR_VALUES = "acr_values"
    }
}
