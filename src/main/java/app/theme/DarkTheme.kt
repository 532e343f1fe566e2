package app.theme

import android.content.Context

open class DarkTheme(private val ctx: Context) : ColorScheme {
    override val primary = PrimaryColors(this)
    /**
     * The second argument picks the variant set: 0 and 1 here, while the light theme uses 2 and 3.
     */
    override val secondary = ColorVariants(this, 0)
    override val tintAndShade = ColorVariants(this, 1)
    override val hover = com.google.android.gms.internal.cast.f_2(this)
    override val status = StatusColors(this)

    companion object {
        // Resolves a color resource against the theme's context.
        @JvmStatic
        fun resolveColor(theme: DarkTheme, resId: Int): Int = theme.ctx.getColor(resId)
    }
}
