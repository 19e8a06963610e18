/*
 * Serializes a value by casting it to String and wrapping it in a JsonPrimitive. Any other type
 * throws ClassCastException.
 */
package unnamed;

import java.lang.reflect.Type;

class StringAdapter implements JsonSerializer, JsonDeserializer {

	@Override
	public JsonElement serialize(Object src, Type typeOfSrc,
			JsonSerializationContext context) {
		String value = (String) src;
		return new JsonPrimitive(value);
	}

	@Override
	public String toString() {
		return StringAdapter.class.getSimpleName();
	}
}
