/*
 * Fragment that shows items through a PlaylistAdapter in a vertical RecyclerView with
 * pull-to-refresh, and loads its data with an ApiRequest whose response goes to CartCountCallback
 * kind 5. onCreateView builds the list, the adapter and the refresh listener, onViewCreated picks
 * up the flash message view, and onResume posts ActionRunnable kind 4 to the refresh layout. A
 * fetch also starts when the fragment becomes visible while the feature flag is on. The three
 * enabled flags are sent as request parameters; nothing in this class assigns them, so they stay
 * false unless set from outside.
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

import app.api.ApiRequest;
import app.flags.FeatureFlags;
import app.dispatch3.CartCountCallback;
import app.playlist.PlaylistAdapter;
import app.ui.BookingFragment;
import com.albelix.module.Module;
import com.albelix.module.BradaLorModule;
import com.albelix.utils.FlashMessage;

public class BradaLorFragment extends BookingFragment {
    public FlashMessage flashMessage;
    public PlaylistAdapter adapter;
    public String parcelKey;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    public boolean workoutsEnabled;
    public boolean recentlyViewedEnabled;
    public boolean favouritesEnabled;

    @Override
    public void onResume() {
        super.onResume();
        // Posting to the swipe layout queues the action on the main thread, so it runs after
        // onResume returns rather than inside it.
        this.swipeRefresh.post(new ActionRunnable(this, 4));
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A NullPointerException, such as one from a null swipeRefresh before onCreateView or
            // a null flags instance, is swallowed; because fetchBradaLor runs first, the request
            // may already be sent when setRefreshing fails.
            try {
                if (FeatureFlags.instance.enabled) {
                    fetchBradaLor();
                    swipeRefresh.setRefreshing(true);
                }
            } catch (NullPointerException ignored) {
            }
        }
    }

    @Override
    public Module getModule() {
        // Narrows the base module to BradaLorModule, so a module of any other type throws a
        // ClassCastException even though the declared return type is Module.
        return (BradaLorModule) super.getModule();
    }

    public void fetchBradaLor() {
        // The response of this request is handled by CartCountCallback kind 5, with this fragment
        // as its target.
        ApiRequest request = new ApiRequest(new CartCountCallback(this, 5), 0, false);
        request.addParam("workoutsEnabled", workoutsEnabled);
        request.addParam("favouritesEnabled", favouritesEnabled);
        request.addParam("recentlyViewedEnabled", recentlyViewedEnabled);
        request.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.albelix.abbeycroftleisure.R.layout.mf_playlist_activity, container, false);

        setHasOptionsMenu(true);

        // Requires arguments to be set, since getArguments() returning null would throw here; a
        // missing key leaves parcelKey null.
        this.parcelKey = getArguments().getString("ModelHomeScreen_PARCEL_KEY");

        recyclerView = view.findViewById(com.albelix.abbeycroftleisure.R.id.recycler_view);
        getActivity();
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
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

        // Pull-to-refresh is handled by PlaylistScreenCallback kind 5, with this fragment as its
        // target.
        swipeRefresh.setOnRefreshListener(new m6.PlaylistScreenCallback(this, 5));

        float scale = getResources().getDisplayMetrics().density;

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // flashMessage stays null until onViewCreated runs, so any code that uses it must run
        // after this point.
        this.flashMessage = view.findViewById(com.albelix.abbeycroftleisure.R.id.flash_message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        prepareMenu(menu);
        // The cast requires the module held by the base class to be a BradaLorModule, else a
        // ClassCastException.
        setTitle(((BradaLorModule) super.getModule()).getName());
    }
}
