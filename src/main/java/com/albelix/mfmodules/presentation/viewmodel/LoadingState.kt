/*
 * The single shared loading state, which prints as "Loading" in logs and strings.
 */
package com.albelix.mfmodules.presentation.viewmodel

/**
 * Screen state while the push settings are being loaded or saved.
 */
internal object LoadingState : BaseViewModel() {
    override fun toString(): String = "Loading"
}
