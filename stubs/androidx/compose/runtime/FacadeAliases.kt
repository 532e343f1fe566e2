// Stand-ins for the file facades ComposablesKt and EffectsKt of androidx.compose.runtime (Kotlin cannot name a file
// facade): they name adapters that hand on to the real library (ComposablesAdapter through the o_2 adapter). No JVM
// class is made for a typealias.
package androidx.compose.runtime

typealias ComposablesKt = ComposablesAdapter
typealias EffectsKt = j1_2

object ComposablesAdapter {
    /** currentCompositeKeyHash of the composer, as o_2 gives it. */
    @JvmStatic
    fun getCurrentCompositeKeyHashCode(composer: Composer, changed: Int): Long =
        o_2.getCurrentCompositeKeyHashCode(composer, changed)

    /** invalidApplier: throws, a node was emitted without a matching applier. */
    @JvmStatic
    fun a() = o_2.a()

    @JvmStatic
    fun invalidApplier() = o_2.a()
}
