/*
 * Lists the user's bookings in a vertical RecyclerView with pull-to-refresh and a tab bar above
 * it. loadBookings builds a MyBookingsRequest over a UTC date window, forward from now when
 * groupBy is 0 and backward otherwise, and sends it once. A BookingsListCallback bound to this
 * activity is passed to the request and also serves as the swipe-refresh listener. The loaded flag
 * stops further requests, so a reload needs that flag cleared first. onActivityResult decides
 * between reloading and turning the FlashMessage into a not-logged-in prompt with a login button.
 */
package com.albelix.mfClass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.BookingListAdapter;

import app.auth2.Callback;
import app.dispatch.SwitchTouchListener;
import app.dispatch.TabCallbackHandler;
import app.network.MyBookingsRequest;

import com.google.android.material.tabs.TabLayout;
import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.home.MainActivity;
import com.albelix.module.MFBookingModule;
import com.albelix.module.Module;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlagHolder;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.LoginFlowHandler;
import com.albelix.utils.PermissionResponse;
import com.albelix.utils.RecyclerTouchListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MFBookingsListViewActivity extends BaseScheduleActivity {
    public RecyclerView bookingList;
    public BookingListAdapter bookingAdapter;
    public SwipeRefreshLayout refreshLayout;
    public TabLayout tabLayout;
    public FlashMessage flashMessage;

    public Boolean fromCart = false;
    public boolean loaded = false;
    public int groupBy;
    public String functionName = "";
    public String eventId = "";


    public final Callback pageBuffer = new Callback(10);
    public ArrayList pendingItems = new ArrayList();
    public ArrayList filteredItems = new ArrayList();
    /**
     * This list is given to the adapter as its items in onCreate, so the adapter displays this
     * exact list object.
     */
    public final ArrayList allItems = new ArrayList();

    /**
     * Casts the base module, so a module of another type raises ClassCastException here.
     */
    public MFBookingModule getBookingModule() {
        return (MFBookingModule) super.getModule();
    }

    public MFBookingsListViewActivity() {
        // groupBy starts at 0, so the first load asks for the forward window.
        this.groupBy = 0;
    }

    public void loadBookings(boolean show_loading_prompt) {
        // Once a request has been sent, loaded is true and every later call returns here without
        // showing a loading indicator.
        if (loaded) return;

        try {
            if (show_loading_prompt) {
                showLoading();
            }

            MyBookingsRequest request = new MyBookingsRequest(new BookingsListCallback(this));

            // The formatter produces ISO-8601 UTC timestamps with milliseconds and a literal Z.
            // Locale.ENGLISH keeps the digits ASCII whatever the device language.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            if (groupBy == 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                // The forward window defaults to 730 days and uses the module's until-midnight
                // days only when that value is positive. For example, a value of 30 gives dateTo
                // 30 days after dateFrom, and 0 falls back to 730.
                Integer untilMidnightDays = 730;
                if (super.getModule()!=null && ((MFBookingModule) super.getModule()).getUntilMidnightDays() > 0) {
                    untilMidnightDays = ((MFBookingModule) super.getModule()).getUntilMidnightDays();
                }
                calendar.add(Calendar.DATE, untilMidnightDays);
                request.dateFrom = formatter.format(new Date());
                request.dateTo = formatter.format(calendar.getTime());
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                // For any groupBy other than 0, the window runs backward from now. It covers 14
                // days by default, or the module's past-midnight days when that value is positive.
                // For example, 7 means dateFrom is 7 days before now and dateTo is now.
                Integer untilMidnightDays = 14;
                if (super.getModule()!=null && ((MFBookingModule) super.getModule()).getPastMidnightDays() > 0) {
                    untilMidnightDays = ((MFBookingModule) super.getModule()).getPastMidnightDays();
                }
                calendar.add(Calendar.DATE, -untilMidnightDays);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(new Date());
                request.dateFrom = formatter.format(calendar.getTime());
                request.dateTo = formatter.format(endCalendar.getTime());
            }

            // loaded is set only after both dates are formatted. A NullPointerException thrown
            // earlier leaves it false so a later call can retry, while one thrown by execute
            // leaves it true.
            this.loaded = true;
            request.groupBy = this.groupBy;
            request.execute();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onErrorMessage(PermissionResponse response) {
        // Error responses are handed to the shared LoginFlowHandler instance with the flag set to
        // true.
        LoginFlowHandler.getInstance().handleLoginAction(response, true);
    }

    public void showFilterDialog() {
        try {
            showLoading();
            // The dialog receives this activity, the source type, the module and the current
            // eventId before it is shown. functionName is reset to "" at the same time, and any
            // exception is dropped.
            BookingFilterDialog filterDialog = new BookingFilterDialog();
            Integer sourceType = getSourceInfo().getSourceType();
            filterDialog.bookingsActivity = this;
            filterDialog.sourceTypeId = sourceType;
            filterDialog.bookingModule = (MFBookingModule) super.getModule();
            filterDialog.eventId = this.eventId;
            this.functionName = "";
            filterDialog.show(getSupportFragmentManager(), filterDialog.getTag());
        } catch (Exception e) {
        }
    }


    @Override
    public Module getModule() {
        // Narrows the base module through a cast, so callers of getModule also hit
        // ClassCastException if the module is not an MFBookingModule.
        return (MFBookingModule) super.getModule();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 112 reloads on result code 5 and shows the not-logged-in prompt for any
        // other result. Request code 14 reloads only when FlagHolder.instance.firstFlag is set.
        // Other request codes do nothing in this part.
        if (requestCode != 14) {
            if (requestCode == 112) {
                if(resultCode == 5){
                    flashMessage.hide(false);
                    loadBookings(true);
                }else {
                    try {
                        flashMessage.setTitleText(getString(R.string.gs_activity_booking_list_not_logged_in_error_description));
                        FlashMessage message = flashMessage;
                        // The subtitle is cleared and hidden through the view field directly,
                        // leaving only the title and the login-titled button.
                        message.subTitleView.setText(null);
                        message.subTitleView.setVisibility(View.GONE);
                        flashMessage.setButtonText(getString(R.string.gs_activity_login_title));
                        flashMessage.setOnButtonClickListener(new BookingItemClickListener(this));
                        flashMessage.hideReTryIcon();
                        flashMessage.show();
                    } catch (Exception e) {
                    }
                }
            }
        } else if (FlagHolder.instance.firstFlag) {
            this.loadBookings(true);
        }
        // && binds tighter than ||, so this reads (requestCode 14 and resultCode 24) or resultCode
        // 5 with any request code. For example, request 112 with result 5 calls loadBookings once
        // above and again here, and the second call returns at once because loaded is already
        // true.
        if (requestCode == 14 && resultCode == 24 || resultCode == 5) {
            if (this.groupBy == 1) {
                pageBuffer.getClass();
            }
            loadBookings(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to MainActivity only when the screen was reached from a successful cart
        // payment; otherwise back uses the default behaviour.
        if (this.fromCart) {
            // MainActivity is started without extra flags, and this activity is not finished here.
            Intent intent = new Intent(MFBookingsListViewActivity.this, MainActivity.class);
            MFBookingsListViewActivity.this.startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int index = 0;
        analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(savedInstanceState);
        try {
            // The cart flag comes from an intent extra and defaults to false if reading it fails.
            this.fromCart = this.getIntent().getBooleanExtra("isFromCartAfterPaymentSuccess", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.mf_my_bookings_list_activity);

        // The module name becomes the title only when both the module and its name are non-null;
        // otherwise the default title stays.
        if (super.getModule() != null && ((MFBookingModule) super.getModule()).getName() != null) {
            this.setTitle(((MFBookingModule) super.getModule()).getName());
        }

        AppUtils.setup(this, true);
        this.setupToolbar();
        findViewById(R.id.group_by).setVisibility(View.VISIBLE);

        RecyclerView bookingList = findViewById(R.id.recycler_view);
        this.bookingList = bookingList;
        bookingList.setHasFixedSize(true);

        // eventId and functionName come from the deep link's query parameters. An absent parameter
        // yields null, which replaces the "" default, and a parse failure is logged.
        if (deepLinkInfo != null) {
            String appUrl = deepLinkInfo.getAppUrl();
            try {
                Uri uri = Uri.parse(appUrl);
                String eventId = uri.getQueryParameter("eventId");
                this.eventId = eventId;
                String function = uri.getQueryParameter("function");
                this.functionName = function;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(null, 1, false);
        bookingList.setLayoutManager(layoutManager);

        BookingListAdapter adapter = new BookingListAdapter(2);
        adapter.items = new ArrayList();
        this.bookingAdapter = adapter;
        bookingList.setAdapter(adapter);
        BookingListAdapter bookingListAdapter = bookingAdapter;
        // The fresh empty list assigned above is replaced by allItems, and notifyDataSetChanged
        // makes the list redraw from it.
        bookingListAdapter.items = allItems;
        bookingListAdapter.notifyDataSetChanged();

        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipe_container);
        // The same callback type used for the bookings request also handles pull-to-refresh, and
        // attachRefresh hands the layout to the base class.
        swipeRefreshLayout.setOnRefreshListener(new BookingsListCallback(this));
        refreshLayout = swipeRefreshLayout;
        this.attachRefresh(swipeRefreshLayout);

        this.flashMessage = findViewById(R.id.flash_message);

        // Row taps go through RecyclerTouchListener to a BookingItemClickListener bound to this
        // activity.
        bookingList.addOnItemTouchListener(new RecyclerTouchListener(this, new BookingItemClickListener(this)));

        TabLayout tabLayout = findViewById(R.id.group_by);
        this.tabLayout = tabLayout;
        tabLayout.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
        tabLayout.setTabTextColors(ThemePrefs.getStyleInstance().getThemeContrastColor(), ThemePrefs.getStyleInstance().getThemeContrastColor());
        tabLayout.setSelectedTabIndicatorColor(ThemePrefs.getStyleInstance().getThemeContrastColor());

        try {
            // The first child of the TabLayout is treated as the strip of tab views, and each tab
            // view gets its own SwitchTouchListener. Only NullPointerException is caught here.
            ViewGroup tabStrip = (LinearLayout) tabLayout.getChildAt(0);
            while (index < tabStrip.getChildCount()) {
                tabStrip.getChildAt(index).setOnTouchListener(new SwitchTouchListener(this, 1));
                ++index;
            }
        } catch (NullPointerException e) {
        }
        // Tab selection is handled by a TabCallbackHandler bound to this activity.
        tabLayout.addOnTabSelectedListener(new TabCallbackHandler(this, 3));

        // The first load shows the loading indicator.
        this.loadBookings(true);
        this.flashMessage = findViewById(R.id.flash_message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so the return to MainActivity after a
        // cart payment also applies to it.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
