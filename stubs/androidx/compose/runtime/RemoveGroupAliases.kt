// Stand-in for the R8-renamed Compose runtime classes o5_2 (SlotWriter), w4_2 (RememberManager), y4_2
// (RememberObserverHolder), d5_2 (ReusableRememberObserver), y3_2 (RecomposeScopeImpl) and p_2
// (ComposeNodeLifecycleCallback): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.runtime

internal typealias o5_2 = SlotWriter

internal typealias w4_2 = RememberManager

internal typealias y4_2 = RememberObserverHolder

internal typealias d5_2 = ReusableRememberObserver

internal typealias y3_2 = RecomposeScopeImpl

typealias p_2 = ComposeNodeLifecycleCallback

/** RecomposeScopeImpl.release(). */
internal fun RecomposeScopeImpl.g() = release()
