/*
 * Runs one of several fixed behaviours when a dialog button is clicked, chosen by the integer
 * action given at construction. Some actions open an app's store listing through a market URI and,
 * if no activity can handle that URI, retry with the matching https store page. Another writes two
 * flags through AppConfig and runs a ServiceRequest. Others close the dialog or do nothing. The
 * button index passed to onClick goes to the helpers, but none of them reads it, so the behaviour
 * depends only on the action.
 */
package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.clubs.ServiceRequest;
import app.config.AppConfig;

import com.albelix.myfitapplib.App;

import app.home.HomeFragment;

public final class DialogActionListener implements android.content.DialogInterface.OnClickListener {

//////////////////////////////
// Properties
//////////////////////////////

    public final int action;

//////////////////////////////
// Lifecycle
//////////////////////////////

    public DialogActionListener(int action)
    {
        // onClick recognises codes 0 through 10; any other value falls to the default branch and
        // does nothing.
        this.action = action;
    }

    public DialogActionListener(HomeFragment owner, int action)
    {
        // The owner fragment is not stored; only the action code is kept, so this behaves like the
        // one-argument constructor.
        this.action = action;
    }

//////////////////////////////
// Declarations
//////////////////////////////

    private void onOptionOne(android.content.DialogInterface dialog, int id) {
        String base = "market://details?id=" + "com.technogym.mywellness";
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(base));
            // Starting an activity outside an activity context requires FLAG_ACTIVITY_NEW_TASK;
            // setting it keeps the call valid whatever kind of context App.instance is.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(intent);
        } catch (android.content.ActivityNotFoundException error) {
            // Reached when no installed app handles the market scheme; the same listing is opened
            // as an https page instead, with the same new-task flag.
            Intent intent;
            intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.technogym.mywellness"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(intent);
        }
    }

    private void onOptionTwo(android.content.DialogInterface dialog, int id) {
        // nothing
    }

    private void onOptionThree(android.content.DialogInterface dialog, int id) {
        // close dialog
        dialog.cancel();
    }

    private void onOptionFour(android.content.DialogInterface dialog, int id) {
        // The query carries a referrer parameter after the package id, and it is passed on
        // unchanged in both the market form and the https fallback.
        String base = "market://details?id=" + "de.egym.mobile.android&" + "referrer=utm_source%3Dmy_fit_app%26utm_medium%3Dapp_cross_link%26utm_campaign%3Dcross_link_my_fit_app_05_2016";

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(base));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(intent);
        } catch (android.content.ActivityNotFoundException error) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=de.egym.mobile.android&referrer=utm_source%3Dmy_fit_app%26utm_medium%3Dapp_cross_link%26utm_campaign%3Dcross_link_my_fit_app_05_2016"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(intent);
        }
    }

    private void onOptionFive(android.content.DialogInterface dialog, int id) {
    }

    private void onOptionSix(android.content.DialogInterface dialog, int id) {
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                onOptionOne(dialog, which);
                break;
            case 1:
                onOptionTwo(dialog, which);
                break;
            case 2:
                onOptionThree(dialog, which);
                break;
            // Actions 3, 5, 6 and 8 are accepted but, like the default branch, do nothing.
            case 3:
                break;
            case 4:
                onOptionFour(dialog, which);
                break;
            case 5:
            case 6:
                break;
            case 7:
                // Uses the same market-then-https fallback as onOptionOne, written inline for a
                // different package.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.myzone.myzoneble"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.instance.startActivity(intent);
                } catch (ActivityNotFoundException error) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.myzone.myzoneble"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.instance.startActivity(intent);
                }
                break;
            case 8:
                break;
            case 9:
            {
                // Sets the consent flag to true and clears the install-opened flag, committing
                // each one before the request with code 7 is executed.
                AppConfig config = AppConfig.getInstance();
                config.getEditor().putBoolean("SHARED_PREFERENCE_NOTIFICATION_USER_CONSENT_GIVEN", true);
                config.getEditor().commit();
                AppConfig pref = AppConfig.getInstance();
                pref.getEditor().putBoolean("SHARED_PREFERENCE_APP_OPENED_BY_INSTALL", false);
                pref.getEditor().commit();
                ServiceRequest request = new ServiceRequest(7);
                request.execute();
                break;
            }
            case 10:
                // Runs the same request as action 9 but leaves the stored flags untouched.
                ServiceRequest request = new ServiceRequest(7);
                request.execute();
                break;
            default:
                break;
        }

    }
}
