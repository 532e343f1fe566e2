/*
 * The single shared idle state, which prints as "Idle" in logs and string output.
 */
package com.albelix.mfmodules.presentation.viewmodel

/**
 * Nothing to show: the state after an error message has been shown, until the next load.
 */
internal object IdleState : BaseViewModel() {
    override fun toString(): String = "Idle"
}
