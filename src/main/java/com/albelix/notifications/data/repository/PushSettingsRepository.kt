/*
 * Reads and changes the push-notification scope stored under "settings_push_scope" in the
 * "MYFITAPP_PREFS" shared preferences. Loading runs on the IO dispatcher and pairs the stored mode
 * with two selectable options. Updating saves the new mode first, suspends until a push
 * registration request finishes, and puts the earlier value back if that wait throws. The context
 * is held weakly, so `!!` throws once it is collected.
 */
package com.albelix.notifications.data.repository

import android.content.Context
import app.pushsettings.ClubViewMode
import app.pushsettings.PushSettingsInfo
import app.pushsettings.PushSettingsOption
import com.albelix.abbeycroftleisure.R
import com.albelix.mfClass.MultiCallback
import com.albelix.utils.PushRegistrationRequest
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class PushSettingsRepository(private val context: WeakReference<Context>){
    suspend fun loadPushSettings(): PushSettingsInfo = withContext(Dispatchers.IO) {
        val defaultValue = "defaultClubOnly"
        val s = context.get()!!.getSharedPreferences(
            "MYFITAPP_PREFS", Context.MODE_PRIVATE
        )
        // With no stored value, the mode is parsed from "defaultClubOnly".
        val clubViewModeString = s.getString("settings_push_scope", defaultValue)

        val options = listOf(
            PushSettingsOption(context.get()?.getString(R.string.SET_PUSH_SCOPE_ALLCLUBS), ClubViewMode.ALL_CLUB),
            PushSettingsOption(context.get()?.getString(R.string.SET_PUSH_SCOPE_DEFAULTCLUBONLY), ClubViewMode.SELECTED_CLUB)
        )
        // The labels use safe calls, so a label is null if the context is gone by then.
        PushSettingsInfo(ClubViewMode.Companion.fromValue(clubViewModeString), options)
    }

    suspend fun updatePushSettings(mode: ClubViewMode) {
        val defaultValue:String? = "defaultClubOnly"
        val s = context.get()!!.getSharedPreferences("MYFITAPP_PREFS", Context.MODE_PRIVATE)
        // Read before the write so the catch block can restore it; a missing value becomes the
        // default string.
        val clubViewModeString = s.getString("settings_push_scope", defaultValue)

        // Optimistically write new scope
        val sliderPrefs = context.get()!!.getSharedPreferences("MYFITAPP_PREFS", Context.MODE_PRIVATE).edit()
        sliderPrefs.putString("settings_push_scope", mode.value)
        // commit writes synchronously, so the new scope is stored before registration starts.
        sliderPrefs.commit()

        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                PushRegistrationRequest(MultiCallback(9, continuation, this, false)).execute()
            }
        } catch (e: Exception) {
            // Revert on failure
            val sliderPrefs = context.get()!!.getSharedPreferences("MYFITAPP_PREFS", Context.MODE_PRIVATE).edit()
            sliderPrefs.putString("settings_push_scope", clubViewModeString)
            sliderPrefs.commit()
            // Cancellation is also an Exception, so it triggers the restore too; rethrowing lets
            // callers still see the failure.
            throw e
        }
    }

    companion object {
        fun getContextReference(repository: PushSettingsRepository): WeakReference<Context> = repository.context
    }
}
