/*
 * Shows a header built from a TagGroup (playItem) above a list of tag group sections, plus a
 * filter button. fetchTagItems runs in two modes chosen by tagGroupSections. While that field is
 * null, it sends a BradalorWidgetRequest identified by detailArticleId. Once sections exist, it
 * sends a UserContentRequest whose body lists the selected tag ids for each section. bindPlayItem
 * fills the header views from playItem, and updateFilterButton switches the button between a
 * filled and an outlined look depending on whether any tag is selected. Intent extras supply the
 * ids, and keys starting with "client_" are forwarded into both requests.
 */
package com.albelix.bradaLor;

import app.callback.ImageViewTarget;
import app.callback.ActionRunnable;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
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

import app.playlist.SectionAdapter;

import app.config.AppConfig;

import app.api.BradalorWidgetRequest;
import app.auth2.ApiRequest;
import app.api.UserContentRequest;

import app.clubs.ClubActionClickListener;

import com.bumptech.glide.RequestBuilder;
import com.albelix.abbeycroftleisure.R;
import com.albelix.extend.MFRobotoTextView;
import com.albelix.module.BradaLorModule;
import com.albelix.bradaLor.modal.TagGroupListItem;
import com.albelix.bradaLor.modal.TagGroupSection;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.FlashMessage;
import com.albelix.views.ItemDecoration;

import app.feed.TagGroup;

import java.util.ArrayList;


import lottie.cache.AddToCartHandler;
import lottie.cache.NetworkCache;

import org.json.JSONArray;

import app.dispatch3.CartCountCallback;

public class TagListActivity extends BaseActivity {

