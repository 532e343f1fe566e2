/*
 * Builds click callbacks for the sessions screen: one selects a profile and closes the profile
 * menu, the other opens the trial offer detail route for a slot.
 */
package com.albelix.v2.sessions.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.albelix.v2.sessions.viewmodel.SessionListActions
import app.compose.profile.MFAProfileSwitchItem
import app.trial.WelvaNorDetailNavArgs
import app.trial.WelvaNorServiceItem
import app.trial.WelvaNorSlotItem

internal fun onSwitchClick(vm: SessionListActions, isProfileMenuOpen: MutableState<Boolean>): (MFAProfileSwitchItem) -> Unit = { profile ->
    vm.selectProfile(profile.id)
    isProfileMenuOpen.value = false
}

/**
 * Null ids and times become empty strings, and leaderIds keeps only non-null ids or stays null
 * when the slot has no leader list; the args are turned into Gson JSON, then URI-encoded so
 * slashes cannot split the route.
 */
internal fun onSessionClick(navController: NavHostController, service: WelvaNorServiceItem): (WelvaNorSlotItem) -> Unit = { slot ->
    val serviceId = service.serviceId ?: ""
    val sessionId = slot.id ?: ""
    // The slot's own service type wins unless it is missing or blank.
    val serviceType = slot.serviceType?.takeUnless { it.isBlank() } ?: service.serviceType ?: ""
    val startTime = slot.startTime ?: ""
    val endTime = slot.endTime ?: ""
    val leaderIds = slot.leader?.mapNotNull { it.id }

    val args = WelvaNorDetailNavArgs(
        serviceId, sessionId, serviceType, startTime, endTime,
        leaderIds, service.welvaNorConfigId
    )
    navController.navigate("trial_offer_detail/" + android.net.Uri.encode(Gson().toJson(args)))
}
