/*
 * Builds a primary button styled at construction, with a rounded background tinted in the theme
 * accent colour, accent-contrast text, bold copy style and no forced capitals.
 */
package com.albelix.v2.mfaui.button

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import com.albelix.abbeycroftleisure.R
import com.albelix.gsClass.modal.ThemePrefs

import androidx.appcompat.widget.AppCompatButton

class MFAPrimaryButtonXML @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
): AppCompatButton(context, attrs, defStyleAttr) {

    init {
        // The background is mutated before tinting so other users of this drawable keep their
        // colour, and the tint is skipped if it isn't a GradientDrawable.
        setBackgroundResource(R.drawable.bg_primary_button)
        (background.mutate() as? GradientDrawable)?.setColor(
            ThemePrefs.getStyleInstance().accentColor
        )
        setTextColor(ThemePrefs.getStyleInstance().accentContrastColor)
        setTextAppearance(R.style.MFA_Copy02_Bold)
        isAllCaps = false
    }
}
