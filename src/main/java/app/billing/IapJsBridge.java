/*
 * Exposes methods to page JavaScript through @JavascriptInterface, each passing its string
 * argument to the controller field to buy a product, finish with a link or load product details.
 * controller must be set before the page calls in; while it is null, a call only prints a stack
 * trace.
 */
package app.billing;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.albelix.IAP.IapWebviewController;
import app.map.binder.BaseActivity;

public final class IapJsBridge extends BaseActivity {
    public IapWebviewController hostController;
    public WebView webView;
    public IapWebviewController controller;

    @JavascriptInterface
    public void purchaseProduct(String productId) {
        try {
            this.controller.purchaseProduct(productId);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openLink(String link) {
        // Unlike the other two methods, which catch only NullPointerException, openLink catches
        // every exception.
        try {
            this.controller.finishWithLink(link);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void loadProductsDetails(String montlyDetails) {
        try {
            this.controller.loadProductsDetails(montlyDetails);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
