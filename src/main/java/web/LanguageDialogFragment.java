/*
 * Fragment that shows a module's URL in a WebView with JavaScript enabled, behind a progress
 * wheel. With no network, it shows a flash message with a retry button instead. Its options-menu
 * hook passes the module's name to showError rather than adding items.
 */
package web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.billing.MultiPageWebClient;
import app.data.MultiTypeHolder;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.WebModule;
import com.albelix.utils.AppUtils;
import com.albelix.utils.BaseModuleFragment;
import com.albelix.utils.FlashMessage;

public class LanguageDialogFragment extends BaseModuleFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initFragment also runs in onCreate, so it runs again here each time the view is created.
        initFragment();
        return inflater.inflate(R.layout.webview_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        WebView webView = (WebView) view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        FlashMessage flashMessage = (FlashMessage) view.findViewById(R.id.flash_message);
        // The flash message is hidden first, so only the branch taken below decides what appears.
        flashMessage.hide(true);

        int i = 2;
        // The web client receives this fragment along with the int argument.
        webView.setWebViewClient(new MultiPageWebClient(this, i));

        if (AppUtils.isNetworkAvailable()) {
            // The wheel is shown before loading begins; HomeNavigationTask is one place that hides
            // it.
            showProgressWheel((ViewGroup) view);
            // getModule must return a WebModule, or the cast throws.
            webView.loadUrl(((WebModule) getModule()).getWebViewUrl());
        } else {
            flashMessage.setTitleText(getString(R.string.default_error_title_no_networks));
            flashMessage.setSubTitleText(getString(R.string.default_error_description_no_networks));
            flashMessage.setReTryButtonText(getString(R.string.re_try));
            // The retry handler holds the fragment, the WebView and the flash message, so a retry
            // can reach all three.
            flashMessage.setOnButtonClickListener(new MultiTypeHolder(this, webView, flashMessage, 27));
            flashMessage.show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initFragment();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // No menu items are inflated here.
        showError(((WebModule) getModule()).getName());
    }
}
