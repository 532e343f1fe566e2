/*
 * Lists the locations saved in the app database's myfitapp_locations table in a RecyclerView, and
 * shows a FlashMessage empty state when there are none. onViewCreated builds the adapter and finds
 * the views. After that, the table is read again, sorted by name, in onPrepareOptionsMenu and each
 * time the fragment becomes visible, and each read replaces the adapter's items. The first load
 * that finds locations also shows a one-time full-screen hint dialog, remembered in shared
 * preferences. A local receiver for LOCATION_DETAIL is registered when the view is created and
 * unregistered on destroy or low memory.
 */
package app.location;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.clubs.ActionClickListener;
import app.clubs.ItemListAdapter;

import com.albelix.utils.AppDatabaseHelper;
import app.map.binder.BaseActivity;
import com.albelix.utils.FlashMessage;
import com.albelix.videoPlayer.DispatchReceiver;

import handlers.ItemEventHandler;

import app.favourites.FavouriteParser;

import java.util.ArrayList;

public class LocationFavouritesFragment extends Fragment {

    public RecyclerView recyclerView;

    /**
     * Created in onViewCreated with null items and null until then; setUserVisibleHint checks for
     * null, but onPrepareOptionsMenu uses it directly.
     */
    public ItemListAdapter adapter;
    public FlashMessage flashMessage;
    /**
     * Registered for LOCATION_DETAIL in onCreateView and unregistered in both onDestroy and
     * onLowMemory.
     */
    public final DispatchReceiver broadcastReceiver = new DispatchReceiver(this, 4);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView so the receiver stops getting broadcasts once
        // the fragment is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.broadcastReceiver);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Same column list as setUserVisibleHint, so both refresh paths build the same kind of
        // items.
        String[] columns = {"id", "locationId", "name", "street", "postcode", "city", "email", "phone", "websiteUrl",
                "description", "lat", "lng"};
        SQLiteOpenHelper helper = new AppDatabaseHelper(getActivity());
        ItemListAdapter listAdapter = this.adapter;
        // A new helper is opened for each refresh and closed after the cursor has been read.
        SQLiteDatabase database = helper.getWritableDatabase();
        ArrayList list = new ArrayList<>();
        try {
            // Rows come back sorted by name, and each row is turned into a list item by
            // FavouriteParser.cursorToLocation.
            Cursor cursor = database.query("myfitapp_locations", columns, null, null, null, null, "name ASC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(FavouriteParser.cursorToLocation(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {}
        helper.close();
        // The whole item list is replaced, and the adapter is told that every row may have
        // changed.
        listAdapter.items = list;
        listAdapter.notifyDataSetChanged();
        if (adapter.getItemCount() > 0) {
            // The favourites hint is shown only the first time locations are listed.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("com.myfitapp", Context.MODE_PRIVATE);
            // Defaults to false, so the hint shows on the first load that finds locations, until
            // the flag has been written.
            boolean didShowLocationHelperView = sharedPreferences.getBoolean("didShowLocationHelperViewee", false);
            if (!didShowLocationHelperView) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("didShowLocationHelperViewee", true);
                // The flag is written synchronously, before the dialog is built, so the hint
                // appears at most once even if showing it fails.
                editor.commit();
            }
            if (!didShowLocationHelperView) {
                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background and full-parent width and height let the helper
                // layout cover the whole screen as an overlay.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(com.albelix.abbeycroftleisure.R.layout.location_favourites_helper);
                dialog.setCanceledOnTouchOutside(true);
                View v = dialog.findViewById(com.albelix.abbeycroftleisure.R.id.root_view);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.height = WindowManager.LayoutParams.FILL_PARENT;
                lp.width = WindowManager.LayoutParams.FILL_PARENT;
                dialog.getWindow().setAttributes(lp);
                // Taps anywhere on the root view go to ActionClickListener, which is given this
                // dialog and code 26.
                v.setOnClickListener(new ActionClickListener(dialog, 26));

                dialog.show();
            }
        }
        // An empty list shows the no-favourites message; otherwise any message left from an
        // earlier empty load is hidden.
        if (adapter.getItemCount() == 0) {
            showEmptyState();
        } else {
            flashMessage.hide(false);
        }
        ((BaseActivity) getActivity()).hideProgress();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only becoming visible triggers a reload; the adapter null check covers calls that arrive
        // before onViewCreated has created it.
        if (isVisibleToUser) {
            String[] columns = {"id", "locationId", "name", "street", "postcode", "city", "email", "phone", "websiteUrl",
                    "description", "lat", "lng"};
            SQLiteOpenHelper helper = new AppDatabaseHelper(getActivity());
            ItemListAdapter listAdapter = this.adapter;
            if (listAdapter != null) {
                SQLiteDatabase database = helper.getWritableDatabase();
                ArrayList list = new ArrayList<>();
                try {
                    Cursor cursor = database.query("myfitapp_locations", columns, null, null, null, null, "name ASC");
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        list.add(FavouriteParser.cursorToLocation(cursor));
                        cursor.moveToNext();
                    }
                    cursor.close();
                } catch (Exception e) {}
                helper.close();
                listAdapter.items = list;
                listAdapter.notifyDataSetChanged();

                // Unlike onPrepareOptionsMenu, this path only shows the empty state; it never
                // hides it and never shows the hint dialog.
                if (adapter.getItemCount() == 0) {
                    showEmptyState();
                }
            }
        }
    }

    /**
     * Needs flashMessage, which onViewCreated sets; both texts are filled from string resources
     * before the message is shown.
     */
    public final void showEmptyState() {
        flashMessage.setTitleText(getResources().getString(com.albelix.abbeycroftleisure.R.string.location_favorites_nodata_title));
        flashMessage.setSubTitleText(getResources().getString(com.albelix.abbeycroftleisure.R.string.location_favorites_nodata_summary));
        flashMessage.show();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taking part in the options menu is what makes onPrepareOptionsMenu run, and with it the
        // list refresh.
        setHasOptionsMenu(true);

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter("LOCATION_DETAIL");
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
        return inflater.inflate(com.albelix.abbeycroftleisure.R.layout.location_favourites_list, container, false);
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.broadcastReceiver);
    }

    @Override
    public final void onViewCreated(View    view,Bundle savedInstanceState)
    {
        recyclerView = (RecyclerView) view.findViewById(com.albelix.abbeycroftleisure.R.id.recycler_view);

        Paint dividerPaint = new Paint();
        int dividerHeight = 2;
        dividerPaint.setStrokeWidth(dividerHeight);
        dividerPaint.setColor(Color.parseColor("#CCCCCC"));
        dividerPaint.setAntiAlias(true);
        float intervals[] ={25.0f, 25.0f};
        dividerPaint.setPathEffect(new DashPathEffect(intervals, 0));
        recyclerView.setHasFixedSize(true);

        // Items start as null; the first database read in onPrepareOptionsMenu or
        // setUserVisibleHint supplies the list.
        adapter = new ItemListAdapter(1);
        new ArrayList<>();
        adapter.fragmentManager = getActivity();
        adapter.items = null;
        // Item events go to ItemEventHandler, which is given this fragment and code 10.
        adapter.eventHandler = new ItemEventHandler(this, 10);

        getActivity();
        // 1 is LinearLayoutManager.VERTICAL and false means not reversed, which gives a plain
        // top-to-bottom list.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), 1, false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);

        // Must be set here before any refresh calls showEmptyState or hide.
        this.flashMessage = (FlashMessage) view.findViewById(com.albelix.abbeycroftleisure.R.id.flash_message);

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


}
