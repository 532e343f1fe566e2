package com.albelix.v2.userProfile.view;

/**
 * An empty final class whose only member is a public no-argument constructor.
 */
public final class UserProfileHelper {

    public UserProfileHelper() {
    }
}
