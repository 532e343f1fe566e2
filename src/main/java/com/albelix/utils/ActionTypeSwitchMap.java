/*
 * Maps each NavigationType constant's ordinal to a fixed case number from 1 to 6, so a switch can
 * branch on a plain int; any ordinal left unassigned keeps the array default of 0.
 */
package com.albelix.utils;

/**
 * Case numbers for switch statements over ActionType, indexed by ordinal.
 */
public abstract class ActionTypeSwitchMap{
    public static final int[] map = new int[NavigationType.values().length];

    static {
        // Each assignment has its own try block, so a NoSuchFieldError for one constant leaves the
        // others set; if WEB were missing at run time, EXTERNAL_WEB would still map to 1 and
        // NATIVE to 2.
        try {
            map[NavigationType.EXTERNAL_WEB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[NavigationType.NATIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[NavigationType.WEB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[NavigationType.UPDATE_TOKEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[NavigationType.GET_LOCATION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[NavigationType.OPEN_PAYWALL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
