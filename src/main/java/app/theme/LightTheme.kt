package app.theme

import android.content.Context

/**
 * Mirrors DarkTheme except for the variant indices 2 and 3 passed to ColorVariants.
 */
open class LightTheme(private val ctx: Context) : ColorScheme {
    override val primary = PrimaryColors(this)
    override val secondary = ColorVariants(this, 2)
    override val tintAndShade = ColorVariants(this, 3)
    override val hover = com.google.android.gms.internal.cast.f_2(this)
    override val status = StatusColors(this)

    companion object {
        // Resolves a color resource against the theme's context.
        @JvmStatic
        fun resolveColor(theme: LightTheme, resId: Int): Int = theme.ctx.getColor(resId)
    }
}
