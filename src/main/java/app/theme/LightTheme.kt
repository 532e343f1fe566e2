/*
 * Light color scheme with the same color groups as DarkTheme, each built once per instance with
 * this theme passed in, except that ColorVariants gets 2 for secondary and 3 for tint and shade.
 */
package app.theme

import android.content.Context

open class LightTheme(private val ctx: Context) : ColorScheme {
    private val primary = PrimaryColors(this)
    override fun getPrimary(): PrimaryColorValues = primary
    private val secondary = ColorVariants(this, 2)
    override fun getSecondary(): SecondaryColorValues = secondary
    private val tintAndShade = ColorVariants(this, 3)
    override fun getTintAndShade(): TintAndShadeValues = tintAndShade
    private val hover = ThemeHoverColor(this)
    override fun getHover(): HoverColor = hover
    private val status = StatusColors(this)
    override fun getStatus(): StatusColorProvider = status

    companion object {
        // Resolves a color resource against the theme's context.
        @JvmStatic
        fun resolveColor(theme: LightTheme, resId: Int): Int = theme.ctx.getColor(resId)
    }
}
