/*
 * Shows an external web page in a WebView, with its URL filled from the user's profile, and lets
 * that page use the camera. onCreate configures the WebView and then hands over to
 * checkUserAndLoad, while isProfileIncomplete and loadCustomerCleverUrl provide the profile check
 * and the page load. Camera access runs through EasyPermissions: cameraTask requests the
 * permission under code 2001, and onRequestPermissionsResult forwards the outcome so the library
 * runs cameraTask again once it is granted. On that later run, cameraTask grants the page's stored
 * pendingPermissionRequest. denyPermissions handles permissions that can no longer be requested.
 */
package com.albelix.customerClever;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import app.billing.IapChromeClient;
import app.user.AppUserModel;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.CustomerCleverModule;
import com.albelix.myfitapplib.CustomWebView;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;

import androidx.core.content.ContextCompat;



import pub.devrel.easypermissions.helper.PermissionHelper;

import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AfterPermissionGranted;
import permissions.PermissionHost;
import permissions.SlideController;

import pub.devrel.easypermissions.EasyPermissions;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

public class CustomerCleverWebViewActivity extends app.map.binder.BaseActivity implements SlideController, PermissionHost {

    public CustomWebView webView;

    public ProgressBar progressBar;

    public com.albelix.utils.FlashMessage flashMessage;

    public PermissionRequest pendingPermissionRequest;


    /**
     * Checks whether the critical user profile fields (first name, last name,
     * access ID, and location ID) are all non-null. If any of these essential
     * values are missing, the profile is considered incomplete and the method
     * returns {@code true}.
     */
    @Override
    public final boolean isProfileIncomplete(AppUserModel user) {
        // Only null counts as missing; empty strings pass the check.
        return user.getFirstName() == null
                || user.getLastName() == null
                || user.getAccessId() == null
                || user.getLocationId() == null;
    }

    /**
     * Loads the Customer Clever URL into the web view. The URL contains user-specific
     * placeholders (first name, last name, membership number, and location) which are
     * replaced with the corresponding values retrieved from the provided {@code AppUserModel}.
    */
    @Override
    public final void loadCustomerCleverUrl(AppUserModel user) {
        String customerCleverUrl = ((CustomerCleverModule) getModule()).getCustomerCleverUrl();
        // String.replace throws on a null replacement, so all four fields must be non-null here,
        // which a false result from isProfileIncomplete ensures. Each placeholder is replaced at
        // every occurrence with the value exactly as it is.
        customerCleverUrl = customerCleverUrl
                .replace("[firstname]", user.getFirstName())
                .replace("[lastname]", user.getLastName())
                .replace("[membership_number]", user.getAccessId())
                .replace("[location]", user.getLocationId());

        // The analytics event carrying the final URL is sent before the page starts loading.
        AnalyticsEventRecorder recorder = createAnalyticsRecorder();
        recorder.putHeadParam(AnalyticsEvent.CUSTOMER_CLEVER_WEB_SUCCESS.getValue(), "eventType");
        recorder.putDetailParam("customerCleverUrl", customerCleverUrl);
        recorder.sendEvent();
        recorder.submitRecordsAsync();
        webView.loadUrl(customerCleverUrl);
    }

