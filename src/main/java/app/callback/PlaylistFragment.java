/*
 * Fragment that lists items through a PlaylistAdapter with pull-to-refresh, and loads them with a
 * BradalorRequest whose response goes to CartCountCallback kind 7. onCreateView builds the list
 * and wires the refresh listener, onViewCreated picks up the flash message and posts
 * ActionRunnable kind 7, and onResume redraws the rows. A fetch also starts when the fragment
 * becomes visible while the feature flag is on. Unlike BradaLorFragment, the request always asks
 * for workouts, recently viewed items and favourites, and carries the parcel key as its id.
 */
package app.callback;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.BradalorRequest;
import app.flags.FeatureFlags;
import app.dispatch3.CartCountCallback;
import app.playlist.PlaylistAdapter;
import app.ui.BookingFragment;
import com.albelix.module.Module;
import com.albelix.module.BradaLorModule;
import com.albelix.utils.FlashMessage;

public class PlaylistFragment extends BookingFragment {
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public PlaylistAdapter adapter;
    public String parcelKey;
    public FlashMessage flashMessage;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A NullPointerException, such as one from a null swipeRefresh before onCreateView or
            // a null flags instance, is swallowed; fetchPlaylists has already run by the time
            // setRefreshing fails.
            try {
                if (FeatureFlags.instance.enabled) {
                    fetchPlaylists();
                    swipeRefresh.setRefreshing(true);
                }
            } catch (NullPointerException ignored) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.albelix.abbeycroftleisure.R.layout.mf_playlist_activity, container, false);

        setHasOptionsMenu(true);

        // parcelKey later becomes the request's bradalorId, so a missing key sends a null id.
        this.parcelKey = getArguments().getString("ModelHomeScreen_PARCEL_KEY");

        recyclerView = view.findViewById(com.albelix.abbeycroftleisure.R.id.recycler_view);
        getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The adapter is sized from the screen width in pixels: on a 1080 x 1920 display the value
        // passed is 1080.
        int height = displayMetrics.widthPixels;
        adapter = new PlaylistAdapter(getActivity(), height);
        recyclerView.setAdapter(adapter);

        swipeRefresh = view.findViewById(com.albelix.abbeycroftleisure.R.id.swipe_container);
        setupSwipeRefresh(swipeRefresh);

        // Pull-to-refresh is handled by PlaylistScreenCallback kind 7, with this fragment as its
        // target.
        swipeRefresh.setOnRefreshListener(new m6.PlaylistScreenCallback(this, 7));

        float scale = getResources().getDisplayMetrics().density;

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.flashMessage = view.findViewById(com.albelix.abbeycroftleisure.R.id.flash_message);
        // swipeRefresh was assigned in onCreateView, which runs before this method, so it is
        // non-null here; posting defers the action until after onViewCreated returns.
        swipeRefresh.post(new ActionRunnable(this, 7));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all visible rows on each resume without fetching again.
        adapter.notifyDataSetChanged();
    }

    @Override
    public Module getModule() {
        return (BradaLorModule) super.getModule();
    }

    /**
     * Same cast as getModule, but typed as BradaLorModule so callers need no cast of their own.
     */
    public BradaLorModule getBradaLorModule() {
        return (BradaLorModule) super.getModule();
    }

    public void fetchPlaylists() {
        BradalorRequest request = new BradalorRequest(new CartCountCallback(this, 7));
        // All three content sections are always requested, whatever any setting says.
        request.workoutsEnabled = true;
        request.recentlyViewedEnabled = true;
        request.favouritesEnabled = true;
        request.bradalorId = parcelKey;
        request.execute();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        prepareMenu(menu);

        // Requires the module to be a BradaLorModule, else a ClassCastException.
        setTitle(((BradaLorModule) super.getModule()).getName());
    }
}
