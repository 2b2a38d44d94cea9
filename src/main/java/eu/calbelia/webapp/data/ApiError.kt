package eu.calbelia.webapp.data

/**
 * Auth failures carry an optional CalbeLiaError as cause, network failures wrap the original
 * Throwable, and the singleton objects never carry a cause.
 */
sealed class ApiError(message: String, cause: Throwable? = null) : Throwable(message, cause) {
    class AuthenticationFailure(cause: CalbeLiaError? = null) :
            ApiError("Authentication failed", cause)
    class Unauthorized(cause: CalbeLiaError? = null) :
            ApiError("Authentication failed: Unauthorized.", cause)
    class ConnectionFailed(cause: Throwable) : ApiError("Connection failed", cause)
    class ConnectionTimeout(cause: Throwable) : ApiError("Connection timeout", cause)
    class UnexpectedApiError(cause: Throwable) : ApiError("An unexpected error occurred", cause)
    object HostNotFound : ApiError("Host not found", null)
    object PageNotFound : ApiError("Page not found", null)
    object EmptyBody : ApiError("The server returned an empty body", null)
    object InvalidResponse : ApiError("Invalid response", null)
}
