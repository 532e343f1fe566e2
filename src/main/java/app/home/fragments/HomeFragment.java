/*
 * Shows a configurable home screen module. Once the view exists it reads the screen id and hooks
 * swipe-to-refresh; each resume shows the activity's loading indicator and posts an
 * InvalidateRunnable one second later. loadScreen sends a HomeLayoutRequest for the screen id with
 * the scroll view's measured size and the status bar height, and its result goes to
 * refreshCallback. Offline with tiles already shown, it only shows a snackbar and stops the
 * refresh; offline with no tiles it still sends the request, with caching turned off.
 */
package app.home.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import app.activities.InvalidateRunnable;
import app.home.BaseFragment;
import app.home.FragmentRefreshCallback;

import callbacks.CancelCallback;

import com.albelix.module.ScreenModule;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.views.ViewUtils;

import unnamed.ComposeUtils;

import java.util.ArrayList;

import com.google.android.material.snackbar.Snackbar;

public class HomeFragment extends BaseFragment {
    public final CancelCallback refreshCallback = new CancelCallback(this, 15);
    public String screenId;

    public HomeFragment() {
    }

    public static void loadScreen(HomeFragment fragment) {
        if (!AppUtils.isNetworkAvailable()) {
            if (fragment.tiles != null) {
                String message = fragment.getString(com.albelix.abbeycroftleisure.R.string.home_screen_no_network_toast_message);
                ViewGroup rootView = fragment.container;
                if (rootView != null) {
                    // Duration 0 is Snackbar.LENGTH_LONG.
                    Snackbar.make(rootView, message, 0).show();
                }
                fragment.hideRefresh();
                return;
            }
            fragment.cacheEnabled = false;
        }
        // Measured sizes are 0 until the scroll view has been laid out, and are sent as-is in the
        // w and h parameters.
        fragment.screenWidth = fragment.homeScrollView.getMeasuredWidth();
        fragment.minHeight = fragment.homeScrollView.getMeasuredHeight();
        CancelCallback callback = fragment.refreshCallback;
        String screenId = fragment.screenId;
        HomeLayoutRequest homeLayoutRequest = new HomeLayoutRequest(callback);
        homeLayoutRequest.tiles = new ArrayList<>();
        homeLayoutRequest.screenId = screenId;
        // For screen id "42" the URL is the API base followed by /proxy/mob/screen/42.
        homeLayoutRequest.url = ComposeUtils.concatStrings(Preferences.getApiBaseUrl(App.instance), "/proxy/mob/screen/", screenId);
        homeLayoutRequest.putObject(fragment.screenWidth, "w");
        homeLayoutRequest.putObject(fragment.minHeight, "h");
        // topinset is added only while the fragment is attached to an activity.
        if (fragment.getActivity() != null)
            homeLayoutRequest.putObject(ViewUtils.getStatusBarHeight(fragment.getActivity()), "topinset");
        // A swipe sets cacheEnabled to true and the offline-without-tiles path sets it to false;
        // otherwise the current field value is sent.
        homeLayoutRequest.cacheEnabled = fragment.cacheEnabled;
        homeLayoutRequest.execute();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // getModule must return a ScreenModule, or this throws ClassCastException.
        this.screenId = ((ScreenModule) getModule()).getScreenId();
        this.swipe_refresh_layout.setOnRefreshListener(new FragmentRefreshCallback(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((BaseActivity) this.getActivity()).showLoading();
        Handler handler = new Handler();
        InvalidateRunnable runnable = new InvalidateRunnable(this, 29);
        // Delay so the content view has been measured before the screen loads.
        handler.postDelayed(runnable, 1000L);
    }
}
