/*
 * Coroutine frame for AppUserRepository.getByProviderId. Resuming stores the result and sets
 * label's high bit as the resume marker. It then calls getByProviderId again with a null argument
 * and this frame.
 */
package com.albelix.appUser.repository;

public final class GetByProviderIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final AppUserRepository repository;

    public GetByProviderIdContinuation(AppUserRepository appUserRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = appUserRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getByProviderId(null, this);
    }
}
