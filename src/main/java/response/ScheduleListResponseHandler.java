/*
 * Builds the activity schedule from a response that nests types, the sites within each type, and
 * the activities within each site. Each level is filtered by the lists the GSActivityModule
 * supplies. Matching activities, types and pinned sites are appended to lists the caller supplies,
 * and sites are merged by id so that one GSSite is shared by every type that lists it. The site
 * list is sorted afterwards, and an empty activity list turns the response into a no-activity
 * error; otherwise the listener receives the handler.
 */
package response;

import androidx.compose.ui.ListOrderComparator;

import app.ralrilix.GsRequest;
import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.entity.ActivityItem;
import com.albelix.gsActivity.entity.GSSite;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.module.GSActivityModule;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.model.gs.GSGlobalInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import request.ApiError;
import request.RequestCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScheduleListResponseHandler extends GsRequest {
    public static final ListOrderComparator ORDER_COMPARATOR = new ListOrderComparator(28);
    /**
     * activities, types and sites are only appended to here, never created or cleared, so the
     * caller must set them before the response arrives.
     */
    public ArrayList activities;
    public GSGlobalInfo globalInfo;
    public GSActivityModule activityModule;
    public ArrayList types;
    public ArrayList sites;

    @Override
    public final void handleErrorResponse(ApiError error) {
        if (this.listener != null) {
            this.listener.onRequestFailed(this, error);
        }
    }

    public ScheduleListResponseHandler(RequestCallback response) {
        super(response);
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        // The lists and the module are read into locals before parsing, and every later write in
        // this method goes to these same objects.
        ArrayList arrayList2 = this.sites;
        ArrayList arrayList3 = this.activities;
        GSActivityModule gSActivityModule = this.activityModule;
        super.handleSuccessResponse(response);
        try {
            this.globalInfo = new GSGlobalInfo(response.getJSONObject("globalInfo"));
        } catch (JSONException | NullPointerException e) {
        }
        // Starting from an empty array means that a missing "types" key skips the loop and ends in
        // the no-activity error.
        JSONArray jSONArray = new JSONArray();
        ArrayList linkedList = new ArrayList();
        try {
            jSONArray = response.getJSONArray("types");
        } catch (JSONException e3) {
        }
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                // An empty or null type filter admits every type; otherwise the type's id must be
                // listed. For example, with filters ["5"], a type with id "7" is skipped together
                // with all its sites and activities.
                if (gSActivityModule == null || gSActivityModule.getActivityTypeFilters() == null || gSActivityModule.getActivityTypeFilters().size() <= 0 || gSActivityModule.getActivityTypeFilters().contains(jSONObject.getString("id"))) {
                    ActivityItem activityItem = new ActivityItem(jSONObject);
                    // The type is added before its sites are read, so it stays in types even if
                    // its "sites" array is missing or none of its activities pass.
                    this.types.add(activityItem);
                    JSONArray jSONArray2 = jSONObject.getJSONArray("sites");
                    for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                        // A malformed site is skipped without dropping the rest of the type
                        try {
                            JSONObject jSONObject2 = jSONArray2.getJSONObject(i2);
                            String string = jSONObject2.getString("id");
                            if (gSActivityModule == null || gSActivityModule.getActivitySiteFilters() == null || gSActivityModule.getActivitySiteFilters().size() <= 0 || gSActivityModule.getActivitySiteFilters().contains(string)) {
                                GSSite site2 = null;
                                // Sites are shared across types by id, so the same site appearing
                                // under several types becomes a single GSSite object.
                                Iterator it = linkedList.iterator();
                                while (it.hasNext()) {
                                    GSSite site22 = (GSSite) it.next();
                                    if (site22.id.equals(string)) {
                                        site2 = site22;
                                    }
                                }
                                // Only the first sighting of an id creates the site. It starts
                                // enabled when there is no default site filter or its id is in
                                // that filter, and a later type that reuses it leaves enabled
                                // unchanged.
                                if (site2 == null) {
                                    site2 = new GSSite(jSONObject2);
                                    linkedList.add(site2);
                                    if (gSActivityModule == null || gSActivityModule.getDefaultFilteredSites() == null || gSActivityModule.getDefaultFilteredSites().size() <= 0) {
                                        site2.enabled = true;
                                    } else if (gSActivityModule.getDefaultFilteredSites().contains(site2.id)) {
                                        site2.enabled = true;
                                    }
                                }
                                JSONArray jSONArray3 = jSONObject2.getJSONArray("acts");
                                // z records whether an activity allowlist is in force. With one,
                                // an activity must be listed, and in every case it must not be in
                                // a non-empty blacklist.
                                boolean z = gSActivityModule.getActivityList() != null && gSActivityModule.getActivityList().size() > 0;
                                for (int i3 = 0; i3 < jSONArray3.length(); i3++) {
                                    try {
                                        JSONObject jSONObject3 = jSONArray3.getJSONObject(i3);
                                        GSScheduleItem gSScheduleItem = new GSScheduleItem();
                                        gSScheduleItem.readFromActivity(jSONObject3);
                                        if ((!z || gSActivityModule.getActivityList().contains(gSScheduleItem.getId())) && (gSActivityModule.getActivityBlacklist() == null || gSActivityModule.getActivityBlacklist().size() <= 0 || !gSActivityModule.getActivityBlacklist().contains(gSScheduleItem.getId()))) {
                                            gSScheduleItem.setSite(site2);
                                            gSScheduleItem.setType(activityItem);
                                            // pinned marks a site or type that received at least
                                            // one activity, and only pinned sites are copied to
                                            // the output list below.
                                            site2.pinned = true;
                                            activityItem.pinned = true;
                                            arrayList3.add(gSScheduleItem);
                                        }
                                    } catch (JSONException e5) {
                                    }
                                }
                            }
                        } catch (JSONException e4) {
                        }
                    }
                }
            } catch (JSONException e6) {
            }
        }
        // Sites collected across all types are copied out in first-seen order and then sorted.
        Iterator it2 = linkedList.iterator();
        while (it2.hasNext()) {
            GSSite site23 = (GSSite) it2.next();
            if (site23.pinned) {
                arrayList2.add(site23);
            }
        }
        Collections.sort(arrayList2, ORDER_COMPARATOR);
        // For example, when every activity fails the filters and the list passed in was empty, the
        // no-activity title and summary are reported instead of success.
        if (arrayList3.size() == 0) {
            getError().setError(App.instance.getString(R.string.gs_no_activity_found_title));
            getError().setDescription(App.instance.getString(R.string.gs_no_activity_found_summary));
            handleErrorResponse(getError());
        } else {
            this.listener.onRequestSucceeded(this, this);
        }
    }
}
