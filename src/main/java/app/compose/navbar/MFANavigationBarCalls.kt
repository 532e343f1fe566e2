/*
 * Exposes the navigation bar composables as static functions that take an explicit Composer, a
 * changed mask and a default bitmask, for callers that pass these by hand. Each function checks
 * every optional parameter against its default bit and builds a composable body from the resolved
 * values. It then runs that body at once, casting it to a (Composer, Int) function and calling it
 * with the given composer. The file-wide suppression covers those casts and the list cast. The
 * typealiases let such callers use the names MFANavigationBarKt and MfaNavigationBarIconItem.
 */
@file:Suppress("UNCHECKED_CAST")

package app.compose.navbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * The compiled (composer-passing) name under which transcribed Kotlin callers reach
 * MFANavigationBar.kt (Kotlin cannot name a file facade; a typealias makes no JVM class).
 */
typealias MFANavigationBarKt = MFANavigationBarCalls

/** The item type under the spelling the transcribed callers use. */
typealias MfaNavigationBarIconItem = MFANavigationBarIconItem

/**
 * Stateless: every call resolves its arguments afresh and composes straight into the composer it
 * is given.
 */
object MFANavigationBarCalls {
    /**
     * Lowered MFANavigationBar(title, onBackClick, modifier, isTransparent, showDivider, shape, items,
     * selectedIndex); a set bit of [default] (bit 2 modifier ... bit 7 selectedIndex) takes the
     * default. The sixth argument is the bar's shape when the caller passes one (a colour there
     * has no parameter to go to in this form and leaves the default).
     */
    @JvmStatic
    fun MFANavigationBar_cE_mTA8(title: String, onBackClick: Function0<Unit>, modifier: Modifier?, isTransparent: Boolean,
                                 showDivider: Boolean, shape: Any?, items: List<*>?, selectedIndex: Int,
                                 composer: Composer, changed: Int, default: Int) {
        // Example: default = 164 (128 + 32 + 4) sets modifier to Modifier, shape to null and
        // selectedIndex to -1, and keeps the passed isTransparent, showDivider and items. title
        // and onBackClick have no bits and are always used as passed.
        val body: @Composable () -> Unit = {
            MFANavigationBar(
                title = title,
                onBackClick = onBackClick,
                modifier = if (default and 4 != 0) Modifier else modifier ?: Modifier,
                isTransparent = if (default and 8 != 0) false else isTransparent,
                showDivider = if (default and 16 != 0) false else showDivider,
                shape = if (default and 32 != 0) null else shape as? Shape,
                items = if (default and 64 != 0) null else items as List<MFANavigationBarIconItem>?,
                selectedIndex = if (default and 128 != 0) -1 else selectedIndex
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /**
     * Lowered MFANavigationBar(onBackClick, modifier, isTransparent, backgroundColor, title, actions,
     * backIcon); a set bit of [default] (bit 1 modifier ... bit 6 backIcon) takes the default.
     */
    @JvmStatic
    fun MFANavigationBar__trzp_w(onBackClick: Function0<Unit>, modifier: Modifier?, isTransparent: Boolean,
                                 backgroundColor: Any?, title: Function2<*, *, *>?, actions: Function2<*, *, *>?,
                                 composer: Composer, changed: Int, default: Int) {
        // A boxed Color is used as is, and a Long is read as the raw packed colour bits. Anything
        // else, null included, becomes Color.Unspecified, which the bar turns into the theme
        // surface; bit 3 of default overrides this result.
        val color = when (backgroundColor) {
            is Color -> backgroundColor
            is Long -> Color(backgroundColor.toULong())
            else -> Color.Unspecified
        }
        // A null title or actions behaves like its default bit and becomes an empty slot. backIcon
        // is never passed, so the bar always draws its own arrow.
        val body: @Composable () -> Unit = {
            MFANavigationBar(
                onBackClick = onBackClick,
                modifier = if (default and 2 != 0) Modifier else modifier ?: Modifier,
                isTransparent = if (default and 4 != 0) false else isTransparent,
                backgroundColor = if (default and 8 != 0) Color.Unspecified else color,
                title = if (default and 16 != 0 || title == null) ({}) else title as @Composable () -> Unit,
                actions = if (default and 32 != 0 || actions == null) ({}) else actions as @Composable () -> Unit
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
