/*
 * Coroutine frame for AppUserRepository.getFirstExternalUserForCurrentAccount, which takes no
 * argument besides the frame. Resuming saves the result, flags label's high bit to mark a resume
 * and calls the method again with this frame.
 */
package com.albelix.appUser.repository;

public final class GetFirstExternalUserForCurrentAccountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final AppUserRepository repository;

    public GetFirstExternalUserForCurrentAccountContinuation(AppUserRepository appUserRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = appUserRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getFirstExternalUserForCurrentAccount(this);
    }
}
