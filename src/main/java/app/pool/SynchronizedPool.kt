/*
 * Wraps Pool so that each acquire and release call runs under one shared private lock.
 */
package app.pool

class SynchronizedPool (size: Int): Pool(size) {
    /**
     * A private lock means outside code cannot hold it and block these calls.
     */
    private val lock = Any()

    override fun acquire(): Any {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
