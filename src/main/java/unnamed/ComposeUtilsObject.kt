/*
 * Collects static helpers that Java and Kotlin callers use for string building, hashing and
 * setting up Compose layout nodes. The suppressions let the file use Compose members that are not
 * public to it. The node helpers follow a fixed order: updateNodeComposition sets the measure
 * policy and then the composition locals, and returns the key-hash setter, which the caller then
 * passes to updateCompositeKeyHash. Many functions here are other names for the same helper, and
 * each one simply forwards to it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/**
 * Small helpers shared by hand-written layout nodes and string building.
 */
object ComposeUtils {

    /**
     * Kotlin turns a null operand into the text "null", so (null, "x", "y") gives "nullxy".
     */
    @JvmStatic
    fun concatStrings(a: String?, b: String?, c: String?): String = a + b + c

    @JvmStatic
    fun concatThree(a: String?, b: String?, c: String?): String = a + b + c

    /** The start of a data class text: prefix, first value, second label, second value, third label. */
    @JvmStatic
    fun appendTwoFields(first: Int, second: Int, prefix: String, secondLabel: String, thirdLabel: String): StringBuilder =
        StringBuilder(prefix).append(first).append(secondLabel).append(second).append(thirdLabel)

    /** One step of a 31-based hash: (value's hash + hash so far) * multiplier. */
    @JvmStatic
    fun combineHash(value: Int, hash: Int, multiplier: Int): Int = (Integer.hashCode(value) + hash) * multiplier

    /** The error for a collection that was expected to be empty; takes the offending element. */
    @JvmStatic
    fun unexpectedElement(iterator: Iterator<*>): IllegalArgumentException =
        IllegalArgumentException("Unexpected element: " + iterator.next())

    /**
     * Gives a layout node its measure policy and composition locals and returns the setter for
     * its composite key hash.
     */
    @JvmStatic
    fun updateNodeComposition(
        nodeCompanion: ComposeUiNode.Companion,
        policyComposer: Composer,
        measurePolicy: MeasurePolicy,
        localsComposer: Composer,
        localMap: CompositionLocalMap
    ): ComposeUiNode.(Int) -> Unit {
        // Updater.set records the value in the composer and runs the setter on the node when the
        // node is new or the value has changed.
        Updater<ComposeUiNode>(policyComposer).set(measurePolicy, nodeCompanion.SetMeasurePolicy)
        Updater<ComposeUiNode>(localsComposer).set(localMap, nodeCompanion.SetResolvedCompositionLocals)
        // The caller passes this setter on to updateCompositeKeyHash.
        return nodeCompanion.SetCompositeKeyHash
    }

    @JvmStatic
    fun setMeasurePolicyAndLocals(
        nodeCompanion: ComposeUiNode.Companion,
        policyComposer: Composer,
        measurePolicy: MeasurePolicy,
        localsComposer: Composer,
        localMap: CompositionLocalMap
    ): ComposeUiNode.(Int) -> Unit = updateNodeComposition(nodeCompanion, policyComposer, measurePolicy, localsComposer, localMap)

    @JvmStatic
    fun applyMeasurePolicy(
        nodeCompanion: ComposeUiNode.Companion,
        policyComposer: Composer,
        measurePolicy: MeasurePolicy,
        localsComposer: Composer,
        localMap: CompositionLocalMap
    ): ComposeUiNode.(Int) -> Unit = updateNodeComposition(nodeCompanion, policyComposer, measurePolicy, localsComposer, localMap)

    /** Remembers the node's key hash and hands it to the node through the setter. */
    @JvmStatic
    fun updateCompositeKeyHash(keyHash: Int, composer: Composer, key: Int, setKeyHash: ComposeUiNode.(Int) -> Unit) {
        // The hash is stored in the composer first, then the setter is scheduled to run on the
        // current node with key.
        composer.updateRememberedValue(keyHash)
        composer.apply(key, setKeyHash)
    }

    @JvmStatic
    fun setCompositeKeyHash(keyHash: Int, composer: Composer, key: Int, setKeyHash: ComposeUiNode.(Int) -> Unit) =
        updateCompositeKeyHash(keyHash, composer, key, setKeyHash)

    @JvmStatic
    fun applyCompositeKeyHash(keyHash: Int, composer: Composer, key: Int, setKeyHash: ComposeUiNode.(Int) -> Unit) =
        updateCompositeKeyHash(keyHash, composer, key, setKeyHash)

    @JvmStatic
    fun rememberAndApply(keyHash: Int, composer: Composer, key: Int, setKeyHash: ComposeUiNode.(Int) -> Unit) =
        updateCompositeKeyHash(keyHash, composer, key, setKeyHash)

    @JvmStatic
    fun applyPolicyAndLocals(
        nodeCompanion: ComposeUiNode.Companion,
        policyComposer: Composer,
        measurePolicy: MeasurePolicy,
        localsComposer: Composer,
        localMap: CompositionLocalMap
    ): ComposeUiNode.(Int) -> Unit = updateNodeComposition(nodeCompanion, policyComposer, measurePolicy, localsComposer, localMap)

    @JvmStatic
    fun applyMeasurePolicyAndLocals(
        nodeCompanion: ComposeUiNode.Companion,
        policyComposer: Composer,
        measurePolicy: MeasurePolicy,
        localsComposer: Composer,
        localMap: CompositionLocalMap
    ): ComposeUiNode.(Int) -> Unit = updateNodeComposition(nodeCompanion, policyComposer, measurePolicy, localsComposer, localMap)

    @JvmStatic
    fun concat(a: String?, b: String?, c: String?): String = a + b + c

    /** Appends the last value and the closing character and returns the text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()
}
