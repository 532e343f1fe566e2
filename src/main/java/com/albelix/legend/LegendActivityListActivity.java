/*
 * Fetches a list of scheduled activities from the Legend API and shows it as an expandable list
 * grouped by site or by activity type, narrowed by a search text and a site filter.
 * fetchActivityList builds and runs the request with loadCallback attached. populateList rebuilds
 * the shared sections and itemsBySection from scheduleItems, searchText, filterState and
 * groupingMode, then hands them to the adapter. onCreate wires the views, picks the grouping tab
 * from the module's default grouping, and queues the first load on the swipe container. The
 * location filter menu stays hidden until data has arrived.
 */
package com.albelix.legend;

import android.graphics.PorterDuff;
import app.map.binder.BaseActivity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.compose.material3.v6_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.legend.modal.LegendActivitySection;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.module.GSActivityModule;
import com.albelix.module.LegendModule;
import com.albelix.module.Module;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import com.albelix.utils.DateHelper;
import com.albelix.utils.FlashMessage;
import app.callback.ActionRunnable;
import app.config.AppConfig;
import app.dispatch.ChildClickListener;
import app.dispatch.DrawerToggleListener;
import app.dispatch.EmptyScrollListener;
import app.dispatch.LegendActivityListCallbacks;
import app.dispatch.TabCallbackHandler;
import listeners.ItemClickDispatcher;
import adapters.ExpandableActivityAdapter;
import adapters.LocationFilterAdapter;
import app.legend.api.ActivityScheduleRequest;
import app.legend.api.BaseRequest;
import request.BodyType;
import lottie.cache.NetworkCache;
import unnamed.ComposeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LegendActivityListActivity extends BaseActivity {
    /**
     * Used only in populateList: sectionComparator orders the section headers, and itemComparator
     * orders the items inside each section after grouping.
     */
    public static final androidx.compose.ui.ListOrderComparator sectionComparator = new androidx.compose.ui.ListOrderComparator(4);
    public static final androidx.compose.ui.ListOrderComparator itemComparator = new androidx.compose.ui.ListOrderComparator(3);
    public ExpandableListView expandableList;
    public ExpandableActivityAdapter adapter;
    public ListView drawerList;
    public DrawerLayout drawerLayout;
    public SwipeRefreshLayout swipeRefresh;
    public FlashMessage flashMessage;
    public TabLayout sectionTabs;
    public SearchView searchView;
    /**
     * The adapter holds this same list from onCreate on, so populateList clears and refills it in
     * place rather than replacing it.
     */
    public final ArrayList<LegendActivitySection> sections;
    /**
     * Maps a section id to the list of items in that section. It is shared with the adapter by
     * reference, like sections.
     */
    public final HashMap itemsBySection;
    /**
     * In populateList, 1 groups items by site and any other value groups them by activity type.
     */
    public int groupingMode;
    /**
     * Null or empty turns the title filter off.
     */
    public String searchText;
    /**
     * Copied into adapter.expandAll on the next populateList and then reset to false, so it
     * affects one rebuild only.
     */
    public boolean refreshPending;
    /**
     * When null, populateList keeps an item only if its own site has canShow set.
     */
    public LocationFilterAdapter filterState;
    public ArrayList locations;
    /**
     * Null until loaded; populateList and the location filter menu do nothing while it is null.
     */
    public ArrayList<LegendScheduleItem> scheduleItems;
    public final LegendActivityListCallbacks loadCallback;
    public final NetworkCache queryListener;
    /**
     * Static and replaced by each onCreate, so it refers to the handler of the most recently
     * created screen.
     */
    public static android.support.v4.media.session.ListRefreshHandler refreshTask;

    public LegendActivityListActivity() {
        this.sections = new ArrayList<>();
        this.itemsBySection = new HashMap();
        this.groupingMode = 1;
        this.searchText = null;
        this.refreshPending = false;
        this.locations = null;
        this.scheduleItems = null;
        this.loadCallback = new LegendActivityListCallbacks(this);
        this.queryListener = new NetworkCache(this, 23);
    }

    /**
     * Builds an ActivityScheduleRequest on the configured Legend base URL with empty item, site
     * and type lists, a JSON body, the module's provider id and its filter JSON, and runs it with
     * loadCallback.
     */
    public static void fetchActivityList(final LegendActivityListActivity activity) {
        // Cleared so that, until a new filter state is set, populateList falls back to each item's
        // own site flag.
        activity.filterState = null;
        final String base = AppConfig.getInstance().getLegendApi();
        final ActivityScheduleRequest request = new ActivityScheduleRequest(null, activity.loadCallback);
        request.scheduleItems = new ArrayList<>();
        request.sites = new ArrayList<>();
        request.activityTypes = new ArrayList<>();
        request.url = v6_2.D(base, "/facility-uses/activitylist");
        request.headers.clear();
        request.bodyType = BodyType.json;
        request.authMode = 8004;
        request.providerId = ((LegendModule) activity.getSuperModule()).getProviderIdAsString();
        // If the module's filter string is not valid JSON, the stack trace is printed and the
        // request is still sent without a filter being set here.
        try {
            final String JSONFilters = ((LegendModule) activity.getSuperModule()).getFilters();
            final JSONObject object = new JSONObject(JSONFilters);
            request.filter = object;
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        request.execute();
    }

    /**
     * Returns at once, keeping the previous sections, while either scheduleItems or locations is
     * null.
     */
    public static void populateList(final LegendActivityListActivity activity) {
        final ArrayList<LegendActivitySection> sections = activity.sections;
        final HashMap itemsBySection = activity.itemsBySection;
        if (activity.scheduleItems == null || activity.locations == null) {
            return;
        }
        sections.clear();
        itemsBySection.clear();
        for (final LegendScheduleItem item : activity.scheduleItems) {
            if (activity.searchText != null && activity.searchText.length() > 0) {
                // Pattern.quote makes characters such as "." or "(" in the search text literal.
                // The leading and trailing ".*" are needed because matches() must cover the whole
                // title. For example, "yoga" matches "Hot Yoga Flow" regardless of case.
                final String regex = ComposeUtils.concatThree("(?i:.*", Pattern.quote(activity.searchText), ".*)");
                if (!item.getTitle().matches(regex)) {
                    continue;
                }
            }
            // Keep the item when all sites are shown or its own site is selected
            final LocationFilterAdapter filterState = activity.filterState;
            if ((filterState != null && filterState.getShowAllSite().canShow) || item.getSite().canShow) {
                final LegendActivitySection section;
                // Mode 1 uses the item's site as its section; any other mode uses its activity
                // type.
                if (activity.groupingMode == 1) {
                    section = item.getSite();
                }
                else {
                    section = item.getType();
                }
                activity.adapter.viewMode = activity.groupingMode;
                // Sections are keyed by id, so each id appears once in sections, in first-seen
                // order before sorting. For example, two items at a site with id 7 create one list
                // on the first item and append to it on the second. A second section object with
                // the same id shares that list and is not added again.
                List<LegendScheduleItem> list = (List<LegendScheduleItem>) itemsBySection.get(section.getId());
                if (list == null) {
                    list = new ArrayList<>();
                    itemsBySection.put(section.getId(), list);
                    sections.add(section);
                }
                list.add(item);
            }
        }
        // Items inside each section are sorted separately below, after the sections themselves are
        // ordered.
        Collections.sort(sections, sectionComparator);
        for (final LegendActivitySection section : sections) {
            Collections.sort((List) itemsBySection.get(section.getId()), itemComparator);
        }
        final ExpandableActivityAdapter adapter = activity.adapter;
        final boolean refreshPending = activity.refreshPending;
        adapter.groups = sections;
        adapter.childrenMap = itemsBySection;
        adapter.expandAll = refreshPending;
        // groupCount is set by hand from the rebuilt list before the adapter is notified.
        adapter.groupCount = sections.size();
        adapter.notifyDataSetChanged();
        activity.refreshPending = false;
        // When no item passes the filters, the flash message subtitle shows the "no activity
        // found" summary.
        if (itemsBySection.size() == 0) {
            activity.flashMessage.setSubTitleText(activity.getString(R.string.gs_no_activity_found_summary));
        }
    }

    /**
     * Records the request's url, its deadline as "duration", and its auth mode, or null when the
     * request is not a Legend BaseRequest. tokenExpiry is treated as seconds: a value of 1000
     * becomes a Date at 1,000,000 ms, which is then formatted as UTC.
     */
    @Override
    public final AnalyticsEventRecorder createTrackingEvent(final request.BaseRequest request) {
        final AnalyticsEventRecorder recorder = this.createRecorder();
        if (request != null) {
            recorder.putResponseParam(request.url, "url");
            recorder.putResponseParam(request.deadline, "duration");
            recorder.putHeadParam(request instanceof BaseRequest ? ((BaseRequest) request).authMode : null, "authType");
            if (request instanceof BaseRequest && ((BaseRequest) request).tokenExpiry != null) {
                recorder.putHeadParam(DateHelper.formatUtcDate(new Date(((BaseRequest) request).tokenExpiry * 1000L)), "tokenExpiry");
            }
            // Form-encoded params are logged as "body" with "params" null; for every other body
            // type it is the reverse.
            if (request.bodyType == BodyType.xWwwFormUrlencoded) {
                recorder.putResponseParam(request.params, "body");
                recorder.putResponseParam(null, "params");
            }
            else {
                recorder.putResponseParam(null, "body");
                recorder.putResponseParam(request.params, "params");
            }
        }
        return recorder;
    }

    /**
     * The cast fails with a ClassCastException if the base module is not a LegendModule.
     */
    @Override
    public final Module getModule() {
        return (LegendModule)super.getModule();
    }

    public final LegendModule getLegendModule() {
        return (LegendModule)super.getModule();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place when the base class's
        // onCreate runs.
        this.analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.legend_activity_activity_list);
        this.setTitle(((LegendModule) super.getModule()).getName());
        AppUtils.setBackEnabled(this, Boolean.TRUE);
        this.setupToolbar();
        if ((LegendModule) super.getModule() != null && ((LegendModule) super.getModule()).getDefaultGrouping() != null && ((LegendModule) super.getModule()).getDefaultGrouping().equals("SITES")) {
            this.groupingMode = 1;
        }
        else {
            this.groupingMode = 0;
        }
        (this.expandableList = (ExpandableListView)this.findViewById(R.id.list)).setOnChildClickListener(new ChildClickListener(this, 0));
        this.flashMessage = (FlashMessage)this.findViewById(R.id.flash_message);
        this.drawerLayout = (DrawerLayout)this.findViewById(R.id.drawer_layout);
        this.drawerList = (ListView)this.findViewById(R.id.left_drawer);
        final DrawerToggleListener listener = new DrawerToggleListener(this, this, this.drawerLayout, 0);
        this.drawerLayout.setDrawerListener(listener);
        this.drawerList.setOnItemClickListener(new ItemClickDispatcher(this, 1));
        (this.swipeRefresh = (SwipeRefreshLayout)this.findViewById(R.id.swipe_container)).setOnRefreshListener(new LegendActivityListCallbacks(this));
        this.setupSwipeRefresh(this.swipeRefresh);
        // The adapter gets the activity's own sections and itemsBySection, so later in-place
        // refills by populateList reach it.
        final ExpandableActivityAdapter adapter = new ExpandableActivityAdapter(0);
        adapter.viewMode = 0;
        adapter.activity = this;
        adapter.groups = this.sections;
        adapter.childrenMap = this.itemsBySection;
        this.adapter = adapter;
        // A null indicator hides the default expand arrow on group rows.
        this.expandableList.setGroupIndicator(null);
        this.expandableList.setAdapter(this.adapter);
        this.expandableList.setOnScrollListener(new EmptyScrollListener());
        (this.sectionTabs = (TabLayout)this.findViewById(R.id.section_types)).setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
        this.sectionTabs.setTabTextColors(ThemePrefs.getStyleInstance().getThemeContrastColor(), ThemePrefs.getStyleInstance().getThemeContrastColor());
        this.sectionTabs.setSelectedTabIndicatorColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
        this.sectionTabs.addOnTabSelectedListener(new TabCallbackHandler(this, 0));
        GSActivityModule.DefaultGrouping viewState;
        // A missing module or a missing default grouping falls back to SITES.
        if ((LegendModule) super.getModule() != null && ((LegendModule) super.getModule()).getDefaultGrouping() != null) {
            viewState = ((LegendModule) super.getModule()).getDefaultGrouping();
        }
        else {
            viewState = GSActivityModule.DefaultGrouping.SITES;
        }
        // Tab 0 is treated as sites and tab 1 as activity types, so the layout must define at
        // least two tabs. This choice overrides the groupingMode set earlier in onCreate.
        if (viewState == GSActivityModule.DefaultGrouping.SITES) {
            this.sectionTabs.getTabAt(0).select();
            this.groupingMode = 1;
        }
        else {
            this.sectionTabs.getTabAt(1).select();
            this.groupingMode = 0;
        }
        // View.post queues the runnable on the UI thread, so it runs only after onCreate returns.
        this.swipeRefresh.post(new ActionRunnable(this, 21));
        refreshTask = new android.support.v4.media.session.ListRefreshHandler(this, 2);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Replaces the module name set as the title in onCreate.
        this.setTitle(this.getString(R.string.gs_tab_discover));
        menu.clear();
        this.getMenuInflater().inflate(R.menu.activity, menu);
        final MenuItem searchItem = menu.findItem(R.id.search);
        this.searchView = (SearchView)searchItem.getActionView();
        final SearchView searchView = this.searchView;
        if (searchView != null) {
            searchView.setOnQueryTextListener(this.queryListener);
        }
        // Tints the search field's hint and text, and its search and close icons, with the theme
        // contrast color so they stay readable on the themed toolbar.
        final int color = ThemePrefs.getStyleInstance().getThemeContrastColor();
        final SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete)this.searchView.findViewById(R.id.search_src_text);
        autoComplete.setHintTextColor(color);
        autoComplete.setTextColor(color);
        final ImageView magGlass = (ImageView)this.searchView.findViewById(R.id.search_button);
        magGlass.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        final ImageView view = (ImageView)this.searchView.findViewById(R.id.search_close_btn);
        view.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        // Ignored, but still consumed, until the schedule has loaded. After that it toggles the
        // drawer at gravity 5, Gravity.RIGHT, and then falls through to the base handler.
        if (id == R.id.location_filter) {
            if (this.scheduleItems == null) {
                return true;
            }
            if (this.drawerLayout.isDrawerOpen(5)) {
                this.drawerLayout.closeDrawer(5);
            }
            else {
                this.drawerLayout.openDrawer(5);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        // The location filter is shown only when there is more than one location to choose
        // between, and stays hidden until both the schedule and the locations have loaded.
        if (this.scheduleItems != null && this.locations != null && this.locations.size() > 1) {
            menu.findItem(R.id.location_filter).setVisible(true);
            return true;
        }
        menu.findItem(R.id.location_filter).setVisible(false);
        return true;
    }

    /**
     * Returns the untyped base module; the static fetchActivityList casts it to LegendModule
     * itself.
     */
    private Module getSuperModule() {
        return super.getModule();
    }
}
