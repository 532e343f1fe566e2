/*
 * A one-value enum with a case-insensitive lookup. DeepLinkIntents compares a link's host against
 * it.
 */
package com.albelix.utils;

/**
 * App screens that a push notification's link can name as its host, e.g. conversations.
 */
public enum ScreenType {
    Conversations;

    /** The screen named by the text, ignoring case, or null for any other text. */
    public static ScreenType fromString(String name) {
        if (name == null) {
            return null;
        }
        // Matching by name() ignoring case means "CONVERSATIONS" and "conversations" both give
        // Conversations.
        for (ScreenType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
