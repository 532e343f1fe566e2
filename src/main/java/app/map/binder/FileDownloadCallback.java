/*
 * Handles the result of an asynchronous OkHttp request made for a web-view screen. On a 2xx
 * response it reads the body as a string and posts a DispatchTask carrying it (code 19) to the UI
 * thread. On a network failure or any other status it shows the screen's flash message with a
 * download-failed title, text and a retry button, also on the UI thread.
 */
package app.map.binder;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.ActivityWebView;

import java.io.IOException;

import accounts.DispatchTask;
import app.bridge.MultiRoleCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class FileDownloadCallback implements Callback {

    public final String url;

    public final ActivityWebView webView;

    public FileDownloadCallback(ActivityWebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.toString();

        // The HTTP client calls back on its own thread; the views change on the UI thread.
        webView.runOnUiThread(() -> {
            ReedSolomonDecoder handler = new ReedSolomonDecoder(FileDownloadCallback.this, 0);
            webView.flashMessage.setTitleText(webView.getString(R.string.sso_failed_to_download_file_title));
            webView.flashMessage.setSubTitleText(webView.getString(R.string.sso_failed_to_download_file_message));
            webView.flashMessage.setReTryButtonText(webView.getString(R.string.re_try));
            webView.flashMessage.setReTryButtonText(webView.getString(R.string.re_try));
            webView.flashMessage.setOnButtonClickListener(handler);
            webView.flashMessage.show();
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // isSuccessful holds only for codes 200 to 299, so a 404 or 500 falls through to the error
        // message below.
        if (response.isSuccessful()) {
            // string() reads the whole body into memory on the client's thread and consumes it, so
            // it can be read only once.
            String responseString = response.body().string();

            DispatchTask task = new DispatchTask(19, FileDownloadCallback.this, responseString);
            webView.runOnUiThread(task);
            // Returning here keeps a success from also showing the error message.
            return;
        }

        // This is the same message as in onFailure, but its button listener is a MultiRoleCallback
        // built with 26 rather than a ReedSolomonDecoder built with 0.
        webView.runOnUiThread(() -> {
            MultiRoleCallback handler = new MultiRoleCallback(FileDownloadCallback.this, 26);
            webView.flashMessage.setTitleText(webView.getString(R.string.sso_failed_to_download_file_title));
            webView.flashMessage.setSubTitleText(webView.getString(R.string.sso_failed_to_download_file_message));
            webView.flashMessage.setReTryButtonText(webView.getString(R.string.re_try));
            webView.flashMessage.setOnButtonClickListener(handler);
            webView.flashMessage.show();
        });
    }
}
