/*
 * Shows a horizontal strip of day cells for one schedule item (a site plus an optional activity)
 * and fetches that item's bookable slots from the Legend API one day at a time. onCreate takes the
 * item from the intent parcel, or builds a minimal one from id extras. It then builds the day list
 * from the module's untilMidnightInDays filter, wires the recycler and pager adapters, and starts
 * loading. loadNextDayIfNeeded picks the index after lastLoadedIndex and hands it to
 * loadSlotsForDay, which enables that day and sends the request, with loadingSlots set while a
 * request is out. Login and certain activity results refresh the options menu and call
 * loadNextDayIfNeeded again.
 */
package com.albelix.legend;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.dispatch.FavouriteActionConsumer;
import app.dispatch.PageChangeDispatcher;
import app.dispatch.RecyclerScrollListener;
import app.dispatch.SlotPagerAdapter;
import app.legend.api.FacilityUsesRequest;
import app.misc.LayoutHelper;
import app.playlist.PlaylistAdapter;
import app.schedule.StickyHeaderDecoration;
import favourite.FavouriteService;
import org.parceler.Parcels;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.modal.LegendActivity;
import com.albelix.legend.modal.LegendDetailsRecord;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.legend.modal.Site;
import com.albelix.legend.utils.ViewPagerCustomDuration;
import com.albelix.module.LegendModule;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.RecyclerTouchListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.user.AppUserModel;

public class LegendSlotPickerActivity extends LegendScheduleBaseActivity {

    /**
     * Built in onCreate with the days list as its items, so changes to a day record show after
     * notifyDataSetChanged.
     */
    public PlaylistAdapter adapter;
    public boolean initialised = false;

