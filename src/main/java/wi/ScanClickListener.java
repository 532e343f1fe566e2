/*
 * Handles taps on the scan screen's buttons, choosing the action by kind.
 */
package wi;

import android.content.Intent;
import android.view.View;

import com.albelix.module.WebModule;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.qrcodescanner.QRCodeScannActivity;

import org.parceler.Parcels;

/**
 * Buttons of the scan screen: kind 0 is the NFC scan button, kind 1 the "more info" button that
 * opens the module's info page in the app's web view.
 */
public final class ScanClickListener implements View.OnClickListener {
    public final QRCodeScannActivity activity;
    public final int kind;

    public ScanClickListener(QRCodeScannActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 0 starts the NFC reader; every other kind opens the info page.
        switch (kind) {
            case 0:
                activity.launchNfcReader();
                return;
            default:
                // The info page goes to ActivityWebView as a WebModule whose only field set here
                // is the URL.
                WebModule infoModule = new WebModule();
                infoModule.setWebViewUrl(activity.moreInfoUrl);
                Intent intent = new Intent(activity, ActivityWebView.class);
                // Parceler wraps the module so it can travel in the intent under
                // Module_PARCEL_KEY.
                intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, infoModule));
                activity.startActivity(intent);
                return;
        }
    }
}
