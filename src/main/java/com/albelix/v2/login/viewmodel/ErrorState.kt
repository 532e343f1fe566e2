/*
 * A verification screen state that carries the failure message, which may be null.
 */
package com.albelix.v2.login.viewmodel

data class ErrorState(val message: String?) : LoginViewModelBase() {
    override fun toString(): String = "Error(message=$message)"
}
