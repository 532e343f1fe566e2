/*
 * Shows the member's saved favourites in a list and switches a flash message between the no-data
 * text and hidden. onCreate connects a FavouritesListAdapter to the recycler view and finds the
 * flash message. It then starts an asynchronous read of favourites of type 1, whose reply goes to
 * a BookingOfferConsumer built with this activity and 2; onFavouritesUpdated then refreshes the
 * empty state. Returning from any screen this one started runs the same load again.
 * updateEmptyState reads flashMessage, so it can only run after onCreate has found that view.
 */
package com.albelix.legend;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.FavouritesListAdapter;
import app.dispatch.BookingOfferConsumer;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.LegendModule;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;

import favourite.FavouriteService;

import java.util.ArrayList;

/**
 * Lists the saved Legend favourites (type 1) and shows a no-data message when there are none.
 */
public class LegendFavouritesListActivity extends LegendScheduleBaseActivity {

    public static final int DEFAULT_CODE = 0;
    public RecyclerView recyclerView;
    public FavouritesListAdapter favouritesAdapter;
    public FlashMessage flashMessage;
    /**
     * Final, so the list object is never replaced; it starts empty and is the one a load refills.
     */
    public final ArrayList favourites = new ArrayList();

    /** Called once a load has refilled favourites. */
    public final void onFavouritesUpdated() {
        updateEmptyState();
    }

    /**
     * Decides from the adapter's item count, not from favourites, so the loaded items must already
     * be in the adapter when this runs.
     */
    public final void updateEmptyState() {
        // A missing adapter counts as empty, like a list with zero items.
        if (favouritesAdapter == null || favouritesAdapter.getItemCount() == 0) {
            flashMessage.setTitleText(getResources().getString(R.string.gs_activity_favorites_nodata_title));
            flashMessage.setSubTitleText(getResources().getString(R.string.gs_activity_favorites_nodata_summary));
            flashMessage.setId(R.id.flash_message_view_id);
            flashMessage.show();
        } else {
            flashMessage.hide(false);
        }
    }

    public final void loadFavourites() {
        // thenAccept is not awaited, so the caller returns before favourites arrive and the
        // consumer handles the reply later.
        FavouriteService.getByTypeAsync(1).thenAccept(new BookingOfferConsumer(this, 2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Favourites may have changed on the screen that returned, so they are read again.
        loadFavourites();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_favourite_bookings_list);
        setTitle(getModule().getName());
        AppUtils.setActivityFlag(this, Boolean.TRUE);
        setupToolbar();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // items starts as null and is only filled by a later load.
        FavouritesListAdapter adapter = new FavouritesListAdapter(0);
        adapter.helper = this;
        adapter.items = null;
        adapter.module = (LegendModule) getModule();
        favouritesAdapter = adapter;
        // Orientation 1 is LinearLayoutManager.VERTICAL and false means not reversed; a null
        // context is passed.
        recyclerView.setLayoutManager(new LinearLayoutManager(null, 1, false));
        recyclerView.setAdapter(adapter);
        // Found before loadFavourites, so the empty-state update that follows a reply has a view
        // to write to.
        flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        loadFavourites();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reports the menu as shown without adding any items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; super still runs for every item, this one
        // included.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }
}
