/*
 * Turns a schedule response into schedule items, one for each location of each concept. Each item
 * links to a deduplicated Site and, when the concept has a "broader" entry, to a deduplicated
 * activity type. An optional filter limits which concept and location pairs pass. The list fields
 * are not created here, so scheduleItems, sites and activityTypes must be set before a response
 * arrives. The listener then gets success, a code 1005 not-found error or a code 1004 parse error.
 */
package app.legend.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.modal.LegendActivity;
import com.albelix.legend.modal.LegendActivityType;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.legend.modal.Site;
import com.albelix.myfitapplib.App;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class ActivityScheduleRequest extends BaseRequest {
    public ArrayList activityTypes;
    public JSONObject filter;
    public ArrayList scheduleItems;
    public ArrayList sites;

    public ActivityScheduleRequest(String url, RequestCallback requestCallback) {
        super(url, requestCallback);
    }

    /**
     * Linear search by identifier: with a type "A" stored, JSON whose identifier is "A" returns
     * that object, while "B" creates, stores and returns a new visible type. JSON without an
     * identifier never matches, so it always adds a new entry.
     */
    public final LegendActivityType findOrAddActivityType(JSONObject json) {
        ArrayList types = this.activityTypes;
        int size = types.size();
        for (int i = 0; i < size; i++) {
            LegendActivityType legendActivityType = (LegendActivityType) types.get(i);
            try {
                String identifier = json.getString("identifier");
                if (legendActivityType.getId().equals(identifier)) {
                    return legendActivityType;
                }
            } catch (JSONException unused) {
            }
        }
        LegendActivityType newType = new LegendActivityType(json);
        newType.canShow = true;
        types.add(newType);
        return newType;
    }

    /**
     * Same lookup as findOrAddActivityType, applied to sites, so every item at one location shares
     * a single Site and its activities list.
     */
    public final Site findOrAddSite(JSONObject json) {
        ArrayList siteList = this.sites;
        int size = siteList.size();
        for (int i = 0; i < size; i++) {
            Site site = (Site) siteList.get(i);
            try {
                String identifier = json.getString("identifier");
                if (site.getId().equals(identifier)) {
                    return site;
                }
            } catch (JSONException unused) {
            }
        }
        Site newSite = new Site(json);
        newSite.canShow = true;
        siteList.add(newSite);
        return newSite;
    }

    @Override
    public final void addDefaultParams() {
    }

    @Override
    public final void handleErrorResponse(ApiError apiError) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.onRequestFailed(this, apiError);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject json) {
        boolean hasError;
        // This list is not cleared, so items from an earlier response stay and count toward the
        // empty check at the end.
        ArrayList items = this.scheduleItems;
        super.handleSuccessResponse(json);
        try {
            JSONArray concepts = json.getJSONArray("concepts");
            int conceptCount = concepts.length();
            // A JSONException anywhere in these loops stops parsing, keeps the items already added
            // and marks the result as an error.
            for (int i = 0; i < conceptCount; i++) {
                JSONObject concept = concepts.getJSONObject(i);
                JSONArray locations = concept.getJSONArray("locations");
                int locationCount = locations.length();
                // A concept without "broader" yields null here and its items get no type.
                JSONArray broader = concept.optJSONArray("broader");
                for (int i2 = 0; i2 < locationCount; i2++) {
                    JSONObject location = locations.getJSONObject(i2);
                    if (this.filter != null) {
                        // a missing id list lets the item through; a present one must match
                        try {
                            boolean activityMatched = false;
                            // getJSONArray throws when the key is absent, so a missing list
                            // reaches the catch below and the item goes on.
                            if (this.filter.getJSONArray("activityIds") != null) {
                                JSONArray activityIds = this.filter.getJSONArray("activityIds");
                                for (int i3 = 0; i3 < activityIds.length(); i3++) {
                                    // Matching ignores case, so a filter id "yoga" accepts the
                                    // concept identifier "YOGA"; scanning continues after a match.
                                    if (((String) activityIds.get(i3)).equalsIgnoreCase(concept.getString("identifier"))) {
                                        activityMatched = true;
                                    }
                                }
                            }
                            if (!activityMatched) {
                                // continue skips only this location, so an activity mismatch drops
                                // each location of the concept in turn.
                                continue;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            boolean locationMatched = false;
                            if (this.filter.getJSONArray("locationIds") != null) {
                                JSONArray locationIds = this.filter.getJSONArray("locationIds");
                                for (int i4 = 0; i4 < locationIds.length(); i4++) {
                                    if (((String) locationIds.get(i4)).equalsIgnoreCase(location.getString("identifier"))) {
                                        locationMatched = true;
                                    }
                                }
                            }
                            if (!locationMatched) {
                                continue;
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    // Only pairs that passed both filters get this far and create an item.
                    Site site = findOrAddSite(location);
                    LegendScheduleItem legendScheduleItem = new LegendScheduleItem();
                    legendScheduleItem.setBookableItemType(LegendActivityScheduleDetails.DetailType.ACTIVITY);
                    legendScheduleItem.setActivity(new LegendActivity(concept));
                    try {
                        // A concept without prefLabel leaves the item untitled rather than failing
                        // it.
                        legendScheduleItem.setTitle(concept.getString("prefLabel"));
                    } catch (JSONException unused) {
                    }
                    legendScheduleItem.setSite(site);
                    site.activities.add(legendScheduleItem);
                    if (broader != null && broader.length() > 0) {
                        // Only the first broader entry decides the item's type.
                        LegendActivityType activityType = findOrAddActivityType(broader.getJSONObject(0));
                        activityType.activities.add(legendScheduleItem);
                        legendScheduleItem.setType(activityType);
                    }
                    items.add(legendScheduleItem);
                }
            }
            hasError = false;
        } catch (JSONException e5) {
            e5.printStackTrace();
            hasError = true;
        } catch (NullPointerException e6) {
            e6.printStackTrace();
            hasError = true;
        }
        // The empty check comes first, so a response that failed before adding anything reports
        // 1005 not-found rather than 1004.
        if (items.size() == 0) {
            getError().setCode(1005);
            getError().setError(App.instance.getString(R.string.legend_class_list_404_error_title));
            getError().setDescription(App.instance.getString(R.string.legend_class_list_404_error_message));
            handleErrorResponse(getError());
        } else if (hasError) {
            getError().setCode(1004);
            handleErrorResponse(getError());
        } else {
            RequestCallback requestCallback = this.listener;
            if (requestCallback != null) {
                requestCallback.onRequestSucceeded(this, this);
            }
        }
    }
}
