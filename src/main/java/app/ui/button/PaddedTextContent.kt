package app.ui.button

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.a0_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import unnamed.ComposeUtils

/**
 * Content lambda for a button surface: a centred box, padded by contentPadding, holding a single
 * line of text in the given colour and style.
 */
class PaddedTextContent(
    val contentPadding: PaddingValues?,
    val text: String,
    val textColor: Long,
    val textStyle: TextStyle,
    val variant: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = p2 as Int
        val composerImpl = composer as ComposerImpl
        // Skips the body when bit 0 of changed is clear and bits 0-1 equal 2; the else branch then
        // calls U() instead of composing the content.
        if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
            val runtimeFlag = a0_2.a
            // Variant 0 fills the available space before applying the padding
            val base: Modifier =
                if (variant == 0) SizeKt.fillMaxSize(Modifier.Companion, 1.0f)
                else Modifier.Companion
            // Padding is applied after any fill, so for variant 0 the text area is the full space
            // minus contentPadding.
            val modifier = PaddingKt.padding(base, contentPadding)
            val measurePolicy: MeasurePolicy = c0.v_2.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false)
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
            val localMap: CompositionLocalMap = composerImpl.getCurrentCompositionLocalMap()
            val materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier)
            val uiNodeCompanion = ComposeUiNode.Companion
            val constructor = uiNodeCompanion.getConstructor()
            // Emitting a layout node needs an applier; without one this throws
            // NullPointerException before any node is created.
            if (composerImpl.getApplier() == null) {
                ComposablesKt.a()
                throw NullPointerException()
            }
            composerImpl.c0()
            // A new node is created only when composerImpl.n is set; otherwise h0() is called
            // instead of createNode.
            if (composerImpl.n) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.h0()
            }
            val updater = Updater.constructor_impl(composerImpl)
            val setCompositeKeyHash = ComposeUtils.setMeasurePolicyAndLocals(uiNodeCompanion, updater, measurePolicy, updater, localMap)
            // The key hash is written when n is set or when the remembered value differs, so an
            // unchanged node skips the write.
            if ((updater as ComposerImpl).n || updater.rememberedValue() != compositeKeyHash) {
                ComposeUtils.setCompositeKeyHash(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
            }
            Updater.set_impl_2(updater, materialized, uiNodeCompanion.getSetModifier())
            TextKt.Text_Nvy7gAk(
                text, null, textColor, null, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                null, textStyle, composerImpl, 0, 24960, 110586
            )
            // Closes the node group opened by c0(); it must pair with that call or the group
            // structure breaks.
            composerImpl.t(true)
        } else {
            composerImpl.U()
        }
        return Unit
    }
}
