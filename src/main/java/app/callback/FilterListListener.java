/*
 * Connects a FilterListFragment to two event sources: swipe-to-refresh and the TagFilterRequest
 * callbacks. API success and error results are wrapped in ResultRunnable and posted to the UI
 * thread.
 */
package app.callback;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import request.ApiError;

public final class FilterListListener implements SwipeRefreshLayout.OnRefreshListener, ApiCallback {
    public final FilterListFragment filterFragment;

    public FilterListListener(FilterListFragment fragment) {
        filterFragment = fragment;
    }

    @Override
    public void onSuccess(final ApiRequest request, final Object object) {
        // If the fragment is detached, the result is dropped rather than posted to a null
        // activity.
        if (filterFragment.getActivity() == null) return;
        filterFragment.getActivity().runOnUiThread(new ResultRunnable(this, request, object, 18));
    }

    @Override
    public void onError(final ApiRequest request, final ApiError error) {
        if (filterFragment.getActivity() == null) return;
        filterFragment.getActivity().runOnUiThread(new ResultRunnable(this, error, request, 19));
    }

    @Override
    public void onRefresh() {
        // Does nothing once items are loaded, and the refresh spinner is not stopped here.
        if (filterFragment.filterItems == null) {
            filterFragment.fetchFilters();
        }
    }
}
