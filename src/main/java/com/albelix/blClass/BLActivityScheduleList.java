/*
 * Shows the booking module's class schedule in a sticky-header list with pull-to-refresh, a themed
 * search box and a login entry. onCreate wires up the list, the refresh layout and the flash
 * message. It then either loads sessions or, for a signed-in user with no token, calls
 * refreshToken instead; onPostLogin also calls loadSchedules. loadSchedules sends a session-list
 * request whose response goes to apiCallback, and applySearchFilter narrows scheduleItems into
 * filteredItems, which the adapter then displays. Returning activities and an invalid token both
 * invalidate the menu and reload, so login and search visibility follow the current user and
 * searchVisible.
 */
package com.albelix.blClass;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.compose.material3.v6_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.activities.InvalidateRunnable;
import adapters.BookingListAdapter;
import booking.api.SessionListCall;
import app.bookingui.BLBaseActivity;
import app.bookingui.RefreshListener;
import app.bookingui.ScheduleItemListener;
import app.bookingui.SearchListener;

import com.albelix.abbeycroftleisure.R;
import com.albelix.blClass.model.BLScheduleItem;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.module.BLModule;
import com.albelix.myfitapplib.model.gs.GSGlobalInfo;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.RecyclerTouchListener;
import com.albelix.views.ItemDecoration;

import app.schedule.StickyHeaderDecoration;

import adapters.AdapterClickListener;

import request.ApiError;

import unnamed.ComposeUtils;

import app.user.AppUserModel;

