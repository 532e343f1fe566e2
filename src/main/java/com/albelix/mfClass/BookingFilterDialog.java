/*
 * Shows the record-attendance popup as a bottom sheet, and both of its buttons close the sheet. On
 * creation it sends a request for the event in eventId, and the result is routed back to this
 * fragment through a CallbackRouter. buildRequestParams packs the booking module's identity
 * provider, sourceTypeId and saved filters into an AnalyticsEventRecorder. Its public fields are
 * set by other code; eventId is read in onCreate, so it has to be set before the fragment is
 * created for the request to carry it.
 */
package com.albelix.mfClass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.MultiViewAdapter;
import app.auth2.ApiRequest;
import app.dispatch.CallbackRouter;
import app.network.RecordAttendanceRequest;
import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.views.MFProgressWheel;
import com.albelix.module.MFBookingModule;
import com.albelix.utils.AnalyticsEventRecorder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public fields let the owner configure the sheet directly before showing it; the view fields are
 * filled in onViewCreated.
 */
public class BookingFilterDialog extends BottomSheetDialogFragment {
    public RecyclerView recyclerView;
    public MultiViewAdapter eventsAdapter;
    public MFBookingModule bookingModule;
    public Button doneButton;
    public ImageView headerImage;
    public TextView titleView;
    public Integer sourceTypeId;
    public String eventId;
    public MFBookingsListViewActivity bookingsActivity;
    public MFProgressWheel progressWheel;
    public final HashMap params = new HashMap();
    public final ArrayList pendingEvents = new ArrayList();

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * sourceTypeId is unboxed with intValue, so it must be set before this is called or a
     * NullPointerException is thrown. The identity provider and filters are added only when
     * bookingModule is present.
     */
    public final AnalyticsEventRecorder buildRequestParams() {
        AnalyticsEventRecorder analyticsEventRecorder = new AnalyticsEventRecorder();
        if (this.bookingModule != null) {
            analyticsEventRecorder.module = this.bookingModule;
            analyticsEventRecorder.putHeadParam(this.bookingModule.getIdentityProviderId(), "externalIdentityProvider");
        }
        analyticsEventRecorder.putHeadParam(new Integer(this.sourceTypeId.intValue()), "sourceTypeId");
        // The empty filter object is what remains when there is no module or when the module's
        // filter text fails to parse, because the JSONException is swallowed. Only a successful
        // parse reaches the second call, which supplies the parsed filters under the same key.
        analyticsEventRecorder.putDetailParam("filter", new JSONObject());
        if (this.bookingModule != null) {
            try {
                analyticsEventRecorder.putDetailParam("filter", new JSONObject(this.bookingModule.getFilters()));
            } catch (JSONException unused) {
            }
        }
        return analyticsEventRecorder;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.mf_schedule_record_attendance_popup, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        // These lookups need the layout inflated in onCreateView, which the fragment lifecycle
        // runs first.
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view_events);
        ((ImageView) view.findViewById(R.id.close_button)).setOnClickListener(new PopupClickListener(this, 0));
        this.headerImage = (ImageView) view.findViewById(R.id.imageView);
        this.titleView = (TextView) view.findViewById(R.id.popup_title);
        Button button = (Button) view.findViewById(R.id.id_done_button);
        this.doneButton = button;
        button.setOnClickListener(new PopupClickListener(this, 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Code 14 tells CallbackRouter which handler on this fragment receives the response.
        ApiRequest recordAttendanceRequest = new RecordAttendanceRequest(new CallbackRouter(this, 14));
        new ArrayList();
        // eventId is read here, so a caller that sets it after creation has no effect on this
        // request.
        recordAttendanceRequest.addParam("eventId", this.eventId);
        // requestMode is set before execute so the request is sent with it.
        recordAttendanceRequest.requestMode = 0;
        recordAttendanceRequest.execute();
    }
}
