package com.albelix.agreements;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.UserContentRequest;
import app.dispatch.TabCallbackHandler;
import app.map.binder.BaseActivity;
import app.map.binder.ReedSolomonDecoder;

import com.google.android.material.tabs.TabLayout;
import com.albelix.utils.FlashMessage;

import java.util.ArrayList;

/**
 * The signed-in user's agreements. Tab 0 lists agreements, tab 1 groupedAgreements; the list is
 * fetched with a UserContentRequest (agreements kind) whose answer ReedSolomonDecoder hands to
 * ResultDispatcher on the UI thread.
 */
public class MFAgreementsListActivity extends BaseActivity {
    public static int DEFAULT_TAB = 0;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public FlashMessage flashMessage;
    public TabLayout tabLayout;
    public AgreementsAdapter adapter;
    public final LoadingView loadingView = new LoadingView();
    public ArrayList agreements = new ArrayList();
    public ArrayList groupedAgreements = new ArrayList();
    public int selectedTabIndex = DEFAULT_TAB;
    // Set while a request is running; SwitchTouchListener blocks touches meanwhile.
    public boolean isFetching;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(this);
        tabLayout.addTab(tabLayout.newTab(), DEFAULT_TAB == 0);
        tabLayout.addTab(tabLayout.newTab(), DEFAULT_TAB == 1);
        tabLayout.addOnTabSelectedListener(new TabCallbackHandler(this, 4));
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        android.widget.FrameLayout body = new android.widget.FrameLayout(this);
        swipeRefresh = new SwipeRefreshLayout(this);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AgreementsAdapter();
        recyclerView.setAdapter(adapter);
        swipeRefresh.addView(recyclerView);
        swipeRefresh.setOnRefreshListener(() -> fetchAgreements(false));
        body.addView(swipeRefresh);
        flashMessage = new FlashMessage(this, null);
        body.addView(flashMessage);
        flashMessage.hide(false);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        fetchAgreements(true);
    }

    /** Shows the loading view before an agreement action request starts. */
    public void loadAgreements() {
        loadingView.setLoading(true);
    }

    /** Requests the agreements list; a request already in flight is not repeated. */
    public void fetchAgreements(boolean showLoading) {
        if (isFetching) {
            return;
        }
        isFetching = true;
        if (showLoading) {
            swipeRefresh.setRefreshing(true);
        }
        new UserContentRequest(new ReedSolomonDecoder(this, 19), 4).execute();
    }

    /** Progress overlay of this screen, switched on and off by callers. */
    public final class LoadingView {
        public void setLoading(boolean loading) {
            if (loading) {
                showProgress();
            } else {
                hideProgress();
            }
        }
    }

    /** One row per agreement, showing its text form. */
    public static final class AgreementsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList items = new ArrayList();

        public void refresh() {
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }
}
