/*
 * Handles the outcome of a cart action request. The ActionHandler in state supplies the cart
 * activity, its analytics recorder, the schedule buttons and a button state. If the response
 * carries a payment template, it logs a payment-triggered event. It then either opens the SSO web
 * view for payment, or first asks through a Purchase/Cancel dialog when the template has a proceed
 * button; both payment paths return early. Otherwise it enables the next action and carries out
 * the buttons' client success action. It then re-enables the button state and tracks a success
 * event named after the activity's eventName.
 */
package com.albelix.mfClass;

import android.content.Intent;
import android.os.Handler;

import actions.ActionHandler;
import app.alert.style.ThemeColors;
import app.auth2.ApiRequest;
import app.network.DynamicPathRequest;
import app.network.AbstractApiRequest;
import com.albelix.abbeycroftleisure.R;
import com.albelix.courses.CourseTask;
import com.albelix.mfClass.model.ButtonState;
import com.albelix.mfClass.model.MFEventScheduleButtons;
import com.albelix.mfClass.model.MFPaymentTemplate;
import com.albelix.module.WebModule;
import com.albelix.myfitapplib.SSOActivityWebView;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.views.AlertDialogBuilder;

import org.parceler.Parcels;

public final class PaymentSuccessRunnable implements Runnable {
    /**
     * Its buttons, recorder and host fields are cast to MFEventScheduleButtons,
     * AnalyticsEventRecorder and MFCartListActivity, so it must be built with those types.
     */
    public final ActionHandler state;
    /**
     * May be null; then only the button-state reset and success tracking at the end run.
     */
    public final DynamicPathRequest response;
    public final ApiRequest eventRequest;

    public PaymentSuccessRunnable(ActionHandler actionHandler, DynamicPathRequest dynamicPathRequest, ApiRequest apiRequest) {
        this.state = actionHandler;
        this.response = dynamicPathRequest;
        this.eventRequest = apiRequest;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Integer numValueOf = Integer.valueOf(R.drawable.ic_check_circle_green_18dp);
        Integer numValueOf2 = Integer.valueOf(R.color.android_book_yes_color);
        Boolean bool = Boolean.TRUE;
        ActionHandler actionHandler = this.state;
        MFEventScheduleButtons mFEventScheduleButtons = (MFEventScheduleButtons) actionHandler.buttons;
        AnalyticsEventRecorder analyticsEventRecorder = (AnalyticsEventRecorder) actionHandler.recorder;
        MFCartListActivity mFCartListActivity = (MFCartListActivity) actionHandler.host;
        // Progress is hidden first because the request has finished on every path below.
        mFCartListActivity.hideProgress();
        ApiRequest apiRequest = this.eventRequest;
        AbstractApiRequest baseRequest = this.response;
        if (baseRequest != null) {
            if (baseRequest.paymentTemplate != null) {
                analyticsEventRecorder.putResponseInfo(apiRequest, true);
                mFCartListActivity.trackCartEvent(analyticsEventRecorder, apiRequest, String.valueOf(AnalyticsEvent.MF_SCHEDULE_PAYMENT_TRIGGERED.getValue()));
                Intent intent = new Intent(mFCartListActivity, SSOActivityWebView.class);
                MFPaymentTemplate mFPaymentTemplate = baseRequest.paymentTemplate;
                if (mFPaymentTemplate == null) {
                    return;
                }
                intent.putExtra("paymentTemplate", Parcels.wrap(mFPaymentTemplate));
                intent.putExtra("isFromPayment", true);
                intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, baseRequest.paymentTemplate.getWebModule()));
                // Without a proceed button, payment opens straight away. Request code 44 is how
                // the activity recognises the web view's result when it returns.
                if (baseRequest.paymentTemplate.getProceedButton() == null) {
                    mFCartListActivity.startActivityForResult(intent, 44);
                    return;
                }
                // The dialog's title and text come from the response's errorTitle and errorMessage
                // fields, shown with the green check icon.
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(mFCartListActivity);
                alertDialogBuilder.setTitle(baseRequest.errorTitle);
                alertDialogBuilder.setMessage(baseRequest.errorMessage);
                alertDialogBuilder.setIcon(numValueOf);
                alertDialogBuilder.setIconTint(numValueOf2);
                // The Purchase button receives the prepared intent through ActionHandler mode 9.
                // Cancel only dismisses.
                alertDialogBuilder.addButton("Purchase", numValueOf2, new ActionHandler(mFCartListActivity, baseRequest, alertDialogBuilder, intent, 9));
                alertDialogBuilder.addButton("Cancel", numValueOf2, new DialogDismissListener(alertDialogBuilder, 1));
                alertDialogBuilder.show();
                return;
            }
            // The next action is enabled before any success behaviour runs, so performNextAction
            // or the dialog's Ok button finds it usable.
            mFEventScheduleButtons.getNextAction().enabled = bool;
            MFEventScheduleButtons.ClientSuccessAction clientSuccessAction = mFEventScheduleButtons.getClientSuccessAction();
            // Each branch checks isFinishing so no dialog, toast or animation starts on a closing
            // activity. A finishing activity falls to the final else and still calls
            // performNextAction.
            if (!mFCartListActivity.isFinishing() && clientSuccessAction.equals(MFEventScheduleButtons.ClientSuccessAction.ShowOkButton)) {
                AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(mFCartListActivity);
                alertDialogBuilder2.setTitle(baseRequest.errorTitle);
                alertDialogBuilder2.setMessage(baseRequest.errorMessage);
                alertDialogBuilder2.setIcon(numValueOf);
                alertDialogBuilder2.setIconTint(Integer.valueOf(R.color.yellow));
                // The Ok button is handled by MultiCallback mode 5, which receives this runnable
                // and the dialog.
                alertDialogBuilder2.addButton("Ok", numValueOf2, new MultiCallback(5, this, alertDialogBuilder2));
                alertDialogBuilder2.show();
            } else if (!mFCartListActivity.isFinishing() && clientSuccessAction.equals(MFEventScheduleButtons.ClientSuccessAction.ShowToast)) {
                mFCartListActivity.showToast(baseRequest.errorMessage);
                mFCartListActivity.performNextAction();
            } else if (!mFCartListActivity.isFinishing() && clientSuccessAction.equals(MFEventScheduleButtons.ClientSuccessAction.ShowSuccessAnimation)) {
                mFCartListActivity.showSuccessAnimation();
                // The 2000 ms delay lets the success animation play before CourseTask mode 6 runs
                // with this runnable.
                new Handler().postDelayed(new CourseTask(this, 6), 2000L);
            } else {
                mFCartListActivity.performNextAction();
            }
        }
        ((ButtonState) actionHandler.buttonState).enabled = bool;
        // The success event label is built from the activity's eventName followed by "Success".
        String strAppendTwo = ThemeColors.appendTwo(new StringBuilder(), mFCartListActivity.eventName, "Success");
        analyticsEventRecorder.putResponseInfo(apiRequest, true);
        mFCartListActivity.trackCartEvent(analyticsEventRecorder, apiRequest, strAppendTwo);
    }
}
