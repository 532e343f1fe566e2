package com.albelix.IAP.repository;

public final class UpdateSubscriptionContinuation extends cn.d_2 {
    Object result;
    int label;
    Object savedArg0;
    Object savedArg1;
    Object savedArg2;
    Object savedArg3;
    final SubscriptionRepository repository;

    public UpdateSubscriptionContinuation(SubscriptionRepository repository, bn.d_2 completion) {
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
