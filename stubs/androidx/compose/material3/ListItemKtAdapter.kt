// Stand-in for the file facade ListItemKt of androidx.compose.material3 (Kotlin cannot name a file facade), and the
// lowered ListItemDefaults.colors: they hand on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

typealias ListItemKt = ListItemKtAdapter

object ListItemKtAdapter {
    /**
     * Lowered ListItem(headlineContent, modifier, overlineContent, supportingContent, leadingContent,
     * trailingContent, colors, tonalElevation, shadowElevation); bit n of defaults marks parameter n as left out.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ListItem_HXNGIdc(
        headlineContent: Function2<Composer, Int, Any?>,
        modifier: Modifier?,
        overlineContent: Function2<Composer, Int, Any?>?,
        supportingContent: Function2<Composer, Int, Any?>?,
        leadingContent: Function2<Composer, Int, Any?>?,
        trailingContent: Function2<Composer, Int, Any?>?,
        colors: ListItemColors?,
        tonalElevation: Float,
        shadowElevation: Float,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        fun slot(f: Function2<Composer, Int, Any?>?, bit: Int): (@Composable () -> Unit)? =
            if ((defaults and bit) != 0 || f == null) null else (f as @Composable () -> Unit)
        // The caller's changed flags are dropped, and the body below is invoked with 1 in their
        // place, unlike the library's lowered ListItem, which reads the changed flags it is given.
        val body: @Composable () -> Unit = {
            ListItem(
                headlineContent = headlineContent as @Composable () -> Unit,
                modifier = if ((defaults and 2) != 0 || modifier == null) Modifier else modifier,
                overlineContent = slot(overlineContent, 4),
                supportingContent = slot(supportingContent, 8),
                leadingContent = slot(leadingContent, 16),
                trailingContent = slot(trailingContent, 32),
                colors = if ((defaults and 64) != 0 || colors == null) ListItemDefaults.colors() else colors,
                tonalElevation = if ((defaults and 128) != 0) ListItemDefaults.Elevation else Dp(tonalElevation),
                shadowElevation = if ((defaults and 256) != 0) ListItemDefaults.Elevation else Dp(shadowElevation),
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/**
 * Lowered ListItemDefaults.colors(containerColor, headlineColor, leadingIconColor, overlineColor, supportingColor,
 * trailingIconColor, disabledHeadlineColor, disabledLeadingIconColor, disabledTrailingIconColor), colours packed;
 * bit n of defaults marks colour n as left out (the library default is used).
 */
@Suppress("UNCHECKED_CAST")
internal fun ListItemDefaults.colors_J08w3_E(
    containerColor: Long,
    headlineColor: Long,
    leadingIconColor: Long,
    overlineColor: Long,
    supportingColor: Long,
    trailingIconColor: Long,
    disabledHeadlineColor: Long,
    disabledLeadingIconColor: Long,
    disabledTrailingIconColor: Long,
    composer: Composer,
    changed: Int,
    defaults: Int,
): ListItemColors {
    val given = longArrayOf(
        containerColor, headlineColor, leadingIconColor, overlineColor, supportingColor, trailingIconColor,
        disabledHeadlineColor, disabledLeadingIconColor, disabledTrailingIconColor,
    )
    val body: @Composable () -> ListItemColors = {
        val base = ListItemDefaults.colors()
        fun pick(i: Int, default: Color): Color = if ((defaults and (1 shl i)) != 0) default else Color(given[i].toULong())
        ListItemDefaults.colors(
            containerColor = pick(0, base.containerColor),
            headlineColor = pick(1, base.headlineColor),
            leadingIconColor = pick(2, base.leadingIconColor),
            overlineColor = pick(3, base.overlineColor),
            supportingColor = pick(4, base.supportingTextColor),
            trailingIconColor = pick(5, base.trailingIconColor),
            disabledHeadlineColor = pick(6, base.disabledHeadlineColor),
            disabledLeadingIconColor = pick(7, base.disabledLeadingIconColor),
            disabledTrailingIconColor = pick(8, base.disabledTrailingIconColor),
        )
    }
    // Here too the caller's changed flags are ignored, and 1 is passed in their place.
    return (body as (Composer, Int) -> ListItemColors)(composer, 1)
}
