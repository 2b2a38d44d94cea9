/*
 * Runs Retrofit calls on a background coroutine scope and wraps each outcome in a Result: the body
 * on success, or an ApiError or a parsed server error on failure. Error bodies are tried first as
 * the portal web format, then as the legacy format. Network exceptions are mapped by type.
 */
package eu.calbelia.webapp.api.performer

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import eu.calbelia.webapp.data.ApiError
import eu.calbelia.webapp.data.CalbeLiaError
import eu.calbelia.webapp.data.CalbeLiaLegacyError
import eu.calbelia.webapp.data.CalbeLiaPortalWebError

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

import retrofit2.Call
import retrofit2.Response

/**
 * Dispatchers.IO is used because call.execute blocks the thread. SupervisorJob keeps one failed
 * call from cancelling the others started in this scope.
 */
internal class CalbeLiaPerformer: Performer, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {

    private val gson = Gson()

    /**
     * Reads the error body as text once, so both parsers share the same string. Returns null when
     * there is no error body or neither format parses.
     */
    private fun <T>  Response<T>.calbeliaError():CalbeLiaError? {
        return errorBody()?.charStream()?.readText()?.let {
            toCalbeliaPortalWebError(it)
                ?: toCalbeliaPortalLegacyError(it)
        }
    }

    private fun toCalbeliaPortalLegacyError(json: String): CalbeLiaError? {
        return try {
            object : TypeToken<CalbeLiaLegacyError>() {}.type.let {
                gson.fromJson<CalbeLiaError>(json, it)
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Any parse exception yields null, so the caller falls through to the legacy format and then
     * to InvalidResponse.
     */
    private fun toCalbeliaPortalWebError(json: String): CalbeLiaError? {
        return try {
            object : TypeToken<CalbeLiaPortalWebError>() {}.type.let {
                gson.fromJson<CalbeLiaError>(json, it)
            }
        } catch (e: Throwable) {
            null
        }
    }


    override fun <T> performAsync(call: Call<T>): Deferred<Result<T>> {
        return async {
            try {
                // Blocks until the server answers; network failures surface as exceptions caught
                // below.
                val serverResponse = call.execute()
                val restResponse = serverResponse.raw()

                if (restResponse.isSuccessful) {
                    // A 2xx response with a null body becomes EmptyBody.
                    serverResponse.body()?.let {
                        return@async Result.success(it)
                    } ?: Result.failure(ApiError.EmptyBody)
                } else {
                    val error = serverResponse.calbeliaError()
                    return@async when (restResponse.code) {
                        // 401 and 403 keep the parsed error, which may be null, and 404 ignores
                        // the body. Any other code, for example 500 with a readable body, fails
                        // with that parsed error itself, or with InvalidResponse when nothing
                        // parsed.
                        401, 403 -> {
                            Result.failure(ApiError.AuthenticationFailure(error))
                        }
                        404 -> {
                            Result.failure(ApiError.PageNotFound)
                        }
                        else -> {
                            if (error != null)
                                Result.failure(error)
                            else
                                Result.failure(ApiError.InvalidResponse)
                        }
                    }
                }
            } catch (e: UnknownHostException) {
                // UnknownHostException and SocketTimeoutException are IOException subclasses, so
                // their catches must come before the general IOException one.
                Result.failure(ApiError.HostNotFound)
            } catch (e: SocketTimeoutException) {
                Result.failure(ApiError.ConnectionTimeout(e))
            } catch (e: IOException) {
                Result.failure(ApiError.ConnectionFailed(e))
            } catch (e: Throwable) {
                Result.failure(ApiError.UnexpectedApiError(e))
            }
        }
    }
}
