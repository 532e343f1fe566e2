/*
 * Shows one reward passed in through the intent: its name, image, description and eligibility,
 * plus a close button, a hidden submit button and pull-to-refresh. onCreate unwraps the
 * Parceler-wrapped Reward stored under "Rewards_PARCEL_KEY". A null reward switches the screen
 * into a no-data state and keeps the share menu item hidden. loadRewardDetail is static and reads
 * the activity's reward, swipeRefresh and module, so it is only valid after onCreate. SlideButton
 * reaches this activity through its RedeemDialog and uses reward and slideController to send the
 * redeem request.
 */
package com.albelix.rewards;

import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import repository.UserRepository;
import app.dispatch.CallbackRouter;
import requests.RewardDetailRequest;
import app.user.AppUserModel;

import com.albelix.abbeycroftleisure.R;
import com.albelix.courses.CourseTask;
import com.albelix.eventTypeList.EventTypeTrackingBase;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.module.RewardsModule;
import com.albelix.rewards.model.Reward;
import com.albelix.rewards.model.RewardDetailModel;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.AnalyticsEventType;

import org.parceler.Parcels;

public class RewardDetailActivity extends EventTypeTrackingBase {

    public static final int NO_ID = 0;
    /**
     * Null when the intent carried no reward; onCreate, loadRewardDetail and both menu callbacks
     * check for this.
     */
    public Reward reward = null;
    public String articleId;
    public RewardDetailModel rewardModel = null;
    /**
     * onCreate never assigns it, so the lifecycle overrides below treat a null value as nothing to
     * do.
     */
    public WebView webView = null;
    public SwipeRefreshLayout swipeRefresh;
    public FlashMessage flashMessage;
    public ImageView rewardImage;
    public Button submitButton;
    public TextView descText, eligibilityText;
    /**
     * onCreate does not assign it. SlideButton calls setState(RedeemState.Loading) on it, so it
     * must be set before a redeem slide is released.
     */
    public RedeemDialog slideController;
    public ImageButton closeButton;

    public RewardDetailActivity() {
        super(1);
    }

    /**
     * Refreshes the reward's details. Skipped when no user is signed in or when no reward was
     * passed to the screen.
     */
    public static void loadRewardDetail(RewardDetailActivity activity) {
        AppUserModel user = UserRepository.getMFUserForCurrentAccount();
        if (user != null && activity.reward != null) {
            activity.swipeRefresh.setRefreshing(true);
            String accountId = user.getAccountId();
            String memberId = user.getMemberId();
            String programId = ((RewardsModule)activity.getModule()).getProgramId();
            String rewardId = activity.reward.getId();
            // Uses mode 0 and leaves the method unset, unlike the redeem request in SlideButton,
            // which uses mode 1 and POST. The CallbackRouter built with code 21 receives the
            // reply.
            RewardDetailRequest request = new RewardDetailRequest(new CallbackRouter(activity, 21), 0);
            request.memberId = memberId;
            request.programId = programId;
            request.accountId = accountId;
            request.rewardId = rewardId;
            request.execute();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_detail_activity);
        this.analyticsEventType = AnalyticsEventType.NEWS_ARTICLE_VIEW;
        // Parcels.unwrap yields null when the extra is missing, which leads to the no-data branch
        // further down.
        this.reward = (Reward) Parcels.unwrap(getIntent().getParcelableExtra("Rewards_PARCEL_KEY"));

        try {
            // articleId only serves as a fallback for the analytics meta below.
            articleId = getIntent().getStringExtra("detail_view_article_id");
        } catch (NullPointerException e) { }

        // Worked case: with a reward whose id is "42", meta1 is "42". With no reward it is
        // articleId, and if that is null too it is the text "null", because String.valueOf(Object)
        // renders null that way.
        this.getSourceInfo().setMeta1(String.valueOf(reward != null ? reward.getId() : articleId));

        // The status bar, sub nav bar and subtitle follow the theme colour and its contrast
        // colour.
        getWindow().setStatusBarColor(ThemePrefs.getStyleInstance().getThemeColor());
        LinearLayout subNavBar = findViewById(R.id.sub_nav_bar);
        subNavBar.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
        TextView subTitle = (TextView) findViewById(R.id.sub_title);
        // Left empty when no reward was passed; the no-data message is shown further down.
        subTitle.setText(this.reward != null ? this.reward.getName() : "");
        subTitle.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());


        submitButton = findViewById(R.id.submit_button);
        rewardImage = findViewById(R.id.reward_image);
        descText = findViewById(R.id.desc);
        eligibilityText = findViewById(R.id.elgibilty);
        closeButton  = findViewById(R.id.reward_detail_close_button);
        // SRC_ATOP tints only the icon's opaque pixels with the contrast colour, so the icon shows
        // against the themed bar.
        closeButton.setColorFilter(ThemePrefs.getStyleInstance().getThemeContrastColor(), PorterDuff.Mode.SRC_ATOP);
        // Both buttons share ActionClickListener and are told apart by code: 0 for close, 1 for
        // submit.
        closeButton.setOnClickListener(new ActionClickListener(this, 0));
        // The submit button starts hidden, and nothing in onCreate shows it.
        submitButton.setVisibility(View.GONE);
        submitButton.setOnClickListener(new ActionClickListener(this, 1));
        /**
         * Pull to refresh layout
         * **/


        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        setupSwipeRefresh(swipeRefresh);
        // Refresh goes to RewardDetailCallback, the same callback class SlideButton gives the
        // redeem request.
        swipeRefresh.setOnRefreshListener( new RewardDetailCallback(this));
        flashMessage = (FlashMessage)findViewById(R.id.flash_message);

        // Queues the CourseTask built with code 11 to run after the swipe container is attached.
        swipeRefresh.post(new CourseTask(this, 11));

        rewardImage.setVisibility(View.VISIBLE);
        Uri coverUrl = reward != null ? Uri.parse(reward.getImageUrl()) : null;
        // Glide refuses loads for a destroyed activity, so the load is skipped once the screen is
        // finishing or destroyed; a null reward loads nothing.
        if (reward != null && !this.isFinishing() && !this.isDestroyed()) {
            Glide.with(this).load(coverUrl).into(rewardImage);
        }

        if (reward == null) {
            flashMessage = (FlashMessage)findViewById(R.id.flash_message);
            flashMessage.setTitleText(getString(R.string.default_error_title_no_data));
            flashMessage.show();
            // The image was made visible above but has nothing to show, so it is hidden again in
            // the no-data state.
            rewardImage.setVisibility(View.GONE);
        }else{
            descText.setText(reward.getDescription());
            eligibilityText.setText(reward.eligibilty());
        }

    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.news_detail_menu, menu);
        // Share is hidden at inflation when there is no reward. onPrepareOptionsMenu runs before
        // each display and only turns it back on when a reward exists, so together they keep it
        // off in the no-data state.
        if (reward == null) {
            menu.findItem(R.id.share_button).setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        try {
            // A null webView throws NullPointerException here, which is caught, so super.onDestroy
            // still runs.
            webView.destroy();
        } catch (NullPointerException e) {}
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id ==  R.id.share_button) {
            // Returning true marks the share selection as handled, so the superclass never
            // processes it.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Called after super.onPause, with the same null handling as onDestroy.
            webView.onPause();
        } catch (NullPointerException e) {}
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (reward != null) {
            menu.findItem(R.id.share_button).setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            webView.onResume();
        } catch (NullPointerException e) {}
    }

}
