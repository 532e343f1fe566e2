/*
 * Shows a GS module's class sessions in a sectioned RecyclerView and lets the user search,
 * refresh, log in and pick a linked member. loadSchedule sends a GsSessionRequest; its results,
 * the item clicks and the search queries all go to one ScheduleListCallbacks. applyFilter turns
 * allItems and searchQuery into the visible list. Login results and results from the detail screen
 * reload the list. The menu shows login only while no user is signed in, and search only when
 * searchEnabled is set.
 */
package com.albelix.gsClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.booking2.ScheduleBaseActivity;
import app.booking2.ScheduleListCallbacks;
import app.booking2.ScheduleListClickListener;
import app.booking2.ScheduleListRefreshCallbacks;
import app.booking2.ToggleListener;
import app.playlist.PlaylistAdapter;
import app.playlist.SectionedListAdapter;
import app.ralrilix.GsSessionRequest;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.GSLoginActivity;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.module.Module;
import com.albelix.myfitapplib.model.gs.GSGlobalInfo;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.RecyclerTouchListener;
import com.albelix.views.ItemDecoration;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Lists the classes of a GS module's scope with pull to refresh and a search over the loaded
 * sessions. Results arrive through ScheduleListCallbacks.
 */
public class GSActivityScheduleList extends ScheduleBaseActivity implements ToggleListener {

    /** Member the bookings are made for, shared with the detail screen; null books for oneself. */
    public static String linkedMemberId;
    /** Set once a schedule has loaded, so the default linked member is only applied before that. */
    public static boolean scheduleLoaded = false;

    public SectionedListAdapter scheduleListAdapter;
    public RecyclerView scheduleRecyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public FlashMessage flashMessage;
    public SearchView searchView;
    public PlaylistAdapter dayAdapter;
    public final HashMap scheduleCache = new HashMap();
    public int dayOffset = 0;
    /**
     * The full loaded list; applyFilter only reads it and builds a new list for the adapter.
     */
    public ArrayList<GSScheduleItem> allItems = new ArrayList<>();
    public GSGlobalInfo globalInfo;
    public String searchQuery = null;
    /**
     * Read in onPrepareOptionsMenu, so a change shows only once the menu is prepared again, for
     * example after invalidateOptionsMenu.
     */
    public boolean searchEnabled = false;
    public boolean loading = false;
    public boolean linkedMemberPrompted = false;
    /** 0 for a module-wide list, 1 when opened for one favourite reservation. */
    public int displayMode = 0;
    /**
     * One object serves as request callback, touch handler and query listener, so all of these
     * results reach this screen through it.
     */
    public final ScheduleListCallbacks listCallbacks = new ScheduleListCallbacks(this);

    /** Requests the sessions of the module's scope. */
    public final void loadSchedule() {
        GsSessionRequest request = new GsSessionRequest(listCallbacks);
        // The scope ids are the module's param1, passed as they are.
        request.addParam("scopeIds", getModule().getParam1());
        request.addParam("globalInfo", "1");
        // The chosen linked member is sent on every load until linkedMemberId changes.
        if (linkedMemberId != null) {
            request.addParam("LinkedMemberId", linkedMemberId);
        }
        request.providerId = getModule().getProviderIdAsString();
        request.execute();
        // Set right after the request is sent, not when the answer arrives, so the first load
        // already counts.
        scheduleLoaded = true;
    }

