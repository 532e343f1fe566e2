/*
 * Keeps the state of a filtered list screen and pushes its match count to the attached filter
 * screen. refreshCount copies resultCount into the filter screen and asks it to redraw its go
 * button. It does nothing while countLoading is set or before filterFragment is attached.
 */
package app.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.TagGroup;
import app.playlist.SectionedListAdapter;
import app.ui.BookingFragment;

import com.albelix.utils.FlashMessage;

/**
 * Tag-filtered list of a bradalor widget together with the number of items its filter matches.
 * ResultRunnable kinds 16 and 17 deliver the count, kinds 18 and 19 the list.
 */
public class DateFormatter extends BookingFragment {
    public String bradaLorId;
    public String filterConfigId;
    /** Discover mode redraws the count after every list load. */
    public boolean discoverMode;
    /** The filter applied to the list; null when none is. */
    public TagGroup activeFilter;
    public int resultCount;
    /** While true the count is still loading and is not shown. */
    public boolean countLoading;
    /** The filter screen that shows the count on its go button; null until it is attached. */
    public FilterListFragment filterFragment;
    public SwipeRefreshLayout swipeRefresh;
    public SectionedListAdapter adapter;
    public FlashMessage flashMessage;

    /**
     * Clearing the flag does not redraw anything by itself, so refreshCount has to be called
     * afterwards for the count to appear.
     */
    public void setCountLoading(boolean loading) {
        this.countLoading = loading;
    }

    /** Shows resultCount on the filter screen, unless the count is still loading. */
    public void refreshCount() {
        if (countLoading || filterFragment == null) {
            return;
        }
        filterFragment.resultCount = resultCount;
        filterFragment.updateGoButton();
    }
}
