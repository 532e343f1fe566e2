/*
 * Shows the user's clubs as a vertical list in a RecyclerView, with a floating button tinted in
 * the theme's accent color and a text view that takes the list's place when there are none.
 * onViewCreated loads the clubs once through ClubService and hands the same list to the adapter,
 * clubData and items. loadClubs and setClubList reload it later. A failed load becomes an empty
 * list, and onViewCreated must run before loadClubs, setClubList or onActivityResult, since they
 * use the adapter and views it sets.
 */
package app.clubs;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.utils.BaseModuleFragment;
import com.albelix.views.ItemDecoration;

import app.config.ClubService;
import club.ClubModel;
import clubs.ClubStore;

import java.util.ArrayList;

public class ClubListFragment extends BaseModuleFragment {


    public static final String SCREEN_ID = "club_list";

    /**
     * Set in onViewCreated and null before then; clearSelection checks for that, but loadClubs and
     * setClubList do not.
     */
    public ClubListAdapter adapter;
    public RecyclerView recyclerView;
    /** The clubs last loaded; null until the first load. */
    public ArrayList<ClubModel> clubData;
    /** Shown instead of the list when there are no clubs. */
    public View emptyView;
    /** The list itself (the recycler view). */
    public View listView;
    /**
     * Callers toggle the progress wheel through this; it is created with the fragment, so it is
     * never null.
     */
    public final RefreshView refreshView = new RefreshView();
    /** Rows being shown; replaced on a reload. */
    public ArrayList<ClubModel> items = new ArrayList<>();
    public ClubStore.Event state;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        return inflater.inflate(R.layout.club_list_frament, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        recyclerView = view.findViewById(R.id.recycler_view);
        getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        FragmentActivity activity = getActivity();
        // The one fetched list becomes the adapter's rows, clubData and items at once.
        ArrayList<ClubModel> clubs = getAllMyClubs();
        ClubListAdapter clubListAdapter = new ClubListAdapter();
        clubListAdapter.fragment = activity;
        clubListAdapter.clubs = clubs;
        recyclerView.setAdapter(adapter = clubListAdapter);
        recyclerView.setLongClickable(true);

        FloatingActionButton fab = view.findViewById(R.id.floating_action_button);
        // Passes 0 to ActionClickListener, where ClubListNewFragment passes 1.
        fab.setOnClickListener(new ActionClickListener(this, 0));
        fab.setRippleColor(ThemePrefs.getStyleInstance().getAccentColor());
        fab.setBackgroundTintList(ColorStateList.valueOf(ThemePrefs.getStyleInstance().getAccentColor()));

        recyclerView.addItemDecoration(new ItemDecoration());

        listView = recyclerView;
        // The empty view is built in code, gets no text here and starts invisible; only loadClubs
        // changes its visibility afterwards.
        android.widget.TextView empty = new android.widget.TextView(getActivity());
        empty.setGravity(android.view.Gravity.CENTER);
        empty.setVisibility(View.INVISIBLE);
        ((ViewGroup) view).addView(empty, 0, new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyView = empty;
        clubData = clubs;
        items = clubs;
    }

    /** Drops the selected row of the list, if any. */
    public void clearSelection() {
        if (adapter != null) {
            // Passes the adapter's current state counter to deselect; the null check makes a call
            // before onViewCreated do nothing.
            adapter.deselect(adapter.state.counter);
        }
    }

    /** Shows or hides the progress wheel over the screen. */
    public void showProgress(boolean show) {
        if (show) {
            showProgressWheel((ViewGroup) getView());
        } else {
            hideProgress();
        }
    }

    /** Reads the clubs again and shows them; the empty view shows when there are none. */
    public void loadClubs() {
        // Fetches anew, so the adapter, clubData and items again share one list; for example, an
        // empty result sets the empty view VISIBLE and the list INVISIBLE, while three clubs do
        // the reverse, and INVISIBLE keeps the hidden view's space.
        clubData = getAllMyClubs();
        items = clubData;
        adapter.clubs = items;
        adapter.notifyDataSetChanged();
        // Hides any wheel a caller started with showProgress(true) or refreshView.setLoading(true)
        // before the reload.
        showProgress(false);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        listView.setVisibility(items.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    /** Loading indicator of the list, switched on and off by callers. */
    public final class RefreshView {
        public void setLoading(boolean loading) {
            showProgress(loading);
        }
    }

    private ArrayList<ClubModel> getAllMyClubs() {

        ArrayList<ClubModel> clubs;

        try {
            // Any exception from the service, checked or runtime, is caught, so neither the first
            // load nor a reload throws; the screen then shows zero clubs.
            clubs = ClubService.getAll();
        }
        catch (Exception e) {
            // fall back to an empty list
            clubs = new ArrayList<>(0);
        }

        return clubs;
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for every result, ignoring the request and result codes.
        setClubList();
    }

    void setClubList() {
        // Only the adapter's rows change; unlike loadClubs, it leaves clubData, items and the
        // empty view as they were.
        ClubListAdapter adapter = this.adapter;
        adapter.clubs = getAllMyClubs();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Adds no menu items; it only passes the my_clubs string to the base fragment's showError.
        showError(getString(R.string.my_clubs));
    }
}
