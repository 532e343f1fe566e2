// Part of the stand-in for the AppSync runtime (aws-android-sdk-appsync is not served): writes an operation's variables into a JSON object.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.ScalarType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

final class JsonInputFieldWriter implements InputFieldWriter {

    final JSONObject json = new JSONObject();

    static JSONObject write(InputFieldMarshaller marshaller) throws IOException {
        JsonInputFieldWriter writer = new JsonInputFieldWriter();
        marshaller.marshal(writer);
        return writer.json;
    }

    void put(String fieldName, Object value) throws IOException {
        try {
            json.put(fieldName, value != null ? value : JSONObject.NULL);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void writeString(String fieldName, String value) throws IOException {
        put(fieldName, value);
    }

    @Override
    public void writeInt(String fieldName, Integer value) throws IOException {
        put(fieldName, value);
    }

    @Override
    public void writeLong(String fieldName, Long value) throws IOException {
        put(fieldName, value);
    }

    @Override
    public void writeDouble(String fieldName, Double value) throws IOException {
        put(fieldName, value);
    }

    @Override
    public void writeBoolean(String fieldName, Boolean value) throws IOException {
        put(fieldName, value);
    }

    @Override
    public void writeCustom(String fieldName, ScalarType scalarType, Object value) throws IOException {
        // A custom scalar is written as its toString text, whereas the library's writer encodes it
        // with the adapter registered for its type.
        put(fieldName, value != null ? value.toString() : null);
    }

    @Override
    public void writeObject(String fieldName, InputFieldMarshaller marshaller) throws IOException {
        put(fieldName, marshaller != null ? write(marshaller) : null);
    }

    @Override
    public void writeList(String fieldName, ListWriter listWriter) throws IOException {
        if (listWriter == null) {
            put(fieldName, null);
            return;
        }
        final JSONArray array = new JSONArray();
        listWriter.write(new ListItemWriter() {
            @Override
            public void writeString(String value) {
                array.put(value != null ? value : JSONObject.NULL);
            }

            @Override
            public void writeInt(Integer value) {
                array.put(value != null ? value : JSONObject.NULL);
            }

            @Override
            public void writeLong(Long value) {
                array.put(value != null ? value : JSONObject.NULL);
            }

            @Override
            public void writeDouble(Double value) {
                array.put(value != null ? (Object) value : JSONObject.NULL);
            }

            @Override
            public void writeBoolean(Boolean value) {
                array.put(value != null ? value : JSONObject.NULL);
            }

            @Override
            public void writeCustom(ScalarType scalarType, Object value) {
                array.put(value != null ? value.toString() : JSONObject.NULL);
            }

            @Override
            public void writeObject(InputFieldMarshaller marshaller) throws IOException {
                array.put(marshaller != null ? write(marshaller) : JSONObject.NULL);
            }
        });
        put(fieldName, array);
    }
}
