/*
 * Assembles a Retrofit instance from an OkHttp client builder and a Gson setup, optionally setting
 * the base URL first.
 */
package eu.calbelia.webapp.api

import com.google.gson.GsonBuilder
import eu.calbelia.webapp.util.OffsetDateTimeAdapter
import java.time.OffsetDateTime
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

data class RetrofitBuilder(
    private var baseUrl: String? = null,
    private var clientBuilder: OkHttpClient.Builder,
    private var gsonBuilder: GsonBuilder = GsonBuilder().apply {
        /**
         * The default Gson config converts OffsetDateTime values; passing a custom gsonBuilder
         * replaces this registration.
         */
        registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeAdapter())
    },
    private var retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
) {
    fun build(): Retrofit {
        // With a null baseUrl, Retrofit's build fails unless the supplied retrofitBuilder already
        // has a base URL.
        baseUrl?.let { url ->
            retrofitBuilder.baseUrl(url)
        }
        retrofitBuilder.client(clientBuilder.build()).addConverterFactory(
            GsonConverterFactory.create(gsonBuilder.create())
        )
        return retrofitBuilder.build()
    }
}
