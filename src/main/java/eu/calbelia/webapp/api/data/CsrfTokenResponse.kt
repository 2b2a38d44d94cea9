/*
 * Pairs a response status string with the CsrfToken it carries.
 */
package eu.calbelia.webapp.api.data

data class CsrfTokenResponse(val status: String, val data: CsrfToken)
