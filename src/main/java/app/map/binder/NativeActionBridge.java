/*
 * Lets page script ask the activity to run a named JS function, optionally after a delay in
 * seconds, with the work moved to the UI thread.
 */
package app.map.binder;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.albelix.myfitapplib.ActivityWebView;

import org.json.JSONObject;

public final class NativeActionBridge {
    public final ActivityWebView webView;

    public NativeActionBridge(ActivityWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void handleNativeAction(String message) {
        try {
            // Expects JSON such as {"type":"refresh","delay":"2"}; invalid JSON or a missing type
            // is swallowed and nothing runs.
            final JSONObject json = new JSONObject(message);
            json.toString();
            final String action = json.getString("type");
            int delay = 0;
            try {
                // A missing or non-numeric delay is logged and treated as 0, meaning the function
                // runs at once.
                delay = Integer.parseInt(json.getString("delay"));
            } catch (Exception jsonException) {
                jsonException.printStackTrace();
            }
            final String finalAction = action;
            final int finalDelay = delay;
            if (finalAction != null) {
                // JavaScript interface calls arrive off the UI thread, so the call is posted
                // there; the Handler is created inside that runnable so it uses the main looper.
                webView.runOnUiThread(() -> {
                    if (finalDelay > 0) {

                        // The delay is in seconds, so "2" becomes 2000 ms.
                        new Handler().postDelayed(() -> {
                            webView.runJsFunction(finalAction, false);
                        }, finalDelay * 1000);
                    } else {
                        webView.runJsFunction(finalAction, false);
                    }
                });

            }
        } catch (Exception e) {
        }
    }
}
