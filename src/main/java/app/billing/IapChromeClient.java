package app.billing;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.albelix.IAP.IapWebviewController;
import com.albelix.customerClever.CustomerCleverWebViewActivity;
import app.map.binder.BaseActivity;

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
        switch (kind) {
            case 1:
                ((CustomerCleverWebViewActivity) baseActivity).runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        permissionRequest.grant(permissionRequest.getResources());
                    }
                });
                break;
            default:
                super.onPermissionRequest(permissionRequest);
                break;
        }
    }
}
