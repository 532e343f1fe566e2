package com.albelix.legend;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.RecyclerBinding;
import app.config.AppConfig;
import app.dispatch.IntPair;
import app.dispatch.PageCallback;
import app.dispatch.ScheduleFilterClickListener;
import app.dispatch.ScheduleRefreshListener;
import app.dispatch.ViewState;
import app.legend.api.ClassListRequest;
import app.playlist.PlaylistAdapter;
import app.playlist.SectionedListAdapter;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.module.LegendModule;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.RecyclerTouchListener;
import com.albelix.views.ItemDecoration;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Paged list of the classes of a Legend module. Each day offset has its own page state: the
 * loaded batches keyed by page number and the server's total, so a day is loaded page by page as
 * the list scrolls.
 */
public class LegendActivityScheduleList extends LegendScheduleBaseActivity {

    /** Number of the first page of a day. */
    public static final int defaultPageIndex = 1;
    public static final int PAGE_SIZE = 50;

    public RecyclerView recyclerView;
    public SectionedListAdapter scheduleAdapter;
    public PlaylistAdapter monthAdapter;
    public RecyclerBinding recyclerBinding;
    public SwipeRefreshLayout swipeRefreshLayout;
    public FlashMessage flashMessage;
    public SearchView searchView;
    public Button showAvailableToggle;
    public final HashMap<Integer, ViewState> pages = new HashMap<>();
    public final ArrayList<LegendScheduleItem> allItems = new ArrayList<>();
    public final ArrayList<LegendScheduleItem> visibleItems = new ArrayList<>();
    public int currentDayOffset = 0;
    public int loadRetryCount = 0;
    public boolean loading = false;
    public boolean hasItems = false;
    public boolean menuDirty = false;
    public boolean refreshPending = false;
    public boolean queryChanged = false;
    public boolean showAvailableOnly = false;
    public String searchQuery = null;

    public final ViewState getPage(int dayOffset) {
        return pages.get(dayOffset);
    }

    public final ViewState getOrCreatePage(int dayOffset) {
        ViewState page = pages.get(dayOffset);
        if (page == null) {
            page = new ViewState();
            page.cache = new HashMap();
            pages.put(dayOffset, page);
        }
        return page;
    }

    /** Number of items loaded so far for the given day. */
    public final int countItems(int dayOffset) {
        ViewState page = getPage(dayOffset);
        if (page == null || page.cache == null) {
            return 0;
        }
        int count = 0;
        for (Object batch : page.cache.values()) {
            count += ((ArrayList) batch).size();
        }
        return count;
    }

    /** The page after the last one loaded for the current day. */
    public final int getNextPageNumber() {
        ViewState page = getPage(currentDayOffset);
        if (page == null || page.cache == null || page.cache.isEmpty()) {
            return defaultPageIndex;
        }
        return page.total + 1;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Requests one page of the current day; PageCallback stores it under the day and page number
     * carried in the request tag.
     */
    public final void loadPage(int pageNumber) {
        setLoading(true);
        recyclerBinding.setNotifyEnabled(true);
        LegendModule module = (LegendModule) getModule();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, currentDayOffset);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, currentDayOffset + Math.max(1, module.getUntilMidnightDays()));

        ClassListRequest request = new ClassListRequest(AppConfig.getInstance().getLegendApi() + "/sessions", new PageCallback(this));
        request.items = new ArrayList();
        request.method = 0;
        request.putString("startDateTime", format.format(start.getTime()));
        request.putString("endDateTime", format.format(end.getTime()));
        request.putInt2(pageNumber, "pageNumber");
        request.putInt2(PAGE_SIZE, "pageSize");
        try {
            if (module.getFilters() != null) {
                request.putJsonObject("filter", new JSONObject(module.getFilters()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IntPair tag = new IntPair();
        tag.first = pageNumber;
        tag.second = currentDayOffset;
        request.tag = tag;
        request.providerId = module.getProviderIdAsString();
        request.execute();
    }

    /**
     * Rebuilds the list of the current day from its loaded pages, in page order, then applies the
     * search query and the available-only filter.
     */
    public final void updateVisibleItems() {
        allItems.clear();
        ViewState page = getPage(currentDayOffset);
        if (page != null && page.cache != null) {
            ArrayList<Integer> pageNumbers = new ArrayList<>(page.cache.keySet());
            Collections.sort(pageNumbers);
            for (Integer number : pageNumbers) {
                allItems.addAll((ArrayList<LegendScheduleItem>) page.cache.get(number));
            }
        }
        visibleItems.clear();
        for (LegendScheduleItem item : allItems) {
            if (showAvailableOnly && item.getRemainingAttendeeCapacity() <= 0) {
                continue;
            }
            if (searchQuery != null && searchQuery.length() > 0) {
                String pattern = "(?i:.*" + Pattern.quote(searchQuery) + ".*)";
                String searchIndex = item.getSearchIndex() != null ? item.getSearchIndex() : item.getTitle();
                if (searchIndex == null || !searchIndex.matches(pattern)) {
                    continue;
                }
            }
            visibleItems.add(item);
        }
        hasItems = !allItems.isEmpty();
        scheduleAdapter.items = visibleItems;
        scheduleAdapter.notifyDataSetChanged();
        recyclerView.setVisibility(hasItems ? View.VISIBLE : View.INVISIBLE);
        showAvailableToggle.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        if (hasItems) {
            flashMessage.hide(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_schedule_list_activity);
        setTitle(getModule().getName());
        AppUtils.setActivityFlag(this, Boolean.TRUE);
        setupToolbar();

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new ItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        scheduleAdapter = new SectionedListAdapter(4);
        scheduleAdapter.items = visibleItems;
        scheduleAdapter.host = this;
        scheduleAdapter.extra = ((LegendModule) getModule()).getShowWaitListDetail();
        recyclerView.setAdapter(scheduleAdapter);
        PageCallback pageCallback = new PageCallback(this);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, pageCallback::onPositionClicked));
        recyclerBinding = new RecyclerBinding(recyclerView, () -> {
            if (!loading) {
                loadPage(getNextPageNumber());
            }
        });

        showAvailableToggle = new Button(this);
        showAvailableToggle.setText(R.string.mf_Show_available_only);
        showAvailableToggle.setVisibility(View.GONE);
        showAvailableToggle.setOnClickListener(new ScheduleFilterClickListener(this, 0));
        // above the list's frame: the refresh layout around the list takes one child, the list
        ViewGroup listFrame = (ViewGroup) recyclerView.getParent().getParent();
        ((ViewGroup) listFrame.getParent()).addView(showAvailableToggle, ((ViewGroup) listFrame.getParent()).indexOfChild(listFrame));

        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(new ScheduleRefreshListener(this));
        styleRefreshLayout(swipeRefreshLayout);
        flashMessage = findViewById(R.id.flash_message);

        swipeRefreshLayout.setRefreshing(true);
        loadPage(defaultPageIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A booking change on the detail screen, or a login, reloads the current day.
        if ((requestCode == 23 && resultCode == 24) || resultCode == 5) {
            new ScheduleRefreshListener(this).onRefresh();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.legend_login_menu, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.login) {
            launchLogin();
        }
        return super.onOptionsItemSelected(item);
    }
}
