/*
 * Shows a paged vertical list of user content through a SectionAdapter that shares this activity's
 * items list. onCreate wires up the list, a scroll listener, pull-to-refresh and a posted start
 * action, and takes bradaLorId from the intent. fetchVideos builds a GET UserContentRequest for
 * the current pageNo. It forwards every non-null intent extra whose key starts with "client_" as a
 * query parameter. The pageNo, isLoading and reachedEnd fields hold the paging state shared
 * between calls, and fetchVideos sets isLoading to true before each send.
 */
package com.albelix.bradaLor;

import app.callback.ActionRunnable;
import app.callback.ScrollHandler;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.playlist.SectionAdapter;

import app.api.UserContentRequest;

import app.auth2.ApiRequest;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.BradaLorModule;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.FlashMessage;
import com.albelix.views.ItemDecoration;

import java.util.ArrayList;

import lottie.cache.NetworkCache;

import app.dispatch3.CartCountCallback;

public class RecentlyViewedActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public SectionAdapter adapter;
    /**
     * Final, and handed to the adapter as the same object, so the adapter's reference always
     * points at the list this activity holds.
     */
    public final ArrayList items = new ArrayList();
    public SwipeRefreshLayout swipeContainer;
    public FlashMessage flashMessage;
    public String bradaLorId;

    /**
     * Pages count from 1. fetchVideos treats page 1 as the first page, which gets past the
     * loading/end guard.
     */
    public int pageNo = 1;
    public boolean isLoading = false;
    public boolean reachedEnd = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recently_viewed_videos_activity);
        AppUtils.configure(this, true);
        setupToolbar();
        getToolbar().setTitle("");

        if (bradaLorId == null) {
            try {
                bradaLorId = getIntent().getStringExtra("bradaLorId");
            } catch (NullPointerException ignored) {
            }
        }

        BradaLorModule bradaLorModule = (BradaLorModule) getModule();
        recyclerView = findViewById(R.id.recycler_view);
        ItemDecoration rd = new ItemDecoration();
        recyclerView.addItemDecoration(rd);
        LinearLayoutManager lm = new LinearLayoutManager(null, 1, false);
        lm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(lm);
        SectionAdapter sectionAdapter = new SectionAdapter(4);
        new ArrayList();
        sectionAdapter.host = this;
        sectionAdapter.items = items;
        adapter = sectionAdapter;
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollHandler(this, 2));

        swipeContainer = findViewById(R.id.swipe_container);
        setupSwipeRefresh(swipeContainer);
        swipeContainer.setOnRefreshListener(new NetworkCache(this, 9));

        flashMessage = findViewById(R.id.flash_message);

        // View.post queues the action on the UI thread, so it runs after onCreate returns and the
        // container is attached.
        swipeContainer.post(new ActionRunnable(this, 9));

        final float scale = getResources().getDisplayMetrics().density;
        getToolbar().setTitle(App.instance.getString(R.string.My_Lib_landing_recently_viewed_menu_title));
    }


    /**
     * Static and given the activity explicitly; it reads and writes that activity's paging fields
     * and views directly.
     */
    public static void fetchVideos(RecentlyViewedActivity activity) {

        // the first page is always requested; later pages wait until the current load is done
        if (activity.isLoading || activity.reachedEnd) {
            // With pageNo 3 and isLoading true, the flash message and progress wheel are hidden
            // and no request is sent. With pageNo 1 the request goes out even while loading.
            if (activity.pageNo > 1) {
                activity.flashMessage.hide(false);
                activity.hideProgressWheel();
                return;
            }
        }

        ApiRequest req = new UserContentRequest(new CartCountCallback(activity, 9), 3);
        req.method = "GET";
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (key.startsWith("client_")) {
                    Object val = extras.get(key);
                    if (val != null)
                        req.addQueryParam(extras.get(key), key);
                }
            }
        }
        req.addParam("pageNo", activity.pageNo);

        // Set before send, so a call for a later page that arrives while this one is pending
        // returns at the guard.
        activity.isLoading = true;
        req.send();

    }
}
