/*
 * Stateless NpsEvent subtype exposed through a single shared instance.
 */
package com.albelix.v2.nps.vm;

public final class DismissedState extends NpsEvent {
    public static final DismissedState INSTANCE = new DismissedState();
}
