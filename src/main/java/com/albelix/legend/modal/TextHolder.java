/*
 * Mutable holder for a single string, null until a caller assigns value.
 */
package com.albelix.legend.modal;

public final class TextHolder {
    public String value;
}
