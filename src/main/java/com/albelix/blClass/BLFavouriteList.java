/*
 * Lists favourite bookings for this booking module and shows a no-favourites message when the list
 * is empty. onCreate sets up the adapter with this activity, the module and a CancelCallback tag.
 * It then asks FavouriteService for all favourites asynchronously and hands the result to a
 * BookingOfferConsumer of this activity. Returning from any started activity repeats that fetch,
 * and updateEmptyState switches the flash message based on the adapter's item count.
 */
package com.albelix.blClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.FavouritesListAdapter;
import app.bookingui.BLBaseActivity;
import callbacks.CancelCallback;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.BLModule;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;

import app.dispatch.BookingOfferConsumer;

import favourite.FavouriteService;

import java.util.ArrayList;

public class BLFavouriteList extends BLBaseActivity {

    public static final int defaultViewType = 0;
    public static final int DEFAULT_CODE = 0;
    public FavouritesListAdapter adapter;
    public RecyclerView recyclerView;
    public FlashMessage flashMessage;
    public final ArrayList favourites = new ArrayList();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_favourite_bookings_list);
        setTitle(this.getModule().getName());

        getIntent().getStringExtra("BL_LIST_RESERVATION_ITEM_PARCEL_KEY");

        AppUtils.setActivityFlag(this, Boolean.TRUE);
        this.setupToolbar();
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        BLModule bLModule = (BLModule) this.getModule();
        FavouritesListAdapter adapter = new FavouritesListAdapter(2);
        new ArrayList();
        adapter.helper = this;
        // Starts with no item list; nothing in this method fills it before the asynchronous fetch
        // below completes.
        adapter.items = null;
        adapter.module = bLModule;
        this.adapter = adapter;
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(null, 1, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
        this.adapter.tag = new CancelCallback(this, 6);
        this.flashMessage = (FlashMessage) this.findViewById(R.id.flash_message);
        // The fetch does not block onCreate; the consumer receives its result once the fetch
        // completes.
        FavouriteService.getAllAsync().thenAccept(new BookingOfferConsumer(this, 7));

    }

    /**
     * The empty state covers both a missing adapter and a count of zero, showing the no-favourites
     * title and summary; otherwise the message is hidden. The flash view's id is set to
     * flash_message_view_id each time the message is shown.
     */
    public final void updateEmptyState() {
        FavouritesListAdapter adapterCheck = this.adapter;
        if (adapterCheck != null && adapterCheck.getItemCount() != 0) {

            this.flashMessage.hide(false);
        } else {
            this.flashMessage.setTitleText(this.getResources().getString(R.string.gs_activity_favorites_nodata_title));
            this.flashMessage.setSubTitleText(this.getResources().getString(R.string.gs_activity_favorites_nodata_summary));
            this.flashMessage.setId(R.id.flash_message_view_id);
            this.flashMessage.show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches after any returning activity, whatever the request or result code.
        FavouriteService.getAllAsync().thenAccept(new BookingOfferConsumer(this, 7));

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated, so the options menu stays empty; returning true still lets
        // it be displayed.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar home action finishes this screen, and the login id opens BLLoginActivity.
        // The item is then also passed to super.
        if (itemId != android.R.id.home) {
            if (itemId == R.id.login) {
                BLLoginActivity.startLoginActivity(this, this.getModule(), this.getSourceInfo());
            }
        } else {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }
}
