package app.theme

import android.content.Context
import com.albelix.abbeycroftleisure.R

object ThemeManager {

    /**
     * Must be set through init before theme is read, or the lateinit access throws.
     */
    lateinit var ctx: Context

    @JvmField
    var darkEnabled = false

    // Returns the dark theme style if dark mode is enabled, otherwise the light one.
    @JvmStatic
    val themeResId: Int get() = if (darkEnabled) R.style.MFA_Dark else R.style.MFA_Light

    @JvmStatic
    @get:JvmName("currentTheme")
    val theme: ColorScheme get() = if (darkEnabled) DarkTheme(ctx) else LightTheme(ctx)

    /** The same scheme as [theme], for the callers that ask for it as a function. */
    @JvmStatic
    fun getTheme(): ColorScheme = theme

    @JvmStatic
    fun init(context: Context, darkEnabled: Boolean) {
        // The application context is kept so that no Activity is held by this singleton.
        ctx = context.applicationContext
        ThemeManager.darkEnabled = darkEnabled
    }

    @JvmStatic
    fun setDarkEnabled(enabled: Boolean): ThemeManager {
        darkEnabled = enabled
        return this
    }
}
