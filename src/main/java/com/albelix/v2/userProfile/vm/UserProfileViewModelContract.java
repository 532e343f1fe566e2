package com.albelix.v2.userProfile.vm;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * Exposes an event stream and a UI state stream for the profile screen.
 */
public interface UserProfileViewModelContract {
    SharedFlow getEvents();

    StateFlow getUi();
}
