/*
 * Publishes the member list and the selected member id as read-only state flows, while
 * displayOrder keeps the list exactly as last given. setMembers keeps the current selection while
 * that id is still in the new list and otherwise picks the first member. selectProfile ignores ids
 * that are not in displayOrder. Once a selection has been accepted, the published list is
 * displayOrder passed through moveToFront with the selected id.
 */
package com.albelix.v2.sessions.viewmodel

import com.albelix.v2.sessions.model.ProfileSwitchMember
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import util.moveToFront

/**
 * Tracks the currently selected profile plus the ordered list of members.
 */
class ProfileSwitchState {
    private val _members = MutableStateFlow<List<ProfileSwitchMember>>(emptyList())
    val members: StateFlow<List<ProfileSwitchMember>> = _members.asStateFlow()
    private val _selectedMemberId = MutableStateFlow("")
    val selectedMemberId: StateFlow<String> = _selectedMemberId.asStateFlow()
    private var displayOrder: List<ProfileSwitchMember> = emptyList()
    @JvmField
    var selectionMade: Boolean = false

    fun setMembers(members: List<ProfileSwitchMember>) {
        // An empty list also clears selectionMade, so later lists are published as given until
        // selectProfile is called again.
        if (members.isEmpty()) {
            displayOrder = emptyList()
            _members.value = emptyList()
            _selectedMemberId.value = ""
            selectionMade = false
            return
        }
        displayOrder = members
        val current = _selectedMemberId.value
        val resolvedSelection = current.takeIf { it.isNotEmpty() && members.any { member -> member.id == it } }
            ?: members.first().id
        _selectedMemberId.value = resolvedSelection
        _members.value = if (selectionMade) moveToFront(resolvedSelection, displayOrder) else displayOrder
    }

    fun selectProfile(memberId: String) {
        if (displayOrder.none { it.id == memberId }) return
        selectionMade = true
        _selectedMemberId.value = memberId
        _members.value = moveToFront(memberId, displayOrder)
    }
}
