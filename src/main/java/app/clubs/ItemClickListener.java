/*
 * Handles row clicks for several lists with one listener chosen by kind, using an owner object and
 * a position fixed at construction. Kinds 0 and 1 remove a club from an adapter's list and from
 * ClubService, then open club search once the list is empty. Kind 5 deletes a saved location from
 * the SQLite table and can show a favourites empty state. Kinds 2, 4, 6 and the default store the
 * tapped index in a PlaylistAdapter and move the owning schedule screen to that day or slot. Kind
 * 3 puts the payment activity into card-removal state.
 */
package app.clubs;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import adapters.PaymentCardViewHolder;
import handlers.ItemEventHandler;
import app.config.AppConfig;
import app.dispatch.ViewState;
import app.location.LocationFavouritesFragment;
import club.ClubModel;
import app.playlist.PlaylistAdapter;

import app.config.ClubService;
import com.albelix.clubsearch.ClubSearchActivity;
import com.albelix.gsClass.GSActivityScheduleList;
import com.albelix.legend.LegendActivityScheduleList;
import com.albelix.legend.LegendPaymentActivity;
import com.albelix.legend.LegendSlotPickerActivity;
import com.albelix.locationFinder.Location;
import com.albelix.mfClass.MFActivityScheduleList;
import com.albelix.utils.AppDatabaseHelper;
import com.albelix.utils.AppInstallationManager;
import com.albelix.utils.FlashMessage;

import java.util.HashMap;

