package com.albelix.v2.userProfile.vm;

import kotlinx.coroutines.flow.c8_2;
import kotlinx.coroutines.flow.k7_2;

/**
 * Exposes an event stream and a UI state stream for the profile screen.
 */
public interface UserProfileViewModelContract {
    k7_2 getEvents();

    c8_2 getUi();
}
