/*
 * Lists a news module's articles in a RecyclerView and lets the user cycle through the layouts
 * that module supports. onCreate restores the saved layout or falls back to the module default,
 * builds an adapter with no list yet, and wires swipe refresh. loadNews fetches the list for the
 * module id. applyLayout pushes layoutOption into the grid's span count and the adapter's shared
 * view type, and the switch menu item advances layoutOption, saves its name and starts a fade-out
 * of the list.
 */
package com.albelix.news;

import app.callback.AnimationListener;
import app.clubs.ServiceRequest;
import app.config.AppConfig;
import app.dispatch.ActionDispatcher;
import app.dispatch.CallbackRouter;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albelix.abbeycroftleisure.R;
import com.albelix.courses.CourseTask;
import com.albelix.module.NewsModule;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.FlashMessage;
import com.albelix.views.GridRecyclerView;

import java.util.ArrayList;

public class NewsListViewActivity extends BaseActivity {

    public Menu switchMenu;
    public NewsLayout layoutOption;
    public NewsAdapter adapter;
    public GridRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public FlashMessage flashMessage;

    public static void loadNews(NewsListViewActivity activity, boolean forceRefresh) {
        ServiceRequest request = new ServiceRequest(new ActionDispatcher(activity, 19), 5, '\0');
        // For module id 7 this gives the API base followed by /proxy/news/list/7.
        request.url = Preferences.getApiBaseUrl(App.instance) + "/proxy/news/list/" + activity.getModule().getId();
        request.cacheEnabled = forceRefresh;
        request.execute();
    }
    public static void applyLayout(NewsListViewActivity activity, boolean animate) {
        // GRID_VIEW gets two columns; LIST_VIEW, CARD_VIEW and CARD_VIEW_OVERLAY each get a span
        // of one.
        int count = (activity.layoutOption == NewsLayout.GRID_VIEW) ? 2 : 1;
        // Any failure in this block is swallowed, leaving the previous layout in place.
        try {
            GridLayoutManager layoutManager = new GridLayoutManager(activity, count);
            activity.recyclerView.setLayoutManager(layoutManager);
            // Changing the shared view type and then notifying rebinds every row, so new holders
            // are created with the new layout.
            activity.adapter.viewType = activity.layoutOption.id;
            activity.adapter.notifyDataSetChanged();
            if (animate) {
                activity.recyclerView.scheduleLayoutAnimation();
            }
            activity.updateSwitchIcon();
        } catch (Exception e) { }
    }

    /**
     * Returns the entry after layoutOption in the module's supported list, wrapping from the last
     * to the first. With [LIST_VIEW, GRID_VIEW, CARD_VIEW] and current CARD_VIEW, index 2 equals
     * size minus 1, so the result is LIST_VIEW. A current option missing from the list gives index
     * -1, which becomes 0.
     */
    public final NewsLayout nextLayoutOption() {
        NewsModule module = (NewsModule) this.getModule();
        // determine next one
        int index = module.supportedLayoutOptions.indexOf(layoutOption);
        if (index == module.supportedLayoutOptions.size() - 1) {
            index = 0;
        } else {
            index++;
        }
        return module.supportedLayoutOptions.get(index);
    }

    /**
     * Returns early until onCreateOptionsMenu has stored the menu. The icon shows the layout a tap
     * would switch to, not the current one.
     */
    public final void updateSwitchIcon() {
        if (switchMenu == null) return;
        // The size check keeps nextLayoutOption from reading an empty list.
        if (((NewsModule) this.getModule()).supportedLayoutOptions.size() > 0) {
            NewsLayout nextLayout = nextLayoutOption();
            switchMenu.getItem(0).setIcon(nextLayout.icon);
        }
        tintMenuIcons(switchMenu);
        // With one supported layout or none there is nothing to switch to, so the item is hidden.
        if (((NewsModule) this.getModule()).supportedLayoutOptions.size() <= 1) {
            switchMenu.getItem(0).setVisible(false);
        } else {
            switchMenu.getItem(0).setVisible(true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        analyticsEventType = AnalyticsEventType.MODULE_OPEN;

        super.onCreate(savedInstanceState);

        getIntent().getIntExtra("clubId", 0);
        this.setContentView(R.layout.news_list);
        AppUtils.applyWindowStyle(this, true);
        getSupportActionBar().setTitle(this.getModule().getName());
        this.setupToolbar();
        this.recyclerView = (GridRecyclerView) this.findViewById(R.id.recycler_view);

        // Process layout options
        NewsModule module = (NewsModule) this.getModule();
        String moduleLayout = AppConfig.getInstance().getModuleLayout(module.getId());

        // A saved value is compared with each supported option's enum name, and each constant's
        // name field equals that name. A saved "GRID_VIEW" selects GRID_VIEW if supported; no
        // match, or nothing saved, keeps the module default.
        NewsLayout entry = module.defaultLayout;

        if (moduleLayout != null) {
            // find the layout matching the saved option
            for (NewsLayout option : module.supportedLayoutOptions) {
                if (option.toString().equals(moduleLayout)) {
                    entry = option;
                    break;
                }
            }
        }

        layoutOption = entry;

        adapter = new NewsAdapter();
        new ArrayList<>();
        // The adapter starts with view type 0 and no list, so it shows zero items until newsList
        // is set.
        adapter.viewType = 0;
        adapter.activity = this;
        adapter.newsList = null;
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        swipeRefresh = findViewById(R.id.swipe_container);
        this.setupSwipeRefresh(swipeRefresh);

        this.swipeRefresh.setOnRefreshListener(new CallbackRouter(this, 18));
        flashMessage = this.findViewById(R.id.flash_message);


        swipeRefresh.post(new CourseTask(this, 7));

        this.trackScreenEvent();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = this.getMenuInflater();

        mi.inflate(R.menu.news_switch, menu);
        // Kept so that updateSwitchIcon can later change the switch item's icon and visibility.
        switchMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();

        // Home finishes the activity and still passes the item on to the superclass.
        if (itemId == android.R.id.home) {
            this.finish();
            return super.onOptionsItemSelected(menuItem);
        }

        // The choice is saved by its name, the same string onCreate matches against option names
        // on the next launch.
        if (itemId == R.id.news_switch) {
            // determine next one
            layoutOption = nextLayoutOption();
            // save the choice
            AppConfig.getInstance().setModuleLayout(this.getModule().getId(), layoutOption.name);
            // begin animation
            recyclerView.animate().alpha(0f).setDuration(100).setListener(
                    new AnimationListener(this, 6));
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

}