    public ViewPagerCustomDuration viewPager;
    public int selectedIndex = 0;
    public RecyclerView monthRecyclerView;
    /**
     * One record per calendar day starting today; an index here is also the day offset from today
     * that loadSlotsForDay puts in the request dates.
     */
    public final ArrayList<LegendDetailsRecord> days = new ArrayList<>();
    /**
     * Gets one entry each time the month abbreviation changes while the day list is built.
     */
    public final ArrayList<LayoutHelper> monthHeaders = new ArrayList<>();
    public final ArrayList<String> timestamps = new ArrayList<>();
    public int currentDayIndex = 0;
    /**
     * Starts at -1 so the first loadNextDayIfNeeded call requests index 0.
     */
    public int lastLoadedIndex = -1;
    /**
     * Set just before a slot request executes; while true, loadNextDayIfNeeded sends nothing.
     */
    public boolean loadingSlots = false;
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final void loadMemberBookings(AppUserModel members) {
        super.loadMemberBookings(members);
        App.instance.clearActivities();
        Toast toast = Toast.makeText(this, getString(R.string.legend_login_success_in_list), android.widget.Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        invalidateOptionsMenu();
        loadNextDayIfNeeded();
    }

    /**
     * dayIndex must be below days.size(), or days.get throws; scrollAfterLoad is passed only to
     * the request callback.
     */
    public final void loadSlotsForDay(int dayIndex, boolean scrollAfterLoad) {
        this.currentDayIndex = dayIndex;
        LegendDetailsRecord dayGroup = this.days.get(dayIndex);
        // The day is enabled before the request goes out, so the strip redraws it as active at
        // once.
        if (dayGroup != null) dayGroup.enabled = true;
        this.adapter.notifyDataSetChanged();
        FacilityUsesRequest request = new FacilityUsesRequest(AppConfig.getInstance().getLegendApi(), new androidx.compose.foundation.text.input.internal.selection.r0_2(this, scrollAfterLoad));
        try {
            JSONArray locationArray = new JSONArray();
            // The request is limited to the one site and, when set, the one activity; a null
            // activity sends an empty activityIds array.
            locationArray.put(scheduleItem.getSite().getId());
            request.putArray("locationIds", locationArray);

            JSONArray activityIds = new JSONArray();
            if (scheduleItem.getActivity() != null) {
                activityIds.put(scheduleItem.getActivity().getIdentifier());
            }
            request.putArray("activityIds", activityIds);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date date = new Date();
            Calendar dateFromCal = Calendar.getInstance();
            dateFromCal.setTime(date);
            // Offset from now by dayIndex days, then cleared to 00:00:00 local time (milliseconds
            // are left as they are); for example, dayIndex 2 on the 10th gives the 12th at local
            // midnight.
            dateFromCal.add(Calendar.DATE, dayIndex);
            dateFromCal.set(Calendar.MINUTE, 0);
            dateFromCal.set(Calendar.HOUR_OF_DAY, 0);
            dateFromCal.set(Calendar.SECOND, 0);
            // The calendar keeps the device zone, so midnight means local midnight.
            // The UTC formatter then prints that same instant in UTC.
            dateFromCal.setTimeZone(TimeZone.getDefault());
            request.putString("dateFrom", sdf.format(dateFromCal.getTime()));
            // For today the start is replaced by the current instant, so the window begins now
            // rather than at midnight.
            if (dayIndex == 0) {
                request.putString("dateFrom", sdf.format(new Date()));
            }
            // Asks for a single page of up to 100 slots.
            request.putInt2(100, "pageSize");
            request.putInt2(1, "pageNo");

            // The same calendar is moved to 23:59:59, so dateEnd closes the same local day that
            // dateFrom opened.
            dateFromCal.set(Calendar.MINUTE, 59);
            dateFromCal.set(Calendar.HOUR_OF_DAY, 23);
            dateFromCal.set(Calendar.SECOND, 59);
            request.putString("dateEnd", sdf.format(dateFromCal.getTime()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Set before execute so any loadNextDayIfNeeded call during the request returns without
        // sending a second one.
        this.loadingSlots = true;
        request.execute();
    }

    /**
     * Values of untilMidnightInDays above 1 are reduced by 2; for example, 7 gives maxDays 5, so
     * loading continues while lastLoadedIndex is 5 or less, which reaches index 6, the last of the
     * 7 days built in onCreate. If the filter JSON or key is missing, maxDays stays 0 and only
     * indexes 0 and 1 qualify.
     */
    public final void loadNextDayIfNeeded() {
        int maxDays = 0;
        try {
            String filters = ((LegendModule)getModule()).getFilters();
            JSONObject jo = new JSONObject(filters);
            maxDays = jo.getInt("untilMidnightInDays");
            if (maxDays > 1) maxDays -= 2;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(!this.loadingSlots && this.lastLoadedIndex <= maxDays) {
            // Stops at the end of the day list even when maxDays would allow more.
            if (this.days.size() > this.lastLoadedIndex + 1) {
                this.loadSlotsForDay(this.lastLoadedIndex + 1, false);
            }
        }
    }



    @Override
    public final void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 23 && resultCode == 24) || resultCode == 5) {
            invalidateOptionsMenu();
            loadNextDayIfNeeded();
        }
    }



    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.legend_slot_picker_activity);
        scheduleItem = (LegendScheduleItem) Parcels.unwrap(getIntent().getParcelableExtra("LegendScheduleItem.PARCEL_KEY"));

        if (scheduleItem != null) {
            setTitle(scheduleItem.getTitle());
        } else {
            //DETAIL VIEW
            String activityId = getIntent().getStringExtra("detail_view_article_id");
            String locationId = getIntent().getStringExtra("locationId");
            // Only the activity identifier, the ACTIVITY type and the site id are set here, and
            // the title comes from the module name instead.
            scheduleItem = new LegendScheduleItem();
            scheduleItem.setActivity(new LegendActivity());
            scheduleItem.getActivity().setIdentifier(activityId);
            scheduleItem.setBookableItemType(LegendActivityScheduleDetails.DetailType.ACTIVITY);
            scheduleItem.setSite(new Site());
            scheduleItem.getSite().setId(locationId);
            setTitle(getModule().getName());
        }
        AppUtils.setupStatusBar(this, Boolean.TRUE);
        initToolbar();
        if (scheduleItem != null && scheduleItem.getSite() != null) {
            getSupportActionBar().setSubtitle(scheduleItem.getSite().getName());
        }
        viewPager = (ViewPagerCustomDuration)findViewById(R.id.view_pager_schedule_list);
        // Slows page changes in the pager by a factor of 2.0.
        viewPager.setScrollDurationFactor(2.0);
        monthRecyclerView = (RecyclerView) findViewById(R.id.monthScrollView);
        monthRecyclerView.setVisibility(View.VISIBLE);
        monthRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, new LayoutHelper(8)));
        monthRecyclerView.addOnScrollListener(new RecyclerScrollListener(this, 1));
        final FlashMessage flashMessage = findViewById(R.id.flash_message);
        // Same maxDays rule as loadNextDayIfNeeded, so the list length and the loading limit
        // agree.
        int maxDays = 0;
        try {
            String filters = ((LegendModule)getModule()).getFilters();
            JSONObject jo = new JSONObject(filters);
            maxDays = jo.getInt("untilMidnightInDays");
            if (maxDays > 1) maxDays -= 2;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Cleared so the lists do not keep entries from before this call.
        this.days.clear();
        this.monthHeaders.clear();
        //CREATE CALENDAR HERE

        TimeZone devicePreferredTimeZone = TimeZone.getDefault();
        Date currentDate = new Date();
        Date endDate = new Date();


        Calendar currentDateCal = Calendar.getInstance();
        currentDateCal.setTime(endDate);
        // endDate is now plus maxDays days, and the millisecond gap is turned into whole days
        // below.
        currentDateCal.add(Calendar.DATE, maxDays);
        endDate = currentDateCal.getTime(); //calculate num days

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        formatter.setTimeZone(devicePreferredTimeZone);
        SimpleDateFormat labelFormat = new SimpleDateFormat("dd");
        SimpleDateFormat sideLabelFormat = new SimpleDateFormat("E");
        SimpleDateFormat keyFormat = new SimpleDateFormat("dd-MM-yy");
        keyFormat.setTimeZone(devicePreferredTimeZone);
        SimpleDateFormat sortFormat = new SimpleDateFormat("yyyy-MM-dd");
        long ms = endDate.getTime() - currentDate.getTime();
        try {
            long days = TimeUnit.DAYS.convert(ms, TimeUnit.MILLISECONDS);
            String defaultDisplayTzKey = days+"";
            keyFormat.format(currentDate);

            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM");
            dateFormat.setTimeZone(devicePreferredTimeZone);

            String theMonth="";

            // day loop
            Calendar thisCall = Calendar.getInstance();
            thisCall.setTime(currentDate);

            timestamps.add(formatter.format(currentDate));
            // Runs days + 2 times; with untilMidnightInDays 7, days is 5 and 7 cells are built,
            // covering today and the next 6 days.
            for (int i = 0; i < days + 2L; i++) {
                LegendDetailsRecord date = new LegendDetailsRecord();
                // Each day starts disabled and hidden; loadSlotsForDay enables it when its slots
                // are requested.
                date.enabled = false;
                date.visible = false;
                date.required = false;
                date.limit = null;
                date.attributes = new HashMap<String, Object>();
                // Label is the short weekday name, subtitle the day of month, and code the month
                // abbreviation.
                date.label = sideLabelFormat.format(currentDate);
                date.subtitle = labelFormat.format(currentDate);

                String dateString = dateFormat.format(currentDate);
                date.code = dateString;
                // validUntil holds this day's date with the current time of day; sortOrder is the
                // list index.
                date.validUntil = currentDate;  //hold current
                sortFormat.format(currentDate);
                date.sortOrder = i;

                this.days.add(date);


                // The calendar moves one day forward, and the month test below runs on that new
                // date.
                thisCall.add(Calendar.DAY_OF_YEAR, 1);
                currentDate = thisCall.getTime();
                //now print month if month change
                String testDate = dateFormat.format(currentDate);
                // On the first pass theMonth still holds its initial literal, so one header is
                // always added; for example, starting on 30 January, headers are added for 31
                // January and 1 February.
                if (theMonth == "" || !theMonth.equals(testDate)) {
                    theMonth = testDate;
                    this.monthHeaders.add(new LayoutHelper(11));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

//CALENDAR IS SETUP
//SET THE ADAPTERS

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.monthRecyclerView.setLayoutManager(mLayoutManager);
        this.adapter = new PlaylistAdapter(2);
        new ArrayList<>();
        new ArrayList<>();
        // The adapter shares this list, not a copy, so loadSlotsForDay's enabled flag reaches the
        // strip.
        this.adapter.items = days;
        this.adapter.selectedIndex = this.selectedIndex;
        this.adapter.owner = this;
        this.monthRecyclerView.setAdapter(this.adapter);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(this.adapter);
        this.monthRecyclerView.addItemDecoration(decoration);
        FragmentManager fragmentManager = getSupportFragmentManager();
        SlotPagerAdapter pageAdapter = new SlotPagerAdapter(this, fragmentManager);
        viewPager.setAdapter(pageAdapter);
        // Listeners are cleared first so that only this one dispatcher receives page changes.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new PageChangeDispatcher(this, 0));
        // Starts the loading chain with day 0.
        loadNextDayIfNeeded();
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.legend_slot_picker_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == R.id.menu_fav) {
            if (scheduleItem != null && scheduleItem.getFavouriteId() != null) {
                final String favouriteId = scheduleItem.getFavouriteId();
                FavouriteService.getByIdAndTypeAsync(favouriteId, 1).thenAccept(new FavouriteActionConsumer(2, this, favouriteId));
            }
        }  else if (id == R.id.menu_share) {
            requestBookingAction("share", "/legend/createActivityDeepLink");
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (scheduleItem != null && scheduleItem.getFavouriteId() != null) {
            FavouriteService.getByIdAndTypeAsync(scheduleItem.getFavouriteId(), 1).thenAccept(new FavouriteActionConsumer(3, this, menu));
        }
        if (menu != null && menu.findItem(R.id.menu_fav) != null && scheduleItem == null) {
            // With no schedule item, the favourite icon is set directly.
            menu.findItem(R.id.menu_fav).setIcon(2131231391);
        }
        styleMenu(menu);
        return true;
    }


}
