/*
 * Sends the user's tag selections to the server as a filter search and hosts the results list.
 * onCreate unwraps the tag-group sections and the filter configuration id from the intent, sets up
 * the title, the filter button, the list and swipe-to-refresh, and then posts a runnable once the
 * layout is ready. submitFilter turns the selected tags in each section into request body fields,
 * adds account, article, "client_" and filter-config values, and executes a single request. The
 * sections list read in onCreate is the shared state that submitFilter depends on.
 */
package com.albelix.bradaLor;

import app.clubs.ActionClickListener;

import app.callback.ActionRunnable;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.playlist.SectionAdapter;

import app.config.AppConfig;

import app.api.UserContentRequest;

import com.albelix.bradaLor.modal.TagGroupListItem;
import com.albelix.bradaLor.modal.TagGroupSection;
import app.map.binder.BaseActivity;
import com.albelix.utils.ButtonStyle;
import com.albelix.utils.FlashMessage;
import com.albelix.views.ListItemDecoration;

import java.util.ArrayList;

import org.json.JSONArray;

import org.parceler.Parcels;

import app.auth2.ApiRequest;

import app.listener.SwipeListener;

import app.dispatch3.CartCountCallback;

import com.albelix.abbeycroftleisure.R;

public class FilterSearchResultsActivity extends BaseActivity {

    public String articleId;
    public RecyclerView recyclerView;
    public SectionAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public FlashMessage flashMessage;
    /**
     * TagGroupSection objects unwrapped from the intent with Parceler. submitFilter iterates them,
     * so this must be set before it runs.
     */
    public ArrayList sections;
    public TextView titleView;
    public TextView filterButton;

    public String filterConfigId;
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_serach_results_activity);
        ButtonStyle.applyStyle(this, Boolean.TRUE);
        setupToolbar();
        getSupportActionBar().setTitle("");

        // Parcels.unwrap restores the section list that the caller wrapped under this key.
        sections = (ArrayList) Parcels.unwrap(getIntent().getParcelableExtra("TagGroupSection_PARCEL_KEY"));
        try {
            // The filter configuration id arrives as a plain string extra. A NullPointerException
            // while reading it leaves filterConfigId null.
            filterConfigId = getIntent().getStringExtra("TagGroupConfig_PARCEL_KEY");
        } catch (NullPointerException e) {

        }


        if(articleId == null){
            try {
                articleId = getIntent().getStringExtra("detail_view_article_id");
            }catch (NullPointerException e){

            }
        }

        titleView = findViewById(R.id.title);
        filterButton = findViewById(R.id.filter);

        titleView.setText(getResources().getString(R.string.bradalor_filter_results));
        filterButton.setText(getResources().getString(R.string.filter_button_label));

        filterButton.setOnClickListener(new ActionClickListener(this, 2));

        recyclerView = this.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new ListItemDecoration());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SectionAdapter(2);
        new ArrayList<>();
        adapter.host = this;
        // This adapter is given no items list of its own.
        adapter.items = null;
        recyclerView.setAdapter(adapter);

        swipeRefresh = this.findViewById(R.id.swipe_container);
        setupSwipeRefresh(swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeListener(this, 3));

        flashMessage = (FlashMessage) findViewById(R.id.flash_message);


        // Deferred until the refresh container is laid out, so the first work starts after the
        // views exist.
        swipeRefresh.post(new ActionRunnable(this, 2));

        float scale = this.getResources().getDisplayMetrics().density;

    }


    public static void submitFilter(FilterSearchResultsActivity host){
        ApiRequest request = new UserContentRequest(new CartCountCallback(host,3));
        // Each section contributes one body field keyed by the section id, holding the ids of its
        // selected items followed by their related tag ids.
        for(Object o: host.sections){
            TagGroupSection tagGroupSection = (TagGroupSection)o;

            ArrayList list = new ArrayList();
            for(Object o2: tagGroupSection.items){
                TagGroupListItem tagGroupListItem = (TagGroupListItem) o2;
                // For example, if item "a" with related ids "b" and "c" is selected and item "d"
                // is not, the section's array becomes ["a","b","c"].
                if(tagGroupListItem.isSelected){
                    list.add(tagGroupListItem.id);
                    for(String str: tagGroupListItem.relativeTagIds){
                        list.add(str);
                    }
                }
            }
            // Sections with nothing selected are left out of the body entirely, rather than sent
            // as empty arrays.
            if(!list.isEmpty()){
                request.addBodyParam(tagGroupSection.id,new JSONArray(list));
            }

        }
        String accountId = AppConfig.getCurrentAccountId();
        if (accountId != null) {
            request.addBodyParam("accountId", accountId);
        }
        if (host.articleId != null) {
            // The article id read in onCreate is sent under the body key "bradalorId".
            request.addBodyParam("bradalorId", host.articleId);
        }

        Bundle b = host.getIntent().getExtras();
        if (b != null) {
            for (String key : b.keySet()) {
                if (key.startsWith("client_")) {
                    if (b.get(key) != null) {
                        // Unlike the list screens, here the "client_" extras go into the request
                        // body with the key first and the value second.
                        request.addBodyParam(key, b.get(key));
                    }
                }
            }
        }
        if (host.filterConfigId != null) {
            request.addBodyParam("filterConfigId", host.filterConfigId);
        }

        // The request is executed once, after every body field has been added.
        request.execute();
    }



}
