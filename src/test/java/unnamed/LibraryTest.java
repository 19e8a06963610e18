package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class LibraryTest {

    private static String json(JsonElement element) throws IOException {
        StringBuilder out = new StringBuilder();
        element.write(out, new JsonWriterOptions());
        return out.toString();
    }

    @Test
    public void jsonObjectWritesValidJsonInInsertionOrderAndRefusesBlankKeys() throws IOException {
        JsonObject object = new JsonObject();
        object.put("text", new JsonPrimitive("say \"hi\"\\\n\u0001"));
        object.putNumber("n", 3);
        object.putNumber("none", null);
        object.put("flag", new JsonPrimitive(true));
        object.putNumber("n", 4);
        assertEquals("{\"text\":\"say \\\"hi\\\"\\\\\\n\\u0001\",\"n\":4,\"none\":null,\"flag\":true}", json(object));
        assertThrows(IllegalArgumentException.class, () -> object.put(" ", new JsonPrimitive(1)));
        assertThrows(IllegalArgumentException.class, () -> object.putNumber(null, 1));
    }

    @Test
    public void streamWriterPutsCommasByNeedsCommaAndSkipsKeysWithoutNulls() throws IOException {
        StringBuilder out = new StringBuilder();
        JsonStreamWriter writer = new JsonStreamWriter(out, new JsonWriterOptions(), false);
        writer.beginObject();
        writer.writeNamedValue("a", new JsonPrimitive(1), true);
        writer.writeKeyIfEnabled("skipped", false);
        writer.writeFieldName("b", false);
        writer.beginArray();
        writer.writeValueSeparated(new JsonPrimitive("x"), true);
        writer.writeValueSeparated(new JsonPrimitive(2), false);
        writer.endArray();
        writer.endObject();
        assertEquals("{\"a\":1,\"b\":[\"x\",2]}", out.toString());

        out.setLength(0);
        writer = new JsonStreamWriter(out, new JsonWriterOptions(), true);
        writer.beginObject();
        writer.writeKey("a", true);
        writer.writeValue(new JsonPrimitive(1));
        writer.writeKeyIfEnabled("b", false);
        writer.writeNull();
        writer.endObject();
        assertEquals("{\"a\":1,\"b\":null}", out.toString());
    }

    @Test
    public void serializersAndKeyStrategiesGiveJsonValues() throws IOException {
        assertEquals("\"http://example.org/%C3%BC?q=1\"",
                json(new UriSerializer().serialize(URI.create("http://example.org/\u00fc?q=1"), URI.class, null)));
        assertEquals("\"a\\\"b\"", json(new StringAdapter().serialize("a\"b", String.class, null)));
        assertEquals("42", json(KeyStrategy.DEFAULT.create(42L)));
        assertEquals("\"42\"", json(KeyStrategy.STRING.create(42L)));
    }

    static class Base {
        int inherited;
    }

    static class Box<T> extends Base {
        T item;
        Long skippedByClass;
        Double skippedAsField;
        Object plain;
        int[] numbers;
    }

    static Box<String> sample;

    /** Logs what the walk visits. */
    static class Recorder implements ObjectVisitor {
        final List<String> seen = new ArrayList<String>();

        public boolean handledByCustomVisitor(TypedObject value) { return false; }
        public Object currentTarget() { return null; }
        public void beginPair(TypedObject value) { seen.add("begin"); }
        public void visitArray(Object array, Type type) { seen.add("array"); }
        public void visitSimpleValue(Object value) { seen.add("simple " + value); }
        public void beginObject(Object value) { seen.add("object"); }
        public boolean handledFieldByCustomVisitor(FieldInfo field, Type type, Object parent) { return false; }
        public void visitArrayField(FieldInfo field, Type type, Object parent) { seen.add("array " + type.getTypeName()); }
        public void visitObjectField(FieldInfo field, Type type, Object parent) { seen.add("field " + type.getTypeName()); }
        public void endPair(TypedObject value) { seen.add("end"); }
    }

    static final ExclusionPolicy POLICY = new ExclusionPolicy() {
        public boolean skipsClass(Class<?> type) { return type == Long.class; }
        public boolean skipsField(FieldInfo field) { return field.getDeclaredClass() == Double.class; }
    };

    @Test
    public void reflectiveWalkVisitsDeclaredFieldsUpTheHierarchyWithResolvedTypes() throws Exception {
        Type boxOfString = LibraryTest.class.getDeclaredField("sample").getGenericType();
        Recorder recorder = new Recorder();
        new ReflectiveSerializer(new TypedObject(new Box<String>(), boxOfString), POLICY).serialize(recorder);
        assertEquals(List.of("begin", "object", "field java.lang.String", "field java.lang.Object", "array int[]",
                "field int", "end"), recorder.seen);

        recorder = new Recorder();
        new ReflectiveSerializer(new TypedObject(7, Object.class), POLICY).serialize(recorder);
        assertEquals(List.of("begin", "simple 7", "end"), recorder.seen);

        recorder = new Recorder();
        new ReflectiveSerializer(new TypedObject(5L, Long.class), POLICY).serialize(recorder);
        new ReflectiveSerializer(new TypedObject(null, Base.class), POLICY).serialize(recorder);
        assertEquals(List.of(), recorder.seen);
        assertThrows(NullPointerException.class, () -> new ReflectiveSerializer(new TypedObject(1, Object.class), null));
    }

    @Test
    public void recordsWriteAndReadBackTheirFields() throws IOException {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("k", "v".repeat(300));
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(
                new CacheEntry("http://example.org", headers, 99L, false).toBytes()));
        assertEquals("http://example.org", in.readUTF());
        assertEquals(1, in.readShort());
        assertEquals("k", in.readUTF());
        assertEquals(255, in.readUTF().length());
        assertEquals(99L, in.readLong());
        assertEquals(0L, in.readLong());
        assertEquals(-1, in.read());
        in = new DataInputStream(new ByteArrayInputStream(new CacheEntry("u", null, 1L, false).toBytes()));
        in.readUTF();
        assertEquals(0, in.readShort());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeLong(7L);
        out.writeInt(2);
        out.writeInt(3);
        out.writeUTF("key");
        out.writeInt(2);
        out.write(new byte[] {4, 5});
        StoredRecord record = new StoredRecord(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(7L, record.timestamp);
        assertEquals(3, record.count);
        assertEquals("key", record.key);
        assertArrayEquals(new byte[] {4, 5}, record.payload);
        byte[] shortStream = java.util.Arrays.copyOf(bytes.toByteArray(), bytes.size() - 1);
        assertThrows(EOFException.class, () -> new StoredRecord(new DataInputStream(new ByteArrayInputStream(shortStream))));

        bytes.reset();
        out.writeUTF("reef");
        out.writeByte(1);
        out.writeByte(-2);
        BlockThemeInfo info = new BlockThemeInfo(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals("{name: reef, blockId: 1, themeId: -2", info.toString());
        assertThrows(EOFException.class, () -> new BlockThemeInfo(new DataInputStream(new ByteArrayInputStream(new byte[] {0, 1, 'a'}))));
    }

    @Test
    public void lruCacheEvictsTheLeastRecentlyUsedPastMaxEntries() {
        CacheConfig config = new CacheConfig();
        config.maxEntries = 2;
        LruCache cache = new LruCache(config, 4, 0.75f);
        cache.put("a", 1);
        cache.put("b", 2);
        cache.get("a");
        cache.put("c", 3);
        assertEquals(List.of("a", "c"), new ArrayList<Object>(cache.keySet()));
    }

    @Test
    public void taskRunnerRunsItsPendingTask() {
        boolean[] ran = {false};
        new TaskRunner(() -> ran[0] = true).run();
        assertTrue(ran[0]);
    }
}
