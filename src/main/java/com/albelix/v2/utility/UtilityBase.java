/*
 * An abstract class with no members beyond a public no-argument constructor.
 */
package com.albelix.v2.utility;

public abstract class UtilityBase {

    public UtilityBase() {
    }
}
