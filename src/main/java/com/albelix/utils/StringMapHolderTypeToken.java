/*
 * Gson type token for Map<String, String>, which keeps the generic type available despite erasure.
 */
package com.albelix.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapHolderTypeToken extends TypeToken<Map<String, String>> {
    public StringMapHolderTypeToken() {}
}
