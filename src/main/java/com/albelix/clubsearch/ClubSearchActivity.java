/*
 * Drives the club search screen. onCreate wires the list, the refresh layout and the search view
 * to listener objects built around this activity, and fetchClubs is the one place a search request
 * is built. The first search is posted after layout; later ones come through the refresh listener
 * and the query text listener. The public fields are the state those listeners and
 * ClubSearchCallbacks read and write, which is why two pairs of fields name the same object.
 */
package com.albelix.clubsearch;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ActionRunnable;
import app.clubs.ServiceRequest;
import app.config.AppConfig;
import app.map.binder.BaseActivity;
import app.map.binder.ClubSearchAdapter;
import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.SourceInfo;
import listeners.ClubSearchCallbacks;
import listeners.ItemClickDispatcher;
import lottie.cache.NetworkCache;

import java.util.ArrayList;

/**
 * The screen for finding and choosing a club, opened when no club is chosen yet or from a club
 * switch tile ("searchTerm" extra). Holds the state its search callbacks fill in: the clubs
 * found, the list adapter and the views they update. Every change of the search text sends a new
 * search; a tap on a club makes it the default club and restarts the app on it
 * (ItemClickDispatcher kind 0).
 */
public class ClubSearchActivity extends BaseActivity {
    /** Request code under which the search is started for a result. */
    public static int requestCode = 0;

    /**
     * Still null when onCreate hands it to the adapter; nothing in this class assigns it.
     */
    public ArrayList clubs;
    public ClubSearchAdapter adapter;
    /** The same adapter, as the row click handler knows it. */
    public ClubSearchAdapter clubAdapter;
    public View contentView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    /** The same refresh layout, as the search-text handler knows it. */
    public SwipeRefreshLayout swipeRefreshLayout;
    public FlashMessage flashMessage;
    public SourceInfo source;
    public String searchQuery;
    public String searchTerm;

    /**
     * Sends the club search for the current query (ServiceRequest type 2, which reads the clubs
     * from "klubJSONDTOList"); the clubs or the error come back through ClubSearchCallbacks. A
     * query not typed yet is sent empty.
     */
    public static void fetchClubs(ClubSearchActivity activity) {
        // A new search shows the list again after an error hid it.
        activity.contentView.setVisibility(View.VISIBLE);
        ServiceRequest request = new ServiceRequest(new ClubSearchCallbacks(activity), 2, '\0');
        // The address is read from Preferences on every search, so a changed API base takes effect
        // at the next search.
        request.url = Preferences.getApiBaseUrl(App.instance) + "/proxy/clubPub/search";
        request.method = 1;
        // For example, with no searchTerm extra and a null auto search term, searchQuery is null
        // and the request goes out with searchTerm "".
        request.putString2("searchTerm", activity.searchQuery != null ? activity.searchQuery : "");
        request.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_search);
        // Only a search opened from another screen (the club list's add button) can go back; on
        // a first launch there is nothing behind it.
        AppUtils.setBackEnabled(this, getIntent().getBooleanExtra("HAS_PARENT_ACTIVITY", false));
        this.source = getSourceInfo();
        // A club switch tile's term starts the search; without one the app config's term does.
        this.searchTerm = getIntent().getStringExtra("searchTerm");
        // An empty extra is not null, so it still takes precedence over the config term.
        this.searchQuery = searchTerm != null ? searchTerm : AppConfig.getInstance().getAutoSearchTerm();

        this.flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        ListView list = (ListView) findViewById(R.id.list);
        // The list itself is the content that fetchClubs makes visible again.
        this.contentView = list;
        ClubSearchAdapter clubSearchAdapter = new ClubSearchAdapter();
        clubSearchAdapter.clubSearchActivity = this;
        clubSearchAdapter.items = clubs;
        this.adapter = clubSearchAdapter;
        // Both fields point at one adapter, so an update through either one changes what the list
        // shows.
        this.clubAdapter = clubSearchAdapter;
        list.setAdapter(clubSearchAdapter);
        list.setOnItemClickListener(new ItemClickDispatcher(this, 0));

        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        this.swipeRefreshLayout = swipeRefresh;
        // A separate ClubSearchCallbacks instance, apart from the ones each request gets, receives
        // the pull-to-refresh.
        swipeRefresh.setOnRefreshListener(new ClubSearchCallbacks(this));
        setupSwipeRefresh(swipeRefresh);

        SearchView searchView = (SearchView) findViewById(R.id.searchView);
        // The starting query is filled in before the listener is set, so it is searched once, by
        // the first load below.
        if (searchQuery != null) {
            // The false flag means setting the text does not submit the query.
            searchView.setQuery(searchQuery, false);
        }
        searchView.setOnQueryTextListener(new NetworkCache(this, 21));

        // The first load is posted to the swipe container so it runs after layout, once the
        // refresh indicator can be shown.
        swipeRefresh.post(new ActionRunnable(this, 18));
    }
}
