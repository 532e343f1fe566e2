/*
 * Opens two Compose text internals to this module. The file-level suppression allows references to
 * members that Compose marks internal. TextLocaleHelper hands its paint and locale list straight
 * to LocaleListHelperMethods, and subpixel reads the subpixelTextPositioning flag of TextMotion.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui.text

import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.platform.AndroidTextPaint
import androidx.compose.ui.text.platform.extensions.LocaleListHelperMethods
import androidx.compose.ui.text.style.TextMotion

/** Sets the text locales of a paint from a Compose locale list. */
internal object TextLocaleHelper {
    fun setTextLocales(paint: AndroidTextPaint, localeList: LocaleList) {
        LocaleListHelperMethods.setTextLocales(paint, localeList)
    }
}

/** Whether text drawn with this motion is positioned at subpixel offsets. */
internal val TextMotion.subpixel: Boolean
    get() = subpixelTextPositioning
