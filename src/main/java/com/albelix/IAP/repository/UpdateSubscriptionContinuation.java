/*
 * Holds the suspended state of SubscriptionRepository.updateSubscription, with four argument
 * slots. invokeSuspend stores the resumed result, sets the label's sign bit to mark a resumption,
 * and calls the method again with null arguments and this object.
 */
package com.albelix.IAP.repository;

public final class UpdateSubscriptionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object result;
    int label;
    Object savedArg0;
    Object savedArg1;
    Object savedArg2;
    Object savedArg3;
    final SubscriptionRepository repository;

    public UpdateSubscriptionContinuation(SubscriptionRepository repository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateSubscription(null, null, null, this);
    }
}
