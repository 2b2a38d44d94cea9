/*
 * Exception whose canReload flag, false unless set, travels with message and cause.
 */
package eu.calbelia.webapp.presentation.calbelia.auth

class ReduceScopesException(
    message: String? = null,
    cause: Throwable? = null,
    val canReload: Boolean = false
) : Exception(message, cause)
