/*
 * Implements several callback interfaces at once and branches on kind in each one, so a single
 * object can stand in for whichever callback its creator needed. The request callbacks never touch
 * views themselves: they post a task on the owner's UI thread and hand it this object, with its
 * owner and data. The billing and button callbacks do their work directly. Each method ignores any
 * kind it does not list. The singleton side only parses and holds login settings.
 */
package app.saveable;

import android.app.Activity;

import com.albelix.IAP.IapWebviewController;
import com.albelix.legend.GetSessionResultTask;
import com.albelix.legend.MemberPriceUpdateTask;
import com.albelix.legend.ScheduleItemErrorTask;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.login.LoginViewButton;
import com.albelix.module.LoginSettings;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.callback.ResultRunnable;
import app.callback.SwitchRunnable;
import app.dispatch.LegendResponseHandler;
import app.dispatch.ResultTask;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Two uses share this class.
 *
 * The shared instance (getInstance) holds the login settings last read from the GS list module
 * settings, so login screens can tell whether extra login buttons are configured.
 *
 * Other instances are small holders that callbacks hand to their UI-thread tasks: kind selects
 * the use, owner is the screen that made the request (read as activity, controller or host) and
 * data the value that goes with it (read as value, item, flag or ifUserBooked). As a request
 * callback the answer goes to a task on the owner's UI thread:
 * kind 9 (IapWebviewController creating a subscription, data the SubscriptionPayload):
 * ResultRunnable mode 25, an error mode 26;
 * kind 26 (MFActivityScheduleDetail loading an event, data whether to show the success dialog):
 * ResultTask kind 24, an error kind 25.
 * kind 16 (LegendActivityScheduleDetails loading its session, data whether the user booked):
 * GetSessionResultTask, an error ScheduleItemErrorTask;
 * kind 17 (LegendAttendeeSelectionActivity loading a member price, data the contact offer):
 * MemberPriceUpdateTask, an error LegendResponseHandler kind 13;
 * kind 18 (LegendPaymentActivity removing a card, data the PaymentCard): SwitchRunnable kind 24,
 * an error ResultTask kind 16.
 * kind 10 (PurchaseUpdateListener querying purchases again after code 7, data the purchase
 * event): the pending purchase found in the answer is handled, otherwise the event is recorded.
 * kind 11 (BillingManager querying all subscription products, data the purchase event): the
 * billing result is recorded in the event and a failed query is reported to the manager.
 * As the OK button of MFActivityScheduleDetail's payment dialog (owner the ResultTask, data the
 * dialog), kind 27 after a payment taken and kind 28 after one refused.
 * As the retry button of a flash message, kind 8 hides the message and loads the url in data
 * again in the IapWebviewController owner.
 */
