/*
 * Holds one session time slot with its time and booking windows, availability, alert-list
 * settings, status and per-format references.
 */
package com.albelix.v2.sessions.model

data class SessionSlot(
    val startTime: String,
    val endTime: String,
    val bookableFrom: String,
    val bookableUntil: String,
    val availability: SessionAvailability,
    val alertListEnabled: Boolean,
    val alertListCount: Int,
    val status: String,
    val slotReferences: SessionSlotReferences
)
