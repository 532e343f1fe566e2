package com.albelix.appUser.repository;

public final class AnyGsUserWithoutMemberIdContinuation extends cn.d_2 {
    Object L$0;
    int label;
    Object result;
    final AppUserRepository repository;

    public AnyGsUserWithoutMemberIdContinuation(AppUserRepository appUserRepository, bn.d_2 continuation) {
        super(continuation);
        this.repository = appUserRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label so the re-entered method knows it is resuming this
        // continuation rather than starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        // The null argument is a placeholder; on resume the method reads its saved state from this
        // continuation, not from parameters.
        return this.repository.anyGsUserWithoutMemberId(null, this);
    }
}
