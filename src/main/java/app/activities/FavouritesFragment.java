/*
 * Lists the saved favourite activities from the local gsFavourites table in a RecyclerView and
 * shows a no-data flash message when there are none. The same reload runs in onActivityCreated,
 * after any activity result and whenever the fragment becomes visible. Each reload queries the
 * table, parses each row, closes the database, hands the list to the adapter and updates the empty
 * state. onCreateView has to run first, since the reload and updateEmptyState use the adapter and
 * flash message it creates.
 */
package app.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.ui.ScheduleAdapter;
import app.map.binder.ReedSolomonDecoder;
import app.ui.BookingFragment;
import com.albelix.utils.AppDatabaseHelper;
import com.albelix.utils.FlashMessage;
import app.favourites.FavouriteParser;

import java.util.ArrayList;

public class FavouritesFragment extends BookingFragment {

   public RecyclerView recyclerView;
   public ScheduleAdapter favouritesAdapter;
   public FlashMessage flashMessage;




  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View rootView = inflater.inflate(com.albelix.abbeycroftleisure.R.layout.gs_favourites_bookings_list, container, false);
    setHasOptionsMenu(true);

    recyclerView = rootView.findViewById(com.albelix.abbeycroftleisure.R.id.recycler_view);
    // Items start out null until a reload fills them. The adapter uses this fragment as
    // statusResolver and a ReedSolomonDecoder with code 14 as its sessionCache.
    ScheduleAdapter adapter = new ScheduleAdapter();
    new ArrayList<>();
    adapter.fragmentManager = getActivity();
    adapter.items = null;
    adapter.module = super.getModule();
    adapter.statusResolver = this;
    favouritesAdapter = adapter;
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(favouritesAdapter);
    favouritesAdapter.sessionCache = new ReedSolomonDecoder(this, 14);

    flashMessage = rootView.findViewById(com.albelix.abbeycroftleisure.R.id.flash_message);

    return rootView;
  }

  @Override
  public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
    tintMenuIcons(menu);

    setToolbarTitle(getString(com.albelix.abbeycroftleisure.R.string.gs_tab_favourites));
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Rows come back ordered by activityName from A to Z, and FavouriteParser turns each row into
    // one schedule entry.
    String[] columns = {"id", "activityId", "activityName", "siteId", "siteName", "typeId", "typeName", "reservationId"};
    SQLiteOpenHelper dbHelper = new AppDatabaseHelper(getActivity());
    ScheduleAdapter adapter = favouritesAdapter;
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ArrayList favourites = new ArrayList<>();
    Cursor cursor = db.query("gsFavourites", columns, null, null, null, null, "activityName ASC");
    cursor.moveToFirst();
    while (!cursor.isAfterLast()) {
      // A row that fails to parse is logged and skipped. The catch must still advance the cursor,
      // or the loop would retry that row forever.
      try {
        favourites.add(FavouriteParser.cursorToSchedule(cursor));
        cursor.moveToNext();
      } catch (Exception e) {
        cursor.moveToNext();
        e.printStackTrace();
      }
    }
    cursor.close();
    dbHelper.close();
    // Replaces the adapter's whole list, so favourites removed from the table disappear on this
    // reload.
    adapter.items = favourites;
    adapter.notifyDataSetChanged();
    updateEmptyState();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Reloads after any returned activity, whatever the request or result code, so changes made on
    // another screen show up here.
    super.onActivityResult(requestCode, resultCode, data);
    String[] columns = {"id", "activityId", "activityName", "siteId", "siteName", "typeId", "typeName", "reservationId"};
    SQLiteOpenHelper dbHelper = new AppDatabaseHelper(getActivity());
    ScheduleAdapter adapter = favouritesAdapter;
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    ArrayList favourites = new ArrayList<>();
    Cursor cursor = db.query("gsFavourites", columns, null, null, null, null, "activityName ASC");
    cursor.moveToFirst();
    while (!cursor.isAfterLast()) {
      try {
        favourites.add(FavouriteParser.cursorToSchedule(cursor));
        cursor.moveToNext();
      } catch (Exception e) {
        cursor.moveToNext();
        e.printStackTrace();
      }
    }
    cursor.close();
    dbHelper.close();
    adapter.items = favourites;
    adapter.notifyDataSetChanged();
    updateEmptyState();
  }

  @Override
  public final void setUserVisibleHint(boolean isVisibleNow) {
    super.setUserVisibleHint(isVisibleNow);
    // Only becoming visible triggers a reload; becoming hidden does nothing more.
    if (!isVisibleNow) return;

    // This can be called before onCreateView. A NullPointerException, for example from the adapter
    // not yet existing, is caught, and the reload is dropped until the next visible call.
    try{
      String[] columns = {"id", "activityId", "activityName", "siteId", "siteName", "typeId", "typeName", "reservationId"};
      SQLiteOpenHelper dbHelper = new AppDatabaseHelper(getActivity());
      ScheduleAdapter adapter = favouritesAdapter;
      SQLiteDatabase db = dbHelper.getWritableDatabase();
      ArrayList favourites = new ArrayList<>();
      Cursor cursor = db.query("gsFavourites", columns, null, null, null, null, "activityName ASC");
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        try {
          favourites.add(FavouriteParser.cursorToSchedule(cursor));
          cursor.moveToNext();
        } catch (Exception e) {
          cursor.moveToNext();
          e.printStackTrace();
        }
      }
      cursor.close();
      dbHelper.close();
      adapter.items = favourites;
      adapter.notifyDataSetChanged();
      updateEmptyState();
    }catch (NullPointerException e){
      // ignored
    }

  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
  }

  @Override
  public final void onPause() {
    super.onPause();
  }

  public final void updateEmptyState(){

    // With no view yet, the flash message from onCreateView may not exist, so nothing is changed.
    if (getView() == null) return;

    // A null adapter counts as empty: the no-data title and summary are set and shown. Otherwise
    // the message is hidden.
    if (favouritesAdapter == null ||
            favouritesAdapter.getItemCount() == 0){
      flashMessage.setTitleText(getResources().getString(com.albelix.abbeycroftleisure.R.string.gs_activity_favorites_nodata_title));
      flashMessage.setSubTitleText(getResources().getString(com.albelix.abbeycroftleisure.R.string.gs_activity_favorites_nodata_summary));
      flashMessage.setId(com.albelix.abbeycroftleisure.R.id.flash_message_view_id);
      flashMessage.show();
    }else flashMessage.hide(false);
  }


  @Override
  public final void onResume() {
    super.onResume();
  }



}
