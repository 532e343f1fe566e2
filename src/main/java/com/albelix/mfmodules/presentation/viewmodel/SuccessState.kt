package com.albelix.mfmodules.presentation.viewmodel

import app.pushsettings.PushSettingsInfo

/**
 * Screen state holding the loaded push settings, shown after a successful load.
 */
internal data class SuccessState(
    val data: PushSettingsInfo
): BaseViewModel() {
    // Reported under the short state name
    override fun toString(): String = "Success(data=$data)"
}
