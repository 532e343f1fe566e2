/*
 * Empty abstract base type for session events, with no members.
 */
package com.albelix.v2.sessions.viewmodel;

public abstract class SessionEvent {
}
