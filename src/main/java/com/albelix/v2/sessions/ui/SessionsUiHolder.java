/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.albelix.v2.sessions.ui;

public final class SessionsUiHolder {
}
