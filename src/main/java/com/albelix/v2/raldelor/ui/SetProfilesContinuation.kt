/*
 * Passes a profile list, which may be null, straight to the login view model's setProfiles without
 * filtering or converting it.
 */
package com.albelix.v2.raldelor.ui

import com.albelix.v2.login.viewmodel.ProfileLoginViewModel
import profile.ProfileDetail

internal fun setProfilesContinuation(
    profileSelectionViewModel: ProfileLoginViewModel,
    profiles: List<ProfileDetail>?,
) {
    profileSelectionViewModel.setProfiles(profiles)
}
