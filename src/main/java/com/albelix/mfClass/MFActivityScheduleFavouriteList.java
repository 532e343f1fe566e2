/*
 * Shows the user's favourites in a vertical list and fills it asynchronously: both onCreate and
 * onActivityResult start a FavouriteService.getByTypeAsync(2) lookup, and its result goes to a
 * BookingOfferConsumer bound to this activity. The adapter starts with no items, so rows appear
 * only after that lookup completes. updateEmptyState switches between the list and a FlashMessage
 * placeholder based on the adapter's item count. It relies on the flashMessage field, which
 * onCreate assigns.
 */
package com.albelix.mfClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.FavouritesListAdapter;

import app.dispatch.BookingOfferConsumer;
import app.dispatch.CallbackRouter;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.MFBookingModule;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;

import favourite.FavouriteService;

import java.util.ArrayList;

public class MFActivityScheduleFavouriteList extends BaseScheduleActivity {

    public RecyclerView recyclerView;
    public static final int DEFAULT_VALUE = 0;
    public FavouritesListAdapter adapter;
    public final ArrayList items = new ArrayList();
    public FlashMessage flashMessage;

    /**
     * An adapter that is null or has zero rows counts as empty. In that case the no-data title,
     * summary and view id are applied and the message is shown; otherwise it is hidden.
     * flashMessage must already have been found in onCreate, or this call throws
     * NullPointerException.
     */
    public void updateEmptyState() {
        if (adapter == null || adapter.getItemCount() == 0) {
            flashMessage.setTitleText(getResources().getString(R.string.gs_activity_favorites_nodata_title));
            flashMessage.setSubTitleText(getResources().getString(R.string.gs_activity_favorites_nodata_summary));
            flashMessage.setId(R.id.flash_message_view_id);
            flashMessage.show();
        } else {
            flashMessage.hide(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Favourites are fetched again after any returning activity, whatever its requestCode or
        // resultCode, so changes made on another screen show up here.
        FavouriteService.getByTypeAsync(2)
                .thenAccept(new BookingOfferConsumer(this, 3));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mf_favourite_bookings_list);
        setTitle(getModule().getName());

        getIntent().getStringExtra("BL_LIST_RESERVATION_ITEM_PARCEL_KEY");

        AppUtils.setup(this, true);
        setupToolbar();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        MFBookingModule module = (MFBookingModule) getModule();

        // The adapter begins with items set to null; the rows come from the asynchronous
        // favourites lookup started at the end of onCreate.
        FavouritesListAdapter adapter = new FavouritesListAdapter(1);
        adapter.helper = this;
        adapter.items = null;
        adapter.module = module;
        this.adapter = adapter;

        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the list is not laid out
        // in reverse.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(null, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.tag = new CallbackRouter(this, 12);

        flashMessage = (FlashMessage) findViewById(R.id.flash_message);

        FavouriteService.getByTypeAsync(2).thenAccept(new BookingOfferConsumer(this, 3));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything lets the menu be displayed but leaves it with
        // no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the event is still passed on to the
        // superclass afterwards.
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
