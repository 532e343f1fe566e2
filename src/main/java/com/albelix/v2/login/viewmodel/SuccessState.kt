/*
 * A verification screen state that holds the loaded strings, which may be null.
 */
package com.albelix.v2.login.viewmodel

import com.albelix.v2.login.model.VerificationStrings

data class SuccessState(val strings: VerificationStrings?) : LoginViewModelBase() {
    override fun toString(): String = "Success(strings=$strings)"
}
