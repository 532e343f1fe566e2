/*
 * Lists the current user's bookings in a swipe-to-refresh RecyclerView, with tabs above it.
 * loadBookings checks for a user and a token, then sends a MyBookingsCall to the module's base URL
 * plus /mybookings, with the history mode, API key and token. The bookingsRequested flag stops a
 * second request once one has been sent. Results from the login screen (112) and the details
 * screen (14) trigger reloads. Row taps open the details screen through
 * BLBookingItemClickListener.
 */
package com.albelix.blClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bookingui.BLBaseActivity;
import app.bookingui.BookingViewCallback;
import app.bookingui.ScreenFlags;
import app.dispatch.SwitchTouchListener;
import app.dispatch.TabCallbackHandler;
import app.flags.FeatureFlags;
import app.user.AppUserModel;
import repository.UserRepository;
import adapters.BookingListAdapter;
import booking.api.BookingStatus;
import booking.api.MyBookingsCall;

import com.google.android.material.tabs.TabLayout;
import com.albelix.abbeycroftleisure.R;
import com.albelix.blClass.model.BLScheduleItem;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.module.BLModule;
import com.albelix.module.Module;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.RecyclerTouchListener;
import com.albelix.views.ListDividerDecoration;

import java.util.ArrayList;

import app.grid.ErrorCallback;

import request.ApiError;

import callbacks.CancelCallback;

import app.schedule.StickyHeaderDecoration;

public class BLMyBookingsViewActivity extends BLBaseActivity {

    public RecyclerView recyclerView;

    public SwipeRefreshLayout swipeRefresh;
    public TabLayout tabLayout;

    /**
     * Set to true once a request has executed; while it is true, loadBookings returns at once.
     */
    public boolean bookingsRequested = false;

    public BookingListAdapter adapter;
    public FlashMessage flashMessage;

    /**
     * Sent as the showHistory parameter; when it is 1, onActivityResult clears refreshFlags.isBusy
     * before reloading.
     */
    public int historyMode = 0;
    public final static int DEFAULT_TAB_INDEX = 0;

    public final ScreenFlags refreshFlags;

    public final ArrayList<BLScheduleItem> pendingItems = new ArrayList<BLScheduleItem>();
    public final ArrayList<BLScheduleItem> selectedItems = new ArrayList<BLScheduleItem>();
    /**
     * onCreate assigns this list as adapter.items, so the adapter shows whatever this list holds.
     */
    public final ArrayList<BLScheduleItem> bookingItems = new ArrayList<>();

    /**
     * Passed to every MyBookingsCall as its response callback.
     */
    public final ErrorCallback responseCallback = new ErrorCallback(this, 23);

    public BLMyBookingsViewActivity() {
        ScreenFlags flags = new ScreenFlags();
        flags.isBusy = false;
        flags.isDone = false;
        refreshFlags = flags;
    }

    @Override
    public final void onTokenInvalid(ApiError error) {
        // Any non-network error is treated as a lost session. A network error instead shows its
        // title and description in the flash message, with a CancelCallback on the button.
        if (!error.isNetworkError()) {
            // The stored session is no longer valid: forget the user and ask for a new login
            AppUtils.setProviderToken(getBlModule().getProviderIdAsString(), null);
            UserRepository.removeUserByProvider(getBlModule().getProviderIdAsString());
            // Runs before openLogin; with the user removed, getCurrentUser() should return null, so this
            // shows the not-logged-in message instead of sending a request.
            loadBookings(true);
            openLogin();
            return;
        }
        flashMessage.setTitleText(error.getError());
        flashMessage.setSubTitleText(error.getDescription());
        flashMessage.setOnButtonClickListener(new CancelCallback(this, 8));
        flashMessage.show();
    }

    @Override
    public final void onPostLogin() {
        loadBookings(true);
    }

    @Override
    public final Module getModule() {
        // Both getters return the same base module cast to BLModule.
        return (BLModule) super.getModule();
    }

    public final BLModule getBlModule(){
        return (BLModule)super.getModule();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

              // requestCode 14 is the details screen opened from a row, and 112 is handled as a
              // login result where resultCode 5 means success.
              switch(requestCode)
              {
                  case 14:{
                      // The refresh after the details screen depends on the feature flag and does
                      // not show the progress dialog.
                      if(FeatureFlags.instance.enabled) {
                          loadBookings(false);
                          swipeRefresh.setRefreshing(true);
                      }
                  }
                  break;

                  case 112:{
                      switch(resultCode){
                          case 5: {
                              flashMessage.hide(false);
                              swipeRefresh.setRefreshing(true);
                              loadBookings(false);
                          } break;
                          // Any result other than 5 from the login screen leaves the user with the
                          // not-logged-in message.
                          default: {
                              showNotLoggedIn();
                          }
                      }
                  } break;
              }

              // Because && binds tighter than ||, this reloads for request 14 with result 24, or
              // for result 5 from any request. For example, request 112 with result 5 calls
              // loadBookings(false) above and loadBookings(true) here; the second returns at once
              // if the first executed a request.
              if(requestCode == 14 && resultCode == 24
                || resultCode == 5) {
                  if (historyMode == 1) {
                      refreshFlags.isBusy = false;
                  }
                  loadBookings(true);
              }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is in place while the base class initialises.
        analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_schedule_list_activity);

