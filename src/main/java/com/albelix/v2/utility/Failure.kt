/*
 * Lets callers write Failure for the UiState error case.
 */
package com.albelix.v2.utility

typealias Failure = UiState.Error
