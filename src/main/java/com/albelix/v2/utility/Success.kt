/*
 * Lets callers write Success for UiState's generic success case.
 */
package com.albelix.v2.utility

typealias Success<T> = UiState.Success<T>
