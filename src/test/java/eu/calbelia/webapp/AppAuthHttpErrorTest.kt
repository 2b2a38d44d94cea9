/*
 * Checks how AppAuthHttpError.createFromResponse reads a response's WWW-Authenticate headers into
 * an error. parse builds a bare OkHttp response with a given status and headers, and each test
 * asserts either on the fields read from it or on a null result.
 */
package eu.calbelia.webapp

import eu.calbelia.webapp.appauth.AppAuthHttpError
import eu.calbelia.webapp.appauth.ErrorType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** How the portal's WWW-Authenticate answers are read (default scopes, scope changes). */
class AppAuthHttpErrorTest {
    /**
     * The request URL is there only because the builder needs one. Each header string becomes its
     * own WWW-Authenticate header, so several challenges arrive as several headers, in the order
     * given.
     */
    private fun parse(code: Int, vararg headers: String): AppAuthHttpError? =
        AppAuthHttpError.createFromResponse(
            Response.Builder()
                .request(Request.Builder().url("https://portal.school.example/calbelia/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("")
                .apply { headers.forEach { addHeader("WWW-Authenticate", it) } }
                .build()
        )

    @Test
    fun `a bearer challenge gives its type, scopes and extra attributes`() {
        // Worked case: scope "openid files" is split at the space into the set {openid, files},
        // the namespaced error maps to TOO_MUCH_SCOPE, and the extra attributes come back
        // verbatim.
        val error = parse(
            403,
            "Bearer error=\"calbelia:too_much_scope\", error_description=\"Too much\", scope=\"openid files\", " +
                "calbelia:session_start_code=\"s1\", acr_values=\"mfa\"",
        )!!
        assertEquals(ErrorType.TOO_MUCH_SCOPE, error.type)
        assertEquals(setOf("openid", "files"), error.scopes)
        assertEquals("s1", error.sessionStartCode)
        assertEquals("mfa", error.acrValues)
        assertEquals("Too much", error.errorDescription)
    }

    @Test
    fun `only the first of several challenges counts`() {
        // The second challenge would give a different type, yet only the first is read. It has no
        // scope attribute, so scopes stays null.
        val error = parse(
            401,
            "Bearer error=\"invalid_token\", error_description=\"expired\"",
            "Bearer error=\"insufficient_user_authentication\", error_description=\"x\"",
        )!!
        assertEquals(ErrorType.INVALID_TOKEN, error.type)
        assertNull(error.scopes)
    }

    @Test
    fun `challenges that are incomplete, of another scheme or with a mismatched status are no error`() {
        // The null cases, in order: no error_description; a Basic challenge; insufficient_scope
        // sent with 401, the mismatched status of the test's name; an empty error value; status
        // 200 with no header.
        assertNull(parse(401, "Bearer error=\"invalid_token\""))
        assertNull(parse(401, "Basic realm=\"portal\""))
        assertNull(parse(401, "Bearer error=\"insufficient_scope\", error_description=\"x\""))
        assertNull(parse(401, "Bearer error=\"\", error_description=\"x\""))
        assertNull(parse(200))
    }
}
