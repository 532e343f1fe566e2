/*
 * Lists the articles of an info module in a RecyclerView inside a swipe-to-refresh container. The
 * layout starts from the name saved in AppConfig for the module if it matches one of the module's
 * supported layouts, and from the module default otherwise. The menu toggle cycles through the
 * supported layouts, saves the choice, and fades the list out before the change. applyLayout sets
 * the grid span count and the adapter's view type for the current option. The first load is posted
 * to run after onCreate, and pull-to-refresh goes through a CallbackRouter.
 */
package com.albelix.info;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import accounts.CommonUtils;

import app.callback.AnimationListener;
import app.clubs.ServiceRequest;
import app.config.AppConfig;
import app.dispatch.ActionDispatcher;
import app.dispatch.CallbackRouter;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.InfoModule;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.FlashMessage;
import com.albelix.views.GridRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public class InfoListViewActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public InfoListAdapter adapter;
    public FlashMessage flashMessage;
    public InfoViewType layoutOption;
    public GridRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    // When set, a list holding a single entry opens that entry's detail screen in place of the list.
    public boolean singleItemMode;

    /**
     * Requests the module's list from apiBase + "/proxy/info/list/" + moduleId, so module 7 gives
     * ".../proxy/info/list/7". readFromCache decides whether the request may be served from cache,
     * and the response comes back through an ActionDispatcher.
     */
    public static void fetchInfoList(InfoListViewActivity activity, boolean readFromCache) {
        ActionDispatcher responseCallback = new ActionDispatcher(activity, 11);
        long moduleId = activity.getModule().getId();
        ServiceRequest getInfoList = new ServiceRequest(responseCallback, 4, '\0');
        getInfoList.url = CommonUtils.newBuilderPair(Preferences.getApiBaseUrl(App.instance), "/proxy/info/list/").append(Long.toString(moduleId)).toString();
        getInfoList.cacheEnabled = readFromCache;
        getInfoList.execute();
    }

    /**
     * The grid layout uses two spans and every other layout uses one. The adapter's view type is
     * set to the option's id and fully rebound. The menu is invalidated so the toggle icon updates
     * to the next option.
     */
    public static void applyLayout(InfoListViewActivity activity, boolean animate) {
        int spanCount = activity.layoutOption == InfoViewType.GRID_VIEW ? 2 : 1;
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
        layoutManager.setSpanSizeLookup(new InfoListSpanSizeLookup(activity, layoutManager));
        activity.recyclerView.setLayoutManager(layoutManager);
        InfoListAdapter infoListAdapter = activity.adapter;
        infoListAdapter.itemViewType = activity.layoutOption.id;
        infoListAdapter.notifyDataSetChanged();
        if (animate) {
            activity.recyclerView.scheduleLayoutAnimation();
        }
        activity.invalidateOptionsMenu();
    }

    /**
     * Moves to the next supported option and wraps around. With [LIST, GRID] and GRID current,
     * index 1 equals size-1, so LIST comes back. A current option missing from the list gives
     * indexOf -1, which becomes index 0.
     */
    public final InfoViewType nextLayoutOption() {
        InfoModule infoModule = (InfoModule) getModule();
        int index = infoModule.supportedLayoutOptions.indexOf(layoutOption);
        if (index == infoModule.supportedLayoutOptions.size() - 1) {
            index = 0;
        } else {
            index = index + 1;
        }
        return infoModule.supportedLayoutOptions.get(index);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(bundle);

        getIntent().getIntExtra("clubId", 0);

        setContentView(R.layout.news_list);

        AppUtils.setProgressVisible(this, true);
        getToolbar().setSubtitle(getModule().getName());
        resetState();
        recyclerView = (GridRecyclerView) findViewById(R.id.recycler_view);

        InfoModule infoModule = (InfoModule) getModule();
        String layoutName = AppConfig.getInstance().getModuleLayout(infoModule.getId());
        InfoViewType layout = infoModule.defaultLayout;

        // The saved name is compared with each option's toString(). When nothing matches or
        // nothing is saved, the module's default layout is kept.
        if (layoutName != null) {
            Iterator<InfoViewType> iterator = infoModule.supportedLayoutOptions.iterator();

            do {
                if (!iterator.hasNext()) {
                    break;
                }

                InfoViewType nextLayoutOption = iterator.next();
                if (nextLayoutOption.toString().equals(layoutName)) {
                    layout = nextLayoutOption;
                    break;
                }
            } while (true);
        }

        layoutOption = layout;
        // The adapter starts with no items and a header view type of -1, so the list is empty
        // until a response fills it.
        InfoListAdapter infoListAdapter = new InfoListAdapter();
        new ArrayList();
        infoListAdapter.headerViewType = -1;
        infoListAdapter.itemViewType = 0;
        infoListAdapter.activity = this;
        infoListAdapter.items = null;
        adapter = infoListAdapter;
        recyclerView.setAdapter( infoListAdapter);
        recyclerView.setHasFixedSize(true);

        swipeRefreshLayout = findViewById(R.id.swipe_container);

        setSwipeRefresh(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new CallbackRouter(this, 10));

        flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        // Posting defers the initial work to a later pass of the main thread, after onCreate has
        // returned and the view is set up.
        swipeRefreshLayout.post(new com.albelix.courses.CourseTask(this, 2));
        trackScreenView();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.news_switch, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();

        if (itemId == android.R.id.home) {
            finish();
            return super.onOptionsItemSelected(menuItem);
        } else if (itemId == R.id.news_switch) {
            // The new option is chosen and saved before the fade starts. The 100 ms alpha
            // animation reports to an AnimationListener rather than changing the layout here.
            layoutOption = nextLayoutOption();
            AppConfig.getInstance().setModuleLayout(getModule().getId(), layoutOption.name);
            recyclerView.animate().alpha(0.0F).setDuration(100L).setListener(new AnimationListener(this, 5));
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The toggle shows the icon of the layout it will switch to, not the one in use.
        if (((InfoModule) getModule()).supportedLayoutOptions.size() > 0) {
            InfoViewType nextLayoutOption = nextLayoutOption();
            menu.getItem(0).setIcon(nextLayoutOption.icon);
        }
        setupMenu(menu);

        // With fewer than two supported layouts, cycling would change nothing, so the toggle is
        // hidden.
        if ((((InfoModule) getModule()).supportedLayoutOptions.size()) <= 1) {
            menu.getItem(0).setVisible(false);
        } else {
            menu.getItem(0).setVisible(true);
        }

        return true;
    }
}
