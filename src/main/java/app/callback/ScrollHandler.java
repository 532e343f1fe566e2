/*
 * Scroll listener whose kind picks the target it drives: kinds 0 to 2 load the next page of a
 * list, kind 3 updates fast-scroller geometry and state, and other kinds call the
 * RecyclerBinding's onListScrolled. Paging works with ActionRunnable, which resets the page and
 * sets the loading flag on refresh, while this class advances the page only when loading is false.
 * Only onScrolled acts, and it reads the RecyclerView's current offsets and ranges each time it is
 * called.
 */
package app.callback;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albelix.bradaLor.CompletedWorkoutsActivity;
import com.albelix.bradaLor.FavListActivity;
import com.albelix.bradaLor.RecentlyViewedActivity;

import app.binding.RecyclerBinding;

import app.scroll.FastScrollerState;
import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

public final class ScrollHandler extends OnScrollListener {

    /**
     * Values 0 to 3 have their own case in onScrolled; any other value treats target as a
     * RecyclerBinding.
     */
    public final int kind;
    public final Object target;

    public ScrollHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    private final void onScrollPaused(RecyclerView recyclerView, int dy) {
    }

    private final void onScrollEnded(RecyclerView recyclerView, int slopRegion) {
    }

    private final void onScrollSettled(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.kind) {
            case 0:
                break;
            case 2:
                break;
            case 4:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 0:
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                CompletedWorkoutsActivity completedWorkoutsActivity = (CompletedWorkoutsActivity) target;
                // Triggers when the last fully visible row is the adapter's last item, such as
                // position 19 of 20. An empty list gives -1 on both sides, since the layout
                // manager reports NO_POSITION, so a page is requested then as well.
                if (!completedWorkoutsActivity.loading && layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == completedWorkoutsActivity.adapter.items.size() - 1) {
                    // The page number goes up before the fetch, which therefore asks for the
                    // following page.
                    completedWorkoutsActivity.pageNo++;
                    CompletedWorkoutsActivity.fetchWorkouts(completedWorkoutsActivity);
                    return;
                }
                return;
            case 1:
                LinearLayoutManager layoutManager2 = (LinearLayoutManager) recyclerView.getLayoutManager();
                FavListActivity favListActivity = (FavListActivity) target;
                // Same rule as kind 0, using the favourites' page field.
                if (!favListActivity.loading && layoutManager2 != null && layoutManager2.findLastCompletelyVisibleItemPosition() == favListActivity.adapter.items.size() - 1) {
                    favListActivity.page++;
                    FavListActivity.fetchFavorites(favListActivity);
                    return;
                }
                return;
            case 2:
                LinearLayoutManager layoutManager3 = (LinearLayoutManager) recyclerView.getLayoutManager();
                RecentlyViewedActivity recentlyViewedActivity = (RecentlyViewedActivity) target;
                // Same rule as kind 0, using the recently viewed list's isLoading and pageNo
                // fields.
                if (!recentlyViewedActivity.isLoading && layoutManager3 != null && layoutManager3.findLastCompletelyVisibleItemPosition() == recentlyViewedActivity.adapter.items.size() - 1) {
                    recentlyViewedActivity.pageNo++;
                    RecentlyViewedActivity.fetchVideos(recentlyViewedActivity);
                    return;
                }
                return;
            case 3:
                FastScrollerState fastScrollerState = (FastScrollerState) target;
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int minimumRange = fastScrollerState.scrollbarMinimumRange;
                int computeVerticalScrollRange = fastScrollerState.recyclerView.computeVerticalScrollRange();
                int viewHeight = fastScrollerState.recyclerViewHeight;
                // A vertical bar is needed only when the content is taller than the view and the
                // view is at least the minimum range tall.
                boolean needVertical = computeVerticalScrollRange - viewHeight > 0 && viewHeight >= minimumRange;
                fastScrollerState.needVerticalScrollbar = needVertical;
                int computeHorizontalScrollRange = fastScrollerState.recyclerView.computeHorizontalScrollRange();
                int viewWidth = fastScrollerState.recyclerViewWidth;
                boolean needHorizontal = computeHorizontalScrollRange - viewWidth > 0 && viewWidth >= minimumRange;
                fastScrollerState.needHorizontalScrollbar = needHorizontal;
                // With neither bar needed, the state goes to 0, and setState is called only when
                // the state is not 0 already.
                if (!needVertical && !needHorizontal) {
                    if (fastScrollerState.state != 0) {
                        fastScrollerState.setState(0);
                        return;
                    }
                    return;
                }
                if (needVertical) {
                    float heightF = viewHeight;
                    // Thumb centre is (half the view plus the offset) scaled by view height over
                    // content range: a 1,000 px view over 4,000 px of content at offset 1,000
                    // gives (500 + 1,000) × 1,000 / 4,000 = 375.
                    fastScrollerState.verticalThumbCenterY = (int) (((heightF / 2.0f) + computeVerticalScrollOffset) * heightF / computeVerticalScrollRange);
                    // Thumb length is the view's share of the content, at most the whole view:
                    // 1,000 × 1,000 / 4,000 gives 250 px.
                    fastScrollerState.verticalThumbHeight = Math.min(viewHeight, (viewHeight * viewHeight) / computeVerticalScrollRange);
                }
                if (fastScrollerState.needHorizontalScrollbar) {
                    float widthF = viewWidth;
                    // Same scaling as the vertical thumb, applied to width and horizontal offset.
                    fastScrollerState.horizontalThumbCenterX = (int) (((widthF / 2.0f) + computeHorizontalScrollOffset) * widthF / computeHorizontalScrollRange);
                    fastScrollerState.horizontalThumbWidth = Math.min(viewWidth, (viewWidth * viewWidth) / computeHorizontalScrollRange);
                }
                int currentState = fastScrollerState.state;
                // States 0 and 1 move to 1 after a scroll; any other state is left as it is.
                if (currentState == 0 || currentState == 1) {
                    fastScrollerState.setState(1);
                    return;
                }
                return;
            default:
                ((RecyclerBinding) target).onListScrolled();
                return;
        }
    }
}
