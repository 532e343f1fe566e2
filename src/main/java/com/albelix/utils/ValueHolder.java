/*
 * Plain mutable pair of a BradalorSection entry and a label string, with no behaviour of its own.
 */
package com.albelix.utils;

public final class ValueHolder {
    public BradalorSection entry;
    public String label;
}
