/*
 * Holds the suspended state of SubscriptionRepository.markTransactionUpdated. invokeSuspend stores
 * the resumed result, sets the label's sign bit to mark a resumption, and calls the method again
 * with null for its argument and this object as the continuation.
 */
package com.albelix.IAP.repository;

public final class MarkTransactionUpdatedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object result;
    int label;
    Object savedArg0;
    Object savedArg1;
    final SubscriptionRepository repository;


    public MarkTransactionUpdatedContinuation(SubscriptionRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.markTransactionUpdated(null, this);
    }
}
