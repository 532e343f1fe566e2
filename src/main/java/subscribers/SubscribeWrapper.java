/*
 * onSubscribe, onNext and onComplete are forwarded unchanged. Only the error path gains a step,
 * and the error consumer runs before downstream sees the failure.
 */
package subscribers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Observer placed between a subject and the downstream observer: every event is passed on, and an
 * error is first handed to the error consumer.
 */
public final class SubscribeWrapper implements Observer<Object> {
    public final Observer<Object> downstream;
    public final Consumer<Object> onError;

    @SuppressWarnings("unchecked")
    public SubscribeWrapper(Observer observer, Consumer onError) {
        this.downstream = observer;
        this.onError = onError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        downstream.onSubscribe(d);
    }

    @Override
    public void onNext(Object value) {
        downstream.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        try {
            // If the consumer throws, throwIfFatal rethrows a fatal error at once. Any other
            // throwable is merged with the original into a CompositeException, so downstream still
            // receives a single onError.
            onError.accept(error);
        } catch (Throwable t) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(t);
            error = new io.reactivex.exceptions.CompositeException(error, t);
        }
        downstream.onError(error);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
