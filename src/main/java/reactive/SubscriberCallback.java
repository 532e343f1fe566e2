/*
 * Four callbacks: onSubscribe takes a Disposable, onNext an untyped Object, onError a Throwable,
 * and onComplete nothing.
 */
package reactive;

import app.rx.disposable.Disposable;

public interface SubscriberCallback {

   void onSubscribe(Disposable d);

   void onNext(Object   t);

   void onError(Throwable  e);

   void onComplete();
}
