/*
 * Pairs a slot's optional in-centre and virtual references, either of which may be null.
 */
package com.albelix.v2.sessions.model

data class SessionSlotReferences(
    val inCentre: String?,
    val virtual: String?
)
