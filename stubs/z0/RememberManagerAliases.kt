// The composition's RememberManager (internal in Compose runtime): its calls as R8 left them, handed on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package z0

import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.RememberObserverHolder

/** Reports a node being deactivated, with no ordering information (-1: none). */
internal fun RememberManager.deactivating(instance: ComposeNodeLifecycleCallback) = deactivating(instance, -1, -1, -1)

/** Reports the observer held by [holder] as forgotten, with no ordering information (-1: none). */
internal fun RememberManager.forgetting(holder: RememberObserverHolder) = forgetting(holder.wrapped, -1, -1, -1)
