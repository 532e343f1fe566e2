// Stand-in for the file facade ComposablesKt of androidx.compose.runtime (Kotlin cannot name a file facade): it names
// an adapter that hands on to the real library (through the o_2 adapter). No JVM class is made for a typealias.
package androidx.compose.runtime

typealias ComposablesKt = ComposablesAdapter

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
