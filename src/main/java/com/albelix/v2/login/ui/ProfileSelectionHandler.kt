package com.albelix.v2.login.ui

import analytics.EmailLoginAnalytics as AnalyticsTracker
import com.albelix.module.Module
import com.albelix.v2.login.viewmodel.ProfileLoginViewModel
import profile.ProfileDetail

/**
 * Handles the selection of a [ProfileDetail]: logs the selection
 * and authenticates with the chosen profile.
 *
 * @property module [Module] passed on with the logged selection.
 * @property viewModel [ProfileLoginViewModel] that authenticates with the profile.
 * @property kind variant of the handler; every variant behaves the same.
 */
class ProfileSelectionHandler(
    val module: Module,
    val viewModel: ProfileLoginViewModel,
    val kind: Int
) : (ProfileDetail) -> Unit {
    override fun invoke(profile: ProfileDetail) {
        // The selection is logged before authentication starts; the profile name joins only the
        // non-null first and last names with one space, so a profile with only a last name logs
        // that name alone and one with neither logs an empty name.
        AnalyticsTracker.logEmailLoginProfileSelection(
            mapOf(
                "profileId" to profile.id,
                "profileName" to listOf(
                    profile.firstName, profile.lastName
                ).filterNotNull().joinToString(" "),
            ),
            this.module,
            profile.email
        )

        // Authentication is delegated entirely to the view model; this handler returns without
        // waiting for its result.
        viewModel.authenticateWithProfile(profile)
    }
}
