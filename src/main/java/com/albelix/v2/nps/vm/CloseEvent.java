/*
 * Stateless event with one shared instance, sent through handleEvent to close.
 */
package com.albelix.v2.nps.vm;

public final class CloseEvent extends NpsEvent {
    public static final CloseEvent INSTANCE = new CloseEvent();
}
