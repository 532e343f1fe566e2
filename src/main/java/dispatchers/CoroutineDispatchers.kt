/*
 * Builds coroutine dispatchers through Firebase's component system. Each factory holds a kind
 * number, and create looks up the executor registered under the matching concurrency qualifier and
 * wraps it with asCoroutineDispatcher. The four companion instances are ready-made factories for
 * kinds 0 to 3.
 */
package dispatchers

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread

class CoroutineDispatchers(@JvmField val kind: Int) : ComponentFactory<Any> {

    /**
     * Kind 0 gives Blocking, 1 Background and 2 Lightweight; 3 and any other value fall through to
     * the UiThread executor.
     */
    override fun create(componentContainer: ComponentContainer): Any {
        // kind selects the qualified executor that backs the dispatcher
        return when (kind) {
            0 -> {
                val executor = componentContainer.get(Qualified(Blocking::class.java, Executor::class.java))
                // Each create call wraps the looked-up executor in a new dispatcher.
                executor.asCoroutineDispatcher()
            }
            1 -> {
                val executor = componentContainer.get(Qualified(Background::class.java, Executor::class.java))
                executor.asCoroutineDispatcher()
            }
            2 -> {
                val executor = componentContainer.get(Qualified(Lightweight::class.java, Executor::class.java))
                executor.asCoroutineDispatcher()
            }
            else -> {
                val executor = componentContainer.get(Qualified(UiThread::class.java, Executor::class.java))
                executor.asCoroutineDispatcher()
            }
        }
    }

    companion object {

        /**
         * JvmField exposes these as plain static fields for Java callers.
         */
        @JvmField
        val BLOCKING = CoroutineDispatchers(0)

        @JvmField
        val BACKGROUND = CoroutineDispatchers(1)

        @JvmField
        val LIGHTWEIGHT = CoroutineDispatchers(2)

        @JvmField
        val UI = CoroutineDispatchers(3)
    }
}
