/*
 * Binds one RecyclerView to one of several list kinds, chosen by the integer type fixed at
 * construction: types 0 to 12 each have their own branch, and any other value falls to a cart-item
 * branch. RecyclerView calls getItemCount, getItemViewType, onCreateViewHolder and
 * onBindViewHolder in turn. The view type returned for a position decides which holder is created,
 * and binding casts the holder back to that class, so the three switches must agree for every
 * type. items holds the row data and host holds the object a branch needs; both are read while
 * holders are created and bound, so they must be set before the list is shown. The sticky-header
 * methods read items as PCMessage rows, as type 6 does, and most branches swallow fetch and null
 * failures so one bad row does not stop the list.
 */
package app.playlist;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.material3.v6_2;
import androidx.recyclerview.widget.RecyclerView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.modal.ScheduleSourceInfo;
import com.albelix.legend.modal.Voucher;
import com.albelix.locationFinder.Location;
import com.albelix.mfClass.model.CartItem;
import com.albelix.myfitapplib.App;
import com.albelix.personalComm.BaseMessageViewHolder;
import com.albelix.personalComm.HtmlRenderer;
import com.albelix.personalComm.MessageActionClickListener;
import com.albelix.personalComm.MessageListActivity;
import com.albelix.personalComm.MessageViewHolder;
import com.albelix.personalComm.PCMessage;
import com.albelix.rewards.IncentivesActivity;
import com.albelix.rewards.RewardViewHolder;
import com.albelix.bradaLor.CompletedWorkoutsActivity;
import com.albelix.bradaLor.FavListActivity;
import com.albelix.bradaLor.FilterSearchResultsActivity;
import com.albelix.bradaLor.RecentlyViewedActivity;
import com.albelix.bradaLor.TagListActivity;

import accounts.AccountFragment;
import accounts.AccountListItem;
import accounts.AccountViewHolder;
import accounts.AccountsFragment;
import accounts.CommonUtils;
import accounts.DisplayInfo;
import accounts.HeadingViewHolder;
import accounts.ImageInitialsViewHolder;
import accounts.InitialsViewHolder;
import accounts.LabelViewHolder;
import accounts.LinkedAccountViewHolder;
import accounts.LinkedChipViewHolder;
import accounts.RemovableChipViewHolder;
import accounts.RequestState;
import accounts.SubtitleViewHolder;
import accounts.TextViewHolder;
import accounts.UserProfile;

import adapters.ScheduleItemViewHolder;
import adapters.VoucherViewHolder;

import app.clubs.ActionClickListener;
import app.data.MultiTypeHolder;
import app.feed.StreamItem;
import app.location.cell.LocationViewHolder;
import app.schedule.CartItemClickListener;
import app.schedule.HeaderViewHolder;

import barcode.matrix.WindowInsetsMatrix;

import rewards.RewardProgram;

import crash.CrashLogger;

import stickyheaders.StickyHeaderProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Adapter shared by several lists; {@code type} selects which list it serves and
 * {@code host} holds the object that list needs (its screen, fragment or time zone).
 */
public final class SectionAdapter extends Adapter implements StickyHeaderProvider {

    /**
     * Set once in the constructor and final; every callback switches on it, so a holder created by
     * one branch is only ever bound by the same branch.
     */
    public final int type;

    /**
     * Row data for the current type, and its element class depends on type: StreamItem (or String
     * headings for 0, 1 and 4) for 0 to 5, PCMessage for 6, RewardProgram for 7, Voucher for 8,
     * ScheduleSourceInfo for 9, AccountListItem for 10, RequestState for 11, Location for 12 and
     * CartItem otherwise. The adapter reads this list in place, so a change made to it appears at
     * the next bind.
     */
    public ArrayList items;
    /**
     * Cast per branch: the Glide context activity for 0 to 5 and 7, MessageListActivity for 6, a
     * TimeZone for 9, AccountFragment for 10 and AccountsFragment for 11. In types 6, 9, 10 and 11
     * the cast is outside any try, so a host of another class throws ClassCastException; in the
     * others it sits in a try and only the image load is lost.
     */
    public Object host;

    /**
     * Only the type is set here; items and host start null and must be assigned before the list is
     * bound.
     */
    public SectionAdapter(int type) {
        this.type = type;
    }

    @Override
    public final int getItemCount() {
        // For types 0 to 5 and 7 to 12 a null items list counts as zero rows, because the
        // NullPointerException from size() is caught and the preset 0 is returned. Type 6 and any
        // other type read items directly.
        switch (type){
            case 0:
                int count = 0;
                try{
                    count = items.size();
                }catch (NullPointerException ignored){}
                return count;
            case 1:
                int fovCount = 0;
                try{
                    fovCount = items.size();
                }catch (NullPointerException ignored){}
                return fovCount;
            case 2:
                int filterCount = 0;
                try{
                    filterCount = items.size();
                }catch (NullPointerException ignored){}
                return filterCount;
            case 3:
                int streamCount = 0;
                try{
                    streamCount = items.size();
                }catch (NullPointerException ignored){}
                return streamCount;
            case 4:
                int recents = 0;
                try{
                    recents = items.size();
                }catch (NullPointerException ignored){}
                return recents;
            case 5:
                int taggedCount = 0;
                try{
                    taggedCount = items.size();
                }catch (NullPointerException ignored){}
                return taggedCount;
            case 6:
                // Counts through the array copy from toArray(), whose length equals the list size.
                return items.toArray().length;
            case 7:
                int incentives = 0;
                try{
                    incentives = items.size();
                }catch (NullPointerException ignored){}
                return incentives;
            case 8:
                int vouchers = 0;
                try{
                    vouchers = items.size();
                }catch (NullPointerException ignored){}
                return vouchers;
            case 9:
                int schduled = 0;
                try{
                    schduled = items.size();
                }catch (NullPointerException ignored){}
                return schduled;
            case 10:
                int profilecount = 0;
                try{
                    profilecount = items.size();
                }catch (NullPointerException ignored){}
                return profilecount;
            case 11:
                int accountcount = 0;
                try{
                    accountcount = items.size();
                }catch (NullPointerException ignored){}
                return accountcount;
            case 12:
                int locationCount = 0;
                try{
                    locationCount = items.size();
                }catch (NullPointerException ignored){}
                return locationCount;
        }
        // Reached only for types outside 0 to 12, the cart-item list.
        return items.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Returns getListSectionId of the PCMessage at this position. The row is fetched by
        // indexing the array copy from items.toArray(); a failed fetch or cast is swallowed and
        // leaves message null.
        PCMessage message = null;
        try {
            message = (PCMessage) items.toArray()[position];
        }catch (Exception ignored){}

        return message.getListSectionId();
    }

