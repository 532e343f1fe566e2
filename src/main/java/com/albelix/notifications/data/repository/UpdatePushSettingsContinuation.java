/*
 * Stores the suspended state of PushSettingsRepository.updatePushSettings so the call can resume,
 * with label holding the resume point and the other fields holding saved values.
 */
package com.albelix.notifications.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation created from  ContinuationImpl adapted for coroutine construct.
 */
public final class UpdatePushSettingsContinuation extends ContinuationImpl {

    int I$0;

    Object L$0;

    Object L$1;

    Object result;

    final /* synthetic */ PushSettingsRepository repository;

    int label;

    public UpdatePushSettingsContinuation ( PushSettingsRepository repository, kotlin.coroutines.Continuation continuation ) {

        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend ( Object result ) {

        this.result = result;
        // Setting the sign bit marks this as a resumed call before re-entering updatePushSettings
        // with this same continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.updatePushSettings( null, this );
    }
}
