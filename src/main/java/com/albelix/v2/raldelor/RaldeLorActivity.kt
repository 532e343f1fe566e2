/*
 * Hosts a Compose screen for a module handed over in the launching intent. On creation it sets the
 * analytics event type before the base class's onCreate, lets content draw edge to edge, and picks
 * the system bar icon style from the app's dark theme setting. After that it installs
 * RaldeLorContent as the content. getModule reads the module lazily from the intent extra on first
 * use and then keeps it in a field.
 */
package com.albelix.v2.raldelor

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.albelix.module.Module
import com.albelix.utils.AnalyticsEventType
import app.map.binder.BaseActivity
import app.config.AppConfig
import androidx.core.view.WindowCompat
import org.parceler.Parcels

class RaldeLorActivity: BaseActivity() {
    private var module: Module? = null

    /**
     * The extra is unwrapped only while nothing is cached, so a missing extra leaves the field
     * null and each later call tries the lookup again.
     */
    override fun getModule(): Module? {
        if (module == null) {
            val moduleAny = Parcels.unwrap<Any>(intent.getParcelableExtra("Module_PARCEL_KEY"))
            module = moduleAny as Module?
            if (module == null) return null
        }
        return module
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is assigned before super.onCreate, so it already holds MODULE_OPEN by the time the
        // base class's onCreate runs.
        analyticsEventType = AnalyticsEventType.MODULE_OPEN
        super.onCreate(savedInstanceState)
        // Passing false stops the window from fitting content inside the system bars, so content
        // draws behind them and must handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val appConfig = AppConfig.getInstance()
        val isThemeDark = appConfig.isDarkThemeEnabled()
        val window = this.getWindow()
        val windowInsetsController = SoftwareKeyboardControllerCompat(window.getDecorView())
        val insetsControllerCompat: WindowInsetsControllerCompat = if (Build.VERSION.SDK_INT >= 35) {
            WindowInsetsControllerCompat(window, window.getDecorView())
        } else if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsControllerCompat(window, window.getDecorView())
        } else {
            WindowInsetsControllerCompat(window, window.getDecorView())
        }

        // A light theme gets light-appearance bars with dark icons, and a dark theme gets light
        // icons.
        insetsControllerCompat.isAppearanceLightStatusBars = !isThemeDark
        insetsControllerCompat.isAppearanceLightNavigationBars = !isThemeDark

        //setting activity as composable
        setContent(null) {
            RaldeLorContent(this)
        }
    }
}
