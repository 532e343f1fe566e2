/*
 * Combines unrelated roles chosen by kind: a confirm listener for schedule buttons, a one-shot
 * location requester kept in the static q, and an ApiCallback that resumes a suspended coroutine.
 * In the confirm role, owner, buttons and dialog hold the screen, the buttons and the dialog. For
 * request kinds one of them holds the continuation. d and g are only filled by j. The one-argument
 * constructor leaves owner, buttons and dialog null, so it suits only the location role.
 */
package android.support.v4.media.session;

import com.albelix.mfClass.MFActivityScheduleDetail;
import com.albelix.mfClass.MFCartListActivity;
import com.albelix.mfClass.model.MFEventScheduleButtons;
import com.albelix.views.AlertDialogBuilder;
import com.albelix.views.DialogButtonListener;

/**
 * Confirm button of the "are you sure" dialog shown before a schedule button's actions run; kind
 * selects the screen (11 class detail, 12 cart). Kind 13 is the shared location client instead.
 */
public final class r_2 implements DialogButtonListener, app.auth2.ApiCallback {
    public final int kind;
    public final Object owner;
    public final Object buttons;
    public final Object dialog;
    /** Shared location client (kind 13), made on first use by the login flow and the QR scanner. */
    public static r_2 q;
    /** Kind 13: the fused location client and the callback of the running request. */
    public Object d;
    public Object g;

    public r_2(int kind) {
        this.kind = kind;
        this.owner = null;
        this.buttons = null;
        this.dialog = null;
    }

    /** Logs a message of the native library lookup, formatted with the given arguments. */
    public static void g(String format, Object... args) {
        // Locale.US keeps the number formatting in the message independent of the device language.
        android.util.Log.d("ReLinker", String.format(java.util.Locale.US, format, args));
    }

    /** Asks for the location permissions when they are not granted yet. */
    public void i(android.app.Activity activity) {
        // Asks only when the permission is missing. The user's answer arrives in the activity's
        // permission result with this request code, and i does not wait for it.
        if (!app.location.LocationFinderFragment.hasLocationPermission(activity)) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 1524);
        }
    }

    /**
     * Requests one current position; LocationSuccessCallback records the result and passes it to
     * the listener. Without permission the attempt is recorded as a failure.
     */
    public void j(android.content.Context context, app.dispatch.ActionDispatcher listener) {
        // The start time is taken before anything else, so the recorded duration covers the whole
        // lookup, the failure path included.
        long startTime = System.currentTimeMillis();
        com.google.android.gms.location.FusedLocationProviderClient client = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context);
        com.albelix.utils.LocationSuccessCallback callback = new com.albelix.utils.LocationSuccessCallback(this, context.getApplicationContext(), startTime, listener);
        // Each call replaces the client and callback of any earlier call, so d and g always hold
        // the latest request.
        this.d = client;
        this.g = callback;
        // setMaxUpdates(1) makes this a single fix: the request ends after the first location, and
        // the 1000 ms interval only paces that first update.
        com.google.android.gms.location.LocationRequest request = new com.google.android.gms.location.LocationRequest.Builder(com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY, 1000L).setMaxUpdates(1).build();
        try {
            // Updates are delivered on the main looper, so the callback runs on the UI thread.
            client.requestLocationUpdates(request, callback, android.os.Looper.getMainLooper());
        } catch (SecurityException e) {
            // Without permission the request throws SecurityException. The failure is then
            // recorded with zero coordinates, null accuracy and the time spent so far, and this
            // path never calls the listener.
            k(context, com.albelix.utils.AnalyticsEvent.MF_GET_LOCATION_FAILURE.getValue(), 0.0d, 0.0d, null, System.currentTimeMillis() - startTime);
        }
    }

    /** Records a location event with its coordinates, accuracy and duration in milliseconds. */
    public static void k(android.content.Context context, int eventType, double latitude, double longitude, Float accuracy, long duration) {
        com.albelix.utils.AnalyticsEventRecorder recorder = new com.albelix.utils.AnalyticsEventRecorder();
        recorder.putHeadParam(eventType, "eventType");
        recorder.putDetailParam("latitude", latitude);
        recorder.putDetailParam("longitude", longitude);
        recorder.putDetailParam("accuracy", accuracy);
        recorder.putDetailParam("duration", duration);
        // Unlike the login events, only sendEvent is called here, with no submitRecordsAsync.
        recorder.sendEvent();
    }

    /**
     * Constructor of the confirm and request roles; where the continuation sits among owner,
     * buttons and dialog depends on kind, and continuation() finds it by type.
     */
    public r_2(Object owner, Object buttons, Object dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.buttons = buttons;
        this.dialog = dialog;
    }

    @Override
    public void onButtonPressed() {
        ((MFEventScheduleButtons) this.buttons).createActions();
        // Every kind other than 11 is treated as the cart screen, so owner must then be an
        // MFCartListActivity.
        switch (this.kind) {
            case 11:
                ((MFActivityScheduleDetail) this.owner).handleNextAction();
                break;
            default:
                ((MFCartListActivity) this.owner).performNextAction();
                break;
        }
        ((AlertDialogBuilder) this.dialog).dismiss();
    }

    /** The continuation among the constructor arguments (its position differs between kinds). */
    @SuppressWarnings("unchecked")
    private kotlin.coroutines.Continuation<Object> continuation() {
        // Checked in the order owner, then buttons; dialog is cast without a check, so a
        // continuation found in neither of the first two must be passed as dialog.
        if (this.owner instanceof kotlin.coroutines.Continuation) return (kotlin.coroutines.Continuation<Object>) this.owner;
        if (this.buttons instanceof kotlin.coroutines.Continuation) return (kotlin.coroutines.Continuation<Object>) this.buttons;
        return (kotlin.coroutines.Continuation<Object>) this.dialog;
    }

    /** Request kinds (14, 15, 20, 22, 23, 26, 27): the suspended caller resumes with the result. */
    @Override
    public void onSuccess(app.auth2.ApiRequest request, Object result) {
        // Kind 14 unwraps an AppointmentDetailResponse; any other result, null included, resumes
        // unchanged, since null fails the instanceof test.
        switch (this.kind) {
            case 14:
                // the appointment detail screen reads the slot itself: the response's result
                continuation().resumeWith(result instanceof app.appointment.AppointmentDetailResponse
                        ? ((app.appointment.AppointmentDetailResponse) result).getResult() : result);
                break;
            default:
                continuation().resumeWith(result);
                break;
        }
    }

    /** Request kinds: the suspended caller resumes with the request's error. */
    @Override
    public void onError(app.auth2.ApiRequest request, request.ApiError error) {
        // Every kind fails the same way, so the suspended caller throws ApiErrorException carrying
        // the request's error.
        switch (this.kind) {
            default:
                continuation().resumeWith(kotlin.ResultKt.createFailure(new errors.ApiErrorException(error)));
                break;
        }
    }
}
