/*
 * Declares one lookup that returns a String for an int id.
 */
package com.albelix.v2.preferences;

public interface StringResolver {
    public String getString(int id);
}
