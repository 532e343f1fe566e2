/*
 * Serves several screens with one WebViewClient, picking behaviour by the integer type given at
 * construction and casting owner to the matching screen class in every callback. Type 0 is the
 * paywall controller, 1 is ActivityWebView, 2 is LanguageDialogFragment, 3 is LanguageFragment,
 * and 4 is QRCodeScannActivity. Page start and finish toggle each screen's progress indicator and
 * send analytics; for type 1 the finish path also updates the navigation buttons and injects
 * script and CSS. URL interception is richest for type 1, where it returns payment matches as the
 * activity result, hands links off to other apps and runs in-app commands. Types 2 and 3 only
 * react to set-language URLs.
 */
package app.billing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.albelix.IAP.IapWebviewController;
import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendAzureLoginActivity;
import com.albelix.mfClass.model.MFPaymentTemplateResult;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.myfitapplib.App;
import com.albelix.qrcodescanner.QRCodeScannActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import com.albelix.utils.DialogActionListener;
import com.albelix.utils.ProfileFetchRequest;

import app.callbacks2.LogoutCallback;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import org.parceler.Parcels;
import app.map.binder.FinishActivityTask;
import app.map.binder.WebViewCallbacks;
import app.api.ApiRequest;
import app.config.AppConfig;
import androidx.appcompat.app.AlertDialog;
import app.dispatch2.ElveZoTask;
import app.runnables.TaggedHolder;
import web.LanguageDialogFragment;
import web.LanguageFragment;

public class MultiPageWebClient extends WebViewClient {

    /**
     * Selects the branch in every callback and must agree with owner's class, otherwise the cast
     * in the first callback throws ClassCastException. onPageFinished treats every value other
     * than 0 to 3 as the QR scanner, while shouldOverrideUrlLoading does so only for 4.
     */
    public final int type;
    /**
     * Held as Object and cast again on each callback; nothing caches the typed reference.
     */
    public final Object owner;

