// Stand-in for the R8-renamed Compose helper class g_2 (outlined layout-node updates of androidx.compose.ui.layout.Layout): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

object g_2 {
    /**
     * Sets the measure policy and the composition locals of the node being emitted and returns the
     * key-hash setter, which the caller applies once it knows the key hash.
     */
    @JvmStatic
    internal fun v(
        companion: ComposeUiNode.Companion,
        composer: Composer,
        measurePolicy: MeasurePolicy,
        localsComposer: Composer,
        locals: CompositionLocalMap,
    ): ComposeUiNode.(Int) -> Unit {
        Updater<ComposeUiNode>(composer).set(measurePolicy, companion.SetMeasurePolicy)
        Updater<ComposeUiNode>(localsComposer).set(locals, companion.SetResolvedCompositionLocals)
        return companion.SetCompositeKeyHash
    }

    /** Stores the key hash and applies it to the node (the body of Updater.set for the key hash). */
    @JvmStatic
    internal fun x(hash: Int, composer: Composer, key: Int, block: ComposeUiNode.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(key, block)
    }
}
