/*
 * Runnable that switches an IapWebviewController's progress indicator according to kind: 0 shows
 * it, and any other value hides it and then calls showError with null.
 */
package app.billing;

import com.albelix.IAP.IapWebviewController;

public final class ControllerRunnable implements Runnable {
    public final int kind;
    public final IapWebviewController controller;

    public ControllerRunnable(IapWebviewController iapWebviewController, int i) {
        this.kind = i;
        this.controller = iapWebviewController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        IapWebviewController controller = this.controller;
        // Only kind 0 catches a NullPointerException from setProgressVisible; in the other branch
        // such an exception reaches whoever runs this Runnable.
        switch (i) {
            case 0:
                try {
                    controller.setProgressVisible(Boolean.TRUE);
                    return;
                } catch (NullPointerException unused) {
                    return;
                }
            default:
                controller.setProgressVisible(Boolean.FALSE);
                controller.showError(null);
                return;
        }
    }
}
