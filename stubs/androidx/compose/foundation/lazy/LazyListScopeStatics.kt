// Stand-in for the R8 static form of LazyListScope.item (LazyListScope.DefaultImpls.item$default, renamed
// LazyListScope.a): hands on to the real library. Callers import lazyListScopeStatics as LazyListScope, so
// `LazyListScope.a(scope, content, mask)` reaches it while LazyListScope stays the real interface as a type.
package androidx.compose.foundation.lazy

import androidx.compose.runtime.Composable

object LazyListScopeStatics {
    /**
     * `scope.item(key, contentType, content)` with the key and content type left at their defaults
     * (mask bits 1 and 2, the only form the callers use); [content] is a composable lambda of
     * LazyItemScope (the lowered Function3 of item scope, composer and flags).
     */
    @Suppress("UNCHECKED_CAST")
    fun a(scope: LazyListScope, content: Any, mask: Int) {
        scope.item(null, null, content as @Composable LazyItemScope.() -> Unit)
    }
}

/** The static form's holder, under a value name (see the header comment). */
val lazyListScopeStatics: LazyListScopeStatics
    get() = LazyListScopeStatics
