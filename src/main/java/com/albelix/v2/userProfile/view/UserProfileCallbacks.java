package com.albelix.v2.userProfile.view;

/**
 * Declares no methods; implementations add nothing required.
 */
public interface UserProfileCallbacks {
}
