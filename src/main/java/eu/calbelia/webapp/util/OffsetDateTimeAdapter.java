/*
 * Gson adapter that writes an OffsetDateTime as its ISO text with offset and reads it back from a
 * JSON string. It is registered as a single object that handles both directions.
 */
package eu.calbelia.webapp.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.time.OffsetDateTime;

public final class OffsetDateTimeAdapter implements JsonDeserializer<OffsetDateTime>, JsonSerializer<OffsetDateTime> {
    public static final int $stable = 0;

    @Override
    public JsonElement serialize(OffsetDateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // String.valueOf writes the text "null" for a null value instead of throwing.
        return new JsonPrimitive(String.valueOf(src));
    }

    @Override
    public OffsetDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json != null) {
            if (json instanceof JsonPrimitive) {
                // Numbers and booleans also pass the primitive check. Their text then fails to
                // parse, which raises DateTimeParseException rather than JsonParseException.
                return OffsetDateTime.parse(json.getAsString());
            }
            // Objects, arrays and JsonNull are rejected with a JsonParseException.
            throw new JsonParseException("JSON primitive expected");
        }
        throw new JsonParseException("JSON was null");
    }
}
