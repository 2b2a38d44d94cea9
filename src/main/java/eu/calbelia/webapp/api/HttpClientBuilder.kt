package eu.calbelia.webapp.api

import eu.calbelia.webapp.api.interceptor.CalbeLiaUserAgentInterceptor
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import okhttp3.OkHttpClient

class HttpClientBuilder {

    companion object Factory {
        /**
         * Http Client used within the application
         *
         * @param timeout time the request is allowed to execute
         */
        fun clientBuilder(timeout: Duration = 2.toDuration(DurationUnit.MINUTES)): OkHttpClient.Builder {
            // Connect, read and write each get the full timeout, so one request can take longer in
            // total.
            val httpClient = OkHttpClient.Builder()

            with(httpClient) {
                writeTimeout(timeout)
                readTimeout(timeout)
                connectTimeout(timeout)
            }

            // Every client from this builder sends the CalbeLia user agent; callers may add more
            // before building.
            httpClient.addInterceptor(CalbeLiaUserAgentInterceptor.INSTANCE)

            return httpClient
        }
    }
}
