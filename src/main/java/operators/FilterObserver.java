/*
 * Sits between an upstream and a downstream observer. The subscription passes straight through,
 * and each item is tested by the predicate and forwarded only on true. The done flag lets only one
 * terminal signal reach the downstream.
 */
package operators;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;

/**
 * Passes on only the items the filter accepts. A filter that throws disposes the upstream and
 * ends the stream with that error.
 */
public final class FilterObserver<T> implements Observer<T> {
    private final Observer<? super T> downstream;
    private final Predicate<? super T> filter;
    private Disposable upstream;
    /**
     * Once set, later items and terminal signals are dropped.
     */
    private boolean done;

    public FilterObserver(Observer<? super T> downstream, Predicate<? super T> filter) {
        this.downstream = downstream;
        this.filter = filter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
        downstream.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        boolean pass;
        try {
            pass = filter.test(t);
        } catch (Throwable e) {
            // Fatal errors are rethrown here. Any other error cancels the upstream before it is
            // sent down, so no further items are produced for a stream that has already failed.
            Exceptions.throwIfFatal(e);
            upstream.dispose();
            onError(e);
            return;
        }
        if (pass) {
            downstream.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            return;
        }
        done = true;
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }
}
