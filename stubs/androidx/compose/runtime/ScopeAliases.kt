// Stand-in for the call form of ScopeUpdateScope.updateScope that decompiled Java restart lambdas (raw Function2)
// need: hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.runtime

/** updateScope with a restart lambda typed as a raw Function2 (it is invoked with the composer and the flags). */
@Suppress("UNCHECKED_CAST")
internal fun ScopeUpdateScope.updateScope(block: Function2<*, *, *>) {
    updateScope(block as (Composer, Int) -> Unit)
}
