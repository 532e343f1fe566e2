/*
 * Handles the positive click of many unrelated dialogs through one
 * DialogInterface.OnClickListener. The constructor stores a target object and an integer type, and
 * onClick switches on that type, casts target to the class that variant needs and runs one action.
 * Actions include finishing a screen, opening a system settings page, saving a preference flag or
 * rebuilding a booking task queue. Type and target must be paired correctly when the listener is
 * created, because a mismatched target fails with ClassCastException at click time. Any type
 * without its own case runs the default, which reloads a top-up screen's profile.
 */
package app.billing;

import accounts.AccountFragment;
import accounts.AccountsFragment;

import actions.ActionCallback;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceCategory;
import android.provider.Settings;

import app.dispatch.CartCallback;

import choice.ChoiceHolder;

import com.albelix.IAP.IapWebviewController;
import com.albelix.gsClass.GSTopUpCreditsActivity;
import com.albelix.legend.CancelOrderSuccessTask;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.LegendMembershipActivity;
import com.albelix.legend.MyBookingsListViewActivity;
import com.albelix.membership.MFMembershipActivity;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.myfitapplib.PDFViewerActivity;
import com.albelix.myfitapplib.Preferences;
import com.albelix.trainer.TrainerLoginActivity;
import com.albelix.utils.ButtonStyle;

import app.config.AppConfig;

import app.booking2.ActivityDetailsCallback;
import app.booking2.ScheduleListCallback;

import dialogs.DialogHolder;


import app.callbacks2.LogoutCallback;

import app.activities.GsResponseTask;

import app.callback.SwitchRunnable;

public final class DialogOkListener implements DialogInterface.OnClickListener {
    // Selects which dialog action this listener performs.
    public final int type;
    /**
     * Object the chosen action works on; its runtime class must match what the case for type casts
     * it to, for example an Integer for type 5 and a Context for type 6.
     */
    public final Object target;