    /**
     * Performs no validation, so a mismatched owner and type only fails once WebView calls back.
     */
    public MultiPageWebClient(Object owner, int type) {

        this.type = type;
        this.owner = owner;

    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (type) {
            case 0:
                // Only the paywall and QR branches change state after the base call; types 1 to 3
                // skip super here.
                super.onPageFinished(view, url);
                IapWebviewController ab = (IapWebviewController) owner;
                ab.progressBar.setVisibility(View.INVISIBLE);

                // The recorder is filled with the event type as a head param and the URL as a
                // detail param, then sendEvent runs before submitRecordsAsync, the same order
                // every analytics block in this class uses.
                AnalyticsEventRecorder params = ab.getEventParams();
                params.putHeadParam(AnalyticsEvent.MF_PAYWALL_LOAD_SUCCESS.getValue(),
                        "eventType");
                params.putDetailParam("paywallUrl", url);
                params.sendEvent();
                params.submitRecordsAsync();
                break;
            case 1:
                ActivityWebView activity = (ActivityWebView) owner;
                // findViewById returns null when an id is absent from the activity's layout, so a
                // missing title bar or bottom bar ends this block through the NullPointerException
                // catch instead of crashing. The analytics below still run.
                try {
                    activity.progressBar.setVisibility(View.INVISIBLE);
                    if (activity.webView.canGoBack()) {
                        activity.findViewById(R.id.titlebar_btn_back).setVisibility(View.VISIBLE);
                    } else {
                        activity.findViewById(R.id.titlebar_btn_back).setVisibility(View.GONE);
                    }

                    if (activity.webView.canGoForward()) {
                        activity.findViewById(R.id.titlebar_btn_forward).setVisibility(View.VISIBLE);
                    } else {
                        activity.findViewById(R.id.titlebar_btn_forward).setVisibility(View.GONE);
                    }

                    // The bottom bar appears only when the screen allows it and history exists in
                    // either direction; on the first page both canGoBack and canGoForward are
                    // false, so it stays hidden.
                    if(activity.allowBottomBar && (activity.webView.canGoBack() || activity.webView.canGoForward())){
                        activity.findViewById(R.id.bottom_navigation_bar).setVisibility(View.VISIBLE);
                    } else{
                        activity.findViewById(R.id.bottom_navigation_bar).setVisibility(View.GONE);
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }

                AnalyticsEventRecorder events = activity.getEventParams();
                // A pending SSO retry turns the same page-finished signal into an SSO success
                // event instead of a plain impression.
                if (activity.isRetryPending) {
                    events.putHeadParam(AnalyticsEvent.SSO_WEB_SUCCESS.getValue(), "eventType");
                } else {
                    events.putHeadParam(AnalyticsEvent.WEB_IMPRESSION.getValue(), "eventType");
                }

                events.putDetailParam("webViewUrl", url);
                events.putDetailParam("webViewTitle", view.getTitle());
                events.sendEvent();
                events.submitRecordsAsync();

                // The overlay is hidden here only when there is no script to inject; with script
                // present this method leaves it visible.
                if (activity.jsContent == null) {
                    activity.webViewOverlay.setVisibility(View.GONE);
                }
                // isLoading works as a one-shot latch that is set before injecting and never
                // cleared in this class, so placeholders, script and stylesheet are applied on the
                // first finished page only.
                if(!activity.isLoading) {
                    activity.isLoading = true;
                    // Runs before jsContent and cssContent are read below.
                    activity.replacePlaceholders();
                    try {
                        if (activity.jsContent != null) {
                            // Wrapping the script in an immediately invoked function keeps its
                            // variables out of the page's global scope; loading a javascript: URL
                            // runs it in the current document without navigating.
                            activity.webView.loadUrl("javascript:(function f() { " + activity.jsContent + "})()");
                        }

                        if (activity.cssContent != null) {
                            String css = activity.cssContent;
                            // Base64 with NO_WRAP yields one line of letters, digits, plus, slash
                            // and equals, so quotes or newlines in the stylesheet cannot end the
                            // single-quoted JavaScript literal. window.atob then restores the text
                            // inside the page.
                            String encoded = Base64.encodeToString(css.getBytes(), Base64.NO_WRAP);
                            String script = "javascript:(function() {" +
                                    "            var parent = document.getElementsByTagName('head').item(0);" +
                                    "            var style = document.createElement('style');" +
                                    "            style.type = 'text/css';" +
                                    "            style.innerHTML = window.atob('" + encoded + "');" +
                                    "            parent.appendChild(style)})()";
                            activity.webView.loadUrl(script);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // Checked on every finished page, unlike the one-shot block above. getBoolean
                    // throws JSONException when the key is absent or not boolean, which is only
                    // logged.
                    if (activity.getWebModule().injectCssParams().getBoolean("applyCssToAllPages")) {
                        ActivityWebView.injectCssWithDelay(activity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                // Only the dialog's progress indicator changes; no analytics are sent for the
                // language screens.
                LanguageDialogFragment languageDialogFragment = (LanguageDialogFragment) owner;
                languageDialogFragment.hideProgress();
                break;

            case 3:
                LanguageFragment languageFragment = (LanguageFragment) owner;
                languageFragment.hideProgress();
                break;

            default:
                // Reached for type 4 and for any unrecognised type; the bar is hidden only if it
                // is currently visible.
                QRCodeScannActivity b = (QRCodeScannActivity) owner;
                if (b.progressBar.getVisibility() == View.VISIBLE) {
                    b.progressBar.setVisibility(View.GONE);
                }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Shows or checks state before content arrives; the matching hide happens in
        // onPageFinished.
        switch (type) {
            case 0:  // ===>case PAYWALL

                IapWebviewController qv = (IapWebviewController) owner;
                super.onPageStarted(view, url, favicon);

                // The paywall checks connectivity at every page start. The retry button reloads
                // the same URL in the same WebView, because the lambda captures both.
                if (!AppUtils.isNetworkAvailable()) {
                    qv.flashMessage.setTitleText(qv.getString(R.string.default_error_title_no_networks));
                    qv.flashMessage.setSubTitleText(qv.getString(R.string.default_error_description_no_networks));
                    qv.flashMessage.setReTryButtonText(qv.getString(R.string.re_try));
                    // Set onButtonClickListener to re-initialize webView
                    qv.flashMessage.setOnButtonClickListener(ds -> {
                        view.loadUrl(url);
                    });
                    qv.flashMessage.show();
                }
                break;

            case 1: // ===> case WEBLINKVIEW+SSO
                ActivityWebView wv = (ActivityWebView) owner;
                // The bar shown here is hidden again in onPageFinished; this branch does not call
                // super.
                wv.progressBar.setVisibility(View.VISIBLE);
                break;

            default:
                // Types 2, 3 and 4 and unknown values only get the base behaviour.
                super.onPageStarted(view, url, favicon);
                break;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Uses the older callback that reports an integer error code and the failing URL as a
        // string.
        switch (type) {
            case 1:  // ===> case WEBLINKVIEW+SSO
                ActivityWebView wv = (ActivityWebView) owner;
                // -11 is WebViewClient.ERROR_FAILED_SSL_HANDSHAKE, the only code that gets a
                // user-facing message here.
                if (-11 == errorCode) {
                    wv.flashMessage.setTitleText(wv.getString(R.string.ssl_handshake_error_title));
                    wv.flashMessage.setSubTitleText(wv.getString(R.string.ssl_handshake_error_message));
                    wv.flashMessage.show();
                }
                // Every error in this branch, not just handshake failures, replaces the page with
                // a blank document.
                wv.webView.loadUrl("about:blank");

                // Failures are recorded only for SSO retries. Unlike the success path, URL and
                // title go in as head params.
                if (wv.isRetryPending) {
                    AnalyticsEventRecorder events = wv.getEventParams();
                    events.putHeadParam(AnalyticsEvent.SSO_WEB_FAILURE.getValue(), "eventType");
                    events.putHeadParam(failingUrl, "webViewUrl");
                    events.putHeadParam(view.getTitle(), "webViewTitle");
                    events.sendEvent();
                    events.submitRecordsAsync();
                }
                break;

            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        switch (type) {
            case 0: // ===> case PAYWALL
                // The base implementation cancels the load, so paywall pages with certificate
                // errors do not continue.
                super.onReceivedSslError(view, handler, error);
                break;

            case 1: // ===> case WEBLINKVIEW+SSO
                ActivityWebView wv = (ActivityWebView) owner;
                // AlertDialog.resolveDialogTheme is package-private in appcompat: called by reflection
                int dialogTheme;
                int resolvedTheme;
                try {
                    // resolveDialogTheme is static, so invoke gets a null receiver. The first call
                    // passes 0 to get the activity's default dialog theme, and the second resolves
                    // that id again. A missing method surfaces as an unchecked RuntimeException
                    // that ends the callback.
                    java.lang.reflect.Method resolveDialogTheme = androidx.appcompat.app.AlertDialog.class.getDeclaredMethod("resolveDialogTheme", Context.class, int.class);
                    resolveDialogTheme.setAccessible(true);
                    dialogTheme = (int) resolveDialogTheme.invoke(null, wv, 0);
                    resolvedTheme = (int) resolveDialogTheme.invoke(null, wv, dialogTheme);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                LayoutInflater inflater = (LayoutInflater) new ContextThemeWrapper(wv, resolvedTheme)
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The request is always cancelled for type 1; the handler's proceed is never
                // called, so the page with the certificate error is not shown.
                handler.cancel();
                break;

            default:
                super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Return value for paths that break out of the switch. true means this class consumed the
        // URL, false lets WebView load it.
        boolean accept = false;
        switch (type) {
            case 1: // case WEBLINKVIEW+SSO
                ActivityWebView awv = (ActivityWebView) owner;
                // When a template exists this becomes a fresh empty result, which is replaced only
                // when an expression matches.
                MFPaymentTemplateResult paymentRegexResult = null;
                Boolean patternFound = Boolean.FALSE;

                // Check for payment method expressions, if found then initiate payment process
                if (awv.paymentTemplate != null) {
                    paymentRegexResult = new MFPaymentTemplateResult();

                    ArrayList<MFPaymentTemplateResult> paymentRegExprList = awv.paymentTemplate.paymentExpressions;
                    if(paymentRegExprList != null) {
                        // The loop never breaks, so every expression is compiled and tested and
                        // the last match in list order wins. With two matching entries, the second
                        // supplies type and regex. An invalid regex throws PatternSyntaxException
                        // out of this method.
                        for (MFPaymentTemplateResult expression : paymentRegExprList) {
                            String currentExpression = expression.regex;

                            Pattern p = Pattern.compile(currentExpression);
                            Matcher m = p.matcher(url);
                            if (m.find()) {
                                patternFound = Boolean.TRUE;
                                paymentRegexResult = expression;
                            }
                        }
                    }
                    if (patternFound) {

                        // The activity's own launching intent is reused as the result, so the
                        // caller receives its original extras plus the payment fields below.
                        Intent intent = awv.getIntent();

                        intent.putExtra("type", paymentRegexResult.type);
                        intent.putExtra("expr", paymentRegexResult.regex);
                        intent.putExtra("matchedExpression", org.parceler.Parcels.wrap(MFPaymentTemplateResult.class, paymentRegexResult));
                        intent.putExtra("ssoTemplate", awv.paymentTemplate.ssoTemplateString);
                        intent.putExtra("url", url);
                        intent.putExtra("shouldCallUpdateAPI", awv.paymentTemplate.shouldCallUpdateTransactionAPI);
                        intent.putExtra("paymentMeta", awv.paymentTemplate.paymentMetaString);

                        // setResult must come before finish for the result to reach the caller;
                        // stopLoading halts the navigation to the matched URL.
                        awv.setResult(Activity.RESULT_OK, intent);
                        awv.webView.stopLoading();
                        awv.finish();
                    }


                    // A match also schedules FinishActivityTask code 0 two seconds later on a
                    // Handler bound to the current thread's looper. No return follows, so the URL
                    // still continues through the routing below.
                    if(patternFound){
                        Handler handler = new Handler();
                        handler.postDelayed(new FinishActivityTask(this, 0), 2000);
                    }

                }

                // hideReload is copied only when the query parameter is present, so an earlier
                // value survives URLs that lack it. Parse problems are swallowed.
                try{
                    Uri uri = Uri.parse(url);
                    if (uri.getQueryParameter("hideReload") != null) {
                        awv.hideReload = uri.getQueryParameter("hideReload");
                    }
                }catch (Exception e){
                    e.getLocalizedMessage();
                }

                // App URLs are handed to the activity and never loaded by WebView.
                if (AppUtils.isAppUrl(url)) {
                    awv.handleAppUrl(url);
                    return true;
                }
                try {
                    // A URL without a scheme makes getScheme return null; the outer catch absorbs
                    // the resulting exception and routing continues.
                    if (Uri.parse(url).getScheme().equalsIgnoreCase("intent")) {
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            if (intent != null) {
                                // Adding BROWSABLE and clearing component and selector limits the
                                // parsed intent to implicit resolution, so the URL cannot name a
                                // specific component. If parsing or launching throws, for example
                                // with ActivityNotFoundException, the URL falls through to the
                                // checks below.
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                view.getContext().startActivity(intent);
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.getLocalizedMessage();

                }


                if (url.startsWith("whatsapp:")) {
                    Uri uri = Uri.parse(url);
                    // Launches only when a text parameter exists; without it nothing is started,
                    // yet the URL is still consumed at the end of this case.
                    if(uri.getQueryParameter("text")!=null){
                        try {
                            Intent intentWhatsapp = new Intent(Intent.ACTION_VIEW, uri);
                            // NEW_TASK is set alongside SINGLE_TOP for the external app launch.
                            intentWhatsapp.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            awv.startActivity(intentWhatsapp);
                        } catch (Exception ex) {
                            Toast.makeText(awv, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    awv.startActivity(intent);
                } else {
                    if (url.startsWith("mailto:")) {
                        // Recipients and CC are split on commas, so a to field of "one,two"
                        // becomes a two-element array. Body and subject are passed as MailTo
                        // returns them, which may be null.
                        final MailTo mt = MailTo.parse(url);
                        Uri tmp = Uri.parse("mailto:");
                        final Intent i = new Intent(Intent.ACTION_SENDTO, tmp);
                        String to = mt.getTo();
                        if (to != null) {
                            i.putExtra(Intent.EXTRA_EMAIL, to.split(","));
                        }
                        i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
                        i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
                        if (mt.getCc() != null) {
                            i.putExtra(Intent.EXTRA_CC, mt.getCc().split(","));
                        }
                        awv.startActivity(i);
                    } else {
                        // Matched by suffix only, so a PDF URL with a query string after ".pdf"
                        // does not match. When no app can open it, the exception is ignored, and
                        // either way control reaches the final return false.
                        if (url.endsWith(".pdf")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(url), "application/pdf");
                            Intent chooser = Intent.createChooser(intent, "Open File");
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                awv.startActivity(chooser);
                            } catch (ActivityNotFoundException e) {

                            }
                        } else if (url.contains("play.google.com")) {
                            // Any URL containing this host text opens in an external viewer and is
                            // consumed.
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            awv.startActivity(intent);
                            return true;
                        } else if (url.contains("#openexternal")) {
                            // The marker sends the URL to an external app and also closes this
                            // activity.
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            awv.startActivity(intent);
                            awv.finish();
                            return true;

                        } else if (url.contains("mfalegend") || url.contains("mfauobsport")
                                || url.contains("mfastmarysuniversity") || url.contains("mfasurreysportspark")
                                || url.contains("mfahullsport") || url.contains("mfasportlincoln")) {
                            // OAuth callback of the external login page
                            if (view.getContext() instanceof LegendAzureLoginActivity) {
                                // Acts only when the WebView lives in the login activity and the
                                // host is oauth-callback. An ErrorMessage parameter shows an alert
                                // and keeps the screen open. Both AuthToken and Code must be
                                // present to return them as the result. Every URL in this branch
                                // is consumed, even when neither case applies.
                                LegendAzureLoginActivity lal = (LegendAzureLoginActivity) view.getContext();
                                Uri uri = Uri.parse(url);
                                if (uri.getHost().equalsIgnoreCase("oauth-callback")) {
                                    if (uri.getQueryParameter("ErrorMessage") != null) {
                                        lal.showAlert(lal.getString(R.string.legend_login_invalid_credentials_title),
                                                uri.getQueryParameter("ErrorMessage"), null);
                                        return true;
                                    }
                                    if (uri.getQueryParameter("AuthToken") != null && uri.getQueryParameter("Code") != null) {
                                        Intent result = new Intent();
                                        result.putExtra("AuthToken", uri.getQueryParameter("AuthToken"));
                                        result.putExtra("Code", uri.getQueryParameter("Code"));
                                        lal.setResult(Activity.RESULT_OK, result);
                                        lal.finish();
                                    }
                                }
                            }
                            return true;
                        } else if (url.contains("mfa")) {
                            // Matches any URL containing "mfa" that earlier checks did not catch,
                            // so the login-callback hosts above never reach this branch.
                            Uri uri = Uri.parse(url);
                            boolean isMfaScheme = uri.getScheme().equalsIgnoreCase("mfa");
                            long delay = 3000L;
                            // closeview stores the faStatus flag and clears the scanning flag.
                            // false restores the action bar and keeps the screen open. true
                            // shortens the finish delay to 500 ms. Without faStatus,
                            // FinishActivityTask code 1 runs after 3000 ms.
                            if (isMfaScheme && uri.getHost().equalsIgnoreCase("closeview")) {
                                if (uri.getQueryParameter("faStatus") != null) {
                                    boolean faStatus = uri.getBooleanQueryParameter("faStatus", false);
                                    AppConfig.getInstance().linkedMemberBooking.setScanned(faStatus);
                                    AppConfig.getInstance().linkedMemberBooking.setScanning(Boolean.FALSE);
                                    if (!faStatus) {
                                        // R8-named activity call: read as the support action bar being shown again
                                        // with its up button after a failed scan.
                                        androidx.appcompat.app.ActionBar screen = awv.getSupportActionBar();
                                        screen.show();
                                        screen.setDisplayHomeAsUpEnabled(true);
                                        return true;
                                    }
                                    delay = 500L;
                                }
                                new Handler().postDelayed(new FinishActivityTask(this, 1), delay);
                                return true;
                            }
                            if (url.contains("payment")) {
                                // Status maps to one of three event types. A missing or
                                // unrecognised status sets no event type, but the event is still
                                // sent with the URL.
                                String status = uri.getQueryParameter("status");
                                String title = uri.getQueryParameter("title");
                                String message = uri.getQueryParameter("message");
                                String lastPathSegment = uri.getLastPathSegment();
                                AnalyticsEventRecorder events = awv.getEventParams();
                                switch (status == null ? "" : status) {
                                    case "Cancelled":
                                        events.putHeadParam(AnalyticsEvent.LEGEND_WEB_PAYMENT_ABORTED.getValue(), "eventType");
                                        break;
                                    case "Success":
                                        events.putHeadParam(AnalyticsEvent.LEGEND_WEB_PAYMENT_SUCCESS.getValue(), "eventType");
                                        break;
                                    case "Failed":
                                        events.putHeadParam(AnalyticsEvent.LEGEND_WEB_PAYMENT_FAILURE.getValue(), "eventType");
                                        break;
                                    default:
                                        break;
                                }
                                try {
                                    // The purchase details come from a JSON extra on the launching
                                    // intent. get throws JSONException on the first missing key,
                                    // so later keys are skipped: if price is absent, only sourceId
                                    // is recorded.
                                    String paymentInfo = awv.getIntent().getStringExtra("LEGEND_PAYMENT_INFO");
                                    JSONObject object = new JSONObject(paymentInfo);
                                    events.putHeadParam(object.get("sourceId"), "sourceId");
                                    events.putDetailParam("price", object.get("price"));
                                    events.putDetailParam("cartItemsCount", object.get("cartItemsCount"));
                                    events.putDetailParam("cardId", object.get("cardId"));
                                    events.putHeadParam(object.get("externalIdentityProvider"), "externalIdentityProvider");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                events.putDetailParam("url", url);
                                events.sendEvent();
                                events.submitRecordsAsync();
                                // The returned payment id must match the one stored when the payment started
                                if (lastPathSegment == null || !lastPathSegment.equals(AppConfig.getInstance().getPreferences()
                                        .getString("SHARED_PREFERENCE_PAYMENT_RETURN_ID", null))) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(awv);
                                    String failedTitle = App.getAppContext().getString(R.string.legend_payment_failed_title);
                                    builder.setTitle(failedTitle);
                                    builder.setMessage("");
                                    builder.setPositiveButton(android.R.string.ok, new DialogOkListener(this, 10));
                                    builder.create().show();
                                    return false;
                                }
                                // Shows the page-supplied title and message when either is
                                // present; DialogActionListener receives code 2 and the raw
                                // status. Control then reaches the final return false.
                                if (title != null || message != null) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(awv);
                                    builder.setTitle(title);
                                    builder.setMessage(message);
                                    builder.setPositiveButton(android.R.string.ok, new DialogActionListener(2, this, status));
                                    builder.create().show();
                                }
                            } else if (url.contains("mfa") && url.contains("grantSuccess")) {
                                awv.showProgress();

                                Uri grantUri = Uri.parse(url);
                                // The sessionId is compared case-insensitively with AppConfig's
                                // cachedString. On a match, a code parameter starts a profile
                                // fetch reporting to WebViewCallbacks; without a code the licence
                                // check runs.
                                if (grantUri.getQueryParameter("sessionId") != null) {

                                    String cachedAppId = AppConfig.getInstance().cachedString;

                                    if (AppConfig.getInstance().cachedString != null && AppConfig.getInstance().cachedString.equalsIgnoreCase(grantUri.getQueryParameter("sessionId"))) {
                                        if (grantUri.getQueryParameter("code") != null) {
                                            String languagecode = grantUri.getQueryParameter("code");
                                            awv.showProgress();
                                            ProfileFetchRequest profileFetchRequest = new ProfileFetchRequest(languagecode, false, new WebViewCallbacks(awv));
                                            profileFetchRequest.execute();
                                            return true;
                                        }
                                        awv.startLicenceCheck();
                                        return true;
                                    }
                                }
                                // A missing or mismatched session shows the invalid-session alert,
                                // and FinishActivityTask code 2 runs three seconds later.
                                awv.showAlert(App.instance.getResources().getString(R.string.mf_licence_invalid_session_title),
                                        App.instance.getResources().getString(R.string.mf_licence_invalid_session_msg), null);


                                Handler handler = new Handler();
                                handler.postDelayed(new FinishActivityTask(this, 2), 3000);
                                return true;
                            } else if (url.contains("mfa") && url.contains("setlanguage")) {
                                // The language is the last path segment, so a path ending in /fr
                                // yields "fr". The request sends it as languagePreference, and
                                // TaggedHolder 23 receives the outcome.
                                String language = Uri.parse(url).getLastPathSegment();

                                awv.showProgress();

                                // Update profile data with new language preference
                                ApiRequest request = new ApiRequest(new TaggedHolder(23, this, language), 9);
                                request.addParam("languagePreference", language);
                                request.execute();
                                return true;

                            } else if (url.contains("mfa") && url.contains("logout")) {
                                // Logout is started with LogoutCallback code 17, and the URL is
                                // consumed.
                                AppUtils.logout(null, new LogoutCallback(this, 17));
                                return true;
                            }
                        }
                        // Remaining URLs in this branch, including PDF links and payment returns,
                        // are loaded by WebView itself.
                        return false;
                    }
                }
                // Reached after the whatsapp, tel and mailto branches, which consume the URL
                // whether or not an app started.
                accept = true;
                break;

            case 2: // ===> case LANG_DIALOG_FRAGMENT
                // Only set-language URLs are intercepted, sent as languagePreference with
                // ElveZoTask code 5 holding the fragment and language; all other URLs load
                // normally.
                if (url.contains("mfa") && url.contains("setlanguage")) {

                    LanguageDialogFragment languageDialogFragment = (LanguageDialogFragment) owner;
                    Uri uri = Uri.parse(url);
                    String language = uri.getLastPathSegment();
                    // The fragment's root view is cast to ViewGroup to host the progress wheel.
                    languageDialogFragment.showProgressWheel((ViewGroup) languageDialogFragment.getView());
                    ApiRequest request = new ApiRequest(new ElveZoTask(5, languageDialogFragment, language), 9);
                    request.addParam("languagePreference", language);
                    request.execute();
                    accept = true;

                } else {
                    accept = false;
                }
                break;

            case 3:
                // Same handling as the dialog fragment, except that ElveZoTask receives code 6.
                if (url.contains("mfa") && url.contains("setlanguage")) {

                    LanguageFragment languageFragment = (LanguageFragment) owner;
                    Uri uri = Uri.parse(url);
                    String language = uri.getLastPathSegment();
                    languageFragment.showProgressWheel((ViewGroup) languageFragment.getView());
                    ApiRequest request = new ApiRequest(
                            new ElveZoTask(6,
                                    languageFragment,
                                    language), 9);
                    request.addParam("languagePreference", language);
                    request.execute();
                    accept = true;

                } else {
                    accept = false;
                }
                break;

            case 4:
                // The URL is loaded explicitly and then reported as consumed, so this loadUrl call
                // is what navigates. The progress bar it shows is hidden again in onPageFinished.
                view.loadUrl(url);

                QRCodeScannActivity b = (QRCodeScannActivity) owner;

                //check if progress bar is gone, visible progress bar
                if (b.progressBar.getVisibility() == View.GONE) {
                    b.progressBar.setVisibility(View.VISIBLE);
                }

                accept = true;
                break;

            default:
                // Unknown types, including type 0, get the base result, which lets WebView load
                // the URL.
                accept = super.shouldOverrideUrlLoading(view, url);
        }
        return accept;
    }
}
