/*
 * Lists the bookable slots of one schedule item in a RecyclerView, loading them page by page
 * through FacilityUsesRequest. Pages live in slotState.attributes, keyed by page-number string;
 * loadSlots asks for the next page until the stored pages add up to slotState.limit or the request
 * cap is reached, then flattens them into slots. refreshSlots either pushes slots to the adapter
 * or, when empty, starts loading. slotState is not assigned in this class and must be set before
 * either method runs.
 */
package app.dispatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.material3.v6_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.ItemAdapter;
import app.callback.ActionRunnable;
import app.config.AppConfig;
import app.legend.api.FacilityUsesRequest;
import com.albelix.legend.LegendSlotPickerActivity;
import com.albelix.legend.modal.LegendDetailsRecord;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.module.LegendModule;
import com.albelix.utils.FlashMessage;
import lottie.cache.AddToCartHandler;
import org.parceler.Parcels;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;

public class LegendSlotsListFragment extends DefaultBaseActivity {

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView slotsRecyclerView;
    /**
     * Counts requests over this instance's life; it is never reset here, and loading stops after
     * 16.
     */
    public Integer requestCount = 0;
    public ItemAdapter adapter;
    public FlashMessage flashMessage;
    public LegendDetailsRecord slotState;
    public LegendScheduleItem scheduleItem;
    /**
     * refreshSlots hands this same list to the adapter, so a later collectSlots changes the
     * adapter's items directly.
     */
    public final ArrayList slots = new ArrayList();


    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * i is a day offset from today that sets the request's date window; refreshSlots passes
     * slotState.sortOrder.
     */
    public final void loadSlots(int i) {
        LegendDetailsRecord legendDetailsRecord = this.slotState;
        HashMap hashMap = legendDetailsRecord.attributes;
        Integer num = legendDetailsRecord.limit;
        // Loading stops once the collected pages hold the expected total.
        boolean allLoaded = false;
        // With no limit or no pages yet, allLoaded stays false. Example: limit 230 with pages 1
        // and 2 of 100 each totals 200, so page 3 is requested; once it adds 30 the totals match.
        // Integer.equals compares values, not identity.
        if (num != null && hashMap.size() != 0) {
            Integer loaded = 0;
            for (ArrayList pageSlots : (Collection<ArrayList>) hashMap.values()) {
                loaded = pageSlots.size() + loaded;
            }
            allLoaded = legendDetailsRecord.limit.equals(loaded);
        }
        if (!allLoaded) {
            // The check comes before the increment, so counts 0 to 15 each allow one request, 16
            // in all; after that, whatever pages exist are shown.
            if (this.requestCount.intValue() <= 15) {
                this.requestCount = Integer.valueOf(this.requestCount.intValue() + 1);
                swipeRefresh.setEnabled(true);
                swipeRefresh.setRefreshing(true);
                // The response comes back through the router with code 2; nothing in this method
                // reads it.
                CallbackRouter callbackRouter = new CallbackRouter(this, 2);

                FacilityUsesRequest facilityUsesRequest = new FacilityUsesRequest(AppConfig.getInstance().getLegendApi(), callbackRouter);
                try {
                    JSONArray jSONArray = new JSONArray();
                    jSONArray.put(this.scheduleItem.getSite().getId());
                    facilityUsesRequest.putArray("locationIds", jSONArray);
                    JSONArray jSONArray2 = new JSONArray();
                    jSONArray2.put(this.scheduleItem.getActivity().getIdentifier());
                    facilityUsesRequest.putArray("activityIds", jSONArray2);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Calendar field numbers: 5 is the day of month, 11 the hour of day, 12 the
                    // minute and 13 the second. The time is reset to 00:00:00 in the device zone;
                    // only the formatter prints it in UTC.
                    calendar.add(5, i);
                    calendar.set(12, 0);
                    calendar.set(11, 0);
                    calendar.set(13, 0);
                    calendar.setTimeZone(TimeZone.getDefault());
                    // Day 0 starts at the current instant rather than midnight; other days start
                    // at local midnight. Example: with the device at UTC+1 and i = 1, dateFrom is
                    // 23:00:00 of today in UTC, +0000.
                    if (i == 0) {
                        facilityUsesRequest.putString2("dateFrom", simpleDateFormat.format(new Date()));
                    } else {
                        facilityUsesRequest.putString2("dateFrom", simpleDateFormat.format(calendar.getTime()));
                    }
                    // dateEnd is 23:59:59 local time on the same day, so the window covers the
                    // rest of that day.
                    calendar.set(12, 59);
                    calendar.set(11, 23);
                    calendar.set(13, 59);
                    facilityUsesRequest.providerId = ((LegendModule) getModule()).getProviderIdAsString();
                    facilityUsesRequest.putString2("dateEnd", simpleDateFormat.format(calendar.getTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                facilityUsesRequest.putInt2(100, "pageSize");
                int i2 = 0;
                // Requests the page after the highest key held: an empty map gives pageNo 1, and a
                // non-numeric key throws, as this loop is outside the try.
                for (String pageKey : (Set<String>) this.slotState.attributes.keySet()) {
                    if (Integer.parseInt(pageKey) > i2) {
                        i2 = Integer.parseInt(pageKey);
                    }
                }
                facilityUsesRequest.putInt2(i2 + 1, "pageNo");
                facilityUsesRequest.execute();
                LegendSlotPickerActivity legendSlotPickerActivity = (LegendSlotPickerActivity) getActivity();
                return;
            }
        }
        // Reached when all pages are in or the cap is hit; refreshing only a non-empty list keeps
        // refreshSlots from calling back into loadSlots.
        collectSlots();
        if (this.slots.size() > 0) {
            refreshSlots();
        }
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(false);
    }





    public final void refreshSlots() {
        ArrayList arrayList = this.slots;
        // An empty list triggers a load rather than a redraw. If loading finishes with nothing
        // collected, it does not call back here, so the empty list is left as it is.
        if (arrayList == null || arrayList.size() == 0) {
            LegendDetailsRecord legendDetailsRecord = this.slotState;
            loadSlots(legendDetailsRecord.sortOrder);
            return;
        }
        if (arrayList.size() > 0) {
            ItemAdapter itemAdapter = this.adapter;
            itemAdapter.items = this.slots;
            itemAdapter.notifyDataSetChanged();
            this.adapter.notifyDataSetChanged();
            this.flashMessage.hide(false);
            this.swipeRefresh.setEnabled(false);
        }
    }

    /**
     * Rebuilds slots from every stored page; the order follows the HashMap's iteration, which is
     * not tied to page number.
     */
    public final void collectSlots() {
        ArrayList arrayList = this.slots;
        arrayList.clear();
        for (ArrayList pageSlots : (Collection<ArrayList>) this.slotState.attributes.values()) {
            arrayList.addAll(pageSlots);
        }
    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return v6_2.e(viewGroup, com.albelix.abbeycroftleisure.R.layout.legend_slots_list_fragment, viewGroup, false);
    }


    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.slotsRecyclerView = (RecyclerView) view.findViewById(com.albelix.abbeycroftleisure.R.id.recycle_view_scheduler);
        FragmentActivity activity = getActivity();
        LegendScheduleItem item = this.scheduleItem;
        LegendModule module = (LegendModule) getModule();
        // The adapter gets the activity, schedule item and module; onCreate runs first, so
        // scheduleItem is already set here.
        ItemAdapter itemAdapter = new ItemAdapter(0);
        itemAdapter.items = new ArrayList();
        itemAdapter.context = activity;
        itemAdapter.extra = item;
        itemAdapter.currency = module;
        this.adapter = itemAdapter;
        RecyclerView recyclerView = this.slotsRecyclerView;
        getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.slotsRecyclerView.setAdapter(this.adapter);
        this.flashMessage = (FlashMessage) view.findViewById(com.albelix.abbeycroftleisure.R.id.flash_message);
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(com.albelix.abbeycroftleisure.R.id.swipe_container);
        this.swipeRefresh.setOnRefreshListener(new AddToCartHandler(this, 28));
        // post defers the first action until the view is attached, after the refresh listener is
        // in place.
        this.swipeRefresh.post(new ActionRunnable(this, 28));
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The arguments must carry the schedule item under this key; a fragment with no arguments
        // gets null from getArguments() and this throws.
        this.scheduleItem = (LegendScheduleItem) Parcels.unwrap(this.getArguments().getParcelable("LegendScheduleItem.PARCEL_KEY"));
    }


}
