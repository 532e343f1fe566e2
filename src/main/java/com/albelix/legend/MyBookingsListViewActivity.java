/*
 * Lists the signed-in member's bookings in two tabs from the Legend API: tab 0 covers a window
 * from now forward and tab 1 a window ending now. onCreate themes the toggle button and tabs and
 * configures the MultiViewAdapter from LegendModule flags, then calls loadBookings.
 * Swipe-to-refresh, login and activity results call loadBookings again. loadBookings resets the
 * current tab's flags and sends a BookingsRequest whose reply goes to BookingsListCallback.
 * updateBookingsView and showBookings then show memberBookings on tab 0 or guestBookings on tab 1.
 * processRequestQueue sends a separate per-attendee request when GetMemberBookings heads
 * requestQueue. bookingsLoading keeps loadBookings from overlapping a request still in flight.
 */
package com.albelix.legend;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.MultiViewAdapter;
import app.clubs.ActionClickListener;
import app.config.AppConfig;
import app.dispatch.BookingPredicate;
import app.dispatch.BookingsListCallback;
import app.dispatch.ActionDispatcher;
import app.dispatch.ObjectFactory;
import app.dispatch.SwitchTouchListener;
import app.dispatch.TabCallbackHandler;
import app.legend.api.BookingsRequest;
import app.legend.api.MyBookingsRequest;
import app.support.AppHelper;
import app.user.AppUserModel;
import app.schedule.StickyHeaderDecoration;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.legend.modal.Attendee;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.module.LegendModule;
import com.albelix.module.Module;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlagHolder;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.RecyclerTouchListener;
import com.albelix.views.ListItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.stream.Collectors;

public class MyBookingsListViewActivity extends LegendScheduleBaseActivity {
    /**
     * Order matters: processRequestQueue tests ordinal 0, which is GetMemberBookings.
     */
    public enum BookingRequestType {
        GetMemberBookings,
        UpdateView,
        None
    }
    public LegendScheduleItem scheduleEntry;
    public ExtendedFloatingActionButton toggleButton;
    public MultiViewAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Picks the branch in showBookings: true shows the tab's full list, false a filtered copy.
     */
    public boolean showMyBookingsOnly = true;
    public TabLayout groupByTabs;
    public boolean bookingsLoading = false;
    /**
     * Boxed Booleans that are unboxed in conditions; loadBookings resets the one for the current
     * tab.
     */
    public Boolean hasUpcomingBookings = false;
    public Boolean hasPastBookings = false;
    public Boolean bookingsFetched = false;
    public FlashMessage flashMessage;
    /**
     * Must be set before processRequestQueue runs, since it is unboxed as an index into attendees.
     */
    public Integer selectedAttendeeIndex;
    public final ArrayList<BookingRequestType> requestQueue = new ArrayList<>();
    public ArrayList<Attendee> attendees = new ArrayList<>();
    /**
     * 0 selects the upcoming window and memberBookings; any other value selects the past window
     * and guestBookings.
     */
    public int selectedTab = 0;
    public final AppHelper appHelper = new AppHelper(7);
    public ArrayList memberBookings = new ArrayList<>();
    public ArrayList guestBookings = new ArrayList<>();
    public final ArrayList pendingList = new ArrayList<>();
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    // Sends the first queued request; only member booking requests are loaded here.
    public static void processRequestQueue(MyBookingsListViewActivity activity) {
        ArrayList<BookingRequestType> queue = activity.requestQueue;
        // An empty queue means nothing is left to send, so progress is hidden.
        if (queue.size() == 0) {
            activity.hideProgress();
            return;
        }
        // Any other request type at the head returns without sending anything or removing the
        // entry.
        if (queue.get(0).ordinal() != 0) {
            return;
        }
        String contactId = activity.attendees.get(activity.selectedAttendeeIndex).getIdentifier();
        MyBookingsRequest request = new MyBookingsRequest(AppConfig.getInstance().getLegendApi(), contactId, new ActionDispatcher(activity, 2));
        request.method = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Tab 0 spans now to now plus untilMidnightDays; for example, 14 days gives now until this
        // time 14 days ahead, in UTC. Tab 1 spans pastMidnightDays back up to now.
        if (activity.selectedTab == 0) {
            request.putString("startDateTime", sdf.format(new Date()));
            Calendar dateFromCal = Calendar.getInstance();
            dateFromCal.setTime(new Date());
            dateFromCal.add(Calendar.DATE, activity.getLegendModule().getUntilMidnightDays());
            request.putString("endDateTime", sdf.format(dateFromCal.getTime()));
        } else {
            Calendar dateFromCal = Calendar.getInstance();
            dateFromCal.setTime(new Date());
            dateFromCal.add(Calendar.DATE, -activity.getLegendModule().getPastMidnightDays());
            request.putString("startDateTime", sdf.format(dateFromCal.getTime()));

            Calendar endDateCal = Calendar.getInstance();
            endDateCal.setTime(new Date());
            request.putString("endDateTime", sdf.format(endDateCal.getTime()));
        }
        request.putInt2(100, "pageSize");
        request.providerId = activity.getLegendModule().getProviderIdAsString();
        // Set here even though this path does not check it before sending.
        activity.bookingsLoading = true;
        request.execute();
    }

