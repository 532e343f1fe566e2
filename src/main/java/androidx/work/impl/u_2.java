/*
 * Finishes a deferred url open once a lookup has completed. The owner named by kind supplies a
 * FragmentActivity, and the url is passed as the "url" extra to IapWebviewController. The owner
 * must be of the type its kind expects, or the cast throws ClassCastException.
 */
package androidx.work.impl;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.home.HomeModuleCallback;
import com.albelix.IAP.IapWebviewController;
import com.albelix.views.AlertDialogBuilder;
import modules.ModuleFragment;

/**
 * UI-thread step that app.home.ResultConsumer posts once the pending subscription lookup has
 * finished; the url that was held back during the lookup is opened in the in-app purchase web view.
 * 7: (HomeModuleCallback, pending subscription or null, HomeTile, url): the wheel shown by
 *    HomeModuleCallback.openUrl is hidden first.
 * 8: (ModuleFragment, pending subscription or null, Module, url): opened from the builder's activity.
 * Other kinds do nothing.
 */
public final class u_2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object subscription;
    public final Object item;
    public final String url;

    public u_2(Object owner, Object subscription, Object item, String url, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.subscription = subscription;
        this.item = item;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7: {
                HomeModuleCallback callback = (HomeModuleCallback) this.owner;
                // The wheel is hidden first, so it disappears even when no activity is available
                // and nothing opens.
                callback.setLoading(false);
                openInWebView(callback.host.getActivity(), this.url);
                return;
            }
            case 8: {
                ModuleFragment fragment = (ModuleFragment) this.owner;
                // The activity is reached through the fragment's host, which must be an
                // AlertDialogBuilder whose context is a FragmentActivity.
                FragmentActivity activity = (FragmentActivity) ((AlertDialogBuilder) fragment.host).context;
                openInWebView(activity, this.url);
                return;
            }
            default:
                return;
        }
    }

    /** The web view reads the url extra; it checks the store's subscriptions itself once open. */
    private static void openInWebView(FragmentActivity activity, String url) {
        // Without an activity nothing opens, and no error is reported.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, IapWebviewController.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
