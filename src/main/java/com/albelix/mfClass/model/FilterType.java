/*
 * Enumerates filter kinds by string value; fromString compares case-sensitively against each value
 * in declaration order and returns NONE for null or unmatched input.
 */
package com.albelix.mfClass.model;

public enum FilterType {
    EVENTTYPE("EVENTTYPE"),
    TRAINER("TRAINER"),
    STATUS("STATUS"),
    DURATION("DURATION"),
    NONE("None");

    private final String value;
    FilterType(String value) { this.value = value; }

    public String getValue() { return value; }

    public static FilterType fromString(String v) {
        for (FilterType t : FilterType.values()) {
            if (t.getValue().equals(v)) return t;
        }
        return NONE;
    }
}
