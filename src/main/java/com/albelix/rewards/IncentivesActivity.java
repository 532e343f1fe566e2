/*
 * Shows a single-column list of ways to earn coins in the rewards program and fetches them for the
 * signed-in account. onCreate builds the list around a SectionAdapter with no items and wires
 * pull-to-refresh to a CallbackRouter. It then posts a CourseTask to the swipe container so that
 * task runs after the view is attached. loadIncentives is static and reads the activity's
 * swipeRefresh and module, so it is only valid after onCreate has assigned swipeRefresh.
 */
package com.albelix.rewards;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import repository.UserRepository;
import app.playlist.SectionAdapter;
import app.dispatch.ActionDispatcher;
import app.dispatch.CallbackRouter;
import app.login.IncentivesConversationRequest;
import app.user.AppUserModel;

import com.albelix.abbeycroftleisure.R;
import com.albelix.courses.CourseTask;
import com.albelix.eventTypeList.EventTypeTrackingBase;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.module.RewardsModule;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import com.albelix.views.GridRecyclerView;

import java.util.ArrayList;

public class IncentivesActivity extends EventTypeTrackingBase {

    public GridRecyclerView recyclerView;
    public SectionAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public FlashMessage flashMessage;

    /**
     * Passes 1 to EventTypeTrackingBase, the same value the other reward screens pass.
     */
    public IncentivesActivity() {
        super(1);
    }

    public static void loadIncentives(IncentivesActivity activity) {
        AppUserModel user = UserRepository.getMFUserForCurrentAccount();
        // With no signed-in user nothing is requested and the refresh spinner is left as it was.
        if (user != null) {
            // The spinner is turned on before the request is sent; the ActionDispatcher built with
            // code 21 is handed to the request.
            activity.swipeRefresh.setRefreshing(true);
            // The screen's module must be a RewardsModule, or this cast throws ClassCastException.
            String programId = ((RewardsModule)activity.getModule()).getProgramId();
            String accountId = user.getAccountId();
            IncentivesConversationRequest request = new IncentivesConversationRequest(
                    new ActionDispatcher(activity, 21));
            request.programId = programId;
            request.accountId = accountId;
            request.execute();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class runs.
        analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mf_incentives_activity);
        setTitle(getModule().name);
        AppUtils.setLightStatusBar(this,Boolean.TRUE);

        // applyTheme looks up sub_nav_bar and sub_title, so it must follow setContentView.
        applyTheme();

        recyclerView = (GridRecyclerView)findViewById(R.id.recycler_view);
        adapter = new SectionAdapter(7);
        new ArrayList<>();
        adapter.host = this;
        adapter.items = null;
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        try {
            // A span count of 1 makes the grid behave as a plain vertical list.
            GridLayoutManager ll2 = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(ll2);
            adapter.notifyDataSetChanged();
            recyclerView.scheduleLayoutAnimation();
        }catch (Exception e){

        }
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        setupSwipeRefresh(swipeRefresh);
        swipeRefresh.setOnRefreshListener( new CallbackRouter(this, 19));

        flashMessage = (FlashMessage)findViewById(R.id.flash_message);

            // post queues the CourseTask built with code 10 on the UI thread, so it runs after the
            // swipe container is attached rather than inside onCreate.
            swipeRefresh.post(new CourseTask(this, 10));
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        LinearLayout subNavBar = (LinearLayout)findViewById(R.id.sub_nav_bar);
        // The bar takes the theme colour and the subtitle takes the matching contrast colour, so
        // the text stays readable on it.
        subNavBar.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());

        TextView subtitleTextView = (TextView) findViewById(R.id.sub_title);
        subtitleTextView.setText("You can get coins in a lot \n more ways");
        subtitleTextView.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
    }

}
