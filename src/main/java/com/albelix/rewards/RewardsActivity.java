/*
 * Main rewards screen: it shows the member's rewards and reward history in a RecyclerView that
 * switches between a two-column grid and a single-column list. Most header widgets come in pairs:
 * a primary one styled in white and a "Copy" one in the theme's contrast colour, and tab
 * selections are mirrored on both. Results from launched screens go through setViewModeByIndex,
 * which stores the mode and calls loadRewards. updateLayoutManager applies viewMode to the grid
 * span and the adapter. openIncentives opens IncentivesActivity with this screen's module.
 */
package com.albelix.rewards;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import repository.UserRepository;
import requests.RewardsRequest;
import app.user.AppUserModel;

import com.albelix.abbeycroftleisure.R;
import com.albelix.courses.CourseTask;
import com.albelix.eventTypeList.EventTypeTrackingBase;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.mfClass.MultiCallback;
import com.albelix.module.RewardsModule;
import com.albelix.myfitapplib.App;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import com.albelix.views.GridRecyclerView;

import java.util.ArrayList;

import org.parceler.Parcels;

public class RewardsActivity extends EventTypeTrackingBase {

    public static final int NO_ID = 0;
    /**
     * Defaults to grid, matching tab 0, which is the tab selected at start.
     */
    public ViewMode viewMode = ViewMode.GRID_VIEW;
    public int selectedTabIndex = 0;
    public GridRecyclerView recyclerView;
    public RewardsAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public FlashMessage flashMessage;
    public FlashMessage flashMessageCopy;
    public Button getMoreButton;
    public Button getMoreCopyButton;
    public TabLayout tabs;
    public TabLayout tabsCopy;
    public ImageView cardImage;
    public LinearLayout subNavBar;
    public TextView pointText;
    public TextView pointTextCopy;
    public TextView pointLabelText;
    public TextView pointLabelTextCopy;

    public RewardsActivity() {
        super(1);
    }

    /**
     * Wraps the module as a RewardsModule with Parceler; IncentivesActivity casts its module to
     * RewardsModule to read the program id, so the types must match.
     */
    public final void openIncentives() {
        Intent intent = new Intent(this, IncentivesActivity.class);
        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(RewardsModule.class,getModule()));
        startActivity(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 151 is handled. Other codes do nothing, and so do option values outside
        // 1 to 3, including the default 0 when the extra is absent.
        if (resultCode == 151) {
            int optionInt = data.getIntExtra("REWARD_PARCEL_RESULT_KEY", 0);
            switch(optionInt) {
                case 1:
                    openIncentives();
                    break;
                // Worked case for option 3: viewMode becomes LIST_VIEW, rewards reload, and tab 1
                // is selected in both tab rows so they stay in step.
                case 2:
                    setViewModeByIndex(0);
                    tabs.getTabAt(0).select();
                    tabsCopy.getTabAt(0).select();
                    break;
                case 3:
                    setViewModeByIndex(1);
                    tabs.getTabAt(1).select();
                    tabsCopy.getTabAt(1).select();
                    break;
            }
        }
    }

