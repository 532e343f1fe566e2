/*
 * Declares an empty abstract type with no members or behaviour of its own.
 */
package com.albelix.gsClass.modal;

public abstract class BookingStatusMap {
}
