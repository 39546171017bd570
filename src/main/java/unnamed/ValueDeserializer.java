package unnamed;

import java.lang.reflect.Type;

/**
 * Converts one JSON element into a value of type T. Malformed input is reported with
 * JsonParseException.
 */
public interface ValueDeserializer<T> {

    /**
     * Deserializes the given JSON element into the specified type.
     *
     * @param json    The JSON data being deserialized
     * @param type    The type of the Object to deserialize to
     * @param context The context for deserialization
     * @return a deserialized object of the specified type
     */
    T deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException;

}
