/*
 * Reacts to a swipe-to-refresh gesture on the home screen by turning caching on for the target
 * fragment and reloading its screen through HomeFragment.loadScreen.
 */
package app.home;

import app.home.fragments.HomeFragment;

import listeners.FlashListener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentRefreshCallback implements SwipeRefreshLayout.OnRefreshListener, FlashListener {
    public final Object target;

    public FragmentRefreshCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onRefresh() {
        // The target must be a HomeFragment or this throws ClassCastException; loadScreen can
        // still switch caching back off when offline with no tiles shown.
        HomeFragment fragment = (HomeFragment) target;
        fragment.cacheEnabled = true;
        HomeFragment.loadScreen(fragment);
    }
}