import repository.UserRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BLActivityScheduleList extends BLBaseActivity {

    public static final int defaultViewType = 0;
    public BookingListAdapter adapter;

    /**
     * Every loaded schedule item. applySearchFilter reads this list and changes nothing while it
     * is empty.
     */
    public ArrayList scheduleItems = new ArrayList();
    /**
     * Reused result list of applySearchFilter. The adapter is pointed at this same list, so
     * clearing or refilling it changes what the adapter holds.
     */
    public final ArrayList filteredItems = new ArrayList();
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public FlashMessage flashMessage;
    public SearchView searchView;
    /**
     * Current search text. When it is null or empty, filtering keeps every item.
     */
    public String searchQuery = null;
    public boolean searchVisible = false;
    public boolean loading = false;

    /**
     * Receives the session-list response of loadSchedules.
     */
    public final ScheduleItemListener apiCallback = new ScheduleItemListener(this);
    /**
     * Attached to the search view as its query-text listener in onCreateOptionsMenu.
     */
    public final SearchListener queryListener = new SearchListener(this);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        this.analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bl_schedule_list_activity);
        setTitle(getModule().getName());

        getIntent().getStringExtra("BL_LIST_RESERVATION_ITEM_PARCEL_KEY");
        AppUtils.setActivityFlag(this, Boolean.TRUE);
        setupToolbar();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new ItemDecoration());
        recyclerView.setHasFixedSize(true);
        // Orientation 1 is vertical, and the layout is not reversed.
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(null, 1, false);
        recyclerView.setLayoutManager(layoutManager1);
        BookingListAdapter adapter = new BookingListAdapter(4);
        // Starts with an empty list, so the adapter has data to show before any response arrives.
        adapter.items = new ArrayList();
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        BookingListAdapter bookingListAdapter = this.adapter;
        // The sticky headers are drawn from the same adapter that the list displays.
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(bookingListAdapter);
        recyclerView.addItemDecoration(decoration);
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(new SearchListener(this));
        // Posted rather than run directly, so it runs from the UI thread's queue after the current
        // onCreate work.
        swipeRefreshLayout.post(new InvalidateRunnable(this, 22));
        styleRefreshLayout(swipeRefreshLayout);
        flashMessage = findViewById(R.id.flash_message);
        // Item taps are reported by position to a ScheduleItemListener of this activity.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, new ScheduleItemListener(this)::onPositionClicked));
        // A signed-in user without a token gets refreshToken here instead of a load. Without a
        // user, or with a token, the list loads at once.
        if (hasCurrentUser()) {
            AppUserModel user = getCurrentUser();
            if (user.getToken() == null) {
                refreshToken();
            } else {
                loadSchedules();
            }
        } else {
            loadSchedules();
        }
    }

    @Override
    public final void onPostLogin() {
        // Reloads the schedule; loadSchedules attaches the token of whoever is the current user at
        // that moment.
        this.loadSchedules();
    }

    /**
     * Builds and sends one session-list request for this module, with the response going to
     * apiCallback. The apikey is always sent. Filters are sent only when the module's filter
     * string parses as JSON, and the token only when a current user exists.
     */
    public final void loadSchedules() {
        BLModule module = (BLModule) this.getModule();
        String baseUrl = module.getBaseUrl();
        SessionListCall sessionListCall = new SessionListCall(null, this.apiCallback);
        sessionListCall.sessions = new ArrayList();
        new GSGlobalInfo();
        sessionListCall.baseUrl = baseUrl;
        sessionListCall.url = v6_2.D(baseUrl, "/classes");
        sessionListCall.method = 1;

        try {
            // If getFilters is not valid JSON, the stack trace is printed and the request is still
            // sent, just without filters.
            JSONObject filter = new JSONObject(module.getFilters());
            sessionListCall.putJsonObject("filters", filter);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        sessionListCall.addParam("apikey", module.getApiKey());
        AppUserModel user = getCurrentUser();
        if (user != null) {
            sessionListCall.addParam("token", user.getToken());
        }

        sessionListCall.execute();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // && binds before ||, so this reads (request 23 and result 24) or result 5. Result 5
        // therefore reloads for any request code, such as the login screen started with 112, while
        // result 24 reloads only for request 23.
        if (requestCode == 23 && resultCode == 24 || resultCode == 5) {
            // The menu is invalidated so the login item's visibility is recomputed for a possibly
            // changed user, and the spinner shows while the reload runs.
            this.invalidateOptionsMenu();
            swipeRefreshLayout.setRefreshing(true);
            this.loadSchedules();
        }

    }

    @Override
    public final void onTokenInvalid(ApiError error) {
        // A non-network error drops the stored provider preference and the user for this provider,
        // refreshes the menu, reloads the list and opens the login screen. A network error keeps
        // the user and only shows the error with a retry action.
        if (!error.isNetworkError()) {
            AppUtils.setProviderPreference(this.getModule().getProviderIdAsString(), null);
            UserRepository.removeUserByProvider(this.getModule().getProviderIdAsString());
            this.invalidateOptionsMenu();
            this.loadSchedules();
            BLLoginActivity.startLoginActivity(this, this.getModule(), this.getSourceInfo());
        } else {
            flashMessage.setTitleText(error.getError());
            flashMessage.setSubTitleText(error.getDescription());
            flashMessage.clearReTryButton();
            flashMessage.setOnButtonClickListener(new RefreshListener(this));
            flashMessage.show();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        int menuRes = R.menu.mf_login_button_menu;
        inflater.inflate(menuRes, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // The search item's action view. Its inner search_bar gets a LayoutTransition, so its
        // children animate when the view expands or collapses.
        searchView = (SearchView) searchItem.getActionView();
        LinearLayout rootSearchView = (LinearLayout) this.searchView.findViewById(R.id.search_bar);
        LayoutTransition mLayoutTransitioner = new LayoutTransition();
        rootSearchView.setLayoutTransition(mLayoutTransitioner);
        if (this.searchView != null) {
            SearchView searchView = this.searchView;
            SearchView.OnQueryTextListener queryTextListener = queryListener;
            searchView.setOnQueryTextListener(queryTextListener);
            // onPrepareOptionsMenu runs after creation and overrides this, showing search only
            // while searchVisible is true.
            menu.findItem(R.id.search).setVisible(true);
        }

        // The text, the hint and both icons use the theme's contrast color, set against a
        // background of the theme color.
        int color = ThemePrefs.getStyleInstance().getThemeContrastColor();
        SearchView.SearchAutoComplete theTextArea = (SearchView.SearchAutoComplete) this.searchView.findViewById(R.id.search_src_text);
        theTextArea.setTextColor(color);
        SearchView hintedSearchView = this.searchView;
        String hint = "Search Here";
        hintedSearchView.setQueryHint(hint);
        theTextArea.setHintTextColor(color);
        int background = ThemePrefs.getStyleInstance().getThemeColor();
        this.searchView.setBackgroundColor(background);
        ImageView searchIcon = (ImageView) this.searchView.findViewById(R.id.search_button);
        searchIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        ImageView closeIcon = (ImageView) this.searchView.findViewById(R.id.search_close_btn);
        closeIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        this.searchView.setOnSearchClickListener(new AdapterClickListener(this, 14));
        SearchView.OnCloseListener closeListener = new RefreshListener(this);
        this.searchView.setOnCloseListener(closeListener);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home finishes the activity and login opens BLLoginActivity. In every case the item is
        // also passed to super.
        if (itemId != android.R.id.home) {
            if (itemId == R.id.login) {
                BLLoginActivity.startLoginActivity(this, this.getModule(), this.getSourceInfo());
            }
        } else {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after onCreateOptionsMenu and on every invalidateOptionsMenu. The login item shows
        // only when there is no current user, and search only while searchVisible is true.
        AppUserModel user = this.getCurrentUser();
        MenuItem loginItem = menu.findItem(R.id.login);
        if (user != null) {
            loginItem.setVisible(false);
        } else {
            loginItem.setVisible(true);
        }

        MenuItem searchItem = menu.findItem(R.id.search);
        if (this.searchVisible) {
            searchItem.setVisible(true);
        } else {
            searchItem.setVisible(false);
        }

        styleMenu(menu);
        return true;
    }


    /**
     * Rebuilds filteredItems from scheduleItems using searchQuery, then shows the result. An item
     * is kept when the query is null or empty, or when its search index contains the query,
     * ignoring case and taking regex characters literally. Nothing happens when scheduleItems is
     * empty, so the adapter and flash message stay as they were.
     */
    public static void applySearchFilter(final BLActivityScheduleList instance) {
        final ArrayList filteredItems = instance.filteredItems;

        if(instance.scheduleItems.size() != 0) {
            filteredItems.clear();
            ArrayList scheduleItems = instance.scheduleItems;
            Iterator iterator = scheduleItems.iterator();

            while(iterator.hasNext()) {
                BLScheduleItem scheduleItem = (BLScheduleItem) iterator.next();
                String query = instance.searchQuery;

                if(query != null && query.length() > 0) {
                    // matches() must cover the whole index, hence the leading and trailing .*. For
                    // example, query "c++" gives (?i:.*\Qc++\E.*), so "C++ Basics" matches.
                    // Pattern.quote keeps + from acting as a regex operator.
                    String pattern = ComposeUtils.concatThree("(?i:.*" , Pattern.quote(query) , ".*)");
                    String searchIndex = scheduleItem.getSearchIndex();

                    if(!searchIndex.matches(pattern)) {
                        continue;
                    }
                }

                filteredItems.add(scheduleItem);
            }

            // When no item matches, such as a query absent from every index, the empty-list title
            // shows with a blank subtitle and no retry button. Otherwise the message is hidden.
            if(filteredItems.size() == 0) {
                FlashMessage flashMessage = instance.flashMessage;
                flashMessage.setTitleText(instance.getString(R.string.mf_list_msgtitle_empty));
                flashMessage.setSubTitleText("");
                flashMessage.clearReTryButton();
                flashMessage.show();
            } else {
                FlashMessage flashMessage = instance.flashMessage;
                flashMessage.hide(true);
            }

            BookingListAdapter adapter = instance.adapter;
            // The adapter now holds filteredItems itself, so the next call's clear() empties its
            // data until the list is refilled. notifyDataSetChanged is needed because the list
            // changed in place.
            adapter.items = filteredItems;
            instance.adapter.notifyDataSetChanged();
        }
    }
}
