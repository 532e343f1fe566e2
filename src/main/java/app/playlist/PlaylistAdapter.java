/*
 * A RecyclerView adapter that serves several list modes, fixed once by the viewType field: 0 is a
 * feed of video strip sections, 1, 4 and the default branch are horizontal date strips over
 * schedule records, 2 is a slot picker day strip, and 3 is a location detail list whose first row
 * is the location itself. Every callback switches on that mode first; modes 0 and 3 then also
 * switch on the per-row type from getItemViewType, so onCreateViewHolder and onBindViewHolder must
 * agree on the holder class for each pair. Sticky headers come from getHeaderId, which groups rows
 * by the month of their date, and from bindSectionHeaderViewHolder, which writes one text field
 * per mode. The owner, items and selectedIndex fields are shared by all modes but read differently
 * in each. In mode 0, rows that are not headers, banners or grids pass their stream items to a
 * nested VideoStripAdapter through bindPlaylistWidget.
 */
package app.playlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.material3.v6_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.GSActivityScheduleList;
import com.albelix.gsClass.modal.ScheduleDetails;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.legend.LegendActivityScheduleList;
import com.albelix.legend.LegendSlotPickerActivity;
import com.albelix.legend.modal.LegendDetailsRecord;
import com.albelix.legend.modal.ScheduleEntry;
import com.albelix.locationFinder.Location;
import com.albelix.mfClass.MFActivityScheduleList;
import com.albelix.mfClass.model.ScheduleSlot;

import adapters.CardViewHolder;
import adapters.EmptyViewHolder;
import adapters.LegendHeaderHolder;

import app.auth2.Callback;
import app.callback.ActionRunnable;
import app.clubs.ActionClickListener;
import app.clubs.ClubActionClickListener;
import app.clubs.ItemClickListener;
import app.feed.CellStyle;
import app.feed.PreviewMode;
import app.feed.StreamItem;
import app.feed.StreamList;
import app.feed.VideoStrip;
import app.location.cell.CellItem;
import app.location.cell.CellViewHolder;
import app.location.cell.ActionViewHolder;
import app.location.cell.ImageCellViewHolder;
import app.schedule.SimpleViewHolder;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Besides the normal adapter callbacks, it supplies section header views to the sticky header
 * decoration through StickyHeaderProvider.
 */
public final class PlaylistAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter implements stickyheaders.StickyHeaderProvider {

    /**
     * Mode selector, final after construction; any value other than 0 to 4 falls into the default
     * branches, which use the ScheduleDetails layout and casts.
     */
    public final int viewType;
    /**
     * Its type depends on the mode: bindPlaylistWidget casts it to Context, modes 1, 2, 4 and
     * default cast it to their own activity class, and mode 3 and callPhone cast it to Location.
     */
    public Object owner;
    /**
     * Read differently per mode: in mode 0 it is handed on as the item width for child adapters
     * and grid cells, in modes 1, 2, 4 and default it is the highlighted row position, and in mode
     * 3 it is applied as the background resource of every cell.
     */
    public int selectedIndex;
    /**
     * The element type differs by mode (VideoStrip, ScheduleEntry, LegendDetailsRecord, CellItem,
     * ScheduleSlot or ScheduleDetails), and every accessor casts to that type, so a list of the
     * wrong type fails with ClassCastException at bind time.
     */
    public ArrayList items;

    /**
     * Leaves owner and items null and selectedIndex at 0, so the caller must assign items (and
     * owner where the mode reads it) before the RecyclerView asks for the item count; only modes 0
     * and 3 survive a null list.
     */
    public PlaylistAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public ViewHolder createSectionHeaderViewHolder(RecyclerView parent) {
        // Every branch inflates month_view without attaching it; bindSectionHeaderViewHolder later
        // casts the root to TextView in all modes, so that layout's root must stay a TextView.
        switch (viewType) {
            case 1: {
                View view =
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.month_view, parent, false);
                view.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
                return new EmptyViewHolder(view);
            }

            // Mode 2 casts the root to TextView here and gives it black text with no theme
            // background, which matches the black text set when the header is bound.
            case 2: {
                TextView textView =
                        (TextView)
                                LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.month_view, parent, false);
                textView.setTextColor(Color.BLACK);
                return new EmptyViewHolder(textView);
            }