        setTitle(getModule().getName());
        AppUtils.applyScreenStyle(this, Boolean.TRUE);
        setupActionBar();
        findViewById(R.id.group_by).setVisibility(View.VISIBLE);



        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new ListDividerDecoration());
        recyclerView.setHasFixedSize(true);
        // Orientation 1 is vertical and the layout is not reversed; setOrientation repeats the
        // same value.
        final LinearLayoutManager llm = new LinearLayoutManager(null, 1, false);
        llm.setOrientation(1);
        recyclerView.setLayoutManager(llm);

        adapter = new BookingListAdapter(3);
        adapter.items = new ArrayList<>();

        recyclerView.setAdapter(adapter);

        // Replaces the empty list made just above with the shared bookingItems list, then
        // refreshes the view.
        adapter.items = bookingItems;
        adapter.notifyDataSetChanged();

        StickyHeaderDecoration itemDecoration = new StickyHeaderDecoration(adapter);
        recyclerView.addItemDecoration(itemDecoration);

        swipeRefresh =  findViewById(R.id.swipe_container);

        swipeRefresh.setOnRefreshListener(new BookingViewCallback(this));

        setupSwipeRefresh(swipeRefresh);

        flashMessage =  findViewById(R.id.flash_message);

        // Taps are routed by position to BLBookingItemClickListener, which opens the details
        // screen.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, new BLBookingItemClickListener(this)::onPositionClicked));

        tabLayout = findViewById(R.id.group_by);
        tabLayout.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
        tabLayout.setTabTextColors(
                ThemePrefs.getStyleInstance().getThemeContrastColor(),
                ThemePrefs.getStyleInstance().getThemeContrastColor());
        tabLayout.setSelectedTabIndicatorColor(ThemePrefs.getStyleInstance().getThemeContrastColor());

        // The tab strip is taken as the TabLayout's first child, and each tab view gets a
        // SwitchTouchListener. A missing strip ends the loop through the caught
        // NullPointerException.
        final LinearLayout tabStrip = ((LinearLayout)tabLayout.getChildAt(0));
        try {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setOnTouchListener(new SwitchTouchListener(this, 7));
            }
        } catch(NullPointerException exc) { }

        tabLayout.addOnTabSelectedListener(new TabCallbackHandler(this, 9));

        // The first load shows the progress indicator.
        loadBookings(true);
        flashMessage = (FlashMessage) findViewById(R.id.flash_message);
    }

    /**
     * toNetwork only decides whether progress is shown; the request is sent either way. There are
     * three early exits: a request is already recorded, there is no user (the not-logged-in
     * message shows and the spinner stops), or a token is required but missing (refreshToken runs
     * instead).
     */
    public final void loadBookings(boolean toNetwork){
        if(bookingsRequested) return;

        try {
            AppUserModel user = getCurrentUser();
            if (user == null) {
                showNotLoggedIn();
                swipeRefresh.setRefreshing(false);
                return;
            }

            if (isTokenRequired()) {

                if (getCurrentUser().getToken() != null) {
                } else {
                    refreshToken();
                    return;
                }
            }

            if(toNetwork){
                showProgress();
            }

            String baseUrl = getBlModule().getBaseUrl();

            MyBookingsCall request = new MyBookingsCall(null, responseCallback);
            request.bookings = new ArrayList<>();
            BookingStatus status = BookingStatus.Booked;
            request.baseUrl = baseUrl;
            // The endpoint is always the module's base URL followed by /mybookings.
            request.url = request.baseUrl + "/mybookings";

            request.putInt2(historyMode, "showHistory");
            request.addHeader("apikey", getBlModule().getApiKey());
            request.addHeader("token", user.getToken());

            request.execute();

            // Set only after execute returns, so a NullPointerException before this point leaves
            // the flag false and a later call can try again.
            bookingsRequested = true;
        }
        catch(NullPointerException exc){}
    }

    public final void openLogin() {
        BLLoginActivity.startLoginActivity(this, getBlModule(), getLoginSource());
    }

    /**
     * Shows the login prompt in the flash message, with BookingViewCallback on its button and the
     * retry icon hidden; any exception from the views is swallowed.
     */
    public final void showNotLoggedIn(){
     try {
            flashMessage.setTitleText(getString(R.string.gs_activity_booking_list_not_logged_in_error_description));
            flashMessage.setButtonText(getString(R.string.gs_activity_login_title));
            flashMessage.setOnButtonClickListener(new BookingViewCallback(this));
            flashMessage.hideReTryIcon();
            flashMessage.show();
        }
        catch(Exception e){

     }

    }

}