    @Override
    public final Module getModule() {
        return (LegendModule)super.getModule();
    }

    public final LegendModule getLegendModule() {
        return (LegendModule)super.getModule();
    }

    @Override
    public final void loadMemberBookings(AppUserModel members) {
        super.loadMemberBookings(members);
        App.instance.clearActivities();
        refreshContactGroupBookings();
        loadBookings(true);
    }

    public final void loadBookings(final boolean showProgress) {
        // Does nothing while a request is in flight, so repeated refresh triggers send only one
        // request.
        if (!bookingsLoading) {
            // When signed out, both spinners are stopped and the login prompt replaces the list.
            if (!isLoggedIn()) {
                hideProgress();
                swipeRefresh.setRefreshing(false);
                showLoginError();
                return;
            }
            // Only the current tab's flag is reset, together with bookingsFetched, so
            // updateBookingsView shows the plain list until new results set them.
            if (selectedTab == 0) {
                hasUpcomingBookings = false;
            } else {
                hasPastBookings = false;
            }
            bookingsFetched = false;
            // A NullPointerException before bookingsLoading is set abandons the load with the flag
            // still false, so a later call can try again.
            try {
                if (showProgress) showProgress();
                BookingsRequest request = new BookingsRequest(AppConfig.getInstance().getLegendApi(), new BookingsListCallback(this));
                request.method = 0;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                if (selectedTab == 0) {
                    request.putString("startDateTime", sdf.format(new Date()));
                    Calendar dateFromCal = Calendar.getInstance();
                    dateFromCal.setTime(new Date());
                    dateFromCal.add(Calendar.DATE, getLegendModule().getUntilMidnightDays());
                    request.putString("endDateTime", sdf.format(dateFromCal.getTime()));
                } else {
                    Calendar dateFromCal = Calendar.getInstance();
                    dateFromCal.setTime(new Date());
                    dateFromCal.add(Calendar.DATE, -getLegendModule().getPastMidnightDays());
                    request.putString("startDateTime", sdf.format(dateFromCal.getTime()));

                    Calendar endDateCal = Calendar.getInstance();
                    endDateCal.setTime(new Date());
                    request.putString("endDateTime", sdf.format(endDateCal.getTime()));
                }
                request.putInt2(100, "pageSize");
                request.providerId = getLegendModule().getProviderIdAsString();
                // Activities are included only when the module marks them as licensed for this
                // screen.
                request.includeActivities = getLegendModule().isActivityLicenesedForMyBookings();
                this.bookingsLoading = true;
                request.execute();
            } catch (NullPointerException ex) {
            }
        }
    }

