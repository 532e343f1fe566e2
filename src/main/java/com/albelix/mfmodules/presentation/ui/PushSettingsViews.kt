/*
 * Entry points that take an explicit composer for the push settings screen. Each forwards to the
 * centred loading indicator or to the option list.
 */
package com.albelix.mfmodules.presentation.ui

import androidx.compose.runtime.Composer
import app.pushsettings.PushSettingsInfo
import app.pushsettings.PushSettingsOption

/** The push settings screen's loading and content views, in lowered (composer, changed) form. */
object PushSettingsViews {
    fun LoadingView(composer: Composer, changed: Int) {
        CenteredLoadingIndicator(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    fun PushSettingsContent(info: PushSettingsInfo, onOptionSelected: kotlin.jvm.functions.Function1<Any?, Any?>, composer: Composer, changed: Int) {
        // The untyped callback is cast to take a PushSettingsOption. The cast is unchecked, so the
        // callback must accept whatever option the list hands it.
        SettingsOptionList(info, onOptionSelected as (PushSettingsOption) -> Unit, composer, changed)
    }
}
