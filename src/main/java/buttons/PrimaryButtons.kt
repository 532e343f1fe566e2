/*
 * Adapts a lowered composable call to the MFAPrimaryButton composable. The defaults bitmask
 * selects which optional parameters fall back to their defaults, and the assembled call runs as a
 * composable lambda in the caller's composer.
 */
package buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.button.MFAPrimaryButton

/** The app's primary button in lowered (composer, changed, defaults) form. */
object PrimaryButtons {
    /**
     * MFAPrimaryButton(text, onClick, modifier, enabled, interactionSource, contentPadding); bit n of
     * defaults marks parameter n as left out.
     */
    @JvmStatic
    fun MFAPrimaryButton(
        text: String,
        onClick: kotlin.jvm.functions.Function0<Any?>,
        modifier: Modifier?,
        enabled: Boolean,
        interactionSource: MutableInteractionSource?,
        contentPadding: PaddingValues?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // Bit 4 is the modifier, 8 is enabled, 16 is interactionSource and 32 is contentPadding;
        // for example, defaults 12 gives Modifier and enabled true. A null modifier or padding
        // also falls back to the default.
        val body: @Composable () -> Unit = {
            MFAPrimaryButton(
                text = text,
                onClick = { onClick.invoke() },
                modifier = if ((defaults and 4) != 0 || modifier == null) Modifier else modifier,
                enabled = if ((defaults and 8) != 0) true else enabled,
                interactionSource = if ((defaults and 16) != 0) null else interactionSource,
                contentPadding = if ((defaults and 32) != 0 || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding,
            )
        }
        // The lambda runs directly in the caller's composer, so the button is emitted into the
        // current composition.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
