package com.albelix.v2.mybookings.data

import com.albelix.module.SessionModule
import com.albelix.v2.sessions.repository.SessionRepositoryImpl
import app.config.AppConfig

import org.json.JSONObject

import java.util.TimeZone

/**
 * Counts linked-member profiles attached to the signed-in user, using the
 * session module's filters and timezone for the request.
 *
 * A failed request is reported as 0, and so is the case without a memberId.
 */
class LinkedMembersCounter(private val sessionModule: SessionModule?) {

    /** Number of linked-member profiles for the current user, or 0. */
    suspend fun count(): Int {
        val memberId = AppConfig.getInstance().mfUser?.memberId
        // Without a member id no request is sent and the count is 0.
        if (memberId.isNullOrBlank()) return 0

        val filters: MutableMap<String, Any> = mutableMapOf()
        val sm = sessionModule
        // Blank or absent filters send only the timezone entry.
        sm?.filters?.takeIf { it.isNotBlank() }?.let { json ->
            try {
                val obj = JSONObject(json)
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val k = keys.next()
                    try {
                        // A bad value skips just that key; a malformed document keeps any keys
                        // copied before the failure.
                        filters[k] = obj.get(k)
                    } catch (e: Exception) {
                        // skip
                    }
                }
            } catch (e: Exception) {
                // JSON malformed — go on with the filters read so far
            }
        }
        // An unrecognised zone id gives GMT from TimeZone.getTimeZone, not the device default.
        val timeZone = sm?.timezone?.takeIf { it.isNotBlank() }?.let { TimeZone.getTimeZone(it) }
            ?: TimeZone.getDefault()
        // Set after the copy, so this overrides any timezone key from the module filters.
        filters["timezone"] = timeZone.id

        // A failed result or null list is reported as 0, same as having no linked members.
        return SessionRepositoryImpl(sessionModule)
            .fetchLinkedMembers(filters)
            .getOrNull()
            ?.size
            ?: 0
    }
}
