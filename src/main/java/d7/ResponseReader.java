/*
 * Converts a GraphQL JSON stream into nested LinkedHashMap and ArrayList values. readMap and
 * readValue call each other: readValue consumes a value's opening and closing tokens, and readMap
 * walks the name/value pairs between them. IO errors surface as unchecked RuntimeException.
 */
package d7;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads GraphQL response JSON from a stream into plain maps and lists; numbers come back as
 * BigDecimal.
 */
public class ResponseReader {
    public final Object source;

    public ResponseReader(JsonReader source) {
        this.source = source;
    }

    /**
     * Reads the remaining name/value pairs of the object the reader is inside, leaving its end
     * unconsumed.
     */
    public Map readMap() {
        JsonReader reader = (JsonReader) source;
        try {
            // LinkedHashMap keeps the fields in order; a repeated name keeps its last value.
            Map<String, Object> map = new LinkedHashMap<>();
            while (reader.hasNext()) {
                String name = reader.nextName();
                map.put(name, readValue(reader));
            }
            return map;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private Object readValue(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case NULL:
                reader.nextNull();
                return null;
            case BEGIN_OBJECT: {
                reader.beginObject();
                // readMap reads through the source field, which is the same reader that was passed
                // in here.
                Map map = readMap();
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                reader.beginArray();
                List<Object> list = new ArrayList<>();
                while (reader.hasNext()) {
                    list.add(readValue(reader));
                }
                reader.endArray();
                return list;
            }
            case NUMBER:
                // Reading the number as text keeps every digit: 0.10 stays 0.10 with its scale,
                // and 12345678901234567890 stays exact.
                return new BigDecimal(reader.nextString());
            case BOOLEAN:
                return reader.nextBoolean();
            // Only STRING reaches this branch: hasNext stops before end tokens, and names are
            // always read by readMap.
            default:
                return reader.nextString();
        }
    }
}
