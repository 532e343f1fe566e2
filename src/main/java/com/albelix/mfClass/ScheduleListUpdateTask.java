/*
 * Applies a finished EventsRequest to the ScheduleListFragment held by its
 * ScheduleFragmentCallback, then records a schedule-list success event. It stores the response's
 * items, meta and filter groups on the fragment. It then shows an empty-state flash message or
 * fills the list or calendar view, depending on layoutStyle, reloadRequested and filterChanged.
 * For calendar pages it also writes into the host MFActivityScheduleList. The fragment's list
 * fields all receive the same response list object, so a change made through one is seen through
 * the others.
 */
package com.albelix.mfClass;

import android.view.View;

import app.auth2.ApiRequest;
import app.network.EventsRequest;
import com.albelix.abbeycroftleisure.R;
import com.albelix.module.MFBookingModule;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies a loaded schedule list to its fragment and records the list analytics event.
 */
public final class ScheduleListUpdateTask implements Runnable {

    public final ScheduleFragmentCallback holder;
    public final EventsRequest response;
    public final ApiRequest request;

    public ScheduleListUpdateTask(ScheduleFragmentCallback holder, EventsRequest response, ApiRequest request) {
        this.holder = holder;
        this.response = response;
        this.request = request;
    }

    @Override
    public final void run() {
        ScheduleListFragment fragment = holder.fragment;

        // The cleared list is the one from the previous run, which that run may also have stored
        // in scheduleItems or allScheduleItems, so those are emptied too until they are reassigned
        // below.
        fragment.groupsCache.clear();
        fragment.removeProgressWheel();
        ArrayList offlineItems = response.scheduleItems;
        ArrayList groupsItems = response.scheduleItems;
        fragment.groupsCache = groupsItems;
        fragment.metaItems = response.metaItems;

        MFActivityScheduleList list = (MFActivityScheduleList) fragment.getActivity();
        // False when the fragment is detached (getActivity returns null) or when the host hides
        // its header.
        boolean activityVisible = list != null && list.showHeader;
        // When unfiltered, allGroups comes from the host's filterItems if the header is shown,
        // else from the response's tagFilters. When filtered, it takes filterItems only with the
        // header shown and otherwise keeps its previous value.
        if (!fragment.filtered) {
            if (activityVisible) {
                fragment.allGroups = list.filterItems;
            } else {
                fragment.allGroups = response.tagFilters;
            }
        } else if (activityVisible) {
            fragment.allGroups = list.filterItems;
        }
        fragment.swipeRefresh.setRefreshing(false);

        if (fragment.groupsCache.isEmpty()) {
            String message = fragment.getString(R.string.mf_list_msg_title_empty);
            fragment.flashMessage.setTitleText(message);
            // layout style 1 is the calendar layout
            fragment.flashMessage.setSubTitleText(fragment.layoutStyle == 1
                    ? fragment.getString(R.string.mf_list_calendar_msg_empty)
                    : fragment.getString(R.string.mf_list_msg_empty_list));
            fragment.flashMessage.show();

            MFBookingModule module = (MFBookingModule) fragment.getModule();
            if (module != null && module.classType == MFBookingModule.BookingType.SERVICES) {
                // A requested reload with a filter change switches to layoutStyle 1 before
                // applyActiveFilter; without a change it opens the filter dialog. For SERVICES
                // modules, applyTrainerFilter runs even without a reload.
                if (fragment.reloadRequested) {
                    fragment.allScheduleItems = offlineItems;
                    if (fragment.filterChanged) {
                        fragment.layoutStyle = 1;
                        fragment.applyActiveFilter();
                    } else {
                        fragment.showFilterDialog();
                    }
                }
                fragment.applyTrainerFilter();
            }
        } else {
            // hasFilters takes loginEnabled only when both the reservation and its flag exist, and
            // otherwise keeps its earlier value. metaItems from the response must be non-null
            // here.
            if (fragment.metaItems.getReservation() != null && fragment.metaItems.getReservation().getLoginEnabled() != null) {
                fragment.hasFilters = fragment.metaItems.getReservation().getLoginEnabled();
            }


            if (!fragment.groupsCache.isEmpty()) {
                fragment.loadedOnce.booleanValue();
            }

            // Same reload rule as the empty case, except that a filter change selects layoutStyle
            // 2.
            if (fragment.reloadRequested) {
                fragment.allScheduleItems = offlineItems;
                if (fragment.filterChanged) {
                    fragment.layoutStyle = 2;
                    fragment.applyActiveFilter();
                } else {
                    fragment.showFilterDialog();
                }
            } else {
                // layout style 2 is the list layout
                if (fragment.layoutStyle == 2) {
                    // In the list layout, all three item fields share one list and filteredItems
                    // is emptied. The host's date strip and month name are hidden and its pager
                    // disabled before the search filter and the adapter refresh run.
                    fragment.scheduleItems = offlineItems;
                    fragment.allScheduleItems = offlineItems;
                    fragment.filteredItems.clear();
                    MFActivityScheduleList hostActivity = (MFActivityScheduleList) fragment.getActivity();
                    if (hostActivity != null) {
                        hostActivity.dateScrollView.setVisibility(View.GONE);
                        hostActivity.monthNameView.setVisibility(View.GONE);
                        hostActivity.viewPager.setEnabled(false);
                    }
                    fragment.applySearchFilter();
                    fragment.refreshAdapter();
                } else {
                    MFBookingModule module = (MFBookingModule) fragment.getModule();
                    if (module != null && module.classType == MFBookingModule.BookingType.SERVICES) {
                        fragment.allScheduleItems = offlineItems;
                    }
                    new ArrayList<>();
                    new ArrayList<>();
                    // The listener must be the MFActivityScheduleList host because it is cast. The
                    // page's items are stored in dataMap under fragment.index, so index 3 gives
                    // dataMap.put(3, items). showLogin copies hasFilters.
                    ScheduleListView listener2 = fragment.listener;
                    Boolean loginEnabled = fragment.hasFilters;
                    Integer pageIndex = fragment.index;
                    MFActivityScheduleList activity = (MFActivityScheduleList) listener2;
                    activity.dataMap.put(pageIndex, offlineItems);
                    activity.showLogin = loginEnabled;
                    activity.searchVisible = true;
                    fragment.scheduleItems = offlineItems;
                    fragment.applySearchFilter();
                    fragment.applyTrainerFilter();
                    fragment.refreshAdapter();
                }
            }
        }

        AnalyticsEventRecorder analyticsEventRecorder = fragment.createAnalyticsParams();
        analyticsEventRecorder.putHeadParam(AnalyticsEvent.MF_SCHEDULE_LIST_SUCCESS.getValue(), "eventType");
        // totalCount is the size of the response list, for example 12 items gives 12, and it is 0
        // when the list is null.
        if (fragment.groupsCache != null) {
            analyticsEventRecorder.putDetailParam("totalCount", fragment.groupsCache.size());
        } else {
            analyticsEventRecorder.putDetailParam("totalCount", 0);
        }
        JSONObject obj = new JSONObject();
        EventsRequest scheduleRequest = (EventsRequest) request;
        if (scheduleRequest != null) {
            // Event-type screens record program, untilMidnightInDays and includeTypes as the
            // filter, with source "eventTypeModule". Other screens record extraParams, and only
            // when it is non-null.
            if (fragment.fromEventType) {
                try {
                    obj.put("program", scheduleRequest.programId);
                    obj.put("untilMidnightInDays", scheduleRequest.untilMidnightDays);
                    obj.put("includeTypes", scheduleRequest.includeTypes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                analyticsEventRecorder.putDetailParam("filter", obj);
                analyticsEventRecorder.putDetailParam("source", "eventTypeModule");
            } else {
                try {
                    if (scheduleRequest.extraParams != null) {
                        analyticsEventRecorder.putDetailParam("filter", scheduleRequest.extraParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Response info is added as a success before recordAndFlush sends the event.
        analyticsEventRecorder.putResponseInfo(request, true);

        analyticsEventRecorder.recordAndFlush();
    }
}
