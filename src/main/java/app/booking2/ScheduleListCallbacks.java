/*
 * Handles the schedule list screen's search box, row taps and session request results. Search text
 * is stored on the list as searchQuery, the loading flag is set, and applyFilter runs. Request
 * results are handed to GsResponseTask on the UI thread, with 25 on success and 26 on failure. A
 * tapped row opens the details screen, passing the item, module and global info as parcels.
 */
package app.booking2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.gsClass.GSActivityScheduleList;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.module.Module;
import com.albelix.myfitapplib.model.gs.GSGlobalInfo;
import com.albelix.utils.ViewPositionListener;

import androidx.appcompat.widget.SearchView;

import org.parceler.Parcels;

import app.activities.GsResponseTask;
import app.playlist.SectionedListAdapter;
import app.ralrilix.GsSessionRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class ScheduleListCallbacks implements SearchView.OnQueryTextListener, ViewPositionListener, RequestCallback {

    public final GSActivityScheduleList list;

    public ScheduleListCallbacks(GSActivityScheduleList gSActivityScheduleList)
    {
        this.list = gSActivityScheduleList;
    }

    @Override
    public void onRequestFailed(BaseRequest baserequest, ApiError apierror) {
        list.runOnUiThread(new GsResponseTask(this, apierror, baserequest, 26));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        list.loading = true;
        GSActivityScheduleList gsactivityschedulelist = this.list;
        // An empty submitted query clears the filter by setting searchQuery to null, while live
        // changes below store the text as typed, even when it is empty.
        if(TextUtils.isEmpty(query))
            gsactivityschedulelist.searchQuery = null;
        else
            gsactivityschedulelist.searchQuery = query;
        gsactivityschedulelist.applyFilter();
        // Returning false lets the SearchView also perform its default action.
        return false;
    }
    @Override
    public boolean onQueryTextChange(String s) {
        this.list.searchQuery = s;
        this.list.loading = true;
        this.list.applyFilter();
        return false;
    }


    @Override
    public void onRequestSucceeded(BaseRequest baserequest, Object obj) {
        // The result object is cast to GsSessionRequest, so any other type throws
        // ClassCastException.
        GsSessionRequest gssessionrequest = (GsSessionRequest)obj;
        list.runOnUiThread(new GsResponseTask(this, gssessionrequest, baserequest, 25));
    }

    @Override
    public void onPositionClicked(int position, View view) {
        GSActivityScheduleList gsactivityschedulelist = this.list;
        SectionedListAdapter adapter = gsactivityschedulelist.scheduleListAdapter;
        GSScheduleItem obj = null;
        // A position outside the adapter's items, or an entry that is not a GSScheduleItem, is
        // caught, and the tap is ignored.
        try {
            obj = (GSScheduleItem) adapter.items.get(position);
        } catch (Exception e) {
        }
        if(obj != null) {
            Intent intent = new Intent(view.getContext(), GSActivityScheduleDetails.class);
            intent.putExtra("gs_single_activity", true);
            intent.putExtra("GSScheduleItem.PARCEL_KEY", Parcels.wrap(GSScheduleItem.class, obj));
            intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(Module.class, gsactivityschedulelist.getModule()));
            intent.putExtra("GSGlobalInfo.PARCEL_KEY", Parcels.wrap(GSGlobalInfo.class, gsactivityschedulelist.globalInfo));
            // Request code 23 lets the list recognise the result when the details screen returns.
            gsactivityschedulelist.startActivityForResult(intent, 23);
        }
    }
}
