/*
 * Shows a vertical, paged list of completed workouts that is loaded from the server through a
 * user-content request. onCreate builds the list with an adapter that shares the activity's items
 * list, and it adds a scroll handler and a swipe-to-refresh listener. It then posts a runnable to
 * the refresh container so that the first load starts after layout. fetchWorkouts sends every page
 * request, and the loading, exhausted and pageNo fields guard it against duplicate or pointless
 * requests.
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

import com.albelix.module.BradaLorModule;
import app.map.binder.BaseActivity;
import com.albelix.utils.ButtonStyle;
import com.albelix.utils.FlashMessage;

import java.util.ArrayList;

import app.auth2.ApiRequest;

import app.listener.SwipeListener;

import app.dispatch3.CartCountCallback;

import com.albelix.abbeycroftleisure.R;

public class CompletedWorkoutsActivity extends BaseActivity {

    public String bradaLorId;
    public RecyclerView recyclerView;
    public SectionAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public final ArrayList items = new ArrayList<>();
    /**
     * Page number starting at 1, sent as the "pageNo" parameter. A value of 1 or less bypasses the
     * loading/exhausted guard in fetchWorkouts.
     */
    public int pageNo = 1;

    public boolean loading = false;
    public boolean exhausted = false;
    public FlashMessage flashMessage;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.completed_workouts_activity);
        ButtonStyle.applyStyle(this, Boolean.TRUE);
        setupToolbar();
        getSupportActionBar().setTitle("");
        // If reading the extra throws a NullPointerException, bradaLorId stays null and setup
        // continues.
        if(bradaLorId == null){
            try {
                bradaLorId = getIntent().getStringExtra("bradaLorId");
            }catch (NullPointerException e){

            }
        }

        BradaLorModule bradaLorModule = (BradaLorModule) getModule();
        recyclerView = this.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SectionAdapter(0);
        new ArrayList<>();
        adapter.host = this;
        // The adapter holds a reference to this same final list, so rows added to items are the
        // rows it displays.
        adapter.items = items;
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollHandler(this, 0));
        swipeRefresh = this.findViewById(R.id.swipe_container);
        setupSwipeRefresh(swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeListener(this, 1));
        flashMessage = (FlashMessage) this.findViewById(R.id.flash_message);
        // Posting delays the runnable until the swipe container has been attached and laid out.
        swipeRefresh.post(new ActionRunnable(this, 0));
        float scale = this.getResources().getDisplayMetrics().density;
    }

    public static void fetchWorkouts(CompletedWorkoutsActivity host){
        // A request is sent when none is in flight and more pages remain, and always for page 1 or
        // below. For example, with loading true at pageNo 3 it skips, but with loading true at
        // pageNo 1 it still sends.
        if ( (!host.loading && !host.exhausted) || host.pageNo <= 1 ) {
            ApiRequest request = new UserContentRequest(new CartCountCallback(host, 1), 0);
            request.method = "GET";
            Bundle b = host.getIntent().getExtras();
            if (b != null) {
                // Each extra whose key starts with "client_" and has a non-null value is forwarded
                // as a query parameter, value first and key second.
                for (String key : b.keySet()) {
                    if (key.startsWith("client_")) {
                        if (b.get(key) != null) {
                            request.addQueryParam(b.get(key), key);
                        }
                    }
                }
            }
            request.addParam("pageNo", host.pageNo);

            // Marked before execute so that a scroll event arriving in the meantime cannot start a
            // second request.
            host.loading = true;
            request.execute();
        }
        else {
            // When the guard skips, the flash message and the progress wheel are hidden so the
            // screen does not stay in a loading state.
            host.flashMessage.hide(false);
            host.hideProgressWheel();
        }
    }
}
