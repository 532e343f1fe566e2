package com.albelix.v2.utility

/**
 * Carries the result of a successful operation; data may be null.
 */
data class Success<out T>(val data: T) : ApiState<T>()
