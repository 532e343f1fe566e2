/*
 * Handles WebView download requests in two ways. A blob: URL only exists inside the page, so the
 * listener builds a script that fetches the blob there, reads it as a data URL and passes it with
 * its MIME type and content disposition to the page-side AndroidBlobDownloader.receiveBlob call.
 * Any other URL is handed to an app that can view it. When no such app exists, the failure is
 * logged as an analytics event and shown in a toast.
 */
package app.map.binder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

import accounts.CommonUtils;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import unnamed.ComposeUtils;

public final class BlobDownloadListener implements DownloadListener {
    public final ActivityWebView webView;

    public BlobDownloadListener(ActivityWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                      String mimeType, long contentLength) {
        ActivityWebView activity = this.webView;
        // Blob URLs can't be opened by another app, so they must be read by the page that owns
        // them.
        if (url != null && url.startsWith("blob:")) {
            int ignored = ActivityWebView.INITIAL_STATE;
            if (url.isEmpty()) {
                return;
            }
            // A missing or empty MIME type falls back to PDF, so null becomes "application/pdf".
            String type = mimeType == null || mimeType.isEmpty() ? "application/pdf" : mimeType;
            // escape the values for use inside single-quoted JavaScript strings
            String escapedUrl = url.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
            // Backslashes are doubled first so the backslashes added for quotes and line breaks
            // aren't doubled again; a value like filename='a.pdf' becomes filename=\'a.pdf\'.
            String escapedType = type.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
            // A null disposition is sent as an empty string.
            String escapedDisposition = (contentDisposition == null ? "" : contentDisposition).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n")
                    .replace("\r", "\\r");
            // reads the blob in the page and hands it to the native blob receiver as a data URL
            String script = ComposeUtils.concatThree(CommonUtils.concatFive("(function() {try {    var xhr = new XMLHttpRequest();    xhr.open('GET', '",
                    escapedUrl,
                    "', true);    xhr.responseType = 'blob';    xhr.onload = function() {        var reader = new FileReader();        reader.onloadend = function() {            AndroidBlobDownloader.receiveBlob(reader.result, '",
                    escapedType, "', '"), escapedDisposition,
                    "');        };        reader.onerror = function() {            console.error('FileReader error');        };        reader.readAsDataURL(xhr.response);    };    xhr.onerror = function() {        console.error('XHR error');    };    xhr.send();} catch(e) {    console.error('Blob download error:', e);}})();");
            // The null callback ignores the script's result, so read or fetch errors only reach
            // the page console.
            activity.webView.evaluateJavascript(script, null);
            return;
        }
        // Any other URL, such as an http link, is opened by whichever app handles ACTION_VIEW for
        // it.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // No app can view the URL, so the exception's message and class name are recorded as a
            // web-impression event, submitted in the background and shown to the user.
            AnalyticsEventRecorder recorder = activity.getEventRecorder();
            recorder.putHeadParam(AnalyticsEvent.WEB_IMPRESSION.getValue(), "eventType");
            recorder.putDetailParam("message", e.getMessage());
            recorder.putDetailParam("exception", ActivityNotFoundException.class.getSimpleName());
            recorder.sendEvent();
            recorder.submitRecordsAsync();
            Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
