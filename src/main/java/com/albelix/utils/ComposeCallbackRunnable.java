/*
 * Wraps a call to the target's g method so it can be posted as a Runnable, with the flag pair
 * chosen by mode. Mode 0 passes (true, false), mode 1 passes (true, true), and any other value
 * passes (false, true).
 */
package com.albelix.utils;

public final class ComposeCallbackRunnable implements Runnable {
    public final int mode;
    public final ComposeTarget target;

    public ComposeCallbackRunnable(ComposeTarget composeTarget, int mode) {
        this.mode = mode;
        this.target = composeTarget;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ((androidx.activity.compose.b_2) this.target).g(true, false);
                return;
            case 1:
                ((androidx.activity.compose.b_2) this.target).g(true, true);
                return;
            default:
                ((androidx.activity.compose.b_2) this.target).g(false, true);
                return;
        }
    }
}
