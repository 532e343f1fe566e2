/*
 * Names four button styles, each paired with the lowercase string that getValue returns.
 */
package com.albelix.mfClass.model;

public enum ButtonStyle {
    DEFAULT("default"),
    FILLED("filled"),
    LINK("link"),
    MULTI("multi");

    private final String value;
    ButtonStyle(String value) { this.value = value; }
    public String getValue() { return value; }
}
