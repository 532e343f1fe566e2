package com.albelix.gsClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.activities.MultiCallback;
import app.billing.DialogOkListener;
import app.booking2.ActionHandler;
import app.booking2.GsTopUpCallback;
import app.booking2.ScheduleBaseActivity;
import app.config.AppConfig;
import app.schedule.ui.TopUpAdapter;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.MemberPayInfo;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;

import app.ralrilix.GsRequest;
import request.RequestCallback;
import response.LoginResponseHandler;

import java.util.ArrayList;

/**
 * Shows the member's cashless balance and the list of top-up options of a GS module. The profile
 * is loaded first; its handler then requests the top-ups through retryListener.
 */
public class GSTopUpCreditsActivity extends ScheduleBaseActivity {

    public MemberPayInfo creditsInfo;
    public TopUpAdapter creditsAdapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public FlashMessage flashMessage;
    /** Receives the top-ups list (MultiCallback's default kind posts it back here). */
    public final RequestCallback retryListener = new MultiCallback(this, 0);

    /** Shows an error dialog with a single OK button. */
    public static void showError(GSTopUpCreditsActivity activity, String title, String message) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public final AnalyticsEventRecorder createRequestEvent(GsRequest request) {
        return buildRequestLog(request);
    }

    /** Requests the member's pay profile; the result comes back through ActionHandler type 0. */
    public final void loadProfile() {
        showProgress();
        LoginResponseHandler request = new LoginResponseHandler(new ActionHandler(this, 0), 1);
        request.url = AppConfig.getInstance().getRalriLix() + "/api/getmemberpayinfo";
        request.method = 0;
        request.authMode = 1;
        request.providerId = getModule().getProviderIdAsString();
        request.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gs_top_up_credits_activity);
        setTitle(getModule().getName());
        AppUtils.setActivityFlag(this, Boolean.TRUE);
        setupToolbar();

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        creditsAdapter = new TopUpAdapter();
        creditsAdapter.items = new ArrayList();
        creditsAdapter.module = getModule();
        creditsAdapter.activity = this;
        recyclerView.setAdapter(creditsAdapter);

        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(new GsTopUpCallback(this)::onRetry);
        styleRefreshLayout(swipeRefreshLayout);
        flashMessage = findViewById(R.id.flash_message);
        loadProfile();
    }

    /**
     * Back from a top-up's payment page (GSActivityPayment, request 21): the page's result with an
     * OK that loads the balance again (DialogOkListener's default kind); without a result (the
     * page closed with back) the balance is loaded again at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 21 || isFinishing()) {
            return;
        }
        if (data == null) {
            loadProfile();
            return;
        }
        String title = data.getStringExtra("title");
        new AlertDialog.Builder(this)
                .setTitle(title != null ? title : getString(R.string.GS_PAY_MSGTITLE_SUCCESS_DEFAULT))
                .setMessage(data.getStringExtra("message"))
                .setPositiveButton(R.string.ok, new DialogOkListener(this, 18))
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
