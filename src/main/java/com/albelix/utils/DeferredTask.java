/*
 * Holds an activity and a kind fixed at construction. run acts on the activity only when kind is
 * 1, so every other kind, 2 included, makes it do nothing.
 */
package com.albelix.utils;

import app.map.binder.BaseActivity;

/**
 * Work posted to the UI thread after a failed comments query: kind 1 dismisses the loading
 * indicator; kind 2 (sent after a network error) has nothing more to do.
 */
public final class DeferredTask implements Runnable {
    public final BaseActivity activity;
    public final int kind;

    public DeferredTask(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            activity.hideLoading();
        }
    }
}
