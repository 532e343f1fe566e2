/*
 * Empty final class with no members, fields or behavior.
 */
package com.albelix.v2.nps.vm;

public final class NpsViewModelHelpers {
}
