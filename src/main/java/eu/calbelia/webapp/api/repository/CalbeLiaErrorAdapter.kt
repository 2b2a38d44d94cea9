/*
 * Reads a Retrofit response's error body once as text, then tries to parse it with Gson, first as
 * the portal-web error shape and then as the legacy shape. Each attempt turns any exception into
 * null. As a result, from returns null when there is no error body or when neither attempt yields
 * an object.
 */
package eu.calbelia.webapp.api.repository

import com.google.gson.Gson

import eu.calbelia.webapp.data.CalbeLiaError
import eu.calbelia.webapp.data.CalbeLiaLegacyError
import eu.calbelia.webapp.data.CalbeLiaPortalWebError

import retrofit2.Response

/**
 * Converts error bodies of responses to [CalbeLiaError]
 */
object CalbeLiaErrorAdapter {
    /**
     * One Gson instance is reused for every parse; Gson instances are thread-safe.
     */
    private val gson = Gson()

    // Representations of collected error structures
    private data class PortalWebErrorDto(
        val status: String?,
        val messages: List<CalbeLiaPortalWebError.Companion.CalbeLiaErrorMessage>?
    )

    /**
     * Here data and messages are maps, so a JSON object under "messages" fits this shape, while it
     * fails the list-typed portal-web shape.
     */
    private data class LegacyErrorDto(
        val status: String?,
        val data: Map<String, String>?,
        val messages: Map<String, String>?
    )

    /**
     * Parses the error body to an [CalbeLiaError]
     */
    fun from(response: Response<*>?): CalbeLiaError? {
        // The text is read once and reused for both attempts, because a response body stream can
        // be consumed only once.
        val errorBody = response?.errorBody()?.charStream() ?: return null
        val body = errorBody.readText()

        // Gson sets missing fields to null, so almost any JSON object parses as the portal-web
        // shape. The legacy shape is tried only when that parse throws, as with an object under
        // "messages", or returns null, as with an empty body.
        return toCalbeLiaPortalWebError(body) ?: toCalbeLiaPortalLegacyError(body)
    }

    /**
     * Parses an error body to an [CalbeLiaLegacyError]
     */
    private fun toCalbeLiaPortalLegacyError(responseString: String): CalbeLiaError? {
        return try {
            val legacyErrorDto = gson.fromJson(responseString, LegacyErrorDto::class.java) ?: return null
            CalbeLiaLegacyError(
                status = legacyErrorDto.status,
                data = legacyErrorDto.data,
                messages = legacyErrorDto.messages
            )
        } catch (exception: Throwable) {
            // Malformed JSON or mismatched types end here as null instead of escaping into the
            // HTTP error handling.
            null
        }
    }

    /**
     * Parses an error body to an [CalbeLiaPortalWebError]
     */
    private fun toCalbeLiaPortalWebError(responseString: String): CalbeLiaError? {
        return try {
            val portalWebErrorDto =
                gson.fromJson(responseString, PortalWebErrorDto::class.java) ?: return null
            CalbeLiaPortalWebError(
                status = portalWebErrorDto.status,
                messages = portalWebErrorDto.messages
            )
        } catch (exception: Throwable) {
            null
        }
    }
}