    public final void loadRewards() {
        AppUserModel user = UserRepository.getMFUserForCurrentAccount();
        if (user != null) {
            // The spinner starts before the request, and the RewardsCallback built with code 1 is
            // handed to it. With no signed-in user there is no request and no spinner.
            swipeRefresh.setRefreshing(true);
            String memberId = user.getMemberId();
            // The module must be a RewardsModule, or this cast throws ClassCastException.
            String programmeId = ((RewardsModule)getModule()).getProgramId();
            String accountId = user.getAccountId();
            RewardsRequest request = new RewardsRequest(new RewardsCallback(this, 1), 0);
            request.memberId = memberId;
            request.programId = programmeId;
            request.accountId = accountId;
            request.execute();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is in place while the base class runs.
        analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mf_rewards_activity);
        setTitle(getModule().name);
        AppUtils.setLightStatusBar(this,Boolean.TRUE);

        recyclerView = (GridRecyclerView)findViewById(R.id.recycler_view);
        tabs = (TabLayout)findViewById(R.id.tabs);
        tabsCopy = (TabLayout)findViewById(R.id.tabs_copy);
        pointText = (TextView) findViewById(R.id.point_text_view);
        pointTextCopy = (TextView) findViewById(R.id.point_text_view_copy);
        pointLabelText = (TextView) findViewById(R.id.point_label_text_view);
        pointLabelTextCopy = (TextView) findViewById(R.id.point_label_text_view_copy);
        cardImage = (ImageView) findViewById(R.id.card_image);
        subNavBar = (LinearLayout) findViewById(R.id.sub_nav_bar);
        getMoreButton = (Button) findViewById(R.id.get_more);
        getMoreCopyButton = (Button) findViewById(R.id.get_more_copy);
        // Tints the copy button's background with the contrast colour at alpha 100 out of 255,
        // about 39% opaque.
        Drawable background = getMoreCopyButton.getBackground();
        background.setColorFilter(ThemePrefs.getStyleInstance().getThemeContrastColor(), PorterDuff.Mode.SRC_ATOP);
        background.setAlpha(100);

        // applyTheme dereferences subNavBar, both tab rows, the point texts and both buttons, so
        // every lookup above must come first or it throws NullPointerException.
        applyTheme();

        adapter = new RewardsAdapter();
        adapter.rewards = new ArrayList<>();
        adapter.pointHistory = new ArrayList<>();
        adapter.viewType = 0;
        adapter.activity = this;
        adapter.rewards = null;
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        setupSwipeRefresh(swipeRefresh);
        // Fully qualified because com.albelix.mfClass.MultiCallback is also imported under the
        // simple name and is used for the scroll listener below.
        swipeRefresh.setOnRefreshListener( new app.dispatch.MultiCallback(this, 16));
        flashMessage = (FlashMessage)findViewById(R.id.flash_message);
        flashMessageCopy = (FlashMessage)findViewById(R.id.flash_message);


            // Queues the CourseTask built with code 12 to run after the swipe container is
            // attached.
            swipeRefresh.post(new CourseTask(this, 12));
        // The first tab is added selected. For the second tab getTabCount() is already 1, so the
        // flag is false and it stays unselected; the copy row repeats this.
        tabs.addTab(tabs.newTab().setText(App.instance.getString(R.string.mf_rewards_tab)),true);
        tabs.addTab(tabs.newTab().setText(App.instance.getString(R.string.mf_rewards_history_tab)),tabs.getTabCount() == 0);
        tabsCopy.addTab(tabsCopy.newTab().setText(App.instance.getString(R.string.mf_rewards_tab)),true);
        tabsCopy.addTab(tabsCopy.newTab().setText(App.instance.getString(R.string.mf_rewards_history_tab)),tabsCopy.getTabCount() == 0);

        // Listeners are added after the tabs, so the initial selection made while adding them does
        // not reach them.
        tabs.addOnTabSelectedListener(new RewardsTabListener(this,0));
        tabsCopy.addOnTabSelectedListener(new RewardsTabListener(this,1));
        getMoreButton.setOnClickListener(new RewardsClickListener(this,0));
        getMoreCopyButton.setOnClickListener(new RewardsClickListener(this,1));

        LinearLayout mfIndicator = (LinearLayout) findViewById(R.id.overlay_menu);
        NestedScrollView myScrollView = (NestedScrollView) findViewById(R.id.my_scroll);
        // The overlay menu starts hidden. The scroll listener receives it and is only attached
        // when the layout contains my_scroll.
        mfIndicator.setVisibility(View.GONE);
        if (myScrollView != null) {
            myScrollView.setOnScrollChangeListener(new MultiCallback(12,this,mfIndicator));
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();

        subNavBar.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
        tabsCopy.setSelectedTabIndicatorColor(ThemePrefs.getStyleInstance().getThemeColor());
        tabs.setSelectedTabIndicatorColor(ThemePrefs.getStyleInstance().getThemeColor());
        // Primary header widgets use white, while the copy widgets use the theme contrast colour.
        getMoreButton.setTextColor(this.getResources().getColor(R.color.white));
        getMoreCopyButton.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
        pointTextCopy.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
        pointLabelTextCopy.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
        pointText.setTextColor(this.getResources().getColor(R.color.white));
        pointLabelText.setTextColor(this.getResources().getColor(R.color.white));

        pointTextCopy.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
        pointLabelTextCopy.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
    }

    /**
     * Any index other than 0 or 1 keeps the current mode but still reloads rewards.
     */
    public final void setViewModeByIndex(int index) {
        switch (index) {
            case 0:
                viewMode = ViewMode.GRID_VIEW;
                break;
            case 1:
                viewMode = ViewMode.LIST_VIEW;
                break;
            default:
                break;
        }
        loadRewards();
    }

    public final void updateLayoutManager(boolean playAnimation) {
        // Grid gives 2 columns and list gives 1; for example, LIST_VIEW yields a one-column
        // GridLayoutManager.
        int spanCount = viewMode == ViewMode.GRID_VIEW ? 2 : 1;
        try {
            GridLayoutManager ll2 = new GridLayoutManager(this, spanCount);
            recyclerView.setLayoutManager(ll2);
            // The adapter's viewType mirrors viewMode.id so rows rebind with the matching layout,
            // and notifyDataSetChanged forces every visible row to rebind.
            adapter.viewType = viewMode.id;
            adapter.notifyDataSetChanged();
            // Animation plays only when the caller asks for it.
            if (playAnimation) {
                recyclerView.scheduleLayoutAnimation();
            }
        }catch (Exception e){

        }
    }

}
