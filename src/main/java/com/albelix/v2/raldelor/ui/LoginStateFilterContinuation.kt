/*
 * Returns true only when a login state is final, meaning a Success or a Failure. Every other
 * UtilityBase value gives false.
 */
package com.albelix.v2.raldelor.ui

import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.Success
import com.albelix.v2.utility.UtilityBase

internal fun loginStateFilterContinuation(it: UtilityBase): Boolean = it is Success<*> || it is Failure
