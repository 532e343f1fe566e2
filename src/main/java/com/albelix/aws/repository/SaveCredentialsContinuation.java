/*
 * Coroutine frame for CredentialsRepository.saveCredentials, with three object slots L$0 to L$2
 * for values kept across suspension. Resuming stores the result, sets label's high bit and calls
 * saveCredentials again with null arguments and this frame.
 */
package com.albelix.aws.repository;

public final class SaveCredentialsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final CredentialsRepository repository;

    public SaveCredentialsContinuation(CredentialsRepository credentialsRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = credentialsRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveCredentials(null, null, this);
    }
}
