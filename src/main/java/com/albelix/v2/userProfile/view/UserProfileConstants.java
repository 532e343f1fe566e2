/*
 * An empty final class that declares no fields or methods.
 */
package com.albelix.v2.userProfile.view;

public final class UserProfileConstants {
}
