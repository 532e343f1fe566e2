/*
 * Interface with no methods; FilterDialogFragment casts its parent fragment to it when attaching.
 */
package com.albelix.mfClass;

public interface FilterListener {
}
