/*
 * Gson type token that keeps Map<String, String> as the runtime type for deserialization.
 */
package com.albelix.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>> {
    public StringMapTypeToken() {}
}
