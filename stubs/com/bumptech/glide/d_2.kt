// Stand-in for the R8-renamed class d_2 (androidx.core.content.ContextCompat, drawable lookup): hands on to the real library.
package com.bumptech.glide

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object d_2 {
    /** The drawable resource [id] in the context's theme. */
    @JvmStatic
    fun j(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
