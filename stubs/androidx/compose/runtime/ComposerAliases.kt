// Stand-in for R8-renamed members of the Compose runtime's Composer/ComposerImpl: hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.runtime

/** shouldExecute: run the body when a parameter changed or the composer is not skipping. */
internal fun Composer.S(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping

/** inserting: true while new nodes/groups are being inserted. */
internal val Composer.n: Boolean
    get() = inserting

/** startReusableNode (opens the group of a layout node). */
internal fun Composer.c0() = startReusableNode()

/** useNode (reuses the existing node when not inserting). */
internal fun Composer.h0() = useNode()

/** end(isNode): true closes a node group (endNode), false a replace group (endReplaceGroup). */
internal fun Composer.t(isNode: Boolean) {
    if (isNode) endNode() else endReplaceGroup()
}

/** startReplaceGroup(key). */
internal fun Composer.a0(key: Int) = startReplaceGroup(key)

/** skipToGroupEnd. */
internal fun Composer.U() = skipToGroupEnd()

/** changed(Int). */
internal fun Composer.f(value: Int): Boolean = changed(value)

/** changed(Boolean). */
internal fun Composer.h(value: Boolean): Boolean = changed(value)

/** changed(Float). */
internal fun Composer.e(value: Float): Boolean = changed(value)

/** changed(Dp), as the Float it is stored as. */
internal fun Composer.e(value: androidx.compose.ui.unit.Dp): Boolean = changed(value.value)

/** changed(Long). */
internal fun Composer.g(value: Long): Boolean = changed(value)

/** changed(Color), as the packed Long it is stored as. */
internal fun Composer.g(value: androidx.compose.ui.graphics.Color): Boolean = changed(value.value.toLong())

/** Java-style getter of Composer.applier. */
internal fun Composer.getApplier(): Applier<*>? = applier

/** Java-style getter of Composer.currentCompositionLocalMap. */
internal fun Composer.getCurrentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap

/** Java-style getter of Composer.Empty. */
internal fun Composer.Companion.getEmpty(): Any = Empty

/** end(isNode) under its real name, for code that calls it on a ComposerImpl (where the member is private). */
internal fun Composer.end(isNode: Boolean) = t(isNode)

/** startDefaults (opens the group where a composable computes its default arguments). */
internal fun Composer.X() = startDefaults()

/** getDefaultsInvalid: true when the defaults must be computed again. */
internal fun Composer.E(): Boolean = defaultsInvalid

/** endDefaults. */
internal fun Composer.u() = endDefaults()

/** Composer.Empty (renamed): the marker an unset remembered slot holds. */
@get:JvmName("emptyProperty")
internal val Composer.Companion.empty: Any
    get() = Composer.Empty
