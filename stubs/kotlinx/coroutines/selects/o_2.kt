// Stand-in for the R8-renamed kotlinx.coroutines class o_2 (selects.SelectInstance): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package kotlinx.coroutines.selects

import kotlin.coroutines.CoroutineContext

typealias o_2<R> = SelectInstance<R>

/** Java-style getter of SelectInstance.context. */
fun SelectInstance<*>.getContext(): CoroutineContext = context
