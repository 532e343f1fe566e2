/*
 * Memberless abstract class; it declares nothing and cannot be instantiated.
 */
package com.albelix.v2.sessions.actions;

public abstract class SessionActionDefaults {
}
