/*
 * Receives three page-script callbacks (abort, failure, success) from the payment web page and
 * ends the payment screen. Each callback puts an outcome status, title and message in a result
 * intent, records an analytics event, then sets the result and finishes the activity. The event
 * draws on state shared with the activity: the URLs that PaymentWebViewClient collected in
 * urlHistory, query parameters of webUrl, and, on success, the booked scheduleItem. The activity
 * field must be assigned before the page can call any callback.
 */
package payment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.compose.material3.v6_2;

import com.albelix.myfitapplib.gs.GSActivityPayment;
import com.albelix.myfitapplib.model.gs.BookingStatus;
import com.albelix.myfitapplib.model.gs.OperationStatus;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.DateHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class PaymentJsBridge {

    /**
     * Every callback reads urlHistory and webUrl from this activity, and the success callback also
     * reads scheduleItem and detailType; a null value here fails on the first such read.
     */
    public GSActivityPayment activity;
    /**
     * Called from the page when the user leaves the payment. It records the failure title and
     * message in the event, like the failure callback.
     */
    @JavascriptInterface
    public void gsPaymentAbort(String failureTitle, String failureMessage){

        // Every callback returns RESULT_OK, so the caller can tell the outcomes apart only by the
        // status extra, which is ABORTED here.
        Intent intent = new Intent();
        // Set result code and bundle data for response
        intent.putExtra("status", OperationStatus.ABORTED.getToString());
        try{
            intent.putExtra("title", failureTitle);
            intent.putExtra("message", failureMessage);
        }catch (Exception e){
        }

        // tracking
        AnalyticsEventRecorder recorder = activity.buildTrackingParams();
        v6_2.v(AnalyticsEvent.GS_PAYMENT_ABORT, recorder,
                "eventType",
                "sourceId", null);
        // PaymentWebViewClient never stores more than two URLs. Both are reported only when both
        // were captured, and with fewer than two neither is reported.
        if(activity.urlHistory.size() == 2){
            recorder.putResponseParam(activity.urlHistory.get(0),
                    "url");
            recorder.putResponseParam(activity.urlHistory.get(1),
                    "redirectUrl");
        }

        // getQueryParameter returns null for a parameter that is absent, so the detail values
        // below may be null.
        Uri uri = Uri.parse(activity.webUrl);
        String topupId = uri.getQueryParameter("topUpId");
        String bookingRef = uri.getQueryParameter("bookingRef");
        // The sourceId header prefers topUpId. With ?topUpId=7&bookingRef=B1 it is 7, with only
        // bookingRef=B1 it is B1, and with neither no header is set.
        if(topupId != null){
            recorder.putHeadParam(topupId,
                    "sourceId");
        }else if(bookingRef != null){
            recorder.putHeadParam(bookingRef,
                    "sourceId");
        }
        recorder.putDetailParam("bookingRef", bookingRef);
        recorder.putDetailParam("topUpId", topupId);
        recorder.putDetailParam("usePoints",
                uri.getQueryParameter("usePoints"));
        recorder.putDetailParam("useCashless",
                uri.getQueryParameter("useCashless"));
        recorder.putDetailParam("failureTitle",
                failureTitle);
        recorder.putDetailParam("failureMessage",
                failureMessage);
        // The event is sent and submitted before the activity is finished below.
        recorder.sendEvent();
        recorder.submitRecordsAsync();


        // Set result to activity and close the activity
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Follows the same steps as the abort callback; only the FAILED status and the event constant
     * differ.
     */
    @JavascriptInterface
    public void gsPaymentFailure(String failureTitle, String failureMessage){

        Intent intent = new Intent();
        // Set result code and bundle data for response
        intent.putExtra("status", OperationStatus.FAILED.getToString());
        try{
            intent.putExtra("title", failureTitle);
            intent.putExtra("message", failureMessage);
        }catch (Exception e){
        }

        // tracking
        AnalyticsEventRecorder recorder = activity.buildTrackingParams();
        v6_2.v(AnalyticsEvent.GS_PAYMENT_FAILURE, recorder,
                "eventType",
                "sourceId", null);
        if(activity.urlHistory.size() == 2){
            recorder.putResponseParam(activity.urlHistory.get(0),
                    "url");
            recorder.putResponseParam(activity.urlHistory.get(1),
                    "redirectUrl");
        }

        Uri uri = Uri.parse(activity.webUrl);
        String topupId = uri.getQueryParameter("topUpId");
        String bookingRef = uri.getQueryParameter("bookingRef");
        if(topupId != null){
            recorder.putHeadParam(topupId,
                    "sourceId");
        }else if(bookingRef != null){
            recorder.putHeadParam(bookingRef,
                    "sourceId");
        }
        recorder.putDetailParam("bookingRef", bookingRef);
        recorder.putDetailParam("topUpId", topupId);
        recorder.putDetailParam("usePoints",
                uri.getQueryParameter("usePoints"));
        recorder.putDetailParam("useCashless",
                uri.getQueryParameter("useCashless"));
        recorder.putDetailParam("failureTitle",
                failureTitle);
        recorder.putDetailParam("failureMessage",
                failureMessage);
        recorder.sendEvent();
        recorder.submitRecordsAsync();

        // Set result to activity and close the activity
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Follows the same steps as the abort callback with a SUCCESS status. Instead of failure text,
     * the event carries details of the booked schedule item.
     */
    @JavascriptInterface
    public void gsPaymentSuccess(String title, String message){

        Intent intent = new Intent();
        // Set result code and bundle data for response
        intent.putExtra("status", OperationStatus.SUCCESS.getToString());
        try{
            intent.putExtra("title", title);
            intent.putExtra("message", message);
        }catch (Exception e){
        }

        // tracking
        AnalyticsEventRecorder recorder = activity.buildTrackingParams();
        v6_2.v(AnalyticsEvent.GS_PAYMENT_SUCCESS, recorder,
                "eventType",
                "sourceId", null);
        if(activity.urlHistory.size() == 2){
            recorder.putResponseParam(activity.urlHistory.get(0),
                    "url");
            recorder.putResponseParam(activity.urlHistory.get(1),
                    "redirectUrl");
        }

        Uri uri = Uri.parse(activity.webUrl);
        String topupId = uri.getQueryParameter("topUpId");
        String bookingRef = uri.getQueryParameter("bookingRef");
        if(topupId != null){
            recorder.putHeadParam(topupId,
                    "sourceId");
        }else if(bookingRef != null){
            recorder.putHeadParam(bookingRef,
                    "sourceId");
        }
        recorder.putDetailParam("bookingRef", bookingRef);
        recorder.putDetailParam("topUpId", topupId);
        recorder.putDetailParam("usePoints",
                uri.getQueryParameter("usePoints"));
        recorder.putDetailParam("useCashless",
                uri.getQueryParameter("useCashless"));

        // Item keys are put in even when their value is null, so the event always has the same
        // shape, except for StartTimeUTC, NumberOfBookings and price.
        Map itemDetail = new HashMap<>();
        itemDetail.put("itemId", activity.scheduleItem.getId());
        itemDetail.put("itemName", activity.scheduleItem.getTitle());

        if(activity.scheduleItem.getSite() != null){
            itemDetail.put("siteId", activity.scheduleItem.getSite().id);
            itemDetail.put("siteName", activity.scheduleItem.getSite().name);
        }else{
            itemDetail.put("siteId", null);
            itemDetail.put("siteName", null);
        }

        if(activity.scheduleItem.getSlot() != null){
            // The start time is in seconds and Date takes milliseconds. The 1000L factor keeps the
            // product in long arithmetic, so 1,000,000 seconds becomes 1,000,000,000 ms without
            // overflow.
            if(activity.scheduleItem.getSlot().getStartTime() != null){
                itemDetail.put("StartTimeUTC", DateHelper.formatUtcDate(new Date(activity.scheduleItem.getSlot().getStartTime()*1000L)));
            }
        }

        itemDetail.put("Capacity", activity.scheduleItem.slotsTotal);
        // A slotsAvailable of -1 leaves NumberOfBookings out. Otherwise it is total minus
        // available, so 20 total with 5 available gives 15.
        if(activity.scheduleItem.slotsAvailable != -1){
            itemDetail.put("NumberOfBookings", activity.scheduleItem.slotsTotal - activity.scheduleItem.slotsAvailable);
        }
        itemDetail.put("NumberOnWaitingList", activity.scheduleItem.waitListPos);
        itemDetail.put("NumberOfReservations", activity.scheduleItem.waitListCount);
        // Any booking status not matched below, including null, keeps the label "Unknown".
        String userBookingStatus = "Unknown";
        if(activity.scheduleItem.getBookingStatus() == BookingStatus.UNBOOKED){
            userBookingStatus = "Unbooked";
        }else if(activity.scheduleItem.getBookingStatus() == BookingStatus.BOOKED_WAITLIST){
            userBookingStatus = "BookedWaitingList";
        }else if(activity.scheduleItem.getBookingStatus() == BookingStatus.BOOKED_UNPAID){
            userBookingStatus = "BookedUnpaid";
        }else if(activity.scheduleItem.getBookingStatus() == BookingStatus.UNKNOWN){
            userBookingStatus = "Unknown";
        }else if(activity.scheduleItem.getBookingStatus() == BookingStatus.BOOKED_PAID){
            userBookingStatus = "BookedPaid";
        }else if(activity.scheduleItem.getBookingStatus() == BookingStatus.BOOKED_PAID_USAGE){
            userBookingStatus = "BookedPaidUsage";
        }else if(activity.scheduleItem.getBookingStatus() == BookingStatus.BOOKED_PAID_NON_USAGE){
            userBookingStatus = "BookedPaidNonUsage";
        }
        itemDetail.put("UserBookingStatus", userBookingStatus);

        if(activity.scheduleItem.getReservationId() != null){
            itemDetail.put("bookingId", activity.scheduleItem.getReservationId());
        }else{
            itemDetail.put("bookingId", null);
        }

        // Unlike siteId, price is left out entirely when there is no slot.
        if(activity.scheduleItem.getSlot() != null){
            itemDetail.put("price", activity.scheduleItem.getSlot().getPrice());
        }
        itemDetail.put("activityGroupID", activity.scheduleItem.getActivityGroupID());

        recorder.putDetailParam("itemDetail", itemDetail);

        // Only a detailType of exactly 332 is labelled "class"; every other value is labelled
        // "activity".
        if(activity.detailType == 332){
            recorder.putDetailParam("itemType", "class");
        }else{
            recorder.putDetailParam("itemType", "activity");
        }

        recorder.sendEvent();
        recorder.submitRecordsAsync();

        // Set result to activity and close the activity
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
