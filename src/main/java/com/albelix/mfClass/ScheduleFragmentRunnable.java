/*
 * Runs one of two tasks for the schedule list fragment, chosen by taskId. Id 0 clears the
 * filterShown flag. Any other id subscribes to the app-wide state subject, routing each emitted
 * value through CallbackRouter code 16. It then registers that observer with the fragment's
 * loader.
 */
package com.albelix.mfClass;

import com.albelix.utils.UtilityHelper;

import app.config.AppConfig;
import crash.CrashLogger;
import app.dispatch.CallbackRouter;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;
import subscribers.SubscribeWrapper;

public final class ScheduleFragmentRunnable implements Runnable
{
    public final ScheduleListFragment fragment;
    public final int taskId;
    public ScheduleFragmentRunnable(final ScheduleListFragment fragment, final int taskId) {
        this.taskId = taskId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                this.fragment.filterShown = false;
                return;
            }
            default: {
                final PublishSubject stateSubject = AppConfig.getInstance().stateSubject;
                final UtilityHelper errorFallback = new UtilityHelper(10);
                final CallbackRouter callbackRouter = new CallbackRouter(this, 16);
                // ON_ERROR_MISSING reports stream errors to RxJavaPlugins as unhandled. The
                // completion action and the subscription consumer do nothing.
                final io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver(callbackRouter, Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                // Same pattern as RxJava's own subscribe. A NullPointerException passes through.
                // Any other throwable is reported to RxJavaPlugins and the crash log, then
                // rethrown wrapped in a NullPointerException, since subscribe may throw only that
                // type under the Reactive Streams rules.
                try {
                    stateSubject.subscribe(new SubscribeWrapper(observer, errorFallback));
                }
                catch (NullPointerException ex) {
                    throw ex;
                }
                catch (Throwable t) {
                    io.reactivex.plugins.RxJavaPlugins.onError(t);
                    CrashLogger.log(t);
                    final NullPointerException ex2 = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    ex2.initCause(t);
                    throw ex2;
                }
                // Reached only when subscribing succeeded.
                this.fragment.loader.add(observer);
            }
        }
    }
}
