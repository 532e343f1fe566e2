// Stand-in for the R8-renamed Compose class o_2 (androidx.compose.runtime.ComposablesKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalComposeApi::class)

package androidx.compose.runtime

object o_2 {
    /**
     * currentCompositeKeyHashCode: the composer's compound key hash, as a Long whose hashCode() is the
     * Int hash itself (upper bits clear).
     */
    @JvmStatic
    fun getCurrentCompositeKeyHashCode(composer: Composer, changed: Int): Long =
        composer.compoundKeyHash.toLong() and 0xFFFFFFFFL

    /** invalidApplier: throws, a node was emitted without a matching applier. */
    @JvmStatic
    fun a() {
        invalidApplier()
    }

    /** invalidApplier under its real name (package-qualified, so it reaches the library's function). */
    @JvmStatic
    fun invalidApplier() = androidx.compose.runtime.invalidApplier()
}
