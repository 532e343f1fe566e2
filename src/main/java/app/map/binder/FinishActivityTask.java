/*
 * Runnable that finishes the activity owned by a MultiPageWebClient; every kind value leads to the
 * same finish call.
 */
package app.map.binder;

import app.billing.MultiPageWebClient;
import com.albelix.myfitapplib.ActivityWebView;

public final class FinishActivityTask implements Runnable {

    public final MultiPageWebClient holder;
    public final int kind;

    public FinishActivityTask(MultiPageWebClient holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // holder.owner must be an ActivityWebView, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ((ActivityWebView) holder.owner).finish();
                break;
            case 1:
                ((ActivityWebView) holder.owner).finish();
                break;
            default:
                ((ActivityWebView) holder.owner).finish();
                break;
        }
    }
}
