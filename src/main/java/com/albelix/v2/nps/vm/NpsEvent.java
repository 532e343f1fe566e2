/*
 * Common base type for the events passed to the NPS view model.
 */
package com.albelix.v2.nps.vm;

public abstract class NpsEvent {
}