    /**
     * Shows the loaded sessions whose search text contains the query, case-insensitively; a null
     * or empty query shows all of them.
     */
    public final void applyFilter() {
        ArrayList filtered = new ArrayList();
        for (GSScheduleItem item : allItems) {
            if (searchQuery != null && searchQuery.length() > 0) {
                // Pattern.quote makes the query literal, so "a+b" looks for the text a+b. The (?i:
                // ) group ignores case, and .* on both sides turns the full match into a contains
                // test; for example, "yoga" matches "Morning Yoga".
                String pattern = "(?i:.*" + Pattern.quote(searchQuery) + ".*)";
                String searchIndex = item.getSearchIndex();
                // An item without search text never passes a non-empty query.
                if (searchIndex == null || !searchIndex.matches(pattern)) {
                    continue;
                }
            }
            filtered.add(item);
        }
        // Three cases: if loaded items exist but none match, the empty message shows without a
        // retry button; any match hides the message; with nothing loaded at all, the message is
        // left as it was.
        if (filtered.isEmpty() && !allItems.isEmpty()) {
            flashMessage.setTitleText(getString(R.string.mf_list_msgtitle_empty));
            flashMessage.setSubTitleText("");
            flashMessage.clearReTryButton();
            flashMessage.show();
        } else if (!filtered.isEmpty()) {
            flashMessage.hide(true);
        }
        scheduleListAdapter.items = filtered;
        // Redraws every row, since any part of the list may have changed.
        scheduleListAdapter.notifyDataSetChanged();
        scheduleRecyclerView.setVisibility(filtered.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /** The login entry of the menu follows the login state. */
    public final void updateBookingButton() {
        invalidateOptionsMenu();
    }

    /** Lets the member choose whom to book for, when the account has linked members. */
    public final void showLinkedMemberPrompt() {
        // With no linked members on the account, nothing opens.
        if (!loadLinkedMembers().isEmpty()) {
            // The click listener is fired directly, with the RecyclerView as the clicked view.
            new ScheduleListClickListener(this, 0).onClick(scheduleRecyclerView);
        }
    }

    /** The member chosen in the linked-member sheet: the sessions are loaded again for him. */
    @Override
    public final void onToggle(boolean changed) {
        if (changed) {
            // The refresh spinner is started by hand, because this reload does not come from a
            // swipe.
            swipeRefreshLayout.setRefreshing(true);
            loadSchedule();
        }
    }

    public final void startLogin() {
        Intent intent = new Intent(this, GSLoginActivity.class);
        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(Module.class, getModule()));
        // Request code 111 is the one onActivityResult checks to reload after a login.
        startActivityForResult(intent, 111);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_schedule_list_activity);
        setTitle(getModule().getName());
        AppUtils.setActivityFlag(this, Boolean.TRUE);
        setupToolbar();
        String reservationId = getIntent().getStringExtra("GS_LIST_RESERVATION_ITEM_PARCEL_KEY");
        // Either the favourite flag or a reservation id on its own switches to mode 1.
        if (getIntent().getBooleanExtra("isFromFavourite", false) || reservationId != null) {
            displayMode = 1;
        }

        scheduleRecyclerView = findViewById(R.id.recycler_view);
        scheduleRecyclerView.addItemDecoration(new ItemDecoration());
        scheduleRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        scheduleListAdapter = new SectionedListAdapter(7);
        scheduleListAdapter.items = new ArrayList();
        scheduleListAdapter.host = this;
        scheduleListAdapter.extra = Boolean.FALSE;
        scheduleRecyclerView.setAdapter(scheduleListAdapter);
        // RecyclerTouchListener turns taps into positions, which listCallbacks then handles.
        scheduleRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, listCallbacks::onPositionClicked));

        swipeRefreshLayout = findViewById(R.id.swipe_container);
        ScheduleListRefreshCallbacks refreshCallbacks = new ScheduleListRefreshCallbacks(this);
        // A swipe runs the refresh callbacks first, then reloads.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshCallbacks.onRefresh();
            loadSchedule();
        });
        styleRefreshLayout(swipeRefreshLayout);
        flashMessage = findViewById(R.id.flash_message);

        // The spinner is switched on by hand for the first load, which is not started by a swipe.
        swipeRefreshLayout.setRefreshing(true);
        loadSchedule();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login, or a booking change on the detail screen, reloads the list.
        if ((requestCode == 111 && hasUser()) || (requestCode == 23 && resultCode == 24)) {
            invalidateOptionsMenu();
            swipeRefreshLayout.setRefreshing(true);
            loadSchedule();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mf_login_button_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // getActionView may be null, so the query listener is attached only when the search view
        // exists.
        searchView = (SearchView) searchItem.getActionView();
        if (searchView != null) {
            searchView.setOnQueryTextListener(listCallbacks);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem loginItem = menu.findItem(R.id.login);
        if (loginItem != null) {
            // updateBookingButton and login results call invalidateOptionsMenu, so this runs again
            // and the entry follows the login state.
            loginItem.setVisible(!hasUser());
        }
        MenuItem searchItem = menu.findItem(R.id.search);
        if (searchItem != null) {
            searchItem.setVisible(searchEnabled);
        }
        styleMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.login) {
            startLogin();
        }
        // Both handled items still fall through to the superclass, which sees every selection.
        return super.onOptionsItemSelected(item);
    }
}