/**
 * The position is fixed when the row is bound, so after a removal the rows below only get correct
 * positions once notifyItemRangeChanged rebinds them with new listeners.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final int position;

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                ClubListAdapter clubListAdapter = (ClubListAdapter) owner;
                int pos = position;
                // The adapter's fragment field is cast to Context and used to launch club search.
                final Context context0 = (Context) clubListAdapter.fragment;
                try {
                    // Clears this row's selection before the row is removed.
                    clubListAdapter.deselect(pos);
                    ClubModel club = null;
                    try {
                        club = (ClubModel) clubListAdapter.clubs.get(pos);
                    } catch (final Exception ignored) {
                    }
                    try {
                        // The club is removed from ClubService first, then from the list, then the
                        // adapter is notified; an out-of-range index during these steps is
                        // swallowed.
                        ClubService.removeClub(club);
                        clubListAdapter.clubs.remove(pos);
                        clubListAdapter.notifyItemRemoved(pos);
                        // Rebinds rows from pos onward so their listeners and position-based ids
                        // are refreshed; for example, removing index 1 of 4 clubs makes this call
                        // (1, 3).
                        clubListAdapter.notifyItemRangeChanged(pos, clubListAdapter.clubs.size());
                        clubListAdapter.state.closeAllItems();
                        // When the last club is gone, the user is sent to club search.
                        if (clubListAdapter.clubs.size() == 0) {
                            final Intent intent = new Intent(context0, ClubSearchActivity.class);
                            context0.startActivity(intent);
                        }
                    } catch (final IndexOutOfBoundsException ignored) {
                    }
                } catch (final IndexOutOfBoundsException ignored) {
                    // Runs on the out-of-range path as well as the normal path at the end of this
                    // case, so the installation is marked for update after either.
                    AppConfig.setNeedToUpdateInstallation(true);
                    AppInstallationManager.updateAppInstallationIfNeeded();
                    break;
                }
                AppConfig.setNeedToUpdateInstallation(true);
                AppInstallationManager.updateAppInstallationIfNeeded();
                break;
            case 1:
                ItemListAdapter mLocationListAdapter = (ItemListAdapter) owner;
                int desPos = position;
                // This adapter's fragmentManager field holds an activity, which serves as the
                // Context here (kind 5 reads it as a FragmentActivity).
                final Context context1 = mLocationListAdapter.fragmentManager;
                // Same removal flow as kind 0, applied to ItemListAdapter items and without the
                // installation update.
                try {
                    mLocationListAdapter.deselect(desPos);
                    ClubModel club = null;
                    try {
                        club = (ClubModel) mLocationListAdapter.items.get(desPos);
                    } catch (final Exception ignored) {
                    }
                    try {
                        ClubService.removeClub(club);
                        mLocationListAdapter.items.remove(desPos);
                        mLocationListAdapter.notifyItemRemoved(desPos);
                        mLocationListAdapter.notifyItemRangeChanged(desPos, mLocationListAdapter.items.size());
                        mLocationListAdapter.state.closeAllItems();
                        if (mLocationListAdapter.items.size() == 0) {
                            final Intent intent = new Intent(context1, ClubSearchActivity.class);
                            context1.startActivity(intent);
                        }
                    } catch (final IndexOutOfBoundsException ignored) {
                    }
                } catch (final IndexOutOfBoundsException ignored) {
                }
                break;
            case 2:
                PlaylistAdapter playlistAdapter0 = (PlaylistAdapter) owner;
                int pos0 = position;
                playlistAdapter0.selectedIndex = pos0;
                LegendActivityScheduleList legendActivityScheduleList = (LegendActivityScheduleList) playlistAdapter0.owner;
                // Stores the tapped day as the current offset; the month strip mirrors it, and the
                // schedule scrolls to the top if it has rows.
                legendActivityScheduleList.currentDayOffset = pos0;
                if (legendActivityScheduleList.scheduleAdapter.getItemCount() > 0) {
                    legendActivityScheduleList.recyclerView.getLayoutManager().scrollToPosition(0);
                }
                legendActivityScheduleList.monthAdapter.selectedIndex = legendActivityScheduleList.currentDayOffset;
                legendActivityScheduleList.setLoading(false);
                // Reuses the cached page when getPage returns one with entries, and otherwise
                // requests the next page number.
                ViewState viewState = legendActivityScheduleList.getPage(legendActivityScheduleList.currentDayOffset);
                if (viewState != null && viewState.cache.size() > 0) {
                    legendActivityScheduleList.updateVisibleItems();
                } else {
                    legendActivityScheduleList.loadPage(legendActivityScheduleList.getNextPageNumber());
                }
                // Redraws the whole strip so the previously selected cell and the new one both
                // update.
                playlistAdapter0.notifyDataSetChanged();
                break;
            case 3:
                PaymentCardViewHolder paymentCardViewHolder =  (PaymentCardViewHolder) owner;
                int cardIndex = position;
                // The holder reaches the activity through its adapter's host; the state and the
                // card index are both set before processState is called.
                LegendPaymentActivity legendPaymentActivity = (LegendPaymentActivity) paymentCardViewHolder.adapter.host;
                LegendPaymentActivity.PaymentState paymentState = LegendPaymentActivity.PaymentState.removeCard;
                legendPaymentActivity.state = paymentState;
                legendPaymentActivity.selectedIndex = cardIndex;
                legendPaymentActivity.processState();
                break;
            case 4:
                PlaylistAdapter playlistAdapter1 = (PlaylistAdapter) owner;
                int pos1 = position;
                playlistAdapter1.selectedIndex = pos1;
                LegendSlotPickerActivity legendSlotPickerActivity = (LegendSlotPickerActivity) playlistAdapter1.owner;
                // Copies the old selection into the activity's adapter before overwriting it, so
                // moving from slot 2 to slot 5 leaves adapter.selectedIndex at 2 and the
                // activity's at 5.
                legendSlotPickerActivity.adapter.selectedIndex = legendSlotPickerActivity.selectedIndex;
                legendSlotPickerActivity.selectedIndex = pos1;
                ViewPager viewPager = legendSlotPickerActivity.viewPager;
                // Passing true animates the pager to the chosen page.
                viewPager.setCurrentItem(pos1, true);
                playlistAdapter1.notifyDataSetChanged();
                break;
            case 5:
                ItemListAdapter locationListAdapter = (ItemListAdapter) owner;
                int desPos0 = position;
                Location location = null;
                try {
                    location = (Location) locationListAdapter.items.get(desPos0);
                } catch (final Exception ignored) {
                }
                try {
                    FragmentActivity activity = locationListAdapter.fragmentManager;
                    AppDatabaseHelper mdbHelper = new AppDatabaseHelper(activity);
                    final SQLiteDatabase db = mdbHelper.getWritableDatabase();
                    try {
                        int id = location.getLocationId();
                        String value = Integer.toString(id);
                        System.out.getClass();
                        // Deletes the row whose locationId equals the location's id; id 42 gives
                        // the where clause "locationId = 42". Any exception from the lookup or the
                        // delete is swallowed.
                        db.delete("myfitapp_locations", "locationId" + " = " + value, null);
                    } catch (final Exception ignored) {
                    }
                    try {
                        // The helper is closed, and the list removal and notification still run
                        // even if the delete failed.
                        mdbHelper.close();
                        locationListAdapter.items.remove(desPos0);
                        if (desPos0 == 0) {
                            locationListAdapter.notifyItemRemoved(desPos0);
                        } else {
                            locationListAdapter.notifyItemRemoved(desPos0);
                        }
                        // With a handler present, its owner is treated as the favourites fragment,
                        // whose empty state appears once its adapter has no items.
                        ItemEventHandler listCallback = (ItemEventHandler) locationListAdapter.eventHandler;
                        if (listCallback != null) {
                            LocationFavouritesFragment favouritesFragment = (LocationFavouritesFragment) listCallback.owner;
                            if (favouritesFragment.adapter.getItemCount() == 0) {
                                favouritesFragment.showEmptyState();
                            }
                        }
                    } catch (final IndexOutOfBoundsException ex) {
                    } catch (final NullPointerException ignored) {
                    }
                } catch (final IndexOutOfBoundsException ignored) {
                } catch (NullPointerException pointerException) {
                }
                break;
            case 6:
                PlaylistAdapter playlistAdapter2 = (PlaylistAdapter) owner;
                int pos2 = position;
                playlistAdapter2.selectedIndex = pos2;
                MFActivityScheduleList activityScheduleList = (MFActivityScheduleList) playlistAdapter2.owner;
                // Same ordering as kind 4: the date strip adapter takes the old selection before
                // the activity stores pos2.
                activityScheduleList.dateStripAdapter.selectedIndex = activityScheduleList.selectedIndex;
                activityScheduleList.selectedIndex = pos2;
                ViewPager viewPager0 = activityScheduleList.viewPager;
                // Passing false jumps to the page without animation.
                viewPager0.setCurrentItem(pos2, false);
                // Pushes the screen's current search query to the app-wide stateSubject after the
                // page change.
                AppConfig.getInstance().stateSubject.onNext(activityScheduleList.searchQuery);
                playlistAdapter2.notifyDataSetChanged();
                break;
            default:
                PlaylistAdapter playlistAdapter = (PlaylistAdapter) owner;
                int pos3 = position;
                playlistAdapter.selectedIndex = pos3;
                GSActivityScheduleList gsActivityScheduleList = (GSActivityScheduleList) playlistAdapter.owner;
                FlashMessage flashMessage = gsActivityScheduleList.flashMessage;
                HashMap scheduleCache = gsActivityScheduleList.scheduleCache;
                if (flashMessage != null) {
                    // Hides any existing flash message before the schedule list is hidden and
                    // reloaded.
                    flashMessage.hide(false);
                }
                gsActivityScheduleList.scheduleRecyclerView.setVisibility(View.GONE);
                gsActivityScheduleList.dayOffset = pos3;
                if (gsActivityScheduleList.scheduleListAdapter.getItemCount() > 0) {
                    gsActivityScheduleList.scheduleRecyclerView.getLayoutManager().scrollToPosition(0);
                }
                gsActivityScheduleList.dayAdapter.selectedIndex = gsActivityScheduleList.dayOffset;
                Object viewState0 = scheduleCache.get(gsActivityScheduleList.dayOffset);
                if (viewState0 != null) {
                    throw new ClassCastException();
                }
                Object viewState1 = scheduleCache.get(gsActivityScheduleList.dayOffset);
                if (viewState1 != null) {
                    throw new ClassCastException();
                }
                // Loads the schedule for the dayOffset set above.
                gsActivityScheduleList.loadSchedule();
                playlistAdapter.notifyDataSetChanged();
                break;
        }
    }
    /**
     * Arguments are (position, kind, owner), so ItemClickListener(3, 0, adapter) is a trash click
     * for club row 3.
     */
    public ItemClickListener(final int d,final int r, final Object object) {
        kind = r;
        owner = object;
        position = d;
    }
}
