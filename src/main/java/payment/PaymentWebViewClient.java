/*
 * Records the first two URLs the payment web view loads into the activity's urlHistory, which
 * PaymentJsBridge later reports as url and redirectUrl.
 */
package payment;

import android.webkit.WebView;

import app.billing.MultiPageWebClient;

import com.albelix.myfitapplib.gs.GSActivityPayment;

public final class PaymentWebViewClient extends MultiPageWebClient {

    public final GSActivityPayment activity;

    public PaymentWebViewClient(GSActivityPayment gsActivityPayment) {
        super(gsActivityPayment, 1);
        this.activity = gsActivityPayment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Once two URLs are held, later URLs are not recorded. The superclass still decides
        // whether each URL loads.
        if(activity.urlHistory.size() < 2){
            activity.urlHistory.add(url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
