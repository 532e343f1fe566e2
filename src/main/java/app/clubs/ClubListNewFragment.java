/*
 * Shows the user's clubs as a vertical list through ItemListAdapter, which gets the clubs, the
 * activity and ThemeManager's color scheme, with a floating button in the accent color carrying a
 * white icon. Clubs load once in onViewCreated and are fetched again into the adapter whenever an
 * activity result arrives, and a failed load yields an empty list.
 */
package app.clubs;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import app.config.ClubService;
import app.theme.ThemeManager;
import club.ClubModel;

import java.util.ArrayList;

public class ClubListNewFragment extends BaseModuleFragment {


    public ItemListAdapter adapter;
    public RecyclerView recyclerView;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.club_list_fragment_new, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        recyclerView = view.findViewById(R.id.recycler_view);
        getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        FragmentActivity activity = getActivity();
        ArrayList<ClubModel> clubs = getAllMyClubs();
        // All three fields are assigned before setAdapter, so the adapter has them when it is
        // attached.
        ItemListAdapter itemListAdapter = new ItemListAdapter(0);
        itemListAdapter.fragmentManager = activity;
        itemListAdapter.items = clubs;
        itemListAdapter.colorScheme = ThemeManager.getTheme();
        recyclerView.setAdapter(adapter = itemListAdapter);
        recyclerView.setLongClickable(true);

        FloatingActionButton fab = view.findViewById(R.id.floating_action_button);
        // Passes 1 to ActionClickListener, where ClubListFragment passes 0.
        fab.setOnClickListener(new ActionClickListener(this, 1));
        fab.setRippleColor(ThemePrefs.getStyleInstance().getAccentColor());
        fab.setBackgroundTintList(ColorStateList.valueOf(ThemePrefs.getStyleInstance().getAccentColor()));
        // The icon stays white whatever the accent color used for the background and ripple.
        fab.setImageTintList(ColorStateList.valueOf(Color.WHITE));
    }

    private ArrayList<ClubModel> getAllMyClubs() {

        ArrayList<ClubModel> clubs;

        try {
            // Any exception from the service yields an empty list instead of a crash, so the
            // screen shows no clubs.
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
        // Reloads for every result, whatever the request and result codes.
        setClubList();
    }

    void setClubList() {
        // Requires onViewCreated to have run, since adapter is null until then; the rows are
        // replaced by a fresh fetch and the whole list is redrawn.
        ItemListAdapter adapter = this.adapter;
        adapter.items = getAllMyClubs();
        adapter.notifyDataSetChanged();
    }
}
