/*
 * Pull-to-refresh and row-click callbacks for the schedule list: a refresh clears the search query
 * and the loading flag, and a row click only shows the refresh spinner.
 */
package app.booking2;

import android.view.View;

import com.albelix.gsClass.GSActivityScheduleList;
import com.albelix.utils.ViewPositionListener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ScheduleListRefreshCallbacks implements ViewPositionListener, SwipeRefreshLayout.OnRefreshListener {

    public final GSActivityScheduleList list;

    public ScheduleListRefreshCallbacks(GSActivityScheduleList gSActivityScheduleList)
    {
        this.list = gSActivityScheduleList;
    }

    @Override
    public void onRefresh() {
        this.list.loading = false;
        this.list.searchQuery = null;
    }

    @Override
    public void onPositionClicked(int i, View view) {
        // setRefreshing(true) shows the spinner without calling onRefresh.
        this.list.swipeRefreshLayout.setRefreshing(true);
        String.valueOf(i);
    }

}
