// Stand-in for the R8-renamed Compose class q0_2 (androidx.compose.foundation.ClickableKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Both methods pass onClickLabel as null, so no click label reaches accessibility, unlike the
 * library's clickable, which puts any given label in its click semantics.
 */
object q0_2 {
    /**
     * Modifier.clickable(interactionSource, indication, enabled, onClickLabel, role, onClick) with its default mask:
     * bit 2 enabled, bit 3 onClickLabel, bit 4 role left out.
     */
    @JvmStatic
    fun a(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        role: Role?, onClick: () -> Unit, defaults: Int,
    ): Modifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = if ((defaults and 4) != 0) true else enabled,
        onClickLabel = null,
        role = if ((defaults and 16) != 0) null else role,
        onClick = onClick,
    )

    /** Modifier.clickable(enabled, onClickLabel, role, onClick) with its default mask: bit 0 enabled, bit 2 role left out. */
    @JvmStatic
    fun c(modifier: Modifier, enabled: Boolean, role: Role?, onClick: () -> Unit, defaults: Int): Modifier =
        modifier.clickable(
            enabled = if ((defaults and 1) != 0) true else enabled,
            onClickLabel = null,
            role = if ((defaults and 4) != 0) null else role,
            onClick = onClick,
        )
}
