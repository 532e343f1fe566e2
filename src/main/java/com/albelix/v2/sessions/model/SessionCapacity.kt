/*
 * Caps how many people may book in centre and virtually.
 */
package com.albelix.v2.sessions.model

data class SessionCapacity(val maxInCentreBookees: Int, val maxVirtualBookees: Int)
