/*
 * Base activity that builds analytics events for event type screens. viewKind 0 makes createEvent
 * fill the head with the module's provider id and source type and add an empty filter; other kinds
 * use the parent's event. addTrackingData then adds either one item's details or the module's
 * filters.
 */
package com.albelix.eventTypeList;

import com.albelix.module.EventTypeModule;
import com.albelix.utils.AnalyticsEventRecorder;
import app.map.binder.BaseActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventTypeTrackingBase extends BaseActivity {

    public final int viewKind;

    public EventTypeTrackingBase(int viewKind) {
        super();
        this.viewKind = viewKind;
    }

    @Override
    public AnalyticsEventRecorder createEvent() {
        switch (viewKind) {
            case 0:
                AnalyticsEventRecorder params = new AnalyticsEventRecorder();
                // In kind 0, getModule must return an EventTypeModule, or these casts throw
                // ClassCastException.
                params.module = ((EventTypeModule) getModule());
                params.putHeadParam(((EventTypeModule) getModule()).getProviderIdAsString(), "externalIdentityProvider");
                // The source type is boxed as an Integer for the head params.
                params.putHeadParam(new Integer(getSourceModule().getSourceType().intValue()), "sourceTypeId");
                params.putDetailParam("filter", new JSONObject());
                EventTypeModule module = ((EventTypeModule) getModule());
                return params;
            default:
                return super.createEvent();
        }
    }

    public void addTrackingData(Event event, AnalyticsEventRecorder params) {
        HashMap<String, Object> itemDetail = new HashMap<>();
        // With an event, the detail is a map holding id, name and, when there is a category, a
        // type object with the category id.
        if (event != null) {
            itemDetail.put("itemId", event.getId());
            itemDetail.put("itemName", event.getName());
            if (event.getCategory() != null) {
                JSONObject type = new JSONObject();
                try {
                    type.put("id", event.getCategory().getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                itemDetail.put("type", type);
            }
            params.putDetailParam("itemDetail", itemDetail);
        } else {
            EventTypeModule module = ((EventTypeModule) getModule());
            if (module != null) {
                try {
                    // Without an event, the module's filters are sent as a JSONObject. A
                    // JSONException is ignored, so no filter is added in that case.
                    params.putDetailParam("filter", new JSONObject(module.getFilters()));
                } catch (JSONException ignored) {
                }
            }
        }
    }

}
