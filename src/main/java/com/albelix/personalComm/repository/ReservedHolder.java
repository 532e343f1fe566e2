/*
 * Declares an empty final class with no fields or methods.
 */
package com.albelix.personalComm.repository;

public final class ReservedHolder {
}
