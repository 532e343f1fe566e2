/*
 * Hosts the bookings UI and picks its content from an optional Module parceled in the launch
 * intent: with none it shows the bookings screen, and with one it opens that session's detail.
 * Both paths share one view model, whose factory reads the event id, deep-link type and module
 * from the same intent. The window draws edge to edge with dark system-bar icons.
 */
package com.albelix.v2.mybookings.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.albelix.module.Module
import com.albelix.module.SessionModule
import app.map.binder.BaseActivity
import com.albelix.v2.mybookings.repository.MyBookingsRepositoryImpl
import com.albelix.v2.mybookings.viewmodel.MyBookingsViewModel
import com.albelix.v2.mybookings.viewmodel.MyBookingsViewModelFactory
import org.parceler.Parcels

class MyBookingsActivity : BaseActivity() {

    companion object {
        const val ACTIVITY_ID = 0
    }

    /**
     * Returns the module unwrapped in onCreate, so it is null until onCreate has run.
     */
    override fun getModule(): Module? = intentModule

    private var intentModule: Module? = null

    /**
     * The view model is built on first access, which happens inside setContent. A module that is
     * not a SessionModule reaches the factory as null.
     */
    private val myBookingsViewModel: MyBookingsViewModel by viewModels {
        val eventId = intent.getStringExtra("schedule_record_attendance_event_id")
        val deepLinkType = intent.getStringExtra("schedule_deeplink_type")
        val intentModule = intent.getParcelableExtra<Parcelable>("Module_PARCEL_KEY")
            ?.let { Parcels.unwrap(it) as Module? }
        MyBookingsViewModelFactory(MyBookingsRepositoryImpl(applicationContext), intentModule as? SessionModule, eventId, deepLinkType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intentModule = intent.getParcelableExtra<Parcelable>("Module_PARCEL_KEY")
            ?.let { Parcels.unwrap(it) as Module? }
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // For dark icons on light background
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true // Use dark icons
            isAppearanceLightNavigationBars = true
        }
        setContent {
            // intentModule is a mutable property, so Kotlin cannot smart-cast it here, hence the
            // non-null assertion below.
            if(intentModule==null){
                MyBookingsScreen(
                    onBackClick = { finish() },
                    vm = myBookingsViewModel
                )
            } else {
                openSessionDetail(
                    intentModule!!,
                    myBookingsViewModel
                )
            }
        }
    }
}