    /**
     * Requests the camera permission when it is missing; otherwise grants the
     * web page's pending video capture request.
     */
    @AfterPermissionGranted(2001)
    public void cameraTask() {
        String permission = Manifest.permission.CAMERA;
        // When the permission is missing, a request is started and the method returns; the page's
        // request is granted only on a later call, once the permission is held.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            String rationale = getString(R.string.customer_clever_camera_permission);
            String[] perms = new String[]{Manifest.permission.CAMERA};
            PermissionHelper helper = PermissionHelper.newInstance(this);
            String message = rationale == null
                    ? helper.getContext().getString(R.string.rationale_ask)
                    : rationale;
            String positiveText = helper.getContext().getString(android.R.string.ok);
            String negativeText = helper.getContext().getString(android.R.string.cancel);
            String[] requested = perms.clone();
            Context context = helper.getContext();
            String[] toCheck = requested.clone();
            if (context == null) {
                throw new IllegalArgumentException("Can't check permissions for null context");
            }
            // The outer check already saw CAMERA missing, so this loop normally requests it under
            // code 2001. It shows a rationale dialog if the system says one should be shown, and
            // otherwise requests directly.
            for (String perm : toCheck) {
                if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                    String[] toRequest = requested.clone();
                    for (String candidate : toRequest) {
                        if (helper.shouldShowRequestPermissionRationale(candidate)) {
                            helper.showRequestPermissionRationale(message, positiveText, negativeText, -1, 2001, toRequest);
                            return;
                        }
                    }
                    helper.directRequestPermissions(2001, toRequest);
                    return;
                }
            }
            // everything is already granted: report it as a granted result
            Object host = helper.getHost();
            String[] granted = requested.clone();
            int[] results = new int[granted.length];
            for (int index = 0; index < granted.length; index++) {
                results[index] = PackageManager.PERMISSION_GRANTED;
            }
            // Passing granted results to EasyPermissions makes it call the
            // @AfterPermissionGranted(2001) method, so cameraTask runs again and reaches the grant
            // below.
            EasyPermissions.onRequestPermissionsResult(2001, granted, results, host);
            return;
        }

        // Only video capture is granted, and only when a pending request has been stored.
        if (pendingPermissionRequest != null) {
            pendingPermissionRequest.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE});
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        analyticsEventType = AnalyticsEventType.MODULE_OPEN;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_clever_webview);
        AppUtils.configureActivity(this, true);
        setTitle(getModule().getName());
        setupToolbar();

        flashMessage = findViewById(R.id.flash_message);
        progressBar = findViewById(R.id.prgrass_bar);
        webView = findViewById(R.id.webview);

        // JavaScript is enabled. The cache is cleared here and LOAD_NO_CACHE is set below, so the
        // page is fetched from the network on every visit.
        webView.getSettings().setJavaScriptEnabled(true);
        //Clear cache
        webView.clearCache(true);
        webView.clearHistory();

        //Settings in WebView
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setWebChromeClient(new IapChromeClient(this, 1));

        Boolean.toString(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA));
        checkUserAndLoad();
    }

    @Override
    public final void onDestroy() {
        // destroy releases the WebView's resources, and the field is cleared before
        // super.onDestroy so the destroyed view is no longer reachable through it.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(
            final int requestCode, final String[] permissions, final int[] grantResults
    ){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to this activity's permission callbacks. When
        // every permission for a request code is granted, it also calls the matching
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Opens the app settings dialog for the first permission that can no longer
     * be requested, then closes the screen.
     */
    public final void denyPermissions(final List list) {
        list.size();
        PermissionHelper helper = PermissionHelper.newInstance(this);
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            String perm = (String)iterator.next();
            // A false result is taken to mean the permission can no longer be requested, so the
            // user is sent to the app settings dialog.
            if (!helper.shouldShowRequestPermissionRationale(perm)) {
                String rationale = null;
                // Each text starts as null, so each of these checks falls back to the resource
                // string.
                if (TextUtils.isEmpty(rationale)) {
                    rationale = getString(R.string.rationale_ask_again);
                }

                String titlex = null;
                if (TextUtils.isEmpty(titlex)) {
                    titlex = getString(R.string.title_settings_dialog);
                }

                String positiveText = null;
                if (TextUtils.isEmpty(positiveText)) {
                    positiveText = getString(android.R.string.ok);
                }

                String negativeText = null;
                if (TextUtils.isEmpty(negativeText)) {
                    negativeText = getString(android.R.string.cancel);
                }

                // The dialog is shown by starting AppSettingsDialogHolderActivity with the dialog
                // as an extra, under request code 16061. Because of the break, only the first such
                // permission gets a dialog.
                AppSettingsDialog dialog = new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(titlex).setPositiveButton(positiveText).setNegativeButton(negativeText).setRequestCode(16061).build();
                Intent intent = new Intent(this, AppSettingsDialogHolderActivity.class);
                intent.putExtra("extra_app_settings", dialog);
                Activity activity = this; // the dialog's host: the builder above was given this activity
                if (activity != null) {
                    activity.startActivityForResult(intent, 16061);
                }
                break;
            }
        }

        // The screen closes whether or not a settings dialog was started.
        finish();

    }

}
