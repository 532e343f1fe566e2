/*
 * Serves a Legend activity schedule list as both its row-click listener and the callback for its
 * class-list request. A click looks up the clicked row in the activity's sectioned adapter and
 * opens the details screen for it. Request results are handed to the activity's UI thread as
 * LegendResponseHandler runs.
 */
package app.dispatch;

import android.content.Intent;
import android.view.View;

import app.legend.api.ClassListRequest;

import org.parceler.Parcels;

import app.playlist.SectionedListAdapter;

import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.LegendActivityScheduleList;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.module.LegendModule;
import com.albelix.utils.ViewPositionListener;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class PageCallback implements ViewPositionListener, RequestCallback {
    public final LegendActivityScheduleList activity;

    public PageCallback(LegendActivityScheduleList activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionClicked(int position, View view) {
        SectionedListAdapter adapter = this.activity.scheduleAdapter;
        LegendScheduleItem item = null;
        // Catching every exception also covers a row that is not a LegendScheduleItem, such as a
        // section entry whose cast fails.
        try {
            item = (LegendScheduleItem) adapter.items.get(position);
        } catch (Exception e) {
            // A position outside the list leaves item null.
        }
        // Clicks on rows that yield no schedule item are ignored.
        if (item != null) {
            Intent intent = new Intent(view.getContext(), LegendActivityScheduleDetails.class);
            // The item and the module are wrapped with Parceler under fixed keys, so the details
            // screen must unwrap them with the same keys and types.
            intent.putExtra("LegendScheduleItem.PARCEL_KEY", Parcels.wrap(LegendScheduleItem.class, item));
            intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(LegendModule.class, this.activity.getModule()));
            // Request code 23 lets the list activity recognise this screen's result in
            // onActivityResult.
            this.activity.startActivityForResult(intent, 23);
        }
    }

    @Override
    public void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        // Failure uses tag 12 and success tag 11, so the single handler class tells the two
        // outcomes apart.
        LegendResponseHandler handler = new LegendResponseHandler(this, baseRequest, apiError, 12);
        this.activity.runOnUiThread(handler);
    }

    @Override
    public void onRequestSucceeded(BaseRequest baseRequest, Object obj) {
        ClassListRequest response = (ClassListRequest) obj;
        LegendResponseHandler handler = new LegendResponseHandler(this, baseRequest, response, 11);
        this.activity.runOnUiThread(handler);
    }
}
