/*
 * Moves one member to the front of a list by id and keeps the others in order.
 */
package util

import com.albelix.v2.sessions.model.ProfileSwitchMember

/**
 * Returns [members] with the member whose id is [memberId] first; the others keep their order.
 * An unknown id returns the list unchanged.
 */
fun moveToFront(memberId: String, members: List<ProfileSwitchMember>): List<ProfileSwitchMember> {
    val index = members.indexOfFirst { it.id == memberId }
    // An index of -1 (id not found) or 0 (already first) returns the same list object. For
    // example, ids [a, b, c] with c give [c, a, b].
    if (index <= 0) return members
    return listOf(members[index]) + members.filterIndexed { i, _ -> i != index }
}
