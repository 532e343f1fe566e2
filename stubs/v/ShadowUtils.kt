// Stand-in for cardview's shadow padding helpers (package-private statics of RoundRectDrawableWithShadow): hands on
// to the real library by reflection.
package v

import app.util.LibraryAccess

object ShadowUtils {
    private const val OWNER = "androidx.cardview.widget.RoundRectDrawableWithShadow"

    @JvmStatic
    fun calculateHorizontalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        LibraryAccess.staticCall(OWNER, "calculateHorizontalPadding", maxShadowSize, cornerRadius, addPaddingForCorners) as Float

    @JvmStatic
    fun calculateVerticalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        LibraryAccess.staticCall(OWNER, "calculateVerticalPadding", maxShadowSize, cornerRadius, addPaddingForCorners) as Float
}
