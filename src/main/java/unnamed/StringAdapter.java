package unnamed;

import java.lang.reflect.Type;

/**
 * src must be a String or the cast throws; a null src passes the cast as null.
 */
class StringAdapter implements ElementSerializer, ElementDeserializer {

	@Override
	public TreeElement serialize(Object src, Type typeOfSrc,
			SerializationContext context) {
		String value = (String) src;
		return new TreePrimitive(value);
	}

	@Override
	public String toString() {
		return StringAdapter.class.getSimpleName();
	}
}
