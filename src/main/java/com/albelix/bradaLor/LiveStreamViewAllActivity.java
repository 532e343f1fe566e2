/*
 * Lists live streams one day at a time within a configurable window of days, starting from today.
 * onCreate builds the list and swipe-to-refresh, posts the first load, wires the toolbar's left
 * and right date arrows and reads an optional "display_days" limit, then draws the date label.
 * fetchLiveStreams asks the widget endpoint for the streams of the day at dayOffset, and
 * updateDateLabel shows that day and sets which arrows are visible. dayOffset and dayCount are the
 * shared state that both methods read, and they must agree so that the label and the requested
 * range match.
 */
package com.albelix.bradaLor;

import app.callback.ActionRunnable;
import app.callback.PageStepClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.playlist.SectionAdapter;

import app.api.BradalorWidgetRequest;

import app.map.binder.BaseActivity;
import com.albelix.utils.ButtonStyle;
import com.albelix.utils.DateHelper;
import com.albelix.utils.FlashMessage;
import com.albelix.views.ListItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.listener.SwipeListener;

import app.dispatch3.CartCountCallback;

import com.albelix.abbeycroftleisure.R;

public class LiveStreamViewAllActivity extends BaseActivity {

    public String articleId;
    public RecyclerView recyclerView;
    public SectionAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public FlashMessage flashMessage;

    public TextView dateLeft;
    public TextView dateRight;
    public TextView dateLabel;

    /**
     * "today"
     */
    public static final int initialDayOffset = 0;
    /**
     * Number of days after today; 0 means today. Valid offsets run from 0 to dayCount - 1.
     */
    public int dayOffset = initialDayOffset;

    /**
     * 14 days
     */
    public int dayCount = 14;

    public Toolbar toolbar;


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_livestreams_list_activity);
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
        adapter = new SectionAdapter(3);
        // items is assigned twice, and the second list is the one the adapter keeps.
        adapter.items = new ArrayList<>();
        adapter.host = this;
        adapter.items = new ArrayList<>();
        recyclerView.setAdapter(adapter);

        swipeRefresh = this.findViewById(R.id.swipe_container);
        setupSwipeRefresh(swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeListener(this, 4));

        flashMessage = (FlashMessage) findViewById(R.id.flash_message);


        // Queued until the refresh container is laid out so the first request starts after the
        // views exist.
        swipeRefresh.post(new ActionRunnable(this, 3));

        float scale = this.getResources().getDisplayMetrics().density;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The date controls are looked up inside the toolbar view, and updateDateLabel requires
        // them to be set before it runs.
        dateLabel = toolbar.findViewById(R.id.date_label);
        dateLeft = toolbar.findViewById(R.id.date_left);
        dateRight = toolbar.findViewById(R.id.date_right);

        dateLeft.setOnClickListener(new PageStepClickListener(this, 0));
        dateRight.setOnClickListener(new PageStepClickListener(this, 1));

        Bundle b = getIntent().getExtras();
        if (b != null){
            for (String key: b.keySet()){
                if (key.equals("display_days")) {
                    if (b.get(key) != null){
                        // Bundle.getInt returns 0 when the value is not an int, and the positive
                        // check then keeps the default of 14.
                        int configuredDays = b.getInt(key);
                        if (configuredDays > 0) {
                            dayCount = configuredDays;
                        }
                    }
                }
            }
        }


        // Called after dayCount is final so that the arrow visibility uses the configured window.
        updateDateLabel();
    }


    public final void fetchLiveStreams(){
        final String accountId = articleId;
        CartCountCallback cb = new CartCountCallback(this, 4);
        BradalorWidgetRequest request = new BradalorWidgetRequest(cb, 0);
        // The article id from the intent is the identifier the widget request is made for.
        request.identifier = accountId;
        Bundle b = getIntent().getExtras();
        if (b != null) {
            for (String key : b.keySet()) {
                if (key.startsWith("client_")) {
                    if (b.get(key) != null) {
                        request.addQueryParam(b.get(key), key);
                    }
                }
            }
        }
        // The time range is only added while the offset lies inside the window. An offset at or
        // past dayCount sends the request without startTime or endTime.
        if (dayOffset < dayCount) {
            // Start of the day lying dayOffset days after now, as computed by DateHelper.
            Date startDate = DateHelper.startOfDayOffset(new Date(), dayOffset, null);
            // The end is the end of the offset day, so the range covers that single day.
            Date endDate = DateHelper.endOfDay(null, startDate);

            // Both times are written as UTC with milliseconds and a literal 'Z' suffix, so the
            // server receives instants that do not depend on the device's time zone.
            SimpleDateFormat utcFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            utcFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat encodeFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            encodeFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

            request.addParam("startTime", utcFormatter.format(startDate));
            request.addParam("endTime", encodeFormatter.format(endDate));
        }
        request.execute();
    }




    public final void updateDateLabel() {
        if (dayOffset < dayCount) {
            Date date = DateHelper.startOfDayOffset(new Date(), dayOffset, null);
            // Short English weekday, two-digit day of month and abbreviated month name, for the
            // day at dayOffset.
            SimpleDateFormat dateFormat = new SimpleDateFormat("E dd MMM", Locale.ENGLISH);
            String dateForEvent = dateFormat.format(date);
            try {
                dateLabel.setText(dateForEvent);
            }catch (NullPointerException e){
                dateLabel.setText("");
            }

        }

        // With the default 14 days, offsets run from 0 to 13: at 0 the left arrow is hidden, and
        // at 13 the right arrow is hidden. INVISIBLE keeps each arrow's space in the layout.
        dateLeft.setVisibility(dayOffset > 0 ? View.VISIBLE : View.INVISIBLE);
        dateRight.setVisibility(dayOffset < dayCount - 1 ? View.VISIBLE : View.INVISIBLE);

    }
}
