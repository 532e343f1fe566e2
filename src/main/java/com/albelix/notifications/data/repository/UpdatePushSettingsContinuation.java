package com.albelix.notifications.data.repository;

import cn.d_2;

/**
 * Continuation created from  ContinuationImpl adapted for coroutine construct.
 */
public final class UpdatePushSettingsContinuation extends d_2 {

    int I$0;

    Object L$0;

    Object L$1;

    Object result;

    final /* synthetic */ PushSettingsRepository repository;

    int label;

    /**
     * Keeps the repository so invokeSuspend can re-enter updatePushSettings on it.
     */
    public UpdatePushSettingsContinuation ( PushSettingsRepository repository, bn.d_2 continuation ) {

        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend ( Object result ) {

        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The sign bit marks label as resumed, while the lower bits still hold the resume point;
        // updatePushSettings gets null as its first argument and this continuation as its second.
        return this.repository.updatePushSettings( null, this );
    }
}
