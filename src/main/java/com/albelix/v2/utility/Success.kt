package com.albelix.v2.utility

/**
 * Carries the result of a successful operation; data may be null.
 */
data class Success(val data: Any?) : UtilityBase()
