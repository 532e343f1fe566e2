/*
 * A Flow whose collect behaviour depends on kind, with source holding what that behaviour needs.
 * Kind 0 collects a KindedFlow through a PageIndexMapper wrapped around the collector. Kind 1
 * emits the value returned by a Function0, and kind 2 emits source itself. Kind 3 runs a Function3
 * inside flowScope, and any other kind calls source as a Function2 with the collector. Each branch
 * returns COROUTINE_SUSPENDED unchanged when the inner call suspends, and returns Unit otherwise.
 */
package com.albelix.v2.mybookings.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.FlowCoroutineKt;
import kotlinx.coroutines.flow.internal.m0_2;

public final class BookingsFlow implements Flow {
    public final int kind;
    public final Object source;

    /**
     * kind and the runtime type of obj must agree. For example, kind 1 with a source that is not a
     * Function0 throws ClassCastException when collected.
     */
    public BookingsFlow(Object obj, int i10) {
        this.kind = i10;
        this.source = obj;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                {
                    Object collected = ((KindedFlow) this.source).collect(new PageIndexMapper(collector), continuation);
                    return collected == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : Unit.INSTANCE;
                }
            case 1:
                {
                    // The supplier runs on every collect, so each collector gets a value computed
                    // at that moment.
                    Object emitted = collector.emit(((Function0) this.source).invoke(), continuation);
                    return emitted == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emitted : Unit.INSTANCE;
                }
            case 2:
                {
                    // Every collector receives the same object, once per collection.
                    Object emitted = collector.emit(this.source, continuation);
                    return emitted == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emitted : Unit.INSTANCE;
                }
            case 3:
                {
                    // The collector is handed to the flowScope block along with the Function3, so
                    // its emissions happen inside that scope.
                    Object scoped = FlowCoroutineKt.flowScope(new m0_2((kotlin.jvm.functions.Function3) this.source, collector, null), continuation);
                    return scoped == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? scoped : Unit.INSTANCE;
                }
            default:
                {
                    Object invoked = ((Function2) this.source).invoke(collector, continuation);
                    return invoked == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? invoked : Unit.INSTANCE;
                }
        }
    }
}