    /**
     * Each is read from its own intent extra in onCreate. Null means the extra was absent, and
     * fetchTagItems then leaves that parameter out.
     */
    public String bradaLorId,filterConfigId,detailArticleId;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Read by bindPlayItem and fetchTagItems. Null counts as no header content, no filter URL and
     * no preselected tag.
     */
    public TagGroup playItem;
    public RecyclerView recyclerView;
    public SectionAdapter adapter;
    public SwipeRefreshLayout swipeContainer;
    public FlashMessage flashMessage;
    /**
     * Holds TagGroupSection objects. Null means no sections are held yet, which sends
     * fetchTagItems down its first branch.
     */
    public ArrayList tagGroupSections;
    public MFRobotoTextView filterButton;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tag_list_activity);
        AppUtils.configure(this, true);
        setupToolbar();
        getToolbar().setTitle("");
        if (detailArticleId == null) {
            try {
                detailArticleId =
                        getIntent().getStringExtra("detail_view_article_id");
            } catch (NullPointerException ignored) {
            }
        }

        if (bradaLorId == null) {
            try {
                bradaLorId =
                        getIntent().getStringExtra("bradaLorId");
            } catch (NullPointerException ignored) {
            }
        }

        if (filterConfigId == null) {
            try {
                filterConfigId =
                        getIntent().getStringExtra("filterConfigId");
            } catch (NullPointerException ignored) {
            }
        }


        BradaLorModule bradaLorModule = (BradaLorModule) getModule();


        filterButton = findViewById(R.id.filter);
        // Starts hidden. fetchTagItems and bindPlayItem show it only when playItem has a non-empty
        // filterUrl.
        filterButton.setVisibility(View.GONE);
        filterButton.setText(getResources().getString(R.string.filter_button_label));

        filterButton.setOnClickListener(new ClubActionClickListener(3, this, bradaLorModule));

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new ItemDecoration());
        LinearLayoutManager lm = new LinearLayoutManager(null, 1, false);
        lm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(lm);

        SectionAdapter sectionAdapter = new SectionAdapter(5);
        new ArrayList();
        sectionAdapter.host = this;
        sectionAdapter.items = null;
        adapter = sectionAdapter;
        recyclerView.setAdapter(adapter);

        swipeContainer = findViewById(R.id.swipe_container);
        setupSwipeRefresh(swipeContainer);
        swipeContainer.setOnRefreshListener(new AddToCartHandler(this, 11));

        flashMessage = findViewById(R.id.flash_message);

        // View.post queues this on the UI thread, so it runs only after onCreate has returned and
        // the views are attached.
        swipeContainer.post(new ActionRunnable(this, 11));

        final float scale = getResources().getDisplayMetrics().density;
    }

    /**
     * The first mode loads the sections; later calls request content narrowed by the current
     * selection.
     */
    public final void fetchTagItems() {

        if(filterButton !=null) {
            // For example, a filterUrl of "" or null gives GONE; any non-empty URL gives VISIBLE.
            filterButton.setVisibility((playItem != null && playItem.filterUrl != null && !playItem.filterUrl.isEmpty())?View.VISIBLE:View.GONE);
        }

        if (tagGroupSections == null) {
            // The article id becomes the request identifier and is null when the intent had no
            // "detail_view_article_id".
            String url = detailArticleId;
            BradalorWidgetRequest req = new BradalorWidgetRequest(new NetworkCache(this, 10), 2);
            req.identifier = url;
            String accountId = AppConfig.getCurrentAccountId();
            if (accountId != null) {
                req.addParam("accountId", accountId);
            }

            if(filterConfigId != null){
                req.addParam("filterConfigId", filterConfigId);
            }

            if(bradaLorId != null){
                req.addParam("bradalorId", bradaLorId);
            }

            // Here each "client_" extra is added with the key first, as a plain request parameter.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    if (key.startsWith("client_")) {
                        Object val = extras.get(key);
                        if (val != null)
                            req.addParam(key, extras.get(key));
                    }
                }
            }
            req.send();

        } else {
            // This branch puts every value into the request body instead of request parameters.
            ApiRequest req = new UserContentRequest(new CartCountCallback(this, 12));
            // build up tag list
            if (tagGroupSections != null) {
                // Each section contributes the ids of its selected items, each followed by that
                // item's relativeTagIds. For example, selected item "a" with relatives ["b","c"]
                // in section "s" gives s: ["a","b","c"].
                for (Object g : tagGroupSections) {
                    TagGroupSection ts = (TagGroupSection) g;
                    ArrayList tags = new ArrayList();
                    for (TagGroupListItem item : ts.items) {
                        if (item.isSelected) {
                            tags.add(item.id);
                            for (String s : item.relativeTagIds)
                                tags.add(s);
                        }
                    }
                    // A section with nothing selected is left out of the body rather than sent as
                    // an empty array.
                    if (!tags.isEmpty())
                        req.addBodyParam(ts.id, new JSONArray(tags));
                }
            }

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    if (key.startsWith("client_")) {
                        Object val = extras.get(key);
                        if (val != null)
                            req.addBodyParam(key, extras.get(key));
                    }
                }
            }

            // The header's own tag is added under its group id after the section loop, only when
            // both ids are non-empty. A group id that matches a section id repeats that body key.
            if (playItem != null && playItem.tagGroupId != null && playItem.tagId != null && playItem.tagGroupId.length() > 0 && playItem.tagId.length() > 0) {
                ArrayList tags = new ArrayList();
                tags.add(playItem.tagId);
                req.addBodyParam(playItem.tagGroupId, new JSONArray(tags));
            }

            String accountId = AppConfig.getCurrentAccountId();
            if (accountId != null) {
                req.addBodyParam("accountId", accountId);
            }

            if(filterConfigId != null){
                req.addBodyParam("filterConfigId",filterConfigId);
            }

            if(bradaLorId != null){
                req.addBodyParam("bradalorId",bradaLorId);
            }

            req.send();

        }
    }


    /**
     * The thumbnail height is 0.56 of the screen width. A 1080 px wide screen gives 604.8, which
     * the int cast turns into 604 px.
     */
    public final void bindPlayItem() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        double desiredHeight;
        desiredHeight = 0.56 * width;

        ImageView thumb;
        thumb = findViewById(R.id.mf_palyitem_image);
        LinearLayout.LayoutParams lapThumb;
        lapThumb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) desiredHeight);
        if (thumb != null) {
            thumb.setLayoutParams(lapThumb);
        }

        // Shown only when the URL is longer than 5 characters; shorter or null URLs hide the
        // image.
        if (playItem != null && playItem.thumbnailUrl != null && playItem.thumbnailUrl.length() > 5) {
            thumb.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(playItem.thumbnailUrl);

            // Glide refuses to start a load for a destroyed activity, so the load is skipped once
            // the activity is finishing or destroyed.
            if (!isFinishing() && !isDestroyed()) {
                RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this)
                        .asBitmap()
                        .load(uri);
                requestBuilder.into(new ImageViewTarget(thumb, 1));
            }


        } else {
            thumb.setVisibility(View.GONE);
        }


        TextView title, descv;
        title = findViewById(R.id.mf_playitem_title);
        // Each text view is shown only when its text is non-empty and hidden otherwise, so text
        // from an earlier playItem does not stay on screen.
        if (playItem != null && playItem.title != null && playItem.title.length() > 0) {
            title.setVisibility(View.VISIBLE);
            title.setText(playItem.title);
        } else
            title.setVisibility(View.GONE);

        TextView subTitle = findViewById(R.id.sub_view);
        if (playItem != null && playItem.subTitle != null && playItem.subTitle.length() > 0) {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(playItem.subTitle);
        } else
            subTitle.setVisibility(View.GONE);

        descv = findViewById(R.id.description_view);

        if (playItem != null && playItem.description != null && playItem.description.length() > 0) {
            descv.setVisibility(View.VISIBLE);
            descv.setText(playItem.description);
        } else
            descv.setVisibility(View.GONE);

        // Uses the same rule as fetchTagItems, so the button matches playItem whichever method ran
        // last.
        if(filterButton !=null) {
            filterButton.setVisibility((playItem != null && playItem.filterUrl != null && !playItem.filterUrl.isEmpty())?View.VISIBLE:View.GONE);
        }

    }


    /** Brings the filter button in line with the current selection after a reload. */
    public final void refreshState() {
        updateFilterButton();
    }

    /**
     * change becomes true as soon as any item in any section is selected. Null sections leave it
     * false.
     */
    public final void updateFilterButton() {
        boolean change = false;
        if(tagGroupSections!=null){
            for(Object g: tagGroupSections ){
                TagGroupSection ts = (TagGroupSection) g;
                for(TagGroupListItem tgi:ts.items) {
                    if(tgi.isSelected){
                        change = true;
                        // Ends only the inner loop. The outer loop keeps going, but change can no
                        // longer return to false.
                        break;
                    }
                }
            }
        }

        // A selection gives white text and icons on the filled background. No selection gives
        // ios_tint text and icons on the bordered background.
        if(change){
            filterButton.setTextColor(Color.WHITE);
            filterButton.setBackground(getDrawable(R.drawable.filter_button_bg));

            // getCompoundDrawables returns four slots, with null where no icon is set. SRC_IN
            // makes each icon take the tint colour.
            for(Drawable drawable : filterButton.getCompoundDrawables()) {
                if(drawable != null) {
                    PorterDuffColorFilter wf = new PorterDuffColorFilter(filterButton.getContext()
                            .getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                    drawable.setColorFilter(wf);
                }
            }

        }
        else{
            filterButton.setTextColor(getResources().getColor(R.color.ios_tint));
            filterButton.setBackground(getDrawable(R.drawable.filter_button_border_bg));

            for(Drawable drawable : filterButton.getCompoundDrawables()) {
                if(drawable != null) {
                    PorterDuffColorFilter wf = new PorterDuffColorFilter(filterButton.getContext()
                            .getColor(R.color.ios_tint), PorterDuff.Mode.SRC_IN);
                    drawable.setColorFilter(wf);
                }
            }
        }

        // Padding is set again after setBackground, because setting a background can replace the
        // view's padding with the drawable's. 8 dp horizontal and 3 dp vertical at density 2.75
        // give 22 px and 8 px (8.25 truncated).
        float dp = 8f;
        float fpixels = getResources().getDisplayMetrics().density * dp;
        int ppixels = (int) fpixels;
        dp = 3f;
        fpixels = getResources().getDisplayMetrics().density * dp;
        int padVPixels = (int) fpixels;
        filterButton.setPadding(ppixels,padVPixels,ppixels,padVPixels);
    }

}