    public DialogOkListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Runs once per click and keeps no state of its own; the clicked index i and dialogInterface
     * are used only by type 15.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0: {
                IapWebviewController controller = (IapWebviewController) target;
                // The result code and finish happen only when ButtonStyle.canFinish() allows it;
                // otherwise the click does nothing.
                if (ButtonStyle.canFinish()) {
                    controller.setResult(44, new Intent());
                    controller.finish();
                }
                return;
            }
            case 1: {
                CancelOrderSuccessTask task = (CancelOrderSuccessTask) target;
                // Closes the details screen reached through the task's holder.
                task.holder.details.finish();
                return;
            }
            case 2: {
                LegendActivityScheduleDetails legendActivityScheduleDetails = (LegendActivityScheduleDetails) target;
                // Clearing first stops tasks left from an earlier click from running again in the
                // rebuilt queue.
                legendActivityScheduleDetails.pendingTasks.clear();
                // The free path is taken when the price is not above zero, which includes 0.0,
                // negatives and NaN, and the item is not an ACTIVITY; an ACTIVITY always takes the
                // cart path, even when free.
                if (!(legendActivityScheduleDetails.scheduleItem.getPrice() > 0.0) && legendActivityScheduleDetails.detailType != LegendActivityScheduleDetails.DetailType.ACTIVITY) {
                    legendActivityScheduleDetails.pendingTasks.add(LegendActivityScheduleDetails.TaskType.LicenceCheck);
                    legendActivityScheduleDetails.pendingTasks.add(LegendActivityScheduleDetails.TaskType.ReserveItem);
                    // With guest booking allowed, queueBookingLoad is called instead of queueing
                    // GetSession.
                    if (legendActivityScheduleDetails.isGuestBookingAllowed()) {
                        legendActivityScheduleDetails.queueBookingLoad();
                    } else {
                        legendActivityScheduleDetails.pendingTasks.add(LegendActivityScheduleDetails.TaskType.GetSession);
                    }
                } else {
                    // Example: price 5.0, type ACTIVITY and guest booking not allowed queue
                    // LicenceCheck, CreateCart, AddToCart, ReservationDetails, CreateCart,
                    // ConfirmOrder, ReservationDetails, GetSession, and the purchase mode becomes
                    // DIRECT_BOOK.
                    legendActivityScheduleDetails.pendingTasks.add(LegendActivityScheduleDetails.TaskType.LicenceCheck);
                    legendActivityScheduleDetails.pendingTasks.add(LegendActivityScheduleDetails.TaskType.CreateCart);
                    legendActivityScheduleDetails.pendingTasks.add(LegendActivityScheduleDetails.TaskType.AddToCart);
                    if (legendActivityScheduleDetails.detailType == LegendActivityScheduleDetails.DetailType.ACTIVITY) {
                        legendActivityScheduleDetails.pendingTasks.add(LegendActivityScheduleDetails.TaskType.ReservationDetails);
                    } else if (legendActivityScheduleDetails.isGuestBookingAllowed()) {
                        legendActivityScheduleDetails.queueBookingLoad();
                    } else {
                        legendActivityScheduleDetails.pendingTasks.add(LegendActivityScheduleDetails.TaskType.GetSession);
                    }
                    legendActivityScheduleDetails.pendingTasks.add(LegendActivityScheduleDetails.TaskType.CreateCart);
                    legendActivityScheduleDetails.pendingTasks.add(LegendActivityScheduleDetails.TaskType.ConfirmOrder);
                    if (legendActivityScheduleDetails.detailType == LegendActivityScheduleDetails.DetailType.ACTIVITY) {
                        legendActivityScheduleDetails.pendingTasks.add(LegendActivityScheduleDetails.TaskType.ReservationDetails);
                    }
                    if (legendActivityScheduleDetails.isGuestBookingAllowed()) {
                        legendActivityScheduleDetails.queueBookingLoad();
                    } else {
                        legendActivityScheduleDetails.pendingTasks.add(LegendActivityScheduleDetails.TaskType.GetSession);
                    }
                    legendActivityScheduleDetails.purchaseMode = LegendActivityScheduleDetails.PurchaseMode.DIRECT_BOOK;
                }
                // Called only after the queue and purchase mode are final, so processing sees the
                // complete list.
                legendActivityScheduleDetails.processTaskQueue();
                return;
            }
            case 3: {
                SwitchRunnable switchRunnable = (SwitchRunnable) target;
                // The receiver must be a CartCallback; its activity either opens the bookings list
                // or returns RESULT_OK to its caller, and it is finished in both branches.
                if (((CartCallback) switchRunnable.receiver).activity.openBookingsOnFinish) {
                    Intent intent = new Intent(((CartCallback) switchRunnable.receiver).activity, MyBookingsListViewActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing bookings screen in the task and
                    // drops the activities above it, instead of stacking a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    ((CartCallback) switchRunnable.receiver).activity.prepareIntent(intent);
                    ((CartCallback) switchRunnable.receiver).activity.startActivity(intent);
                    ((CartCallback) switchRunnable.receiver).activity.finish();
                } else {
                    Intent resultIntent = new Intent();
                    ((CartCallback) switchRunnable.receiver).activity.setResult(Activity.RESULT_OK, resultIntent);
                    ((CartCallback) switchRunnable.receiver).activity.finish();
                }
                return;
            }

            case 4: {
                // Opens the system page where the user lets this app modify system settings; the
                // package: URI points the page at this app.
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                LegendMembershipActivity activity = (LegendMembershipActivity) target;
                intent.setData(Uri.parse("package:" + activity.getApplication().getPackageName()));
                activity.startActivity(intent);
                return;
            }
            case 5: {
                AppConfig appConfig = AppConfig.getInstance();
                Integer index = (Integer) target;
                // The flag key is per index: index 3 gives ShowedAppRatingController-3. A null
                // target throws NullPointerException at toString.
                appConfig.getEditor().putBoolean("ShowedAppRatingController-" + index.toString(), true);
                // commit() writes the value synchronously before the click returns.
                appConfig.getEditor().commit();
                return;
            }
            case 6: {
                // Opens the device location settings, using the target as the Context.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                Context context = (Context) target;
                context.startActivity(intent);
                return;
            }
            case 7: {
                final AccountFragment accountFragment = (AccountFragment) target;
                accountFragment.loadAccountState();
                return;
            }
            case 8: {
                final AccountsFragment accountsFragment = (AccountsFragment) target;
                accountsFragment.loginWithProvider();
                return;
            }
            case 9: {
                final DialogHolder dialogHolder = (DialogHolder) target;
                // The null check makes a repeated click a no-op, and clearing the reference
                // afterwards marks that no dialog is active.
                if (dialogHolder.activeDialog != null) {
                    dialogHolder.activeDialog.cancel();
                    dialogHolder.activeDialog = null;
                }
                return;
            }
            case 10: {
                // The client's owner must be an ActivityWebView, which is finished.
                MultiPageWebClient detailsCallback = (MultiPageWebClient) target;
                ((ActivityWebView) detailsCallback.owner).finish();
                return;
            }
            case 11: {
                PDFViewerActivity pdfViewerActivity = (PDFViewerActivity) target;
                pdfViewerActivity.finish();
                return;
            }
            case 12: {
                // Removes the logout entry from the account settings category of the preference
                // screen.
                Preferences preferences = (Preferences) target;
                ((PreferenceCategory) preferences.preferenceScreen.findPreference("account_settings_group")).removePreference(preferences.preferenceScreen.findPreference("settings_gs_booking_logout"));
                PreferenceCategory category = (PreferenceCategory) preferences.preferenceScreen.findPreference("account_settings_group");
                return;
            }
            case 13: {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                // Opens the same settings page as type 4, reached from a membership screen.
                MFMembershipActivity gsMembershipActivity = (MFMembershipActivity) target;
                intent.setData(Uri.parse("package:" + gsMembershipActivity.getApplication().getPackageName()));
                gsMembershipActivity.startActivity(intent);
                return;
            }
            case 14: {
                // Follows the ActionCallback to its LogoutCallback and then to a
                // TrainerLoginActivity, which clears and finishes.
                ActionCallback actionCallback = (ActionCallback) target;
                ((TrainerLoginActivity) ((LogoutCallback) actionCallback.owner).target).clearAndFinish();
                return;
            }
            case 15:
            {
                ChoiceHolder choiceHolder = (ChoiceHolder) target;
                // i is the clicked list position when this is an item listener; as a button
                // listener it would be a negative BUTTON_ constant such as -1 for BUTTON_POSITIVE.
                // pendingChoice goes back to -1 once the choice is stored.
                choiceHolder.selectedChoice = i;
                choiceHolder.pendingChoice = -1;
                dialogInterface.dismiss();
                return;
            }
            case 16:
                GsResponseTask responseTask = (GsResponseTask) target;
                ActivityDetailsCallback detailsCallback = (ActivityDetailsCallback) responseTask.owner;
                // Fires AFTER_SUCCESSFULL_BOOKING on the activity details, passing the details
                // object as both receiver and first argument.
                detailsCallback.details.triggerEvent(detailsCallback.details, "AFTER_SUCCESSFULL_BOOKING");
                return;
            case 17:
                app.executor.DispatchTask listHolder = (app.executor.DispatchTask) target;
                // The schedule screen closes only when its module has no param1; otherwise it
                // stays open.
                if ((((ScheduleListCallback)listHolder.owner).details.getModule().getParam1()) == null) {
                    ((ScheduleListCallback)listHolder.owner).details.finish();
                }
                return;

            // Every type not listed above, including negative ones, reloads the top-up activity's
            // profile.
            default: {
                GSTopUpCreditsActivity topUpCreditsActivity = (GSTopUpCreditsActivity) target;
                topUpCreditsActivity.loadProfile();
                return;
            }
        }
    }

}
