package app.home;

public final class ClearTokenTask implements Runnable {
    public ClearTokenTask(RefreshRunnable holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    public final int mode;
    public final RefreshRunnable holder;
    @Override
    public final void run() {
        // Both branches clear the token the same way, so mode does not change the outcome.
        switch (this.mode) {
            case 0: {
                // An empty token makes loginExternalUser take the provider login path again on the
                // next reload.
                this.holder.fragment.token = "";
                return;
            }
            default: {
                this.holder.fragment.token = "";
            }
        }
    }
}
