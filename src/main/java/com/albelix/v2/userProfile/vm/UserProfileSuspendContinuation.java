/*
 * Holds the resumable state of AccountDeleteViewModel.loadAccountDeleteSetup. When the coroutine
 * resumes, invokeSuspend stores the incoming result, marks label, and re-enters that method with
 * this object.
 */
package com.albelix.v2.userProfile.vm;

public final class UserProfileSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final AccountDeleteViewModel viewModel;

    public UserProfileSuspendContinuation(AccountDeleteViewModel accountDeleteViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = accountDeleteViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the lower bits as they are.
        this.label |= Integer.MIN_VALUE;
        return AccountDeleteViewModel.loadAccountDeleteSetup(this.viewModel, this);
    }
}
