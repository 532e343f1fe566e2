/*
 * Shows the occupancy trend screen for a Module passed in the intent as a Parceler parcel.
 * onCreate finishes at once when that parcel unwraps to null. Otherwise it draws edge to edge,
 * sets the bar icon colours from the theme and composes OccupancyTrendScreen. The module field is
 * shared state, filled by whichever runs first of getModule, the view model's factory producer or
 * buildScreenState. The factory hands module to the view model under "kModuleKey", and it only
 * runs when the view model is first used inside the composition.
 */
package com.albelix.v2.occupancyTrend

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsControllerCompat
import com.albelix.module.Module
import app.map.binder.BaseActivity
import com.albelix.v2.occupancyTrend.ui.OccupancyTrendScreen
import com.albelix.v2.occupancyTrend.viewmodel.OccupancyTrendViewModel
import com.albelix.v2.occupancyTrend.viewmodel.OccupancyTrendViewModelFactory
import org.parceler.Parcels
import app.theme.ThemeManager
import androidx.core.view.WindowCompat

class OccupancyTrendActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAGS: Int = 0

        /**
         * The compiled form of the view model's factory producer: reads the Module parcel into
         * [activity] and builds the factory that hands it to the view model.
         */
        /** The compiled form of the setContent body's screen: [OccupancyTrendScreen] run with the caller's composer. */
        @JvmStatic
        fun screenContent(activity: OccupancyTrendActivity, composer: androidx.compose.runtime.Composer, changed: Int): Any {
            // Same screen and back handling as the setContent block in onCreate.
            val body: @androidx.compose.runtime.Composable () -> Unit = {
                OccupancyTrendScreen(
                    occupancyTrendViewModel = activity.viewModel,
                    onBackClick = { activity.onBackPressedDispatcher.onBackPressed() }
                )
            }
            // The cast lets the composable lambda be invoked directly with the supplied composer.
            @Suppress("UNCHECKED_CAST")
            (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
            return Unit
        }

        @JvmStatic
        fun buildScreenState(activity: OccupancyTrendActivity): OccupancyTrendViewModelFactory {
            // Overwrites module even when it is already set; a null unwrap puts null into the map
            // under "kModuleKey".
            activity.module = Parcels.unwrap(activity.intent.getParcelableExtra("Module_PARCEL_KEY"))
            return OccupancyTrendViewModelFactory(
                mapOf(
                    "kModuleKey" to activity.module
                )
            )
        }
    }

    private var module: Module? = null

    /**
     * factoryProducer runs only when viewModel is first read, which happens during composition, so
     * the onCreate null check has already passed by then.
     */
    private val viewModel: OccupancyTrendViewModel by viewModels(
        factoryProducer = {
            module = Parcels.unwrap(intent.getParcelableExtra("Module_PARCEL_KEY"))
            OccupancyTrendViewModelFactory(
                mapOf(
                    "kModuleKey" to module
                )
            )
        }
    )

    override fun getModule(): Module? {
        // Retries the unwrap on every call while module is still null.
        if (module == null) {
            module = Parcels.unwrap(intent.getParcelableExtra("Module_PARCEL_KEY"))
        }
        return module
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before any view model or UI exists; the return skips the window setup and
        // setContent.
        if (Parcels.unwrap<Any>(
                intent.getParcelableExtra("Module_PARCEL_KEY"))
                == null) {
            finish()
            return
        }
        // Let the content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowInsetsControllerCompat(window,
            window.decorView
        )

        // With dark mode off both flags are true, which asks for dark icons on light bars; with
        // dark mode on, the icons are light.
        insetsController.isAppearanceLightStatusBars = !ThemeManager.darkEnabled
        insetsController.isAppearanceLightNavigationBars = !ThemeManager.darkEnabled
        setContent {

            // Back clicks go through the dispatcher, so registered back callbacks get them first.
            OccupancyTrendScreen(
                occupancyTrendViewModel = viewModel,
                onBackClick = { onBackPressedDispatcher.onBackPressed() }
            )
        }
    }
}
