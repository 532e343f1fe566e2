/*
 * A SessionDetailDefaults value that holds the message text for a success toast.
 */
package com.albelix.v2.sessionDetail.viewmodel

data class ShowSuccessToast(val message: String) : SessionDetailDefaults()
