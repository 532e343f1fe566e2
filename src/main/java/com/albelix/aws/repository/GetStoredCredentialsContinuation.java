/*
 * Coroutine frame for CredentialsRepository.getStoredCredentials, which takes no argument besides
 * the frame. Resuming stores the result, flags label's high bit as the resume marker and calls the
 * method again with this frame.
 */
package com.albelix.aws.repository;

public final class GetStoredCredentialsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final CredentialsRepository repository;

    public GetStoredCredentialsContinuation(CredentialsRepository credentialsRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = credentialsRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getStoredCredentials(this);
    }
}
