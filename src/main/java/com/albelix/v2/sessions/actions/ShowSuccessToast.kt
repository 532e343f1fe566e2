/*
 * Session action event carrying the message for a success toast.
 */
package com.albelix.v2.sessions.actions

data class ShowSuccessToast(val message: String) : SessionActionDefaults()
