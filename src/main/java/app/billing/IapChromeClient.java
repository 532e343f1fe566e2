/*
 * WebChromeClient shared by two web view screens, with kind recording which host activity it was
 * built for. With kind 0 the host is an IapWebviewController whose progress bar follows page
 * loading. Any other kind is treated as a CustomerCleverWebViewActivity when progress changes, but
 * only kind 1 gets its own handling of permission requests. Pairing a kind with the wrong host
 * type throws ClassCastException at the first cast.
 */
package app.billing;

import android.app.AlertDialog;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.albelix.IAP.IapWebviewController;
import com.albelix.customerClever.CustomerCleverWebViewActivity;
import app.map.binder.BaseActivity;

import java.util.Arrays;

public final class IapChromeClient extends WebChromeClient {
    public final int kind;
    public final BaseActivity host;

    public IapChromeClient(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.host = baseActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int newProgress) {
        int kind = this.kind;
        BaseActivity baseActivity = this.host;
        // For kind 0 the bar takes each progress value from 0 to 100 directly. For other kinds the
        // bar is set to visibility 4 (View.INVISIBLE) once progress reaches 98, so a load reported
        // at 98 or 99 already hides it.
        switch (kind) {
            case 0:
                super.onProgressChanged(webView, newProgress);
                ((IapWebviewController) baseActivity).progressBar.setProgress(newProgress);
                break;
            default:
                if (newProgress >= 98) {
                    ((CustomerCleverWebViewActivity) baseActivity).progressBar.setVisibility(4);
                }
                Integer.toString(newProgress);
                break;
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onPermissionRequest(final PermissionRequest permissionRequest) {
        int kind = this.kind;
        BaseActivity baseActivity = this.host;
        // Kind 1 posts a dialog to the UI thread that names the requesting origin and resources.
        // OK grants every requested resource, while Cancel or dismissing the dialog denies, so
        // each request gets exactly one answer. Other kinds keep WebChromeClient's default
        // handling.
        switch (kind) {
            case 1:
                final CustomerCleverWebViewActivity activity = (CustomerCleverWebViewActivity) baseActivity;
                activity.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        new AlertDialog.Builder(activity)
                                .setMessage(permissionRequest.getOrigin() + " requests access to "
                                        + Arrays.toString(permissionRequest.getResources()))
                                .setPositiveButton(android.R.string.ok, (dialog, which) -> permissionRequest.grant(permissionRequest.getResources()))
                                .setNegativeButton(android.R.string.cancel, (dialog, which) -> permissionRequest.deny())
                                .setOnCancelListener(dialog -> permissionRequest.deny())
                                .show();
                    }
                });
                break;
            default:
                super.onPermissionRequest(permissionRequest);
                break;
        }
    }
}
