/*
 * Stores up to a fixed number of released objects as a stack: release pushes onto the end of the
 * array, acquire pops from it, and poolSize counts the filled slots.
 */
package app.pool;

/**
 * Fixed-size object pool without any locking; SynchronizedPool wraps it with a lock.
 */
public class Pool {
    private final Object[] pool;
    private int poolSize;

    public Pool(int size) {
        if (size <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[size];
    }

    /**
     * Takes the most recently released instance, or null when the pool is empty.
     */
    public Object acquire() {
        if (poolSize > 0) {
            int lastIndex = poolSize - 1;
            Object instance = pool[lastIndex];
            // The slot is cleared so the pool holds no reference to an object it has handed out.
            pool[lastIndex] = null;
            poolSize--;
            return instance;
        }
        return null;
    }

    /**
     * Puts an instance back; returns false when the pool is already full.
     */
    public boolean release(Object instance) {
        // Duplicates are found by identity in a linear scan of the filled slots. Example: with
        // size 2, releasing a and b and then acquiring returns b.
        for (int i = 0; i < poolSize; i++) {
            if (pool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (poolSize < pool.length) {
            pool[poolSize] = instance;
            poolSize++;
            return true;
        }
        return false;
    }
}