            case 4: {
                View view =
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.month_view, parent, false);
                view.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
                return new EmptyViewHolder(view);
            }
        }
        // Mode 0, mode 3 and any unknown mode get the same themed header as modes 1 and 4.
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.month_view, parent, false);
        view.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
        return new EmptyViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        // Modes 0 and 3 catch the NullPointerException from an unset list and report 0 rows; modes
        // 1, 2 and 4 and the default call size directly and throw if items is null.
        switch (this.viewType) {
            case 0: {
                int size = 0;
                try {
                    size = this.items.size();
                } catch (NullPointerException e) {
                }
                return size;
            }
            case 1: {
                return this.items.size();
            }
            case 2: {
                return this.items.size();
            }
            case 3: {
                // The first row shows the location itself.
                int size = 0;
                try {
                    // With 4 cells this returns 5: row 0 is the location and rows 1 to 4 map to
                    // items 0 to 3 in onBindViewHolder.
                    size = this.items.size() + 1;
                } catch (NullPointerException e) {
                }
                return size;
            }
            case 4: {
                return this.items.size();
            }
        }
        return this.items.size();
    }

    /**
     * The layout manager is built from the section, and the child adapter takes its items from the
     * section's first row, which must exist and be a StreamList. The RecyclerView gets a fresh
     * adapter on every call, so rebinding a recycled row drops any state held by the previous
     * child adapter.
     */
    public void bindPlaylistWidget(RecyclerView recyclerView, VideoStrip section) {
        recyclerView.setLayoutManager(new ViewPagerLayoutManager(section));
        Context context = (Context) this.owner;
        // In mode 0, selectedIndex carries the item width rather than a position, and this line
        // hands it to the child adapter.
        int itemWidth = this.selectedIndex;
        VideoStripAdapter adapter = new VideoStripAdapter();
        adapter.items = new ArrayList<>();
        adapter.hideInlineSubtitle = true;
        adapter.itemWidth = 0;
        adapter.context = context;
        adapter.items = ((StreamList) section.rows.get(0)).items;
        adapter.section = section;
        adapter.itemWidth = itemWidth;
        // Inline subtitles stay hidden unless some item has one.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (((StreamItem) adapter.items.get(i)).subTitle != null
                    && !((StreamItem) adapter.items.get(i)).subTitle.isEmpty()) {
                adapter.hideInlineSubtitle = false;
            }
        }

        recyclerView.setAdapter(adapter);
    }

    @Override
    public long getHeaderId(int position) {
        // Each row's header id is the month of its date, formatted as "MM" and parsed, so a March
        // date gives "03" and then 3, and rows from the same month share a header. The cast sits
        // outside the try and can throw, but a failed format inside the try, such as a null date,
        // yields 0 and groups those rows under one header.
        return switch (this.viewType) {
            case 1 -> {
                ScheduleEntry data = (ScheduleEntry) this.items.get(position);
                try {
                    new SimpleDateFormat("MM", Locale.getDefault());
                    yield Long.parseLong(new SimpleDateFormat("MM").format(data.startTime));
                } catch (Exception exception) {
                    yield 0;
                }
            }
            case 2 -> {
                LegendDetailsRecord data = (LegendDetailsRecord) this.items.get(position);
                try {
                    DateFormat format = new SimpleDateFormat("MM");
                    // Sets the default zone explicitly; a plain SimpleDateFormat, as used in the
                    // other branches, already formats in the default zone, so all modes bucket
                    // months the same way.
                    format.setTimeZone(TimeZone.getDefault());
                    yield Long.parseLong(format.format(data.validUntil));
                } catch (Exception exception) {
                    yield 0;
                }
            }
            case 4 -> {
                ScheduleSlot data = (ScheduleSlot) this.items.get(position);
                try {
                    new SimpleDateFormat("MM", Locale.getDefault());
                    yield Long.parseLong(new SimpleDateFormat("MM").format(data.day));
                } catch (Exception exception) {
                    yield 0;
                }
            }
            // Covers every mode other than 1, 2 and 4, and casts each row to ScheduleDetails.
            default -> {
                ScheduleDetails data = (ScheduleDetails) this.items.get(position);
                try {
                    new SimpleDateFormat("MM", Locale.getDefault());
                    yield Long.parseLong(new SimpleDateFormat("MM").format(data.startDate));
                } catch (Exception exception) {
                    yield 0;
                }
            }
        };

    }

    @Override
    public void bindSectionHeaderViewHolder(ViewHolder holder, int position) {
        // The header shows a different field per mode: the location for mode 1, the code for mode
        // 2, and the note for mode 4 and the default; only mode 2 uses fixed black text, the rest
        // use the theme's contrast color.
        switch (this.viewType) {
            case 1: {
                TextView textView = (TextView) holder.itemView;
                ScheduleEntry data = (ScheduleEntry) this.items.get(position);
                textView.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
                textView.setText(data.location);
                return;
            }

            case 2: {
                TextView textView = (TextView) holder.itemView;
                LegendDetailsRecord data = (LegendDetailsRecord) this.items.get(position);
                textView.setTextColor(Color.BLACK);
                textView.setText(data.code);
                return;
            }

            case 4: {
                TextView textView = (TextView) holder.itemView;
                ScheduleSlot data = (ScheduleSlot) this.items.get(position);
                textView.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
                textView.setText(data.note);
                return;
            }
        }
        TextView textView = (TextView) holder.itemView;
        ScheduleDetails data = (ScheduleDetails) this.items.get(position);
        textView.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
        textView.setText(data.note);
    }

    @Override
    public long getItemId(int position) {
        switch (this.viewType) {
            case 0 -> {
                return position;
            }
            default -> {
                return super.getItemId(position);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The default label comes before case 3 in the source, but arrow-style switch cases match
        // by label rather than by order, so mode 3 still reaches its own branch.
        switch (this.viewType) {
            case 0 -> {
                VideoStrip item = null;
                try {
                    item = (VideoStrip) this.items.get(position);
                } catch (Exception exception) {
                }
                // Mode 0 row types: 0 for an enabled strip (a section header row), 2 for the large
                // grid and tag strip grid styles, 1 for the banner and slider styles, and 3
                // otherwise; for example, a disabled strip styled video_slider_auto gets 1 and so
                // a PagerHolder.
                return item.enabled ? 0 :
                        ((item.options.type == CellStyle.video_grid_large || item.options.type == CellStyle.tag_strip_grid) ?
                                2 :
                                ((item.options.type == CellStyle.video_banner_large ||
                                        item.options.type == CellStyle.video_slider_preview ||
                                        item.options.type == CellStyle.video_slider_auto ||
                                        item.options.type == CellStyle.video_slider_manual) ?
                                        1 :
                                        3));


            }
            default -> {
                return super.getItemViewType(position);
            }
            case 3 -> {
                // In mode 3, row 0 becomes type 0 (the buttons cell for the location) and every
                // later row becomes type 1.
                return position == 0 ? 0 : 1;
            }
        }

    }


    /**
     * When a banner row scrolls back into view, its inner pager is refreshed and, for auto
     * sliders, a slide is scheduled 7000 ms later.
     */
    @Override
    public void onViewAttachedToWindow(ViewHolder holder){
        switch (this.viewType) {
            case 0:
                if (holder instanceof PagerHolder){
                    PagerHolder vh = (PagerHolder) holder;
                    vh.adapter.notifyDataSetChanged();
                    // vh.data is only set when the holder is bound, so the null check covers a
                    // holder attached before any bind.
                    if (vh.data != null && ((VideoStrip) vh.data).options.type == CellStyle.video_slider_auto) {
                        // The pending task is removed before it is posted again, so repeated
                        // attaches never stack more than one pending slide per holder.
                        vh.handler.removeCallbacks(vh.autoSlideTask);
                        vh.handler.postDelayed(vh.autoSlideTask, 7000);
                    }
                }
                break;
        }
    }

    /**
     * Cancels the pending auto slide so the handler stops advancing a pager that is off screen;
     * the attach callback schedules it again.
     */
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        switch (this.viewType) {
            case 0:
                if (holder instanceof PagerHolder) {
                    PagerHolder vh = (PagerHolder) holder;
                    vh.handler.removeCallbacks(vh.autoSlideTask);
                }
                break;
            default:
            }
    }
    /**
     * Cancels the slide before the holder is reused for another row; onBindViewHolder reschedules
     * it only when the new row is an auto slider.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        switch (this.viewType) {
            case 0:
                if (holder instanceof PagerHolder) {
                    PagerHolder vh = (PagerHolder) holder;
                    vh.handler.removeCallbacks(vh.autoSlideTask);
                }
                break;
            default:
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0 -> {
                VideoStrip item = null;
                try {
                    item = (VideoStrip) this.items.get(position);
                } catch (Exception exception) {
                }


                // Reads the row type again through the same method that onCreateViewHolder was
                // given, so each cast below matches the holder class created for that type.
                int viewType = this.getItemViewType(position);
                if (viewType == 0) {
                    SectionHolder vh = (SectionHolder) holder;
                    TextView textView = vh.seeAll;
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the horizontal margins come
                    // from the strip and the vertical margins are a fixed 35 px.
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(
                                    -1,
                                    -2);
                    item.getSpacingPx(vh.container.getContext());
                    layoutParams.setMargins(
                            item.getMarginPx(vh.container.getContext()),
                            35,
                            item.getMarginPx(vh.container.getContext()),
                            35);
                    vh.container.setLayoutParams(layoutParams);
                    // The "see all" text appears only when the header has a label; otherwise it is
                    // set to GONE so it takes no space.
                    if ((String) item.header.viewAllLabel != null) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText((String) item.header.viewAllLabel);
                    } else {
                        textView.setVisibility(View.GONE);
                    }

                    // Action code 5 ties the click to this strip; the listener is set even when
                    // the text is hidden.
                    textView.setOnClickListener(new ActionClickListener(item, 5));
                    try {
                        vh.title.setText((String) item.header.title);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (viewType == 1) { // Banners.
                    PagerHolder vh = (PagerHolder) holder;
                    ActionRunnable autoSlideTask = vh.autoSlideTask;
                    Handler handler = vh.handler;
                    ViewPager2 pager = vh.pager;
                    // The strip is stored on the holder because onViewAttachedToWindow later reads
                    // its style to decide whether to restart auto sliding.
                    vh.data = item;
                    TabLayout tabLayout = vh.tabLayout;
                    // Clears tabs from the row this holder showed before, since a new
                    // TabLayoutMediator is attached on every bind.
                    tabLayout.removeAllTabs();
                    try {
                        vh.bindPager(pager, vh.data);
                        if (item.options.type == CellStyle.video_slider_auto) {
                            handler.removeCallbacks(autoSlideTask);
                            handler.postDelayed(autoSlideTask, 7000);
                        }
                        Callback callback = new Callback(4);
                        // The mediator builds one tab per pager page as indicator dots and
                        // configures each tab through Callback(4); any exception is only logged,
                        // which can leave the row partly bound.
                        com.google.android.material.tabs.TabLayoutMediator tabMediator = new com.google.android.material.tabs.TabLayoutMediator(tabLayout, pager, callback);
                        tabMediator.attach();
                        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (viewType == 2) { // Grid cells.
                    OverlayCardHolder vh = (OverlayCardHolder) holder;

                    // selectedIndex carries the cell width in mode 0.
                    int itemWidth = this.selectedIndex;
                    LinearLayout linearLayoutOverlay = vh.overlayBlock;
                    View linearLayoutGrid = vh.gridBlock;

                    // The first stream item always fills the inline block, so the strip's first
                    // row must be a StreamList with at least one item.
                    StreamList rows = (StreamList) item.rows.get(0);
                    OverlayCardHolder.bindOverlayLayout(vh.inlineBlock, (StreamItem) rows.items.get(0), item, itemWidth);
                    if (rows.items.size() > 1)
                    {
                        OverlayCardHolder.bindOverlayLayout(linearLayoutOverlay, (StreamItem) rows.items.get(1), item, itemWidth);
                        linearLayoutOverlay.setVisibility(View.VISIBLE);
                    }else
                    {
                        // INVISIBLE rather than GONE keeps the space of the second cell when the
                        // strip has only one item.
                        linearLayoutOverlay.setVisibility(View.INVISIBLE);
                    }
                    // The grid block is hidden on every bind because holders are recycled, so an
                    // expanded row's visible grid does not carry over to the next strip; it is
                    // shown again only below.
                    linearLayoutGrid.setVisibility(View.GONE);

                    if ((item.options.type == CellStyle.tag_strip_grid || item.options.type == CellStyle.video_grid_large))
                    {
                        // Only expanded grid-style strips show the grid block, with the strip
                        // margins at the sides and the spacing as the top margin.
                        if (item.expanded) {
                            LinearLayout.LayoutParams layoutParams =
                                    new LinearLayout.LayoutParams(-1, -2);
                            int paddingV =
                                    item.getSpacingPx(linearLayoutGrid.getContext());
                            layoutParams.setMargins(item.getMarginPx(linearLayoutGrid.getContext()), paddingV, item.getMarginPx(linearLayoutGrid.getContext()), 0);
                            linearLayoutGrid.setLayoutParams(layoutParams);
                            linearLayoutGrid.setVisibility(View.VISIBLE);
                        }
                    }
                } else { // Default video views.
                    RecyclerHolder vh = (RecyclerHolder) holder;

                    PlaylistAdapter adapter = vh.parent;
                    RecyclerView recyclerView = vh.recyclerView;
                    vh.data = item;
                    View view = vh.bottomBorder;
                    // The bottom border starts hidden on each bind for the same recycling reason
                    // and is shown only when captions are not overlaid and the layout position
                    // differs from the item count.
                    view.setVisibility(View.GONE);


                    if (item.options.captionType != PreviewMode.OVERLAY && vh.getLayoutPosition() != adapter.getItemCount()) {

                            if (item.type != CellStyle.video_banner_large
                                    || item.type != CellStyle.video_slider_auto
                                    || item.type != CellStyle.video_slider_manual
                                    || item.type != CellStyle.video_slider_preview) {
                                view.setVisibility(View.VISIBLE);
                                CellStyle cellStyle = item.options.type;
                                LinearLayout.LayoutParams layoutParams =
                                        new LinearLayout.LayoutParams(-1, -2);
                                int paddingV =
                                        item.getSpacingPx(view.getContext());
                                // The text-only tag strip gets 10 px more top margin than other
                                // styles; with a spacing of 16 px the top margin becomes 26 px
                                // instead of 16 px.
                                if (item.options.type == CellStyle.tag_strip_list_text) {
                                    layoutParams.setMargins(item.getMarginPx(view.getContext()), paddingV + 10, item.getMarginPx(view.getContext()), 0);
                                } else {
                                    layoutParams.setMargins(item.getMarginPx(view.getContext()), paddingV, item.getMarginPx(view.getContext()), 0);
                                }

                                view.setLayoutParams(layoutParams);

                            }

                    }
                    // Only the last row gets the spacing as a bottom margin on its inner list;
                    // with 5 rows that is position 4, because 4 + 1 equals the count.
                    if ((recyclerView != null) && (adapter.getItemCount() == position + 1)) {
                        LinearLayout.LayoutParams layoutParams =
                                new LinearLayout.LayoutParams(-1, -2);
                        int paddingV =
                                item.getSpacingPx(recyclerView.getContext());
                        layoutParams.setMargins(0, 0, 0, paddingV);
                        recyclerView.setLayoutParams(layoutParams);
                    }


                    try {
                        // Binding goes through the holder's parent adapter, which gives the child
                        // list its layout manager, items and width; failures are logged and the
                        // row is left without a child adapter.
                        adapter.bindPlaylistWidget(recyclerView, vh.data);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

            }
            case 1 -> {
                LegendHeaderHolder vh = (LegendHeaderHolder) holder;
                View view = vh.itemView;
                TextView textView = vh.label;
                view.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
                // Once there are more than 6 days, each cell is set to one seventh of the screen
                // width so that seven fit across; on a 1080 px screen, integer division gives 154
                // px.
                if (this.items.size() > 6) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((LegendActivityScheduleList) this.owner).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int widthPixels = metrics.widthPixels;
                    view.getLayoutParams().width = widthPixels / 7;
                }
                // Each cell shows the entry's title and code on two lines.
                String str_output =
                        ((ScheduleEntry) this.items.get(position)).title + "\n" + ((ScheduleEntry) this.items.get(position)).code;
                SpannableStringBuilder span = new SpannableStringBuilder();
                SpannableString str_spannable = new SpannableString(str_output);
                str_spannable.setSpan(new RelativeSizeSpan(2f), 2, 2, 0);
                str_spannable.setSpan(new StyleSpan(Typeface.BOLD), 2, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.append(str_spannable);
                textView.setText(span);
                // Action code 2 identifies this mode to the shared click listener, which gets the
                // position and this adapter.
                textView.setOnClickListener(new ItemClickListener(position, 2, this));
                try {
                    // The selected position swaps the theme colors, giving contrast background
                    // with theme text, while all other cells use theme background with contrast
                    // text.
                    if (this.selectedIndex == position) {
                        textView.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
                        textView.setTextColor(ThemePrefs.getStyleInstance().getThemeColor());
                    } else {
                        textView.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
                        textView.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            case 2 -> {
                CardViewHolder vh = (CardViewHolder) holder;
                LegendSlotPickerActivity activity = (LegendSlotPickerActivity) this.owner;
                LegendDetailsRecord data = (LegendDetailsRecord) this.items.get(position);
                // Same one-seventh width rule as the date strips, measured through the slot picker
                // activity.
                if (this.items.size() > 6) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((LegendSlotPickerActivity) activity).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int widthPixels = metrics.widthPixels;
                    vh.itemView.getLayoutParams().width = widthPixels / 7;
                }
                TextView textView1 = vh.title;
                View view = vh.progress;
                ImageView imageView = vh.image;
                TextView textView2 = vh.subtitle;
                textView1.setText(data.label);
                textView2.setText(data.subtitle);
                vh.container.setOnClickListener(new ItemClickListener(position, 4, this));
                try {
                    // An enabled record shows its progress bar and skips the selection styling;
                    // only records that are not enabled get the selected-day drawable or the plain
                    // transparent look.
                    if (data.enabled) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                        if (this.selectedIndex == position) {
                            textView2.setBackground(activity.getDrawable(R.drawable.legend_slot_picker_selected_day_bg));
                            textView2.setTextColor(Color.WHITE);
                        } else {
                            textView2.setBackgroundColor(Color.TRANSPARENT);
                            textView2.setTextColor(Color.BLACK);
                        }
                    }
                    if (data.visible) {
                        // 0 is View.VISIBLE and 8 below is View.GONE; when the dot is visible, the
                        // required flag picks the available color over the disabled color.
                        imageView.setVisibility(0);
                        if (data.required)
                            imageView.setColorFilter(imageView.getContext().getColor(R.color.legend_slot_available_text_color));
                        else
                            imageView.setColorFilter(imageView.getContext().getColor(R.color.legend_slot_disabled_text_color));
                    } else {
                        imageView.setVisibility(8);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            case 3 -> {
                CellViewHolder holder1 = (CellViewHolder) holder;
                // Row 0 binds the owner as a Location; later rows read the item one index lower,
                // so position 3 shows items[2].
                if (position == 0) {
                    Location location = (Location) this.owner;
                    holder1.bindLocation(location);
                } else {
                    CellItem item = (CellItem) this.items.get(position - 1);

                    holder1.bindCell(item);
                    // selectedIndex is applied as a drawable or color resource id here, so in this
                    // mode it must hold a valid resource or 0.
                    holder1.itemView.setBackgroundResource(this.selectedIndex);
                    // Action code 12 is passed with the holder so the listener can find the
                    // clicked cell.
                    holder1.itemView.setOnClickListener(new ClubActionClickListener(12, this, holder1));
                }
            }

            case 4 -> {
                SimpleViewHolder vh = (SimpleViewHolder) holder;
                View view = vh.itemView;
                TextView textView = vh.label;
                view.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
                // Same width rule, with the owner cast to the MF schedule list activity.
                if (this.items.size() > 6) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((MFActivityScheduleList) this.owner).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int widthPixels = metrics.widthPixels;
                    view.getLayoutParams().width = widthPixels / 7;
                }
                // The two lines are the slot's start and end labels.
                String str_output =
                        ((ScheduleSlot) this.items.get(position)).startLabel + "\n" + ((ScheduleSlot) this.items.get(position)).endLabel;
                SpannableStringBuilder span = new SpannableStringBuilder();
                SpannableString str_spannable = new SpannableString(str_output);
                str_spannable.setSpan(new RelativeSizeSpan(2f), 2, 2, 0);
                str_spannable.setSpan(new StyleSpan(Typeface.BOLD), 2, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.append(str_spannable);
                textView.setText(span);
                // Action code 6 marks clicks from this mode.
                textView.setOnClickListener(new ItemClickListener(position, 6, this));
                try {
                    if (this.selectedIndex == position) {
                        textView.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
                        textView.setTextColor(ThemePrefs.getStyleInstance().getThemeColor());
                    } else {
                        textView.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
                        textView.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Also reached by mode 0 or 3 only if they were not handled above, which cannot
            // happen; in practice it serves unknown modes with ScheduleDetails rows and a
            // GSActivityScheduleList owner.
            default -> {
                LabelHolder vh = (LabelHolder) holder;
                View view = vh.itemView;
                TextView textView = vh.label;
                view.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
                if (this.items.size() > 6) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((GSActivityScheduleList) this.owner).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int widthPixels = metrics.widthPixels;
                    view.getLayoutParams().width = widthPixels / 7;
                }
                // The two lines are the title and subtitle of the schedule details.
                String str_output =
                        ((ScheduleDetails) this.items.get(position)).title + "\n" + ((ScheduleDetails) this.items.get(position)).subtitle;
                SpannableStringBuilder span = new SpannableStringBuilder();
                SpannableString str_spannable = new SpannableString(str_output);
                str_spannable.setSpan(new RelativeSizeSpan(2f), 2, 2, 0);
                str_spannable.setSpan(new StyleSpan(Typeface.BOLD), 2, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.append(str_spannable);

                textView.setText(span);

                // Action code 7 marks clicks from this branch.
                textView.setOnClickListener(new ItemClickListener(position, 7, this));
                try {
                    if (this.selectedIndex == position) {
                        textView.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
                        textView.setTextColor(ThemePrefs.getStyleInstance().getThemeColor());
                    } else {
                        textView.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
                        textView.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parameter viewType is the per-row type from getItemViewType and hides the field, so
        // this.viewType is the mode; the two must be read together to pick a layout.
        switch (this.viewType) {
            case 0 -> {
                if (viewType == 0) {
                    View view = v6_2.e(parent, R.layout.mf_playlist_header_cell, parent, false);
                    SectionHolder vh = new SectionHolder(view);
                    // The header holder keeps direct references to its container, title and "see
                    // all" views so binding does not search the view tree again.
                    vh.container = (LinearLayout) view.findViewById(R.id.container);
                    vh.title = (TextView) view.findViewById(R.id.title);
                    vh.seeAll = (TextView) view.findViewById(R.id.view_all);
                    return vh;
                } else if (viewType == 1) {
                    View view = v6_2.e(parent, R.layout.mf_playlist_banner_widget_cell, parent, false);
                    // The pager holder gets this adapter as well as the view; its handler and
                    // auto-slide task are the ones the attach, detach and recycle callbacks cancel
                    // and post.
                    return new PagerHolder(this, view);
                } else if (viewType == 2) {
                    View view = v6_2.e(parent, R.layout.mf_playlist_widget_grid_cell, parent, false);
                    OverlayCardHolder vh = new OverlayCardHolder(view);

                    new ArrayList<>();
                    vh.inlineBlock = (LinearLayout) view.findViewById(R.id.grid1);
                    vh.overlayBlock = (LinearLayout) view.findViewById(R.id.grid2);
                    // gridBlock is bound to the view with the bottom_border id; this is the block
                    // that binding hides and, for expanded grids, shows.
                    vh.gridBlock = (LinearLayout) view.findViewById(R.id.bottom_border);
                    return vh;
                } else {
                    View view = v6_2.e(parent, R.layout.mf_playlist_widget_cell, parent, false);
                    // The holder keeps this adapter as its parent, which onBindViewHolder then
                    // uses to call bindPlaylistWidget.
                    return new RecyclerHolder(this, view);
                }
            }

            case 1 -> {

                View view = v6_2.e(parent, R.layout.mf_month_list_item, parent, false);

                LegendHeaderHolder holder = new LegendHeaderHolder(view);
                holder.label = (TextView) view.findViewById(R.id.dateLabel);
                return holder;
            }

            case 2 -> {

                View view =
                        v6_2.e(
                                parent,
                                R.layout.legend_slot_picker_month_list_item,
                                parent,
                                false);
                CardViewHolder holder = new CardViewHolder(view);
                holder.title = (TextView) view.findViewById(R.id.day_view);
                holder.subtitle = (TextView) view.findViewById(R.id.date_view);
                holder.container = (ViewGroup) view.findViewById(R.id.wrapper_view);
                holder.progress = (ProgressBar) view.findViewById(R.id.loadingIndicator);
                holder.image = (ImageView) view.findViewById(R.id.dots);
                return holder;
            }

            case 3 -> {
                // Row type 0, the location row, uses the buttons layout; every other type uses the
                // detail cell layout.
                if (viewType == 0) {
                    View view =
                            v6_2.e(
                                    parent,
                                    R.layout.location_finder_detail_view_buttons_cell,
                                    parent,
                                    false);
                    return new ActionViewHolder(this, view);
                } else {
                    if (viewType == 1) {
                        View view =
                                v6_2.e(
                                        parent,
                                        R.layout.location_finder_detail_view_cell,
                                        parent,
                                        false);
                        return new ImageCellViewHolder(view);
                    } else {
                        View view =
                                v6_2.e(
                                        parent,
                                        R.layout.location_finder_detail_view_cell,
                                        parent,
                                        false);
                        return new ImageCellViewHolder(view);
                    }
                }
            }

            case 4 -> {

                // Modes 1 and 4 and the default share the mf_month_list_item layout and differ
                // only in the holder class that binding casts to.
                View view = v6_2.e(parent, R.layout.mf_month_list_item, parent, false);
                SimpleViewHolder holder = new SimpleViewHolder(view);

                holder.label = (TextView) view.findViewById(R.id.dateLabel);

                return holder;
            }

            default -> {

                View view = v6_2.e(parent, R.layout.mf_month_list_item, parent, false);
                LabelHolder holder = new LabelHolder(view);
                holder.label = (TextView) view.findViewById(R.id.dateLabel);
                return holder;
            }
        }
    }

    /**
     * Creates a mode 0 feed adapter; selectedIndex here is the width handed to strips and grid
     * cells. The list ends up null, so the feed shows 0 rows until the caller assigns items.
     */
    public PlaylistAdapter(FragmentActivity owner, int selectedIndex) {
        this.viewType = 0;
        items = new ArrayList<>();

        this.owner = owner;
        this.items = null;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Opens the dialer with "tel:" and the owner's phone number already filled in; ACTION_DIAL
     * only opens the dialer and places no call. The adapter's owner must be a Location, as in mode
     * 3, or the cast throws.
     */
    public static void callPhone(PlaylistAdapter adapter, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + ((Location) adapter.owner).getPhone()));
        context.startActivity(intent);
    }
}
