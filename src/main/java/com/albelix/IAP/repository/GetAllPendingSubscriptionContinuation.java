package com.albelix.IAP.repository;

public final class GetAllPendingSubscriptionContinuation extends cn.d_2 {
    Object result;
    int label;
    Object savedArg0;
    Object savedArg1;
    final SubscriptionRepository repository;

    public GetAllPendingSubscriptionContinuation(SubscriptionRepository repository, bn.d_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getAllPendingSubscription(this);
    }
}
