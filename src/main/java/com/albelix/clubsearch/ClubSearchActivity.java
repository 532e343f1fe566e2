package com.albelix.clubsearch;

import android.view.View;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.map.binder.BaseActivity;
import app.map.binder.ClubSearchAdapter;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.SourceInfo;

import java.util.ArrayList;

/**
 * The screen for finding and choosing a club, opened when no club is chosen yet or from a club
 * switch tile ("searchTerm" extra). Holds the state its search callbacks fill in: the clubs
 * found, the list adapter and the views they update.
 *
 * Only the state is here; the search request and the screen's views are not part of this class.
 */
public class ClubSearchActivity extends BaseActivity {
    /** Request code under which the search is started for a result. */
    public static int requestCode = 0;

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
}
