// Stand-in for the R8-renamed Compose runtime classes w4_2 (RememberManager), y4_2 (RememberObserverHolder), y3_2
// (RecomposeScopeImpl) and p_2 (ComposeNodeLifecycleCallback): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.runtime

internal typealias w4_2 = RememberManager

internal typealias y4_2 = RememberObserverHolder

internal typealias y3_2 = RecomposeScopeImpl

typealias p_2 = ComposeNodeLifecycleCallback

/** RecomposeScopeImpl.release(). */
internal fun RecomposeScopeImpl.g() = release()
