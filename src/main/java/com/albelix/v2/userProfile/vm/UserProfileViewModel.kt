package com.albelix.v2.userProfile.vm

/** The profile screen's view model, built by [ViewModelFactory]. */
typealias UserProfileViewModel = AccountDeleteViewModel
