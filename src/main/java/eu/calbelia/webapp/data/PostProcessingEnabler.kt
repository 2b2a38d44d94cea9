package eu.calbelia.webapp.data

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Lets Gson call [PostProcessable.gsonPostProcess] on every object it has read, so that such
 * objects can fill in defaults for values missing from the JSON.
 */
class PostProcessingEnabler : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {
                delegate.write(out, value)
            }

            override fun read(reader: JsonReader): T {
                val result = delegate.read(reader)
                if (result is PostProcessable) {
                    result.gsonPostProcess()
                }
                return result
            }
        }
    }
}
