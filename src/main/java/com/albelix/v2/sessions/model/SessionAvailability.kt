/*
 * Pairs an in-centre count with a virtual count for one session.
 */
package com.albelix.v2.sessions.model

data class SessionAvailability(val inCentre: Int, val virtual: Int)
