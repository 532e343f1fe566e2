/*
 * Shows the user's favourites as a vertical, paged list loaded through a user-content request.
 * onCreate only builds the list, its scroll handler, the swipe-to-refresh listener and the flash
 * message view. The first load is posted from onResume instead, so the list is requested again
 * each time the screen returns to the foreground. fetchFavorites sends each request, and the
 * shared loading, exhausted and page fields decide whether another page may be requested.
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

public class FavListActivity extends BaseActivity {
    public String bradaLorId;
    public RecyclerView recyclerView;
    public SectionAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public final ArrayList items = new ArrayList<>();
    /**
     * Page number starting at 1, sent under the key "page". At 1 or below it overrides the
     * loading/exhausted guard.
     */
    public int page = 1;

    public boolean loading = false;
    public boolean exhausted = false;
    public FlashMessage flashMessage;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_list_activity);
        ButtonStyle.applyStyle(this, Boolean.TRUE);
        setupToolbar();
        getSupportActionBar().setTitle("");
        // A NullPointerException while reading the extra is swallowed, so bradaLorId may remain
        // null.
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
        adapter = new SectionAdapter(1);
        new ArrayList<>();
        adapter.host = this;
        // The adapter shares this final list by reference, and items placed in it become the
        // displayed rows.
        adapter.items = items;
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollHandler(this, 1));
        swipeRefresh = this.findViewById(R.id.swipe_container);
        setupSwipeRefresh(swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeListener(this, 2));
        flashMessage = (FlashMessage) this.findViewById(R.id.flash_message);

        float scale = this.getResources().getDisplayMetrics().density;
    }

    public static void fetchFavorites(FavListActivity host){
        // Requests are sent when idle and not exhausted, or for page 1 or below whatever the other
        // flags are. With exhausted true at page 4, nothing is sent and the loading indicators are
        // cleared instead.
        if ( (!host.loading && !host.exhausted) || host.page <= 1 ) {
            ApiRequest request = new UserContentRequest(new CartCountCallback(host, 2), 1);
            request.method = "GET";
            Bundle b = host.getIntent().getExtras();
            if (b != null) {
                // Extras with a "client_" key prefix and a non-null value are copied into the
                // query string as (value, key).
                for (String key : b.keySet()) {
                    if (key.startsWith("client_")) {
                        if (b.get(key) != null) {
                            request.addQueryParam(b.get(key), key);
                        }
                    }
                }
            }
            request.addParam("page", host.page);
            // Raised before execute so that further scroll triggers are ignored while this page is
            // in flight.
            host.loading = true;
            request.execute();
        }else{
            host.flashMessage.hide(false);
            host.hideProgressWheel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Posting from onResume rather than onCreate means that returning to this screen queues a
        // fresh load.
        swipeRefresh.post(new ActionRunnable(this, 1));
    }


}
