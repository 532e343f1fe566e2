/*
 * Lists event types in a recycler view that can switch between the layouts the module supports.
 * onCreate builds the adapter with no items, sets an EventTypeListCallback as refresh listener and
 * posts a CourseTask to the swipe layout. loadEventTypes sends the module's filters to the
 * eventTypes endpoint, with EventTypeListCallback receiving the result. The chosen layout is
 * stored per module in AppConfig; the menu switch moves to the next supported layout, saves it and
 * fades the list out, and applyLayout sets the column count and tells the adapter.
 */
package com.albelix.eventTypeList;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.AnimationListener;
import app.config.AppConfig;

import com.albelix.abbeycroftleisure.R;
import com.albelix.courses.CourseTask;
import com.albelix.module.EventTypeModule;
import com.albelix.module.NewsModule;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;
import com.albelix.views.GridRecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventTypeListActivity extends EventTypeTrackingBase {

    public SwipeRefreshLayout swipeRefreshLayout;
    public GridRecyclerView recyclerView;
    public Menu optionsMenu;
    public FlashMessage flashMessage;



    public EventTypeViewMode currentLayout;
    public EventTypeListAdapter adapter;

    public EventTypeListActivity() {
        super(0);
    }

    /**
     * The empty list handed to the request is not filled: EventTypesRequest assigns a new list to
     * its events field when a response succeeds.
     */
    public static void loadEventTypes(final EventTypeListActivity activity) {
        ArrayList<Event> events= new ArrayList<>();
        JSONArray filteredEvent= new JSONArray();

        EventTypeModule m = (EventTypeModule) activity.getModule();


        EventTypeListCallback callback = new EventTypeListCallback(activity);
        EventTypesRequest request = new EventTypesRequest(callback);
        request.events = events;

        String server_url = Preferences.getServerUrl(App.instance);
        String apiKey = AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_SL_API_URL", null);

        try{

            // Constructing filter
            String filters = m.getFilters();
            JSONObject body = new JSONObject();
            // The module's filters must be JSON object text; if parsing fails, the data parameter
            // is not added and the request still runs without a filter.
            JSONObject filter = new JSONObject(filters);
            body.put("filter", filter);

            request.addParam("data", body);

            String result = String.valueOf(body);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        request.execute();
    }

    public static void applyLayout(final EventTypeListActivity activity, final boolean animate) {
        // GRID_VIEW gives two columns; every other layout gives one.
        final int spanCount = activity.currentLayout == EventTypeViewMode.GRID_VIEW ? 2 : 1;
        try {
            GridLayoutManager layout = new GridLayoutManager(activity, spanCount);
            activity.recyclerView.setLayoutManager(layout);
            activity.adapter.viewMode = activity.currentLayout.id;
            // Every row is rebound so the adapter's new view mode applies to items already on
            // screen.
            activity.adapter.notifyDataSetChanged();

            if (animate) {
                activity.recyclerView.scheduleLayoutAnimation();
            }

            // Any exception in these steps is swallowed, leaving the list in whatever state it
            // reached.
            activity.updateLayoutIcon();
        } catch (Exception e){

        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Set before super.onCreate, so the value is in place while the base class's onCreate
        // runs.
        analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(bundle);

        getIntent().getIntExtra("clubId", 0);
        setContentView(R.layout.news_list);
        AppUtils.setupToolbar(this, true);

        getSupportActionBar().setTitle(getModule().getName());
        setupActionBar();

        recyclerView = (GridRecyclerView) findViewById(R.id.recycler_view);

        currentLayout = loadSavedLayout();

        EventTypeModule m = (EventTypeModule) getModule();

        adapter = new EventTypeListAdapter();
        // View mode 0 and no items until the first load and applyLayout run.
        adapter.viewMode = 0;
        adapter.activity = this;
        adapter.items = null;
        adapter.module = m;


        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        setSwipeRefreshLayout(swipeRefreshLayout);

        swipeRefreshLayout.setOnRefreshListener(new EventTypeListCallback(this));

        flashMessage = (FlashMessage) findViewById(R.id.flash_message);

        swipeRefreshLayout.post(new CourseTask(this, 1));

        finishCreate();


    }


    /**
     * The stored string is matched against each supported option's toString; with nothing stored
     * or no match, the module's default layout is returned.
     */
    public final EventTypeViewMode loadSavedLayout() {

        EventTypeModule m = (EventTypeModule) getModule();
        String layoutMode = AppConfig.getInstance().getModuleLayout(m.getId());

        if (layoutMode != null) {
            for (EventTypeViewMode layout: m.supportedLayoutOptions) {
                if (layout.toString().equals(layoutMode)) {
                    return layout;
                }
            }
        }

        return m.defaultLayout;
    }

    public final EventTypeViewMode getNextLayout() {
        EventTypeModule m = (EventTypeModule) getModule();
        // Cycles with wrap-around: with options [LIST, GRID] and GRID current, i is 1 = size - 1
        // and becomes 0. A current layout missing from the list gives -1, which becomes 0.
        int i = m.supportedLayoutOptions.indexOf(currentLayout);
        if (i == m.supportedLayoutOptions.size() - 1 ) {
            i = 0;
        } else {
            i++;
        }

        return m.supportedLayoutOptions.get(i);
    }

    public final void updateLayoutIcon() {
        // Does nothing until onCreateOptionsMenu has stored the menu.
        if (optionsMenu == null) {
            return;
        }

        EventTypeViewMode nextLayout = getNextLayout();
        // The icon shows the layout a tap would switch to, not the current one.
        optionsMenu.getItem(0).setIcon(nextLayout.icon);
        updateMenuIcons(optionsMenu);
        NewsModule m = (NewsModule) getModule();
        // With one supported layout or fewer the switch item is hidden.
        if (m.supportedLayoutOptions.size() <= 1) {
            optionsMenu.getItem(0).setVisible(false);
        } else {
            optionsMenu.getItem(0).setVisible(true);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        EventTypeViewMode layout = loadSavedLayout();
        // The switch menu is inflated only when a layout resolves; otherwise optionsMenu stays
        // null and updateLayoutIcon does nothing.
        if (layout != null) {
            getMenuInflater().inflate(R.menu.news_switch, menu);
            optionsMenu = menu;
        }
        return super.onCreateOptionsMenu(menu);

    }



    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return super.onOptionsItemSelected(item);

        } else if (id == R.id.news_switch){

            currentLayout = getNextLayout();
            // The new layout is saved before the fade starts; the AnimationListener on the 100 ms
            // fade-out takes over once it ends.
            AppConfig.getInstance().setModuleLayout(getModule().getId(), currentLayout.name);
            recyclerView.animate()
                    .alpha(0f)
                    .setDuration(100)
                    .setListener(new AnimationListener(this, 4));

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
