/*
 * Coroutine frame for AppUserRepository.anyGsUserWithoutMemberId. On resume it saves the result
 * and sets the high bit of label to mark the frame as resumed. It then calls that method again
 * with a null argument and this frame.
 */
package com.albelix.appUser.repository;

public final class AnyGsUserWithoutMemberIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final AppUserRepository repository;

    public AnyGsUserWithoutMemberIdContinuation(AppUserRepository appUserRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = appUserRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.anyGsUserWithoutMemberId(null, this);
    }
}
