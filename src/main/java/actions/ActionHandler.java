/*
 * Routes API results and dialog presses by kind. Kinds 7 and 8 post a runnable to the host
 * activity's UI thread. Kinds 11 and 15 log the outcome and resume a suspended caller's
 * continuation. Kinds 6 and 9 dismiss a dialog and start the payment activity. The four Object
 * fields change meaning with kind and are cast where they are used. A kind without a branch in a
 * method is ignored there.
 */
package actions;

import android.app.Activity;
import android.content.Intent;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.dispatch.ResultTask;
import app.network.AbstractApiRequest;
import com.albelix.v2.appointments.repository.AppointmentRepository;
import com.albelix.mfClass.DispatchTask;
import com.albelix.mfClass.PaymentSuccessRunnable;
import com.albelix.v2.raldelor.repository.WelvaNorRepository;
import com.albelix.views.AlertDialogBuilder;
import com.albelix.views.DialogButtonListener;
import java.util.Map;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;
import prilelio.AppointmentAction;
import request.ApiError;
import welvanor.events.BookingAction;
import welvanor.events.WelvaNorEventLogger;

/**
 * Callback for schedule button requests and the payment confirm dialogs; kind selects the form.
 * <ul>
 * <li>6: Purchase button on the schedule detail screen (host, request, intent, dialog).</li>
 * <li>7: schedule detail button request (host, recorder, buttons, button state).</li>
 * <li>8: cart button request (host, recorder, buttons, button state).</li>
 * <li>9: Purchase button on the cart screen (host, request, dialog, intent).</li>
 * <li>11: appointment button request (continuation, log details, action, repository).</li>
 * <li>15: trial offer button request (continuation, log details, action, repository).</li>
 * </ul>
 */
public final class ActionHandler implements ApiCallback, DialogButtonListener {

    public final Object host;
    public final Object recorder;
    public final Object buttons;
    public final Object buttonState;
    public final int kind;

    public ActionHandler(Object host, Object recorder, Object buttons, Object buttonState, int kind) {
        this.host = host;
        this.recorder = recorder;
        this.buttons = buttons;
        this.buttonState = buttonState;
        this.kind = kind;
    }

    @Override
    public void onSuccess(ApiRequest request, Object result) {
        switch (kind) {
            case 7: {
                ((Activity) host).runOnUiThread(new ResultTask(this, result, request, 28));
                break;
            }
            case 8: {
                ((Activity) host).runOnUiThread(new PaymentSuccessRunnable(this, (app.network.DynamicPathRequest) result, request));
                break;
            }
            case 11: {
                CancellableContinuation continuation = (CancellableContinuation) host;
                // A null action skips the booking log, but the continuation is still resumed.
                if (buttons != null) {
                    ((AppointmentRepository) buttonState).logBookingSuccess((AbstractApiRequest) result, (Map) recorder, (AppointmentAction) buttons);
                }
                // The isActive check leaves a cancelled or already resumed continuation alone,
                // because resuming twice would throw.
                if (continuation.isActive()) {
                    // Passing the raw object makes it the success value, because kotlin.Result
                    // holds a success as the value itself.
                    continuation.resumeWith(result);
                }
                break;
            }
            case 15: {
                CancellableContinuation continuation = (CancellableContinuation) host;
                // A null error tells logTrialOffer to log success.
                logTrialOffer(request, null);
                if (continuation.isActive()) {
                    continuation.resumeWith(result);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        switch (kind) {
            case 7: {
                // Kind 29 is not one of ResultTask's own kinds, so it runs the failed booking body.
                ((Activity) host).runOnUiThread(new ResultTask(this, request, error, 29));
                break;
            }
            case 8: {
                ((Activity) host).runOnUiThread(new DispatchTask(this, request, error, 7));
                break;
            }
            case 11: {
                CancellableContinuation continuation = (CancellableContinuation) host;
                if (buttons != null) {
                    ((AppointmentRepository) buttonState).logBookingFailure(request, (Map) recorder, (AppointmentAction) buttons, error);
                }
                if (continuation.isActive()) {
                    ((Continuation) continuation).resumeWith(ResultKt.createFailure(error));
                }
                break;
            }
            case 15: {
                CancellableContinuation continuation = (CancellableContinuation) host;
                logTrialOffer(request, error);
                if (continuation.isActive()) {
                    ((Continuation) continuation).resumeWith(ResultKt.createFailure(error));
                }
                break;
            }
            default:
                break;
        }
    }

    /** Purchase: closes the dialog and opens the payment page with request code 44. */
    @Override
    public void onButtonPressed() {
        switch (kind) {
            case 6: {
                ((AlertDialogBuilder) buttonState).dismiss();
                ((Activity) host).startActivityForResult((Intent) buttons, 44);
                break;
            }
            case 9: {
                ((AlertDialogBuilder) buttons).dismiss();
                ((Activity) host).startActivityForResult((Intent) buttonState, 44);
                break;
            }
            default:
                break;
        }
    }

    /** Logs the trial offer book/cancel outcome; a null error logs success. */
    @SuppressWarnings("unchecked")
    private void logTrialOffer(ApiRequest request, ApiError error) {
        Map<String, Object> details = (Map<String, Object>) recorder;
        WelvaNorRepository repository = (WelvaNorRepository) buttonState;
        // The user id is resolved once per log, from the WelvaNorRepository companion rather than
        // the held repository.
        String userId = WelvaNorRepository.Companion.resolveUserIdentifier();
        // This is an identity test on the enum constant. Any other action, including null, is
        // logged as a booking.
        if (buttons == BookingAction.CANCEL) {
            if (error == null) {
                WelvaNorEventLogger.INSTANCE.logCancelSuccess(request, repository.getModule(), details, userId);
            } else {
                WelvaNorEventLogger.INSTANCE.logCancelFailure(request, repository.getModule(), details, error, userId);
            }
        } else if (error == null) {
            WelvaNorEventLogger.INSTANCE.logBookingSuccess(request, repository.getModule(), details, userId);
        } else {
            WelvaNorEventLogger.INSTANCE.logBookingFailure(request, repository.getModule(), details, error, userId);
        }
    }
}