public final class LoginSettingsManager implements ApiCallback, RequestCallback, FlashMessageListener, com.albelix.views.DialogButtonListener,
        com.android.billingclient.api.ProductDetailsResponseListener, com.android.billingclient.api.PurchasesResponseListener {

    /**
     * Created lazily by getInstance and never reset.
     */
    private static LoginSettingsManager instance;

    /**
     * Null until setLoginSettings, save or update runs.
     */
    public LoginSettings loginSettings;
    /**
     * The same list object as loginSettings.buttons, not a copy.
     */
    public ArrayList<LoginViewButton> buttons;

    /**
     * Chosen at construction; each callback method acts only for its own kinds.
     */
    public int kind;
    public Object owner;
    /**
     * activity, controller and host alias owner, and value, item, ifUserBooked and flag alias
     * data; the three-argument constructor sets all of them together.
     */
    public Object activity;
    public Object controller;
    public Object host;
    public Object data;
    public Object value;
    public Object item;
    public Object ifUserBooked;
    public Object flag;
    public Object callback;
    /**
     * The boolean of the four-argument constructor goes here, not into the Object field flag,
     * which holds data.
     */
    public boolean marker;
    /** Kind 15: the APK that holds a native library, and the library's entry in it. */
    public java.util.zip.ZipFile zipFile;
    public java.util.zip.ZipEntry zipEntry;

    /**
     * Used by getInstance; every kind-based field keeps its default, and kind is 0.
     */
    public LoginSettingsManager() {
    }

    public LoginSettingsManager(int kind, Object owner, Object data, boolean flag) {
        this(kind, owner, data);
        this.marker = flag;
    }

    /**
     * Only kind is set; owner and data stay null.
     */
    public LoginSettingsManager(int kind) {
        this.kind = kind;
    }

    public LoginSettingsManager(int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.activity = owner;
        this.controller = owner;
        this.host = owner;
        this.data = data;
        this.value = data;
        this.item = data;
        this.ifUserBooked = data;
        this.flag = data;
    }

    /**
     * Kind is 0, which no callback method in this class acts on.
     */
    public LoginSettingsManager(Object owner, Object data, Object callback) {
        this(0, owner, data);
        this.callback = callback;
    }

    /**
     * synchronized, so two first calls cannot create two instances.
     */
    public static synchronized LoginSettingsManager getInstance() {
        if (instance == null) {
            instance = new LoginSettingsManager();
        }
        return instance;
    }

    /**
     * Replaces the held settings with the ones in the JSON object; buttons follows the new
     * settings.
     */
    public void setLoginSettings(JSONObject settings) {
        // Each call builds a new LoginSettings and drops the previous object.
        this.loginSettings = new LoginSettings(settings);
        this.buttons = this.loginSettings.buttons;
    }

    /**
     * save and update both do exactly what setLoginSettings does.
     */
    public void save(JSONObject settings) {
        setLoginSettings(settings);
    }

    public void update(JSONObject settings) {
        setLoginSettings(settings);
    }

    @Override
    public void onSuccess(ApiRequest request, Object result) {
        // Kind 9 passes the request before the result to ResultRunnable, while kind 26 passes the
        // result before the request to ResultTask.
        if (kind == 9) {
            ((Activity) owner).runOnUiThread(new ResultRunnable(this, request, result, 25));
        } else if (kind == 26) {
            ((Activity) owner).runOnUiThread(new ResultTask(this, result, request, 24));
        }
    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        // Errors use the same task classes as successes and are told apart by mode 26 and kind 25.
        if (kind == 9) {
            ((Activity) owner).runOnUiThread(new ResultRunnable(this, request, error, 26));
        } else if (kind == 26) {
            ((Activity) owner).runOnUiThread(new ResultTask(this, error, request, 25));
        }
    }

    @Override
    public void onButtonPressed() {
        // Kind 29's owner is a MultiCallback whose owner is the detail screen; data is the dialog.
        if (kind == 29) {
            // OK on the detail screen's error dialog: the dialog closes and the screen's progress
            // is hidden.
            ((com.albelix.views.AlertDialogBuilder) data).dismiss();
            ((com.albelix.mfClass.MFActivityScheduleDetail) ((com.albelix.mfClass.MultiCallback) owner).owner).hideProgress();
        } else if (kind == 27 || kind == 28) {
            // OK on the detail screen's payment success (27) or failure (28) dialog: the dialog
            // closes; after a success the detail handles the payment's status, as it does after
            // the success animation.
            ((com.albelix.views.AlertDialogBuilder) data).dismiss();
            if (kind == 27) {
                ((com.albelix.mfClass.ScheduleDetailLicenceListener) ((ResultTask) owner).source).detail.handlePaymentStatus();
            }
        }
    }

    @Override
    public void onProductDetailsResponse(com.android.billingclient.api.BillingResult billingResult, java.util.List productDetails) {
        // Only the billing result is used; the returned product details are not passed on.
        if (kind == 11) {
            app.billing.BillingManager manager = (app.billing.BillingManager) owner;
            com.albelix.utils.AnalyticsEventRecorder recorder = (com.albelix.utils.AnalyticsEventRecorder) data;
            app.billing.BillingManager.putBillingResult(manager, recorder, billingResult);
            // A response code other than 0 is also reported to the manager with its debug message.
            if (billingResult.getResponseCode() != 0) {
                app.billing.BillingManager.reportRequestFailure(manager, billingResult.getDebugMessage());
            }
            // Flushed after any report, whatever the response code.
            recorder.recordAndFlush();
        }
    }

    @Override
    public void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult billingResult, java.util.List purchases) {
        if (kind == 10) {
            app.billing.BillingManager manager = ((app.billing.PurchaseUpdateListener) owner).service;
            com.albelix.utils.AnalyticsEventRecorder recorder = (com.albelix.utils.AnalyticsEventRecorder) data;
            // The text returned from storing the billing result is passed on to handlePurchase.
            String responseInfo = app.billing.BillingManager.putBillingResult(manager, recorder, billingResult);
            com.android.billingclient.api.Purchase purchase = app.billing.BillingManager.findPurchase(manager, purchases);
            // Both a 0 code and a found purchase are needed. Example: code 0 with no pending
            // purchase still only records the event.
            if (billingResult.getResponseCode() == 0 && purchase != null) {
                // On this path the event is not flushed here; handlePurchase gets the response
                // text instead.
                manager.handlePurchase(purchase, responseInfo);
            } else {
                recorder.recordAndFlush();
            }
        }
    }

    @Override
    public void onFlashMessage(FlashMessage message) {
        // The message argument is not read; the controller's own flash message is hidden.
        if (kind == 8) {
            IapWebviewController controller = (IapWebviewController) owner;
            controller.flashMessage.hide(true);
            controller.loadUrl((String) data);
        }
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object result) {
        // Kinds 16 and 17 cast the result to LegendScheduleItem; kind 18 passes only the request
        // on.
        if (kind == 16) {
            ((Activity) owner).runOnUiThread(new GetSessionResultTask(this, (LegendScheduleItem) result, request));
        } else if (kind == 17) {
            ((Activity) owner).runOnUiThread(new MemberPriceUpdateTask(this, (LegendScheduleItem) result));
        } else if (kind == 18) {
            ((Activity) owner).runOnUiThread(new SwitchRunnable(24, this, request));
        }
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {
        // Failures mirror onRequestSucceeded kind for kind, each with its own error task.
        if (kind == 16) {
            ((Activity) owner).runOnUiThread(new ScheduleItemErrorTask(this, error, request));
        } else if (kind == 17) {
            ((Activity) owner).runOnUiThread(new LegendResponseHandler(this, error, request, 13));
        } else if (kind == 18) {
            ((Activity) owner).runOnUiThread(new ResultTask(this, error, request, 16));
        }
    }
}