    public final void updateBookingsView() {
        // Both a has-bookings flag and bookingsFetched must be true for showBookings to run.
        // Otherwise the toggle is hidden and the tab's unfiltered list or the empty message is
        // shown.
        if ((hasUpcomingBookings || hasPastBookings) && bookingsFetched) {
            showBookings();
        } else {
            this.toggleButton.setVisibility(View.GONE);
            this.flashMessage.hide(false);
            ((LinearLayout) findViewById(R.id.list_container)).setVisibility(View.VISIBLE);
            if (selectedTab == 0) {
                if (this.memberBookings.isEmpty()) {
                    showNoData();
                } else {
                    adapter.setItems(this.memberBookings);
                }
            } else {
                if (guestBookings.isEmpty()) {
                    showNoData();
                } else {
                    adapter.setItems(this.guestBookings);
                }
            }
        }
    }

    public final void showLoginError() {
        // Reuses the flash message as a sign-in prompt whose button goes to BookingsListCallback;
        // any exception while filling it is swallowed.
        try {
            flashMessage.setTitleText(getString(R.string.gs_activity_booking_list_not_logged_in_error_description));
            flashMessage.subTitleView.setText(null);
            flashMessage.subTitleView.setVisibility(View.GONE);
            flashMessage.setButtonText(getString(R.string.gs_activity_login_title));
            flashMessage.setOnButtonClickListener(new BookingsListCallback(this));
            flashMessage.hideReTryIcon();
            flashMessage.show();
        } catch (Exception e) {

        }
    }


    public final void showNoData() {
        ((LinearLayout) findViewById(R.id.list_container)).setVisibility(View.GONE);
        flashMessage.setTitleText(getString(R.string.gs_activity_booking_history_nodata_found_title));
        flashMessage.setSubTitleText(getString(R.string.gs_activity_booking_upcomming_nodata_found));
        flashMessage.clearReTryButton();
        flashMessage.show();
    }