    @Override
    public ViewHolder createSectionHeaderViewHolder(RecyclerView parent) {
        // Header rows use the section_message_view layout in a MessageViewHolder.
        // bindSectionHeaderViewHolder later casts this holder to BaseMessageViewHolder and its
        // root view to LinearLayout, so the holder class and the layout root must both allow those
        // casts.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.section_message_view, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void bindSectionHeaderViewHolder(ViewHolder holder, int position) {
        // Finds sectionTitle under the header root and shows the section title of the message at
        // the same position that getHeaderId reads.
        BaseMessageViewHolder msgholder = ((BaseMessageViewHolder)holder);
        LinearLayout ll = (LinearLayout) msgholder.itemView;
        TextView v = ll.findViewById(R.id.sectionTitle);
        PCMessage message = null;
        try {
            message = (PCMessage) items.toArray()[position];
        }catch (Exception ignored){}
        v.setText(message.getSectionTitle());
    }

    @Override
    public long getItemId(int position) {
        // Types 0 to 5 and 7 to 12 use the row position as the stable id. Type 6 and unknown types
        // use the base Adapter, which returns RecyclerView.NO_ID.
        switch (type) {
            case 6:
                return super.getItemId(position);
            case 8:
            case 10:
            case 7:
            case 9:
            case 4:
            case 2:
            case 5:
            case 11:
            case 3:
            case 1:
            case 0:
            case 12:
                return position;
            default:
                return super.getItemId(position);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is the viewType that onCreateViewHolder switches on, and binding
        // casts the holder according to it.
        Object comp = null;
        switch (type) {
            case 0:
                try {
                    comp = items.get(position);
                } catch (Exception ignored) {
                }
                // A StreamItem row gives 1 ^ 1 = 0, the content cell. Any other value, whether a
                // String heading or null from a failed get, gives 0 ^ 1 = 1, the title cell.
                return (comp instanceof StreamItem ? 1 : 0) ^ 1;
            case 1:
                try {
                    comp = items.get(position);
                } catch (Exception ignored) {
                }
                // Favourites use the same mapping as type 0: StreamItem to 0, everything else to
                // 1.
                return (comp instanceof StreamItem ? 1 : 0) ^ 1;
            case 2:
            case 3:
            case 5:
            default:

                // These lists have a single cell kind, so the base value, 0, is returned.
                return super.getItemViewType(position);
            case 4:
                try {
                    comp = items.get(position);
                } catch (Exception ignored) {
                }

                // Recently viewed rows use the same XOR mapping: content rows are 0 and headings
                // are 1.
                return (comp instanceof StreamItem ? 1 : 0) ^ 1;
            case 6:
                return super.getItemViewType(position);
            case 7:
            case 8:
                // Rewards and vouchers have one cell kind and return 0 directly.
                return 0;
            case 9:
            case 12:
                return super.getItemViewType(position);
            case 10: {
                AccountListItem item = null;
                try {
                    item = (AccountListItem) items.get(position);
                } catch (Exception ignored) {
                }
                // Account rows take their view type from the item's own type field.
                // onCreateViewHolder lays out only 1 to 7 and throws IllegalStateException for any
                // other value.
                return item.type;
            }
            case 11: {
                RequestState item = null;
                try {
                    item = (RequestState) items.get(position);
                } catch (Exception ignored) {
                }
                // Linked-account rows use the request's attempts field as the view type, with the
                // same 1 to 7 meaning as type 10. For example, attempts 3 gets the
                // profile_no_accounts layout.
                return item.attempts;
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup p0, int viewType) {
        // Builds an empty holder for the current type and viewType. Each view comes from v6_2.e
        // with a layout id, the parent and false. Holders that need a text view have it looked up
        // here once, and binding then reads the holder field.
        switch (type){
            case 0: {

                ViewHolder holder;
                View v;
                // viewType 0 means a StreamItem cell and any other value means the heading cell,
                // matching the XOR mapping in getItemViewType.
                if(viewType == 0){
                    v = v6_2.e(p0, R.layout.completed_workouts_collection_cell, p0, false);
                    // The holder keeps this adapter; its bind code reaches host through it to get
                    // the Glide context.
                    holder = new CompletedWorkoutHolder(this, v);
                }else{
                    v = v6_2.e(p0, R.layout.completed_workouts_title, p0, false);
                    LabelHolder labelHolder = new LabelHolder(v);
                    holder = labelHolder;
                    labelHolder.label = v.findViewById(R.id.title);
                }

                return holder;
            }
            case 1: {

                ViewHolder holder1;
                View v1;
                if(viewType == 0){
                    v1 = v6_2.e(p0, R.layout.fav_list_cell, p0, false);
                    holder1 = new FavoriteHolder(this, v1);
                }else{
                    v1 = v6_2.e(p0, R.layout.completed_workouts_title, p0, false);
                    TextHolder textHolder = new TextHolder(v1);
                    holder1 = textHolder;
                    textHolder.text = v1.findViewById(R.id.title);
                }

                return holder1;
            }
            case 2: {
                // Filter results, live streams and tag results each have a single cell, so
                // viewType is ignored here.
                View v2 = v6_2.e(p0, R.layout.mf_playlist_viewall_collection_cell, p0, false);
                return new FilterResultHolder(this, v2);
            }
            case 3: {

                View v3 = v6_2.e(p0, R.layout.mf_livestream_list_cell, p0, false);
                return new LiveStreamHolder(this, v3);
            }
            case 4: {
                ViewHolder textViewHolder;
                View v4;
                if(viewType == 0){
                    v4 = v6_2.e(p0, R.layout.mf_playlist_viewall_collection_cell, p0, false);
                    // Recently viewed content rows use the DateFormatter holder with the shared
                    // playlist cell, and headings reuse the completed-workouts title layout.
                    textViewHolder = new DateFormatter(this, v4);
                }else{
                    v4 = v6_2.e(p0, R.layout.completed_workouts_title, p0, false);
                    BaseTitleViewHolder titleViewHolder = new BaseTitleViewHolder(v4);
                    textViewHolder = titleViewHolder;
                    titleViewHolder.titleView = v4.findViewById(R.id.title);
                }

                return textViewHolder;
            }
            case 5: {
                View v5 = v6_2.e(p0, R.layout.mf_playlist_viewall_collection_cell, p0, false);
                return new TagItemHolder(this, v5);
            }
            case 6:
                // Message rows start empty; onBindViewHolder refills contentArea with part views
                // on every bind.
                return new BaseMessageViewHolder(v6_2.e(p0, R.layout.mf_message_list_item, p0, false));
            case 7: {
                View v7 = v6_2.e(p0, R.layout.incentive_item, p0, false);
                return new RewardViewHolder(this, v7);
            }
            case 8:
                return new VoucherViewHolder(this, v6_2.e(p0, R.layout.legend_voucher_list_cell, p0, false));
            case 9:
                return new ScheduleItemViewHolder(this, v6_2.e(p0, R.layout.legend_strike_list_item, p0, false));
            case 10: {
                // The fragment is cast before the viewType switch, so a host of another class
                // fails even for rows that do not use it. It becomes the chip callback for
                // viewType 2 and is passed to the account holder for viewType 4; viewType 1 gets
                // null.
                AccountFragment host = (AccountFragment) this.host;
                switch (viewType) {
                    case 1:
                        return new AccountViewHolder(v6_2.e(p0, R.layout.profile_account_item, p0, false), null);
                    case 2:
                        View view = v6_2.e(p0, R.layout.profile_no_master_id, p0, false);
                        RemovableChipViewHolder holder = new RemovableChipViewHolder(view);
                        holder.chip = view.findViewById(R.id.add_master_id);
                        holder.callback = host;
                        return holder;
                    case 3:
                        return new InitialsViewHolder(
                                v6_2.e(p0, R.layout.profile_no_accounts, p0, false));
                    case 4:
                        View view5 = v6_2.e(p0, R.layout.profile_account_item, p0, false);
                        AccountViewHolder holder1 = new AccountViewHolder(view5, host);
                        return holder1;
                    case 5:
                        View view7 = v6_2.e(p0, R.layout.profile_section_header, p0, false);
                        TextViewHolder holder3 = new TextViewHolder(view7);
                        holder3.textView = view7.findViewById(R.id.title);
                        return holder3;
                    case 6:
                        return new InitialsViewHolder(
                                v6_2.e(p0, R.layout.profile_master_identity, p0, false));
                    case 7:
                        View view9 = v6_2.e(p0, R.layout.profile_settinngs, p0, false);
                        LabelViewHolder holder5 = new LabelViewHolder(view9);
                        holder5.textView = view9.findViewById(R.id.title);
                        return holder5;
                }
                // View types outside 1 to 7 have no layout. The exception message is built from
                // viewType and the prefix text.
                throw new IllegalStateException(
                        CommonUtils.concatIntString(viewType,"Unexpected value: "));
            }
            case 11: {
                // Mirrors type 10 with the linked-account holder classes and an AccountsFragment
                // host. Each viewType number picks the same layout in both branches.
                AccountsFragment host = (AccountsFragment) this.host;
                switch (viewType) {
                    case 1:
                        return new LinkedAccountViewHolder(v6_2.e(p0, R.layout.profile_account_item, p0, false), null);
                    case 2:
                        View view = v6_2.e(p0, R.layout.profile_no_master_id, p0, false);
                        LinkedChipViewHolder holder = new LinkedChipViewHolder(view);
                        holder.chip = view.findViewById(R.id.add_master_id);
                        holder.callback = host;
                        return holder;
                    case 3:
                        return new ImageInitialsViewHolder(
                                v6_2.e(p0, R.layout.profile_no_accounts, p0, false));
                    case 4:
                        View view5 = v6_2.e(p0, R.layout.profile_account_item, p0, false);
                        LinkedAccountViewHolder holder1 = new LinkedAccountViewHolder(view5, host);
                        return holder1;
                    case 5:
                        View view7 = v6_2.e(p0, R.layout.profile_section_header, p0, false);
                        HeadingViewHolder holder3 = new HeadingViewHolder(view7);
                        holder3.textView = view7.findViewById(R.id.title);
                        return holder3;
                    case 6:
                        return new ImageInitialsViewHolder(
                                v6_2.e(p0, R.layout.profile_master_identity, p0, false));
                    case 7:
                        View view9 = v6_2.e(p0, R.layout.profile_settinngs, p0, false);
                        SubtitleViewHolder holder5 = new SubtitleViewHolder(view9);
                        holder5.textView = view9.findViewById(R.id.title);
                        return holder5;
                }
                throw new IllegalStateException(
                        CommonUtils.concatIntString(viewType,"Unexpected value: "));
            }

            case 12:
                return new LocationViewHolder(this, v6_2.e(p0, R.layout.location_list_cell, p0, false));

            default: {
                // Any type outside 0 to 12 builds a cart row. Labels 1 to 4 hold the name, price,
                // date and location views, and label5 holds the remove_button view.
                View v13 = v6_2.e(p0, R.layout.mf_cart_list_item, p0, false);
                HeaderViewHolder h13 = new HeaderViewHolder(v13);

                h13.label1 = v13.findViewById(R.id.name);
                h13.label2 = v13.findViewById(R.id.price);
                h13.label3 = v13.findViewById(R.id.date);
                h13.label4 = v13.findViewById(R.id.location);
                h13.label5 = v13.findViewById(R.id.remove_button);
                return h13;
            }
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {

        // Most branches fetch the row inside a try that swallows failures and leaves the item
        // null, then guard their setters, so a bad field or row is skipped rather than stopping
        // the list.
        Object comp = null;

        switch (type) {
            case 0:
                try {
                    comp = items.get(position);
                } catch (Exception ignored) {
                }
                // The holder class follows getItemViewType: a StreamItem row got a
                // CompletedWorkoutHolder and any other value got a LabelHolder, so these casts
                // match.
                if (comp instanceof StreamItem) {
                    CompletedWorkoutHolder completedWorkoutHolder = (CompletedWorkoutHolder) holder;
                    StreamItem item = (StreamItem) comp;
                    TextView dView = completedWorkoutHolder.time;
                    TextView sTitle = completedWorkoutHolder.subTitle;
                    // The item is stored on the holder before any view is touched, so it is set
                    // even if a later setter throws.
                    completedWorkoutHolder.item = item;

                    try {
                        completedWorkoutHolder.title.setText(item.title);
                        sTitle.setText(item.subTitle);
                        completedWorkoutHolder.duration.setText(item.info);
                        dView.setText(item.sessionLabel);
                        // Visibility arguments are View constants: 0 is VISIBLE, 4 INVISIBLE and 8
                        // GONE. In this branch the time and divider are shown with no condition.
                        dView.setVisibility(0);
                        completedWorkoutHolder.divider.setVisibility(0);
                        if (item.subTitle != null && !item.subTitle.isEmpty()) {
                            sTitle.setVisibility(0);
                        } else {
                            // An empty subtitle is made INVISIBLE rather than GONE, so the cell
                            // keeps its space and the other texts do not shift.
                            sTitle.setVisibility(4);
                        }
                        Uri url = Uri.parse(item.imageUrl);
                        // Glide is scoped to the host activity. The host cast and the load are the
                        // last steps in the try, so a wrong host or a bad URL only loses the
                        // image, and the exception is printed.
                        com.bumptech.glide.Glide.with((CompletedWorkoutsActivity) completedWorkoutHolder.adapter.host).load(url).into(completedWorkoutHolder.image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LabelHolder titleHolder = (LabelHolder) holder;
                    // Non-StreamItem rows are heading strings. A null from a failed get is shown
                    // by setText as empty text.
                    String title = (String) comp;

                    try {
                        titleHolder.label.setText(title);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;

            case 1:
                try {
                    comp = items.get(position);
                } catch (Exception ignored) {
                }
                if (comp instanceof StreamItem) {
                    FavoriteHolder favoriteHolder = (FavoriteHolder) holder;
                    StreamItem item = (StreamItem) comp;
                    TextView dView = favoriteHolder.time;
                    TextView sTitle = favoriteHolder.subTitle;
                    favoriteHolder.item = item;

                    try {
                        favoriteHolder.title.setText(item.title);
                        sTitle.setText(item.subTitle);
                        favoriteHolder.duration.setText(item.info);
                        // A favourite with no session label hides the time view (GONE). It is set
                        // either way, because holders are reused and may still show a previous
                        // row's label.
                        if (item.sessionLabel != null && !item.sessionLabel.isEmpty()) {
                            dView.setText(item.sessionLabel);
                            dView.setVisibility(0);
                        } else {
                            dView.setVisibility(8);
                        }

                        favoriteHolder.divider.setVisibility(0);
                        if (item.subTitle != null && !item.subTitle.isEmpty()) {
                            sTitle.setVisibility(0);
                        } else {
                            sTitle.setVisibility(4);
                        }

                        Uri url = Uri.parse(item.imageUrl);
                        com.bumptech.glide.Glide.with((FavListActivity)
                                favoriteHolder.adapter.host).load(url).into(favoriteHolder.image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    TextHolder titleHolder = (TextHolder) holder;
                    String title = (String) comp;

                    try {
                        titleHolder.text.setText(title);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;

            case 2: {

                StreamItem item = null;
                try {
                    item = (StreamItem) items.get(position);
                } catch (Exception ignored) {
                }
                // Filter results hold only StreamItems. With a null item the first setter throws
                // and the catch prints it, so none of the cell's views are updated for that row.
                FilterResultHolder filterResultHolder = (FilterResultHolder) holder;
                TextView sTitle = filterResultHolder.subTitle;
                filterResultHolder.item = item;

                try {
                    filterResultHolder.title.setText(item.title);
                    sTitle.setText(item.subTitle);
                    filterResultHolder.duration.setText(item.info);
                    if (item.subTitle != null && !item.subTitle.isEmpty()) {
                        sTitle.setVisibility(0);
                    } else {
                        sTitle.setVisibility(4);
                    }

                    Uri url = Uri.parse(item.imageUrl);
                    com.bumptech.glide.Glide.with((FilterSearchResultsActivity)
                            filterResultHolder.adapter.host).load(url).into(filterResultHolder.image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            case 3: {

                StreamItem item = null;
                try {
                    item = (StreamItem) items.get(position);
                } catch (Exception ignored) {
                }
                // Live-stream cells show a title, an optional start time and a coloured action
                // label; this branch loads no image.
                LiveStreamHolder liveStreamHolder = (LiveStreamHolder) holder;
                TextView buttonTitle = liveStreamHolder.buttonTitle;
                TextView startTime = liveStreamHolder.subTitle;
                liveStreamHolder.item = item;
                try {
                    liveStreamHolder.title.setText(item.title);
                    // A planned start is formatted by DateUtils with flag 1 (FORMAT_SHOW_TIME)
                    // using the app context, then inserted into the stream_startes_at_title format
                    // string. With no planned start the line is removed (GONE).
                    Date startDate = item.plannedStart;
                    if (startDate != null) {
                        Object[] formatArgs = new Object[]{
                                DateUtils.formatDateTime(
                                        App.instance, startDate.getTime(), 1)
                        };
                        String startText = String.format(
                                App.instance.getString(R.string.stream_startes_at_title),
                                formatArgs);

                        startTime.setText(startText);
                        startTime.setVisibility(0);
                    } else {
                        startTime.setVisibility(8);
                    }

                    buttonTitle.setText(item.clientActionText);
                    // The action text colour is one of two fixed ARGB ints, chosen by whether the
                    // item is live.
                    buttonTitle.setTextColor(
                            item.isLive ? -1966050 : -9079435);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            case 4:

                try {
                    comp = items.get(position);
                } catch (Exception ignored) {
                }

                // This uses the same split as type 4's view type: StreamItem rows bind to
                // DateFormatter and anything else to BaseTitleViewHolder.
                if (comp instanceof StreamItem) {
                    DateFormatter dateFormatter = (DateFormatter) holder;

                    StreamItem item1 = (StreamItem) comp;
                    TextView sTitle1 = dateFormatter.subtitleView;
                    dateFormatter.item = item1;

                    try {
                        dateFormatter.titleView.setText(item1.title);
                        sTitle1.setText(item1.subTitle);
                        dateFormatter.infoView.setText(item1.info);
                        if (item1.subTitle != null && !item1.subTitle.isEmpty()) {
                            sTitle1.setVisibility(0);
                        } else {
                            sTitle1.setVisibility(4);
                        }

                        Uri url1 = Uri.parse(item1.imageUrl);
                        com.bumptech.glide.Glide.with((RecentlyViewedActivity)
                                dateFormatter.adapter.host).load(url1).into(dateFormatter.imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    BaseTitleViewHolder baseTitleViewHolder = (BaseTitleViewHolder) holder;
                    String title = (String) comp;

                    try {
                        baseTitleViewHolder.titleView.setText(title);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;

            case 5: {

                StreamItem item = null;
                try {
                    item = (StreamItem) items.get(position);
                } catch (Exception ignored) {
                }
                TagItemHolder tagItemHolder = (TagItemHolder) holder;
                TextView sTitle2 = tagItemHolder.subTitle;
                tagItemHolder.item = item;

                try {
                    tagItemHolder.title.setText(item.title);
                    sTitle2.setText(item.subTitle);
                    tagItemHolder.duration.setText(item.info);
                    if (item.subTitle != null && !item.subTitle.isEmpty()) {
                        sTitle2.setVisibility(0);
                    } else {
                        sTitle2.setVisibility(4);
                    }

                    Uri url2 = Uri.parse(item.imageUrl);
                    // Tag results bind like filter results, but the image load uses the
                    // TagListActivity host.
                    com.bumptech.glide.Glide.with((TagListActivity)
                            tagItemHolder.adapter.host).load(url2).into(tagItemHolder.image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            case 6: {

                // The message body is rebuilt from its JSON parts each time the row is bound.
                BaseMessageViewHolder baseHolder = (BaseMessageViewHolder) holder;
                int padding = baseHolder.paddingDp;
                PCMessage item2 = null;
                try {
                    item2 = (PCMessage) items.toArray()[position];
                } catch (Exception ignored) {
                }
                // The host cast sits outside any try, so type 6 needs a MessageListActivity host;
                // it is the context for every part view and for Glide.
                MessageListActivity mHost = (MessageListActivity) host;

                TextView dText = baseHolder.createdTimeView;
                baseHolder.message = item2;
                ViewGroup holdView = baseHolder.contentArea;
                // A recycled holder still contains the previous message's part views, so the area
                // is emptied before anything is added. Without this, parts of earlier messages
                // would pile up.
                holdView.removeAllViews();
                try{
                    // A null message makes this call throw, and the created-time text falls back
                    // to empty.
                    dText.setText(baseHolder.message.getCreatedTimeToDisplay());
                }catch (NullPointerException e){
                    dText.setText("");
                }

                JSONArray allMessageParts;
                int partCount;
                boolean sectionStarted = false;
                boolean isText = false;
                try {
                    String tmpMessageParts = baseHolder.message.messageParts;

                    // Null or blank part JSON shows only the unsupported-parts notice, built as a
                    // last body text (true) with the holder padding.
                    if (tmpMessageParts == null || tmpMessageParts.trim().isEmpty()) {
                        TextView txtView = BaseMessageViewHolder.createBodyText(mHost, true, padding);
                        holdView.addView(txtView);
                        txtView.setText(R.string.un_supported_mesage_parts_text);
                        return;
                    }

                    allMessageParts = new JSONArray(baseHolder.message.messageParts);

                    partCount = allMessageParts.length();

                    // If hasOnlySupportedParts returns false, the message shows only the notice
                    // and no part views. A malformed array reaches the same result through the
                    // catch below.
                    if (!BaseMessageViewHolder.hasOnlySupportedParts(allMessageParts)) {
                        TextView txtView = BaseMessageViewHolder.createBodyText(mHost, true, padding);
                        holdView.addView(txtView);
                        txtView.setText(R.string.un_supported_mesage_parts_text);
                        return;
                    }
                } catch (JSONException | NullPointerException e) {
                    TextView txtView = BaseMessageViewHolder.createBodyText(mHost, true, padding);
                    holdView.addView(txtView);
                    txtView.setText(R.string.un_supported_mesage_parts_text);
                    return;
                }

                // A part that fails to parse stops the loop; the parts shown so far stay
                // and the unsupported notice is appended after them.
                try {
                    // sectionStarted records that a previous part opened a section, so a divider
                    // goes before the next non-Text part. isText, which is passed to
                    // createDivider, records whether that previous part was a button or an image.
                    // For example, with parts Title, Text, Image, Button: Title adds no divider
                    // and leaves sectionStarted false. Text sets it true with isText false. Image
                    // sees it, is forced to isFirst, gets a divider with isText false, and keeps
                    // the section open because it is not last. Button then gets a divider with
                    // isText true.
                    for (int i = 0; i < partCount; ++i) {
                        boolean isFirst = i == 0;
                        // isLast is passed to the text builders and decides whether an image
                        // leaves the section open.
                        boolean isLast = i == partCount - 1;
                        JSONObject partInObj = allMessageParts.getJSONObject(i);
                        if (partInObj != null) {
                            // Each part is tagged with the message id before its listener is
                            // created, so the part object that the listener holds carries the id.
                            partInObj.put("messageId", item2.id);
                            String partType = partInObj.getString("type");

                            if (sectionStarted) {
                                if (partType.equals("Image")) {
                                    isFirst = true;
                                }

                                // Text parts never get a divider in front of them, even inside a
                                // section.
                                if (!partType.equals("Text")) {
                                    holdView.addView(BaseMessageViewHolder.createDivider(mHost, isText, padding));
                                }
                            }

                            switch (partType) {
                                case "Button":
                                case "ActionButton":
                                    // getString throws JSONException when label is absent; that
                                    // ends the loop and the unsupported notice is appended.
                                    String string = partInObj.getString("label");
                                    Button actionBut = BaseMessageViewHolder.createActionButton(mHost, padding);
                                    // Buttons build their listener with the value 1, and images
                                    // use 0 below.
                                    actionBut.setOnClickListener(new MessageActionClickListener(mHost, item2, partInObj, 1));
                                    holdView.addView(actionBut);

                                    try{
                                        actionBut.setText(string);
                                    }catch (NullPointerException e){
                                        actionBut.setText("");
                                    }

                                    sectionStarted = true;
                                    isText = true;
                                    break;

                                case "Image":
                                    String imgUrl = partInObj.getString("thumb");
                                    // optInt returns 0 for a missing width or height. createImage
                                    // receives these values and returns the view together with the
                                    // width and height used to size the Glide request.
                                    int width = partInObj.optInt("width");
                                    int height = partInObj.optInt("height");

                                    try {
                                        WindowInsetsMatrix imgMatric = BaseMessageViewHolder.createImage(mHost, isFirst, padding, width, height);
                                        ImageView imgIn = (ImageView) imgMatric.data;
                                        holdView.addView(imgIn);
                                        imgIn.setOnClickListener(new MessageActionClickListener(mHost, item2, partInObj, 0));

                                        Uri url3 = Uri.parse(imgUrl);
                                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(mHost).load(url3)
                                                .override(imgMatric.width, imgMatric.height)).into(imgIn);
                                        // An image closes the section only when it is the last
                                        // part; otherwise a divider precedes the next non-Text
                                        // part.
                                        sectionStarted = !isLast;
                                        isText = true;
                                    } catch (NullPointerException npe) {
                                        // If building the image throws a NullPointerException, the
                                        // image is skipped and both flags are reset, so the next
                                        // part gets no divider.
                                        sectionStarted = false;
                                        isText = false;
                                    }
                                    break;

                                case "Text":
                                    // HTML content is used when present. optString gives an empty
                                    // string for a missing key, which selects the plain text. The
                                    // plain text is read with getString, so a Text part without
                                    // text ends the loop.
                                    String txtHtml = partInObj.optString("contentInHtml");
                                    String txtText = partInObj.getString("text");
                                    TextView txtView = BaseMessageViewHolder.createBodyText(mHost, isLast, padding);

                                    try {
                                        if (txtHtml != null && !txtHtml.isEmpty()) {
                                            txtView.setText(HtmlRenderer.renderHtml(txtHtml));
                                        } else {
                                            txtView.setText(txtText);
                                        }
                                    } catch (NullPointerException npe) {
                                        txtView.setText("");
                                    }
                                    holdView.addView(txtView);

                                    sectionStarted = true;
                                    isText = false;
                                    break;

                                case "Title":
                                    String titHtml = partInObj.optString("contentInHtml");
                                    String titTitle = partInObj.getString("title");
                                    TextView titleView = BaseMessageViewHolder.createHeadingText(mHost, isLast, padding);

                                    try {
                                        if (titHtml != null && !titHtml.isEmpty()) {
                                            titleView.setText(HtmlRenderer.renderHtml(titHtml));
                                        } else {
                                            titleView.setText(titTitle);
                                        }
                                    } catch (NullPointerException npe) {
                                        titleView.setText("");
                                    }
                                    holdView.addView(titleView);

                                    // A title never opens a section, so the part after it gets no
                                    // divider.
                                    sectionStarted = false;
                                    isText = false;
                                    break;

                                default:
                                    // Unknown part types draw nothing and reset both flags.
                                    sectionStarted = false;
                                    isText = false;
                                    break;
                            }
                        }
                    }
                    // Every part was handled, so the fallback notice below is skipped.
                    return;
                } catch (JSONException | NullPointerException e) {
                }

                TextView txtView = BaseMessageViewHolder.createBodyText(mHost, true, padding);
                holdView.addView(txtView);
                txtView.setText(R.string.un_supported_mesage_parts_text);
                return;
            }

            case 7: {

                RewardProgram reward = null;
                try {
                    reward = (RewardProgram) items.get(position);
                } catch (Exception ignored) {
                }
                RewardViewHolder vHolder = (RewardViewHolder) holder;
                TextView dText1 = vHolder.eligibilityText;

                // Name, description, frequency label, points text and points colour are set in
                // that order. Color.parseColor throws IllegalArgumentException for a colour string
                // it cannot parse; the catch swallows it, and the image is then not loaded.
                try {
                    vHolder.titleView.setText(reward.name);
                    vHolder.descView.setText(reward.description);
                    vHolder.subTitleView.setText(reward.outcome.getProvisioningFrequency().label());
                    dText1.setText(reward.outcome.point());
                    dText1.setTextColor(Color.parseColor(reward.outcome.pointTextColor()));
                    Uri imgUri = Uri.parse(reward.imageUrl);
                    com.bumptech.glide.Glide.with((IncentivesActivity)
                            vHolder.adapter.host).load(imgUri).into(vHolder.imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            case 8: {

                Voucher item6 = null;
                try {
                    item6 = (Voucher) items.get(position);
                } catch (Exception ignored) {
                }
                VoucherViewHolder voucherHolder = (VoucherViewHolder) holder;
                View voucherView = voucherHolder.voucherWrapper;

                // Each voucher field is guarded on its own, so a missing name or use count affects
                // only that view.
                try {
                    voucherHolder.voucherTitle.setText(item6.name);
                } catch (NullPointerException ignored) {
                }
                try{
                    if (item6.remainingUses != null) {
                        // A remaining-use count of 3 shows as "3 left". A null count clears the
                        // text so a recycled cell does not keep an old count.
                        voucherHolder.voucherLeft.setText(item6.remainingUses + " left");
                    } else {
                        voucherHolder.voucherLeft.setText("");
                    }
                }catch (NullPointerException ignored){}

                // The checked state is set from the voucher on every bind, so a recycled cell does
                // not keep another voucher's selection.
                voucherHolder.selectButton.setChecked(item6.selected);

                try {
                    TextView dView = voucherHolder.expireText;
                    StringBuilder stringBuilder = new StringBuilder("Expires on : ");
                    String expiryDate = null;

                    try {
                        // The pattern d MMM yyyy prints the day without padding, a short month
                        // name and a four-digit year, in the device's default time zone. If
                        // formatting throws, expiryDate stays null and append writes the text null
                        // after the prefix.
                        SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
                        TimeZone timeZone = TimeZone.getDefault();
                        Date expDate = item6.expiryDate;
                        sdf.setTimeZone(timeZone);
                        expiryDate = sdf.format(expDate);
                    } catch (Exception ignore) {
                    }
                    dView.setText(stringBuilder.append(expiryDate).toString());
                } catch (NullPointerException ignored) {
                }

                // The voucher is stored in the wrapper's tag and the holder is the click listener,
                // so a click handler can read the voucher from the clicked view.
                voucherView.setTag(item6);
                voucherView.setOnClickListener(voucherHolder);
                return;
            }

            case 9: {

                ScheduleItemViewHolder scheduleItemViewHolder = (ScheduleItemViewHolder) holder;
                ScheduleSourceInfo info = null;
                try {
                    info = (ScheduleSourceInfo) items.get(position);
                } catch (Exception ignored) {
                }
                // For this list the host is the time zone the dates are shown in.
                TimeZone timeZone = (TimeZone) scheduleItemViewHolder.adapter.host;

                try {
                    scheduleItemViewHolder.title.setText(info.sourceName);
                } catch (NullPointerException ignored) {
                }

                try {
                    TextView dText3 = scheduleItemViewHolder.description;
                    Date date = info.sourceScheduledDateTime;
                    String dateText = null;
                    try {
                        // The scheduled time uses the locale's MEDIUM date and SHORT time styles
                        // in the host time zone. A failure leaves dateText null, which setText
                        // shows as empty.
                        dateText = CrashLogger.formatDate(DateFormat.getDateTimeInstance(
                                DateFormat.MEDIUM, DateFormat.SHORT), timeZone, date);
                    } catch (Exception ignore) {
                    }

                    dText3.setText(dateText);
                } catch (NullPointerException ignored) {
                }

                try {
                    TextView dText4 = scheduleItemViewHolder.trainer;
                    StringBuilder stringBuilder1 = new StringBuilder("Valid until : ");
                    Date validUntil = info.endDate;
                    String validText = null;
                    try {
                        validText = CrashLogger.formatDate(DateFormat.getDateTimeInstance(
                                DateFormat.MEDIUM, DateFormat.SHORT), timeZone, validUntil);
                    } catch (Exception ignore) {
                    }

                    // The prefix is kept even when the end date fails to format; append then adds
                    // the text null after it.
                    dText4.setText(stringBuilder1.append(validText).toString());
                } catch (NullPointerException ignored) {
                }
                return;
            }

            case 10: {
                AccountListItem accountItem = null;
                try {
                    accountItem = (AccountListItem) items.get(position);
                } catch (Exception ignored) {
                }
                // The holder's view type is the item's type field from getItemViewType, so each
                // case casts to the class that onCreateViewHolder built for that number. Type 3
                // rows need no binding and fall to default.
                switch (holder.getItemViewType()) {
                    default:
                        break;
                    case 1:
                        ((AccountViewHolder) holder).bind(accountItem);
                        break;
                    case 2:
                        RemovableChipViewHolder chipViewHolder = (RemovableChipViewHolder) holder;
                        // The chip listener is built with the holder and the value 23; the
                        // linked-account branch uses 25 for the same chip.
                        chipViewHolder.chip.setOnClickListener(new ActionClickListener(chipViewHolder, 23));
                        break;
                    case 6:
                        InitialsViewHolder initialsViewHolder = (InitialsViewHolder) holder;
                        TextView subtitle = initialsViewHolder.subTitleView;
                        TextView initials = initialsViewHolder.initialsView;
                        UserProfile userProfile = accountItem.profile;
                        if (userProfile != null) {
                            MultiTypeHolder displayInfo = userProfile.displayInfo;
                            // With no image, the initials view is shown. Present initials are
                            // drawn in it in their colour, with an image or without.
                            if (displayInfo.imageUrl == null) {
                                initialsViewHolder.initialsView.setVisibility(0);
                            }
                            if (displayInfo.initials != null) {
                                String initialsText = displayInfo.initials;

                                int color;
                                if (initialsText.length() > 0) {
                                    char c = initialsText.charAt(0);
                                    // The first initial picks the badge colour through
                                    // colorForLetter, and an empty initials string falls back to
                                    // Color.BLUE.
                                    color = colorForLetter(c);
                                } else {
                                    color = Color.BLUE;
                                }
                                // A round GradientDrawable in the same colour is also configured,
                                // but the colour applied to the initials view is set with
                                // setBackgroundColor below.
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setShape(GradientDrawable.OVAL);
                                gradientDrawable.setColor(color);
                                gradientDrawable.setCornerRadius(30);
                                gradientDrawable.setStroke(
                                        0, color);

                                initials.setBackgroundColor(color);

                                initials.setText(initialsText);
                                initials.setVisibility(0);

                            }
                            // Name and subtitle come from the same display info and are written
                            // whether or not initials exist.
                            initialsViewHolder.titleView.setText(accountItem.profile.displayInfo.name);
                            subtitle.setText(accountItem.profile.displayInfo.subtitle);
                            // Layout direction 0 is View.LAYOUT_DIRECTION_LTR, so the subtitle
                            // lays out left to right in every locale.
                            subtitle.setLayoutDirection(0);

                        }
                        break;
                    case 4:
                        ((AccountViewHolder) holder).bind(accountItem);
                        break;
                    case 5:
                        ((TextViewHolder) holder).textView.setText(accountItem.title);
                        break;
                    case 7:
                        ((LabelViewHolder) holder).textView.setText(accountItem.title);
                        break;
                }
                return;
            }
            case 11:
                // Linked-account rows are bound in bindProfileItem, which follows the type 10 code
                // for RequestState items.
                bindProfileItem(holder, position);
                return;
            case 12: {
                LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
                Location location = null;
                try {
                    location = (Location) items.get(position);
                } catch (Exception ignored) {
                }
                // The location is stored on the holder before the texts, so it is set even if one
                // of them throws.
                locationViewHolder.location = location;

                try {
                    locationViewHolder.titleView.setText(location.getName());
                    locationViewHolder.addressView.setText(locationViewHolder.location.getAddress());
                    locationViewHolder.distanceView.setText(locationViewHolder.location.getPrintableDistance());

                } catch (NullPointerException ignored) {
                }
                return;
            }

            default: {

                CartItem item7 = null;
                try {
                    item7 = (CartItem) items.get(position);
                } catch (Exception ignored) {
                }
                HeaderViewHolder headerView = (HeaderViewHolder) holder;

                // Each cart label is guarded on its own, so a missing detail skips only that
                // label, and the click listeners below are still attached.
                try {
                    headerView.label1.setText((String) item7.details.title);
                } catch (NullPointerException ignored) {
                }

                try {
                    headerView.label2.setText((String) item7.details.formattedPrice);
                } catch (NullPointerException ignored) {
                }
                String code = null;
                try {
                    code = item7.details.formatStartTime();
                    headerView.label3.setText(code);
                } catch (NullPointerException ignored) {
                }

                try {
                    headerView.label4.setText((String) item7.details.location);
                } catch (NullPointerException ignored) {
                }
                // Two listeners share the item: value 0 on the whole row and value 1 on the remove
                // button, and both hold this adapter.
                CartItemClickListener listenerView = new CartItemClickListener(this, item7, 0);
                holder.itemView.setOnClickListener(listenerView);
                listenerView = new CartItemClickListener(this, item7, 1);
                headerView.label5.setOnClickListener(listenerView);
            }
        }
    }

    /**
     * Binds type 11 rows according to the holder's view type, which came from the request's
     * attempts field.
     */
    private final void bindProfileItem(ViewHolder holder, int position) {
        RequestState item = null;
        try {

            item = (RequestState) items.get(position);
        } catch (Exception ignored) {
        }
        switch (holder.getItemViewType()) {
            default:
                break;
            case 1:
                ((LinkedAccountViewHolder) holder).bind(item);
                break;
            case 2:
                LinkedChipViewHolder chipViewHolder = (LinkedChipViewHolder) holder;
                chipViewHolder.chip.setOnClickListener(new ActionClickListener(chipViewHolder, 25));
                break;
            case 4:
                ((LinkedAccountViewHolder) holder).bind(item);
                break;
            case 6:
                ImageInitialsViewHolder initialsViewHolder = (ImageInitialsViewHolder) holder;
                TextView subtitle = initialsViewHolder.subTitleView;
                TextView initials = initialsViewHolder.initialsView;
                UserProfile userProfile = item.source;
                // With no source profile, none of this row's views are filled.
                if (userProfile == null) return;
                MultiTypeHolder displayInfo = userProfile.displayInfo;
                if (displayInfo.imageUrl == null) {
                    initialsViewHolder.initialsView.setVisibility(0);
                }
                if (displayInfo.initials != null) {
                    String initialsText = displayInfo.initials;

                    int color;
                    if (initialsText.length() > 0) {
                        char c = initialsText.charAt(0);
                        // Uses the same 26-entry table as colorForLetter: 'C' gives index 'C' -
                        // 'A' = 2, the third entry. A lowercase or non-letter first character
                        // gives Color.BLACK.
                        if (c >= 'A' && c <= 'Z') {
                            color = new int[]{
                                    -10844304, -5064773, -9459285, -676055, -16742215, -948682,
                                    -2541001, -5852882, -10708036, -685939, -6649419, -12552057,
                                    -6649419, -10844304, -2932941, -6115297, -1003226, -16742465,
                                    -948682, -16742465, -5064773, -9261906, -6518092, -10844304,
                                    -1133532, -12552057,
                            }[c - 'A'];
                        } else {
                            color = Color.BLACK;
                        }
                    } else {
                        color = Color.BLUE;
                    }
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.OVAL);
                    gradientDrawable.setColor(color);
                    gradientDrawable.setCornerRadius(30);
                    gradientDrawable.setStroke(
                            0, color);

                    initials.setBackgroundColor(color);

                    initials.setText(initialsText);
                    initials.setVisibility(0);

                }
                initialsViewHolder.titleView.setText(item.source.displayInfo.name);
                subtitle.setText(item.source.displayInfo.subtitle);
                subtitle.setLayoutDirection(0);

                break;
            case 5:
                ((HeadingViewHolder) holder).textView.setText(item.errorText);
                break;
            case 7:
                ((SubtitleViewHolder) holder).textView.setText(item.errorText);
                break;
        }
    }

    /** Badge colour for the first letter of a name; black for anything that is not A-Z. */
    public static int colorForLetter(Character c) {
        // Black is the result for anything outside A to Z, including lowercase letters.
        int rawColor = Color.BLACK;

        // The Character is unboxed for the range test. The table has 26 entries, one per capital
        // letter, so 'D' - 'A' = 3 selects the fourth.
        if (c >= 'A' && c <= 'Z') {
            rawColor = new int[]{
                    -10844304, -5064773, -9459285, -676055, -16742215, -948682,
                    -2541001, -5852882, -10708036, -685939, -6649419, -12552057,
                    -6649419, -10844304, -2932941, -6115297, -1003226, -16742465,
                    -948682, -16742465, -5064773, -9261906, -6518092, -10844304,
                    -1133532, -12552057,
            }[c - 'A'];
        }

        return rawColor;
    }
}
