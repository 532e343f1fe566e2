// Part of the stand-in for the AppSync runtime (aws-android-sdk-appsync is not served): reads a GraphQL reply's JSON for the generated Mappers.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ScalarType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class JsonResponseReader implements ResponseReader {

    final JSONObject json;

    JsonResponseReader(JSONObject json) {
        this.json = json;
    }

    Object value(ResponseField field) {
        Object value = json.opt(field.responseName());
        return value == JSONObject.NULL ? null : value;
    }

    @Override
    public String readString(ResponseField field) {
        Object value = value(field);
        return value != null ? value.toString() : null;
    }

    @Override
    public Integer readInt(ResponseField field) {
        Object value = value(field);
        return value != null ? ((Number) value).intValue() : null;
    }

    @Override
    public Long readLong(ResponseField field) {
        Object value = value(field);
        return value != null ? ((Number) value).longValue() : null;
    }

    @Override
    public Double readDouble(ResponseField field) {
        Object value = value(field);
        return value != null ? ((Number) value).doubleValue() : null;
    }

    @Override
    public Boolean readBoolean(ResponseField field) {
        Object value = value(field);
        return value != null ? (Boolean) value : null;
    }

    @Override
    public <T> T readObject(ResponseField field, ObjectReader<T> objectReader) {
        Object value = value(field);
        return value != null ? objectReader.read(new JsonResponseReader((JSONObject) value)) : null;
    }

    @Override
    public <T> List<T> readList(ResponseField field, ListReader<T> listReader) {
        Object value = value(field);
        return value != null ? readItems((JSONArray) value, listReader) : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T readCustomType(ResponseField.CustomTypeField field) {
        return (T) customValue(field.scalarType(), value(field));
    }

    @Override
    public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> conditionalTypeReader) {
        String typename = json.optString("__typename", null);
        return typename != null ? conditionalTypeReader.read(typename, this) : null;
    }

    /** Custom scalars such as AWSJSON reach the app as the text of the value. */
    static Object customValue(ScalarType scalarType, Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        // No custom type adapter is consulted here, unlike the library's reader, which decodes
        // each custom scalar with the adapter registered for its type.
        if (scalarType.javaType() == String.class || scalarType.javaType() == Object.class) {
            return value.toString();
        }
        return value;
    }

    static <T> List<T> readItems(JSONArray array, ListReader<T> listReader) {
        List<T> items = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            items.add(listReader.read(new JsonListItemReader(item == JSONObject.NULL ? null : item)));
        }
        return items;
    }

    static final class JsonListItemReader implements ListItemReader {
        final Object value;

        JsonListItemReader(Object value) {
            this.value = value;
        }

        @Override
        public String readString() {
            return value != null ? value.toString() : null;
        }

        @Override
        public Integer readInt() {
            return value != null ? ((Number) value).intValue() : null;
        }

        @Override
        public Long readLong() {
            return value != null ? ((Number) value).longValue() : null;
        }

        @Override
        public Double readDouble() {
            return value != null ? ((Number) value).doubleValue() : null;
        }

        @Override
        public Boolean readBoolean() {
            return value != null ? (Boolean) value : null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T readCustomType(ScalarType scalarType) {
            return (T) customValue(scalarType, value);
        }

        @Override
        public <T> T readObject(ObjectReader<T> objectReader) {
            return value != null ? objectReader.read(new JsonResponseReader((JSONObject) value)) : null;
        }

        @Override
        public <T> List<T> readList(ListReader<T> listReader) {
            return value != null ? readItems((JSONArray) value, listReader) : null;
        }
    }
}
