/*
 * Builds a new Gson on each call that handles OffsetDateTime through OffsetDateTimeAdapter, adds
 * the PostProcessingEnabler factory and formats java.util.Date values in the long date style.
 */
package eu.calbelia.webapp.data

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import eu.calbelia.webapp.util.OffsetDateTimeAdapter

import java.text.DateFormat
import java.time.OffsetDateTime

object GsonFactory {
    fun buildGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeAdapter())
            .also { gsonBuilder ->
                gsonBuilder.registerTypeAdapterFactory(PostProcessingEnabler())
            }
            .setDateFormat(DateFormat.LONG)
            .create()
    }
}
