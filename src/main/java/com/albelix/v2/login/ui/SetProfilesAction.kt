package com.albelix.v2.login.ui

import com.albelix.v2.login.viewmodel.ProfileLoginViewModel
import profile.ProfileDetail

/**
 * Passes the loaded [profiles] to the [viewModel].
 *
 * @param viewModel [ProfileLoginViewModel] that receives the profiles.
 * @param profiles [List] of [ProfileDetail] to set.
 */
suspend fun setProfiles(viewModel: ProfileLoginViewModel, profiles: List<ProfileDetail>) {
    // Suspends for as long as the view model's setProfiles does.
    viewModel.setProfiles(profiles)
}
