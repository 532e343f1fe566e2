/*
 * Shows every playlist for an article in a sectioned list, and fills a header with the selected
 * item's image, title, subtitle and description. onCreate builds the list, gives the adapter this
 * activity as its extra and leaves its host unset, and sets up swipe-to-refresh, then posts the
 * first load. fetchPlayLists requests the playlists from the widget endpoint for the article id
 * taken from the intent. bindItemData reads the shared itemData field and shows each header view
 * only when its value is present.
 */
package com.albelix.bradaLor;

import app.callback.ImageViewTarget;
import app.callback.ActionRunnable;

import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.playlist.SectionedListAdapter;

import app.api.BradalorWidgetRequest;

import com.bumptech.glide.RequestBuilder;
import app.map.binder.BaseActivity;
import com.albelix.utils.ButtonStyle;
import com.albelix.utils.FlashMessage;
import com.albelix.views.ListItemDecoration;

import app.feed.SectionData;

import java.util.ArrayList;


import app.listener.SwipeListener;

import app.dispatch3.CartCountCallback;

import com.albelix.abbeycroftleisure.R;

public class PlayListViewAllActivity extends BaseActivity {

    public String articleId;
    public RecyclerView recyclerView;
    public SectionedListAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public FlashMessage flashMessage;
    /**
     * Data for the header. bindItemData hides every header part while this is null.
     */
    public SectionData itemData;


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_playlist_viewall_activity);
        ButtonStyle.applyStyle(this, Boolean.TRUE);
        setupToolbar();
        getSupportActionBar().setTitle("");
        if(articleId == null){
            try {
                articleId = getIntent().getStringExtra("detail_view_article_id");
            }catch (NullPointerException e){

            }
        }

        recyclerView = this.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new ListItemDecoration());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SectionedListAdapter(1);
        adapter.items = new ArrayList<>();
        adapter.extra = this;
        adapter.host = null;
        // items is assigned a second time here, and the adapter keeps this later list.
        adapter.items = new ArrayList<>();
        recyclerView.setAdapter(adapter);

        swipeRefresh = this.findViewById(R.id.swipe_container);
        setupSwipeRefresh(swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeListener(this, 8));

        flashMessage = (FlashMessage) findViewById(R.id.flash_message);


        // Queued until the refresh container is laid out, so loading begins after the views exist.
        swipeRefresh.post(new ActionRunnable(this, 8));

        float scale = this.getResources().getDisplayMetrics().density;

    }

    public static void fetchPlayLists(PlayListViewAllActivity host) {

        CartCountCallback cb = new CartCountCallback(host, 8);
        BradalorWidgetRequest request = new BradalorWidgetRequest(cb, 1);
        // The article id is the identifier the widget request is made for. When the intent carries
        // no id, it is null here.
        request.identifier = host.articleId;
        Bundle b = host.getIntent().getExtras();
        if (b != null) {
            for (String key : b.keySet()) {
                // Extras whose keys start with "client_" and whose values are non-null are passed
                // on as query parameters in (value, key) order.
                if (key.startsWith("client_")) {
                    if (b.get(key) != null) {
                        request.addQueryParam(b.get(key), key);
                    }
                }
            }
        }

        request.execute();
    }


    public static void bindItemData(PlayListViewAllActivity host){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        host.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Screen width in pixels, taken from the default display's metrics.
        int width = displaymetrics.widthPixels;
        ImageView viewForImage = host.findViewById(R.id.mf_palyitem_image);
        // Image height follows the screen width at a fixed aspect ratio.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (width * 0.56));
        // The size is applied only when the image view exists in this layout.
        if (viewForImage != null) {
            viewForImage.setLayoutParams(params);
        }
        // The image is shown only for a URL string longer than five characters. Otherwise it is
        // set to GONE.
        if (host.itemData != null && host.itemData.thumbnailUrl != null && ((String) host.itemData.thumbnailUrl).length() > 5) {
            viewForImage.setVisibility(View.VISIBLE);

            Uri uri = Uri.parse((String) host.itemData.thumbnailUrl);
            // Glide cannot start a load for a finishing or destroyed activity, so the load is
            // skipped in that case.
            if (!host.isFinishing() && !host.isDestroyed()) {
                // The thumbnail is decoded as a bitmap and delivered to an ImageViewTarget that
                // wraps the header image view.
                RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(host).asBitmap().load(uri);
                requestBuilder.into(new ImageViewTarget(viewForImage, 0));
            }
        } else {
            viewForImage.setVisibility(View.GONE);
        }
        View view2 = host.findViewById(R.id.mf_playitem_title);
        // Each text part follows the same rule: it is visible and filled when its value is a
        // non-empty string, and GONE otherwise, so empty fields take up no space.
        if (host.itemData != null && host.itemData.title != null && ((String) host.itemData.title).length() > 0) {
            view2.setVisibility(View.VISIBLE);
            ((TextView) view2).setText((String) host.itemData.title);
        } else {
            view2.setVisibility(View.GONE);
        }
        // view2 is reused for each header view in turn: subtitle, then description.
        view2 = host.findViewById(R.id.sub_view);
        if (host.itemData != null && host.itemData.subTitle != null && ((String) host.itemData.subTitle).length() > 0) {
            view2.setVisibility(View.VISIBLE);
            ((TextView) view2).setText((String) host.itemData.subTitle);
        } else {
            view2.setVisibility(View.GONE);
        }

        view2 = host.findViewById(R.id.description_view);
        if (host.itemData != null && host.itemData.description != null && ((String) host.itemData.description).length() > 0) {
            view2.setVisibility(View.VISIBLE);
            ((TextView) view2).setText((String) host.itemData.description);
        } else {
            view2.setVisibility(View.GONE);
        }

    }



}
