/*
 * Routes callbacks from requests, flash messages, RxJava, the barcode scanner and a preference to
 * the screen object held in target, casting target to the class each kind expects. Request results
 * and errors are not handled here directly. They are wrapped in DispatchTask, CallbackRunnable or
 * BLCancelErrorRunnable and posted to the UI thread, where the wrapped code reads this object's
 * kind and target back. Several methods do not check kind at all, so a wrong pairing of kind and
 * interface fails at the cast.
 */
package callbacks;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.albelix.blClass.BLActivityScheduleDetails;
import com.albelix.blClass.BLCancelErrorRunnable;
import com.albelix.blClass.BLMyBookingsViewActivity;
import com.albelix.qrcodescanner.QRCodeScannActivity;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.google.zxing.ResultPoint;

import app.bookingui.ScheduleItemListener;
import app.booking2.CallbackRunnable;
import app.config.AppConfig;
import app.executor.DispatchTask;
import app.grid.ErrorCallback;
import app.home.HomeFragment;
import app.home.PasswordDialogFragment;
import app.home.RefreshRunnable;

import io.reactivex.functions.Consumer;

import java.util.List;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

/**
 * One callback object for several screens; kind picks the role and target (also reachable as
 * owner) is the object that role works on:
 * 2 copies the installation id from the developer settings; 4 receives a BL session cancel;
 * 5, 7, 8 and 12 are retry buttons of flash messages; 6 only carries the favourites screen for the
 * list adapter; 9 receives QR scans; 13 receives the unread message count for the main screen's
 * badge; 14 receives the developer console password check; 15 receives a screen layout.
 * Request results are handed to the UI thread of the screen.
 */
public final class CancelCallback implements RequestCallback, FlashMessageListener, Consumer<Object>,
        BarcodeCallback, Preference.OnPreferenceClickListener {
    /**
     * Chooses the branch in every switch; any value a switch does not list falls to its default
     * branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Always the same object as target.
     */
    public final Object owner;

    public CancelCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = target;
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object result) {
        // Kind 4 expects a BLActivityScheduleDetails, kind 14 a PasswordDialogFragment, and any
        // other kind a Fragment. The number passed with each runnable selects its work on the UI
        // thread.
        switch (this.kind) {
            case 4:
                ((BLActivityScheduleDetails) this.target).runOnUiThread(new CallbackRunnable(this, result, request, 3));
                return;
            case 14: {
                // The dialog holds its activity through a reference whose get may return null, and
                // in that case the result is dropped.
                Activity activity = (Activity) ((PasswordDialogFragment) this.target).activityRef.get();
                if (activity != null) {
                    activity.runOnUiThread(new DispatchTask(23, this, request));
                }
                return;
            }
            default: {
                // getActivity returns null once the fragment is detached, and the result is then
                // dropped instead of posted.
                Activity activity = ((Fragment) this.target).getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new DispatchTask(24, this, request));
                }
                return;
            }
        }
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {
        // Follows the same target rules as onRequestSucceeded, posting error runnables instead of
        // result ones.
        switch (this.kind) {
            case 4:
                ((BLActivityScheduleDetails) this.target).runOnUiThread(new BLCancelErrorRunnable(this, error, request));
                return;
            case 14: {
                Activity activity = (Activity) ((PasswordDialogFragment) this.target).activityRef.get();
                if (activity != null) {
                    activity.runOnUiThread(new CallbackRunnable(this, error, request, 15));
                }
                return;
            }
            default: {
                Activity activity = ((Fragment) this.target).getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new DispatchTask(25, this, error));
                }
                return;
            }
        }
    }

    @Override
    public void onFlashMessage(FlashMessage message) {
        switch (this.kind) {
            // In kinds 5, 7 and the default, target is the runnable that showed the message, and
            // the screen is reached through its owner. Kind 8 holds the activity itself. Every
            // retry hides the message before loading again.
            case 5: {
                // Retry of a failed BL class list.
                ScheduleItemListener holder = (ScheduleItemListener) ((CallbackRunnable) this.target).owner;
                holder.list.flashMessage.hide(true);
                // Turns on the pull-to-refresh spinner before the reload so the user sees it
                // running.
                holder.list.swipeRefreshLayout.setRefreshing(true);
                holder.list.loadSchedules();
                return;
            }
            case 7: {
                // Retry of a failed bookings list.
                BLMyBookingsViewActivity activity = (BLMyBookingsViewActivity) ((ErrorCallback) ((DispatchTask) this.target).owner).target;
                activity.flashMessage.hide(true);
                activity.loadBookings(true);
                return;
            }
            case 8: {
                BLMyBookingsViewActivity activity = (BLMyBookingsViewActivity) this.target;
                activity.flashMessage.hide(true);
                activity.loadBookings(true);
                return;
            }
            // Any kind not listed above falls here and is treated as the home screen retry. It
            // expects a DispatchTask whose owner is a RefreshRunnable.
            default: {
                // Retry of a failed home screen load.
                HomeFragment fragment = ((RefreshRunnable) ((DispatchTask) this.target).owner).fragment;
                fragment.flashMessage.hide(true);
                HomeFragment.loadHomeScreen(fragment);
                return;
            }
        }
    }

    /**
     * The new unread message count; the badge is updated on the main screen's UI thread.
     */
    @Override
    public void accept(Object count) {
        ((Activity) this.target).runOnUiThread(new DispatchTask(20, this, count));
    }

    /**
     * A decoded QR code is handled once; further hits are dropped until the scanner resumes or the
     * link fails to open.
     */
    @Override
    public void barcodeResult(BarcodeResult result) {
        QRCodeScannActivity activity = (QRCodeScannActivity) this.target;
        // A null result, or one without text, is ignored and leaves the flag unchanged, so
        // scanning goes on.
        if (activity.scanInProgress || result == null || result.getText() == null) {
            return;
        }
        // The flag is set before handling, so a hit that arrives during handleScanResult is
        // dropped.
        activity.scanInProgress = true;
        activity.handleScanResult(result.getText());
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Serves kind 2; kind itself is not checked here.
        Context context = preference.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String installationId = AppConfig.getInstallationId();
        // Returning false reports the click as not handled when no clipboard service or no
        // installation id is available.
        if (clipboard == null || installationId == null) {
            return false;
        }
        // The preference key becomes the clip's label, and returning true marks the click as
        // handled.
        clipboard.setPrimaryClip(ClipData.newPlainText(preference.getKey(), installationId));
        return true;
    }
}