    @Override
    public final void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 14 reloads only while FlagHolder's first flag is set, then clears it.
        if (requestCode == 14 ) {
            if(FlagHolder.instance.firstFlag){
                loadBookings(true);
                FlagHolder.instance.firstFlag = false;
            }
        }
        else if (requestCode == 112) {
                // Request 112 returning 5 reloads; any other result shows the login prompt.
                if(resultCode==5){
                    flashMessage.hide(false);
                    loadBookings(true);
                }else {
                showLoginError();
            }
        }
        // Checked independently of the branches above, so request 112 returning 5 calls
        // loadBookings twice; the second call returns at once if the first set bookingsLoading.
        if ((requestCode == 14 && resultCode == 24) || resultCode == 5 ) {
            loadBookings(true);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        this.analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(bundle);
        setContentView(R.layout.legend_my_boookings_list_activity);
        setTitle(getModule().getName());
        AppUtils.setupStatusBar(this,Boolean.valueOf(true));
        initToolbar();
        // Contact group bookings are refreshed here only when App's activities list is empty.
        if (App.instance.activities.isEmpty()) {
           refreshContactGroupBookings();
        }
        findViewById(R.id.group_by).setVisibility(View.VISIBLE);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.addItemDecoration(new ListItemDecoration());
        this.recyclerView.setHasFixedSize(true);
        this.toggleButton = findViewById(R.id.floating_mybookings_button_toggle);
        this.toggleButton.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
        // A single empty state set matches every state, so one colour applies in all states.
        int[][] states = {
                new int[]{}
        };
        int[] colors = {ThemePrefs.getStyleInstance().getThemeColor()};
        int[] iconColors = {ThemePrefs.getStyleInstance().getThemeContrastColor()};
        this.toggleButton.setBackgroundTintList(new ColorStateList(states, colors));
        this.toggleButton.setIconTint(new ColorStateList(states, iconColors));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(layoutManager);
        AppUserModel activeModel = getCurrentUser();
        this.adapter = new MultiViewAdapter(2);
        this.adapter.items = new ArrayList<>();
        new ArrayList<>();
        // Defaults used when getLegendModule returns null; otherwise the three flags come from
        // module settings.
        this.adapter.guests = Boolean.TRUE;
        this.adapter.extra = this.adapter.session = Boolean.FALSE;
        this.adapter.context = this;
        this.adapter.module = activeModel;
        if (getLegendModule() != null) {
            this.adapter.guests = getLegendModule().getShowWaitListDetail();
            this.adapter.session = getLegendModule().isContactGroupBookingsEnabled();
            this.adapter.extra = getLegendModule().getIsTicketedWithGuests();
        }

        this.recyclerView.setAdapter(this.adapter);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        this.recyclerView.addItemDecoration(decoration);
        this.swipeRefresh = findViewById(R.id.swipe_container);
        // A swipe reload skips the progress dialog because the swipe spinner already shows.
        this.swipeRefresh.setOnRefreshListener(() -> loadBookings(false));
        styleSwipeRefresh(this.swipeRefresh);
        this.flashMessage = findViewById(R.id.flash_message);
        this.recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, new MyBookingsItemClickListener(this)::onPositionClicked));
        this.toggleButton.setOnClickListener(new ActionClickListener(this, 9));
        groupByTabs = findViewById(R.id.group_by);
        groupByTabs.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
        groupByTabs.setTabTextColors(ThemePrefs.getStyleInstance().getThemeContrastColor(), ThemePrefs.getStyleInstance().getThemeContrastColor());
        groupByTabs.setSelectedTabIndicatorColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
        groupByTabs.setVisibility(View.VISIBLE);
        try {
            // The first child of the TabLayout is taken as the strip of tab views, and each gets
            // its own touch listener; a null child is ignored.
            ViewGroup vg = (LinearLayout) groupByTabs.getChildAt(0);
            for (int j = 0; j < vg.getChildCount(); j++) {
                vg.getChildAt(j).setOnTouchListener(new SwitchTouchListener(this, 0));
            }
        } catch (NullPointerException ex) {

        }

        groupByTabs.addOnTabSelectedListener(new TabCallbackHandler(this, 1));
        // Initial load, shown with the progress indicator.
        loadBookings(true);
        this.flashMessage = findViewById(R.id.flash_message);
    }

    public final void showBookings() {
        this.flashMessage.hide(false);
        ((LinearLayout) findViewById(R.id.list_container)).setVisibility(View.VISIBLE);
        // The toggle appears only when the current tab's has-bookings flag is set.
        if ((this.selectedTab == 0 && hasUpcomingBookings) || (this.selectedTab == 1 && hasPastBookings)) {
            this.toggleButton.setVisibility(View.VISIBLE);
        } else {
            this.toggleButton.setVisibility(View.GONE);
        }
        if (!showMyBookingsOnly) {
            this.toggleButton.setText(R.string.legend_show_all_bookings);
            if (selectedTab == 0) {
                // The filter collects into a new list, leaving memberBookings intact so switching
                // back can show it in full.
                ArrayList list = (ArrayList) this.memberBookings.stream()
                        .filter(new BookingPredicate(11))
                        .collect(Collectors.toCollection(new ObjectFactory(0)));
                if (list.isEmpty()) {
                    showNoData();
                } else {
                    adapter.setItems(list);
                }
            } else {
                // Same as the upcoming tab, but on guestBookings with predicate 12.
                ArrayList list = (ArrayList) this.guestBookings.stream()
                        .filter(new BookingPredicate(12))
                        .collect(Collectors.toCollection(new ObjectFactory(0)));
                if (list.isEmpty()) {
                    showNoData();
                } else {
                    adapter.setItems(list);
                }
            }
        } else {
            // In the full-list mode the tab's list is passed to the adapter directly, or the empty
            // message is shown.
            this.toggleButton.setText(R.string.legend_show_my_bookings);
            if (selectedTab == 0) {
                if (this.memberBookings.isEmpty()) {
                    showNoData();
                } else {
                    adapter.setItems(this.memberBookings);
                }
            } else {
                if (this.guestBookings.isEmpty()) {
                    showNoData();
                } else {
                    adapter.setItems(this.guestBookings);
                }
            }
        }
    }






}
