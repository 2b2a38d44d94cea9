/*
 * Turns the outcome of a suspending service call into a Kotlin Result, so subclasses get failures
 * as ApiError or CalbeLiaError values instead of thrown exceptions. runApiRequest matches
 * exceptions from most specific to broadest and rethrows only cancellation. HTTP errors go to
 * handleHttpException, which parses the error body through CalbeLiaErrorAdapter and chooses a
 * failure by status code.
 */
package eu.calbelia.webapp.api.repository

import eu.calbelia.webapp.appauth.AccessTokenException
import eu.calbelia.webapp.data.ApiError
import eu.calbelia.webapp.data.CalbeLiaError

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.HttpsURLConnection

import retrofit2.HttpException

/**
 * Contains result handling for service requests to avoid duplicated code handling
 */
abstract class BaseRepository {

    /**
     * Maps an [HttpException] to a [Result]
     */
    private fun <T> handleHttpException(failure: HttpException): Result<T> {
        // The body is parsed for every status code, even though the 404 branch ignores the result.
        val calbeLiaError = CalbeLiaErrorAdapter.from(failure.response())

        return when (failure.code()) {
            // 401 and 403 map to the same failure; the parsed error may be null here and is passed
            // along as is.
            HttpsURLConnection.HTTP_FORBIDDEN, HttpsURLConnection.HTTP_UNAUTHORIZED -> Result.failure(
                ApiError.AuthenticationFailure(calbeLiaError)
            )

            HttpsURLConnection.HTTP_NOT_FOUND -> Result.failure(ApiError.PageNotFound)
            else -> {
                // For example, a 500 with a parsable JSON error body yields that error, while a
                // 500 with no readable body yields InvalidResponse.
                if (calbeLiaError != null) {
                    Result.failure(calbeLiaError)
                } else {
                    Result.failure(ApiError.InvalidResponse)
                }
            }
        }
    }

    /**
     * Wraps multiple backend network calls to catch API exceptions of our apps
     *
     * @param runner the request returning the response body, or null for an empty body
     */
    suspend fun <T> runApiRequest(runner: suspend () -> T): Result<T> {
        try {
            // The elvis return exits early when the runner yields null, so a success never holds
            // null.
            return Result.success(runner() ?: return Result.failure(ApiError.EmptyBody))
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of becoming a failure
            // result.
            throw e
        } catch (httpException: HttpException) {
            return handleHttpException(httpException)
        } catch (e: UnknownHostException) {
            // UnknownHostException and SocketTimeoutException are subclasses of IOException, so
            // these clauses must stay above the IOException clause or they would never match.
            return Result.failure(ApiError.HostNotFound)
        } catch (e: SocketTimeoutException) {
            return Result.failure(ApiError.ConnectionTimeout(e))
        } catch (e: IOException) {
            // Only the direct cause is checked; an AccessTokenException nested deeper is reported
            // as a connection failure.
            val innerException = e.cause
            if (innerException is AccessTokenException) {
                return Result.failure(ApiError.UnexpectedApiError(innerException))
            }
            return Result.failure(ApiError.ConnectionFailed(e))
        } catch (e: Throwable) {
            return Result.failure(ApiError.UnexpectedApiError(e))
        }
    }
}
