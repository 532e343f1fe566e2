/*
 * Exposes app, user, club and device details to page script as string getters, and lets the page
 * start email, WhatsApp and SMS composers. It has no constructor, so webView, moduleId and
 * clubName must be assigned before the page calls the methods that use them.
 */
package app.map.binder;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;

import app.config.AppConfig;
import app.support.AppHelper;
import app.user.AppUserModel;
import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.myfitapplib.App;

import java.util.Locale;

public final class NativeJsInterface {
    public ActivityWebView webView;
    /**
     * Must be non-null before getModuleId is called, since that method dereferences it.
     */
    public Long moduleId;
    public String clubName;

    @JavascriptInterface
    public String getAppId() {
        return AppConfig.getAppId();
    }

    @JavascriptInterface
    public String getUserId() {
        final AppUserModel user = AppConfig.getInstance().getMfUser();
        // Without a signed-in user the page gets an empty string.
        if (user != null) return user.getMemberId();
        return "";
    }

    @JavascriptInterface
    public String getModuleId() {
        return moduleId.toString();
    }

    @JavascriptInterface
    public String getModuleName() {
        return "";
    }

    @JavascriptInterface
    public String getClubId() {
        return String.valueOf(AppConfig.getInstance().getDefaultClubId());
    }

    @JavascriptInterface
    public String getClubName() {
        // Returns null if clubName was never assigned.
        return clubName;
    }

    @JavascriptInterface
    public String getAppIdentifier() {
        return App.instance.getString(R.string.app_identifier);
    }

    @JavascriptInterface
    public String getPlatform() {
        return "Android";
    }

    @JavascriptInterface
    public String getAppVersion() {
        return App.instance.getVersionName();
    }

    @JavascriptInterface
    public String getAppBuildVersion() {
        return App.instance.getVersionCode();
    }

    @JavascriptInterface
    public String getAppDisplayName() {
        return App.instance.getAppLabel();
    }

    @JavascriptInterface
    public String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    @JavascriptInterface
    public String getDeviceLocale() {
        // Joins language and country with an underscore, as in "en_GB"; with no country set the
        // result ends in "en_".
        return Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
    }

    @JavascriptInterface
    public String getDeviceModel() {
        return Build.MODEL;
    }

    @JavascriptInterface
    public String getDeviceSystemName() {
        // Returns the OS release string, the same value as getDeviceVersion.
        return Build.VERSION.RELEASE;
    }

    @JavascriptInterface
    public String getUid() {
        final AppHelper appUtil = new AppHelper(webView);
        // An AppHelper is built from the activity before the static deviceId is read.
        return AppHelper.deviceId.toString();
    }

    @JavascriptInterface
    public void sendEmail(String to, String cc, String bcc, String content, String subject, Boolean isHTML, String attachment) {
        final Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));  // only email apps should handle this

        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT, content);

        if (to.length() > 0) i.putExtra(Intent.EXTRA_EMAIL, to.split(","));
        if (cc.length() > 0) i.putExtra(Intent.EXTRA_CC, cc.split(","));
        if (bcc.length() > 0) i.putExtra(Intent.EXTRA_BCC, bcc.split(","));

        // The chooser title comes from a string resource with its surrounding whitespace trimmed.
        webView.startActivity(Intent.createChooser(i, App.instance.getString(R.string.WEBVIEW_SEND_EMAIL_CHOOSER_TITLE).trim()));
    }

    @JavascriptInterface
    public void sendWhatsApp(String content, String url) {
        final Intent i = new Intent(Intent.ACTION_SEND);

        i.setType("text/plain");
        // Setting the package limits the share to WhatsApp instead of any text-sharing app.
        i.setPackage("com.whatsapp");
        i.putExtra(Intent.EXTRA_TEXT, content);

        webView.startActivity(Intent.createChooser(i, App.instance.getString(R.string.WEBVIEW_SEND_WHATSAPP_CHOOSER_TITLE).trim()));
    }

    @JavascriptInterface
    public void sendSMS(String to, String content, String attachment) {
        final Intent i = new Intent(Intent.ACTION_VIEW);

        i.putExtra("sms_body", content);
        // Commas become " ; " separators, so "111,222" becomes "111 ; 222".
        i.putExtra("address", to.replace(",", " ; ").trim());
        // The sms: data URI makes SMS apps handle this ACTION_VIEW intent along with its body and
        // address extras.
        i.setData(Uri.parse("sms:"));

        webView.startActivity(i);
    }
}
