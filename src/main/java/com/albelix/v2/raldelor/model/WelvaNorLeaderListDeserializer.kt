/*
 * A Gson deserializer for a leader field that may arrive either as a JSON array or as a single
 * object, producing a list in both cases.
 */
package com.albelix.v2.raldelor.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import app.trial.WelvaNorLeader

class WelvaNorLeaderListDeserializer: JsonDeserializer<List<WelvaNorLeader?>?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): List<WelvaNorLeader?>? {
        // JSON null yields null rather than an empty list, and a primitive also falls through to
        // null below.
        if (json == null || json.isJsonNull) return null
        if (json.isJsonArray) {
            val list = mutableListOf<WelvaNorLeader>()
            for (item in json.asJsonArray) {
                val leader = context.deserialize<WelvaNorLeader>(item, WelvaNorLeader::class.java)
                // Null elements are dropped, so an array of one object and one null gives a
                // one-element list.
                if (leader != null) list.add(leader)
            }
            return list
        }
        if (json.isJsonObject) {
            val obj = context.deserialize<WelvaNorLeader>(json, WelvaNorLeader::class.java)
            // A lone object is wrapped in a one-element list, which holds null if the context
            // returns null.
            return listOf(obj)
        }
        return null
    }
}
