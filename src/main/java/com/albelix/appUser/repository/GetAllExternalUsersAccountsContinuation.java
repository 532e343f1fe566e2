/*
 * Coroutine frame for AppUserRepository.getAllExternalUsersAccounts. Resuming stores the incoming
 * result and flags label's high bit to mark a resume. It then calls that method again with a null
 * argument and this frame.
 */
package com.albelix.appUser.repository;

public final class GetAllExternalUsersAccountsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final AppUserRepository repository;

    public GetAllExternalUsersAccountsContinuation(AppUserRepository appUserRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = appUserRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getAllExternalUsersAccounts(null, this);
    }
}
