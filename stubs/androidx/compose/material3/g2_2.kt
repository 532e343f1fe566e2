// Stand-in for the R8-renamed Compose class g2_2 (androidx.compose.material3.ButtonKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object g2_2 {
    /**
     * Lowered TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
     * interactionSource, content); a set bit of [default] (bit 1 modifier ... bit 8 interactionSource)
     * takes TextButton's own default.
     */
    @JvmStatic
    fun TextButton(onClick: Function0<Unit>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
                   elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
                   interactionSource: MutableInteractionSource?, content: Function3<*, *, *, *>,
                   composer: Composer, changed: Int, default: Int) {
        // The changed flags are ignored and the library's TextButton is reached through a lambda
        // called with flags 1, so this stub does not skip on unchanged arguments as the library's
        // lowered TextButton does. A null shape, colors or contentPadding also takes TextButton's
        // default even with its bit clear, where the library's parameters are non-null.
        val body: @Composable () -> Unit = {
            TextButton(
                onClick = onClick,
                modifier = if (default and 2 != 0) Modifier else modifier ?: Modifier,
                enabled = if (default and 4 != 0) true else enabled,
                shape = if (default and 8 != 0 || shape == null) ButtonDefaults.textShape else shape,
                colors = if (default and 16 != 0 || colors == null) ButtonDefaults.textButtonColors() else colors,
                elevation = if (default and 32 != 0) null else elevation,
                border = if (default and 64 != 0) null else border,
                contentPadding = if (default and 128 != 0 || contentPadding == null) ButtonDefaults.TextButtonContentPadding else contentPadding,
                interactionSource = if (default and 256 != 0) null else interactionSource,
                content = content as @Composable RowScope.() -> Unit
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /**
     * Lowered OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
     * interactionSource, content); a set bit of [default] (bit 1 modifier ... bit 8 interactionSource)
     * takes OutlinedButton's own default.
     */
    @JvmStatic
    fun OutlinedButton(onClick: Function0<Unit>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
                       elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
                       interactionSource: MutableInteractionSource?, content: Function3<*, *, *, *>,
                       composer: Composer, changed: Int, default: Int) {
        // As with TextButton, changed is ignored here, so the library's skipping on unchanged
        // arguments does not happen.
        val body: @Composable () -> Unit = {
            OutlinedButton(
                onClick = onClick,
                modifier = if (default and 2 != 0) Modifier else modifier ?: Modifier,
                enabled = if (default and 4 != 0) true else enabled,
                shape = if (default and 8 != 0 || shape == null) ButtonDefaults.outlinedShape else shape,
                colors = if (default and 16 != 0 || colors == null) ButtonDefaults.outlinedButtonColors() else colors,
                elevation = if (default and 32 != 0) null else elevation,
                border = if (default and 64 != 0) ButtonDefaults.outlinedButtonBorder(if (default and 4 != 0) true else enabled) else border,
                contentPadding = if (default and 128 != 0 || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding,
                interactionSource = if (default and 256 != 0) null else interactionSource,
                content = content as @Composable RowScope.() -> Unit
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
