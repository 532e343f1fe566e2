package app.rx.disposable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.internal.disposables.DisposableHelper;


import io.reactivex.exceptions.CompositeException;

import util.CommonExceptions;
import util.PrefetchRegistry;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class DisposableContainer implements Disposable {

    public PrefetchRegistry resources;

    public volatile boolean disposed;

    /**
     * Disposes all disposables held by the given set.
     *
     * @param set the resources to dispose, may be null
     */
    public static void disposeAll(PrefetchRegistry set) {
        // Every element is disposed even if some throw; errors are collected and rethrown at the
        // end.
        if (set != null) {
            List<Throwable> errors = null;
            Object[] array = (Object[]) set.data;
            for (Object o : array) {
                // add takes RxJava's observers, so each is disposed as RxJava's Disposable
                if (o instanceof io.reactivex.disposables.Disposable) {
                    try {
                        ((io.reactivex.disposables.Disposable)o).dispose();
                    } catch (Throwable ex) {
                        io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                        if (errors == null) {
                            errors = new ArrayList<Throwable>();
                        }
                        errors.add(ex);
                    }
                }
            }

            if (errors != null) {
                // Several failures are wrapped together; a single one is rethrown as is, checked
                // ones inside a RuntimeException.
                if (errors.size() != 1) {
                    throw new CompositeException(errors);
                }
                Throwable error = errors.get(0);
                // the value read here is not used
                int initFlag = CommonExceptions.NO_INDEX;
                if (!(error instanceof Error)) {
                    throw error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
                }
                throw (Error) error;
            }
        }
    }

    /**
     * Adds the given disposable to this container, or disposes it right away if the container has been disposed.
     * @param disposable the disposable to add
     */
    public final void add(io.reactivex.internal.observers.LambdaObserver disposable) {
        // The unsynchronized check skips locking once disposed; the second check inside the lock
        // closes the race with dispose.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    PrefetchRegistry set = resources;
                    if (set == null) {
                        set = new PrefetchRegistry();
                        // capacity is 15 rounded up to the next power of two
                        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                        set.mask = capacity - 1;
                        set.count = (int) (0.75F * capacity);
                        set.data = new Object[capacity];
                        resources = set;
                    }
                    set.add(disposable);
                    return;
                }
            }
        }
        // Reached only after disposal, so late additions are disposed immediately rather than
        // leaked.
        DisposableHelper.dispose(disposable);
    }

    /**
     * Removes and disposes all disposables/subscriptions currently in this container.
     */
    public final void clear() {
        if (disposed) {
            return;
        }
        PrefetchRegistry set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            set = resources;
            // The set is detached under the lock but disposed outside it, so callbacks cannot
            // deadlock on this container.
            resources = null;
        }

        disposeAll(set);
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        PrefetchRegistry set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // Once set, every later add disposes its argument and clear or dispose do nothing.
            disposed = true;
            set = resources;
            resources = null;
        }

        disposeAll(set);
    }
}
