/*
 * Holds one shared instance with two public boolean flags, both false once the class loads;
 * callers read and write the fields directly.
 */
package com.albelix.utils;

public final class FlagHolder {
    public static final FlagHolder instance;
    public boolean firstFlag;
    public boolean secondFlag;

    static {
        FlagHolder flagHolder = new FlagHolder();
        flagHolder.firstFlag = false;
        flagHolder.secondFlag = false;
        instance = flagHolder;
    }
}
