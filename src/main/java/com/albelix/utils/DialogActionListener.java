/*
 * Handles a dialog button press in one of four ways, chosen by mode. Modes 0 and 1 expect an
 * Integer target, which comes from the second constructor. Mode 0 stores 0 under a key built from
 * the event string and the number. Mode 1 sets a shown flag and then opens the app's own store
 * listing. Mode 2 reads a status string and closes a web view activity. Every other mode starts an
 * agreement request for the id held in extra. Mode 2 and the default mode expect the first
 * constructor, where extra is the String.
 */
package com.albelix.utils;

import app.map.binder.BaseActivity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.compose.material3.v6_2;

import app.billing.MultiPageWebClient;
import app.config.AppConfig;
import com.albelix.agreements.MFAgreementsListActivity;
import com.albelix.myfitapplib.ActivityWebView;
import app.dispatch2.ElveZoTask;
import app.auth2.ApiRequest;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final Object extra;
    public final Object target;
    public final int mode;

    /**
     * Here target holds obj and extra holds the string. Mode 2 uses this form for the web client
     * and status, and the default mode uses it for the agreements activity and agreement id.
     */
    public DialogActionListener(int i, Object obj, String str) {
        this.mode = i;
        this.target = obj;
        this.extra = str;
    }

    /**
     * The argument order differs from the other constructor: the Integer goes to target and obj
     * goes to extra. Mode 0 casts extra to String, and mode 1 casts it to BaseActivity.
     */
    public DialogActionListener(Object obj, Integer num, int i) {
        this.mode = i;
        this.target = num;
        this.extra = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                AppConfig appConfig = AppConfig.getInstance();
                String str = (String) this.extra;
                String num = ((Integer) this.target).toString();
                // The count read here is not kept. The next line writes 0 under a key that v6_2.k
                // builds from the prefix, the event string and the number, and commit then saves
                // it.
                appConfig.getShowedAppRatingCount(str, num);
                appConfig.getEditor().putInt(v6_2.k("ShowedAppRatingControllerForEvent-", str, "-", num), 0);
                appConfig.getEditor().commit();
                return;
            case 1:
                BaseActivity baseActivity = (BaseActivity) this.extra;
                AppConfig appConfig2 = AppConfig.getInstance();
                String num2 = ((Integer) this.target).toString();
                // Example: a target of 42 sets "ShowedAppRatingController-42" to true. It is
                // committed before the store link opens, so the flag stays set even when no app
                // can handle the link.
                appConfig2.getEditor().putBoolean("ShowedAppRatingController-" + num2, true);
                appConfig2.getEditor().commit();
                try {
                    // Package info for the running app always exists; the catch guards the checked
                    // exception and a device with no app that handles the store link.
                    String packageName = baseActivity.getApplicationContext().getPackageManager().getPackageInfo(baseActivity.getPackageName(), 0).packageName;
                    baseActivity.startActivity(
                            new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    return;
                } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                MultiPageWebClient multiPageWebClient = (MultiPageWebClient) this.target;
                String str2 = (String) this.extra;
                // A null status throws NullPointerException here, before any case is checked.
                str2.getClass();
                int c = -1;
                // Only these three exact, case-sensitive strings are recognised. Any other status
                // leaves c at -1, and the press does nothing.
                switch (str2) {
                    case "Cancelled":
                        c = 0;
                        break;
                    case "Success":
                        c = 1;
                        break;
                    case "Failed":
                        c = 2;
                        break;
                    default:
                        break;
                }
                switch (c) {
                    case 0:
                        ((ActivityWebView) multiPageWebClient.owner).finish();
                        return;
                    case 1:
                        ((ActivityWebView) multiPageWebClient.owner).setResult(-1);
                        ((ActivityWebView) multiPageWebClient.owner).finish();
                        return;
                    case 2:
                        ((ActivityWebView) multiPageWebClient.owner).finish();
                        return;
                    default:
                        return;
                }
            default:
                MFAgreementsListActivity mFAgreementsListActivity = (MFAgreementsListActivity) this.target;
                String str3 = (String) this.extra;
                int i2 = MFAgreementsListActivity.DEFAULT_TAB;
                mFAgreementsListActivity.loadAgreements();
                // The ElveZoTask gets the activity and the agreement id as the request's callback.
                // isFetching is set before execute, so it is already true when the request starts.
                ApiRequest apiRequest = new app.api.ApiRequest(new ElveZoTask(2, mFAgreementsListActivity, str3), 8,
                        false);
                mFAgreementsListActivity.isFetching = true;
                apiRequest.addParam("agreementId", str3);
                apiRequest.execute();
                return;
        }
    }
}
