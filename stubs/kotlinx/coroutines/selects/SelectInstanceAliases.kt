// SelectInstance.context as a Java-style getter, handed on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package kotlinx.coroutines.selects

import kotlin.coroutines.CoroutineContext

/** Java-style getter of SelectInstance.context. */
fun SelectInstance<*>.getContext(): CoroutineContext = context
