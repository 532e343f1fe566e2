/*
 * Dark color scheme: each getter returns one color group built once per theme instance, and
 * ColorVariants gets 0 for secondary and 1 for tint and shade, where the light scheme passes 2 and
 * 3.
 */
package app.theme

import android.content.Context

open class DarkTheme(private val ctx: Context) : ColorScheme {
    /**
     * ctx is already set when these initializers run, since it is a constructor property.
     */
    private val primary = PrimaryColors(this)
    override fun getPrimary(): PrimaryColorValues = primary
    private val secondary = ColorVariants(this, 0)
    override fun getSecondary(): SecondaryColorValues = secondary
    private val tintAndShade = ColorVariants(this, 1)
    override fun getTintAndShade(): TintAndShadeValues = tintAndShade
    private val hover = ThemeHoverColor(this)
    override fun getHover(): HoverColor = hover
    private val status = StatusColors(this)
    override fun getStatus(): StatusColorProvider = status

    companion object {
        // Resolves a color resource against the theme's context.
        @JvmStatic
        fun resolveColor(theme: DarkTheme, resId: Int): Int = theme.ctx.getColor(resId)
    }
}
