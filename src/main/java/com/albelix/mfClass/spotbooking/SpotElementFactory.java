/*
 * Creates a new SpotElement with both constructor arguments null on each call to empty.
 */
package com.albelix.mfClass.spotbooking;

public final class SpotElementFactory {
    public final SpotElement empty() {
        return new SpotElement(null, null);
    }
}
