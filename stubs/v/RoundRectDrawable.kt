// Stand-in for cardview's RoundRectDrawable (package-private in the library): a view of the real drawable whose
// non-public members it reaches by reflection.
package v

import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.util.LibraryAccess

class RoundRectDrawable(val drawable: Drawable) {
    /** The shadow padding (mPadding). */
    var padding: Float
        get() = LibraryAccess.field(drawable, "mPadding") as Float
        set(value) = LibraryAccess.setField(drawable, "mPadding", value)

    var insetForPadding: Boolean
        get() = LibraryAccess.field(drawable, "mInsetForPadding") as Boolean
        set(value) = LibraryAccess.setField(drawable, "mInsetForPadding", value)

    var insetForRadius: Boolean
        get() = LibraryAccess.field(drawable, "mInsetForRadius") as Boolean
        set(value) = LibraryAccess.setField(drawable, "mInsetForRadius", value)

    /** The corner radius. */
    val radius: Float
        get() = LibraryAccess.field(drawable, "mRadius") as Float

    /** Recomputes the drawn bounds from the given bounds, or the drawable's own when null. */
    fun updateBounds(bounds: Rect?) {
        LibraryAccess.call(drawable, "updateBounds", arrayOf<Class<*>>(Rect::class.java), bounds)
    }

    fun invalidateSelf() = drawable.invalidateSelf()
}
