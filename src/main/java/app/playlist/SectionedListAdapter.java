/*
 * Drives one RecyclerView in one of several fixed modes chosen by the constructor's viewType. Mode
 * 0 shows StreamItems as video cells that can play a preview, and mode 1 shows them as thumbnail
 * rows sized by the strip's crop shape. Modes 2 and 6 show filter sections as rebuilt chip groups
 * with a view-all toggle, mode 3 shows conversations, mode 5 shows payment cards plus an add-card
 * row, and mode 4 and every other value show schedule items with availability and booking badges.
 * The caller must set items, host and extra before binding, because each callback switches on the
 * mode and casts the row and those fields to the types that mode expects. The schedule modes also
 * feed sticky section headers, and mode 0 restarts or stops video work as cells attach and detach.
 */
package app.playlist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.ChipGroup;
import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.GSActivityScheduleList;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.legend.LegendActivityScheduleList;
import com.albelix.legend.LegendPaymentActivity;
import com.albelix.legend.modal.BookingPolicy;
import com.albelix.legend.modal.BookingStatus;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.legend.modal.PaymentCard;
import com.albelix.mfClass.model.FilterTag;
import com.albelix.mfClass.model.MFFilterSection;
import com.albelix.myfitapplib.App;

import com.albelix.personalComm.ConversationViewHolder;
import com.albelix.personalComm.PCConversation;
import com.albelix.bradaLor.PlayListViewAllActivity;
import com.albelix.bradaLor.modal.TagGroupListItem;
import com.albelix.bradaLor.modal.TagGroupSection;
import com.albelix.videoPlayer.MFVideoView;

import app.callback.CompletionListener;
import app.callback.MediaErrorListener;
import app.callback.MediaInfoListener;
import app.callback.TouchEventListener;
import app.clubs.ClubActionClickListener;
import app.clubs.ItemClickListener;
import app.feed.CellStyle;
import app.feed.CropShape;
import app.feed.MediaStyle;
import app.feed.StreamItem;
import app.feed.StripOptions;
import app.feed.VideoStrip;
import app.schedule.ChipGroupViewHolder;
import adapters.AddCardHolder;
import adapters.EmptyViewHolder;
import adapters.PaymentCardViewHolder;
import adapters.LegendScheduleItemViewHolder;
import gsschedule.GsScheduleItemViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import stickyheaders.StickyHeaderProvider;

import java.util.ArrayList;

/**
 * Shared list adapter; the cell layout and binding are chosen by {@code viewType},
 * and the schedule lists also get section headers from it.
 */
public final class SectionedListAdapter extends Adapter implements StickyHeaderProvider {
    /**
     * Fixed per instance; every override switches on it. The other switches treat 7, like any
     * value without its own case, as the schedule-item fallback in the default branches.
     */
    public final int viewType;
    /**
     * Raw list whose element type depends on the mode: StreamItem for 0 and 1, TagGroupSection for
     * 2, PCConversation for 3, LegendScheduleItem for 4, PaymentCard for 5, MFFilterSection for 6,
     * and GSScheduleItem otherwise.
     */
    public ArrayList items;
    /**
     * Mode-dependent collaborator. It is cast to StripOptions in mode 0 and VideoStrip in mode 1.
     * Other modes read it back through their holder's reference to an adapter, as an activity.
     */
    public Object host;
    /**
     * Second mode-dependent value. Mode 1 casts it to PlayListViewAllActivity, mode 6 reads it
     * through the holder as a Context that must also be an Activity, and the schedule modes read
     * it as the Boolean that controls waiting-list detail.
     */
    public Object extra;

    /**
     * Only the mode is fixed here; items, host and extra stay null until the caller assigns them.
     */
    public SectionedListAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Each mode returns the list size, and every mode except 3 catches a null list and reports
     * zero rows. For example, a mode-5 adapter whose items was never set shows an empty list.
     */
    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                try {
                    return items.size();
                } catch (NullPointerException e) {
                }
                return 0;
            case 1:
                try {
                    return items.size();
                } catch (NullPointerException e) {
                }
                return 0;
            case 2:
                try {
                    return items.size();
                } catch (NullPointerException e) {
                }
                return 0;
            case 3:
                    return items.size();
            case 4:
                try {
                    return items.size();
                } catch (NullPointerException e) {
                }
                return 0;
            case 5:
                try {
                    return items.size();
                } catch (NullPointerException e) {
                }
                return 0;
            case 6:
                try {
                    return items.size();
                } catch (NullPointerException e) {
                }
                return 0;
            default:
                try {
                    return items.size();
                } catch (NullPointerException e) {
                }
                return 0;
        }
    }

    /**
     * Both branches inflate the same section_view layout. bindSectionHeaderViewHolder casts its
     * root to TextView, so that layout's root must stay a TextView.
     */
    @Override
    public RecyclerView.ViewHolder createSectionHeaderViewHolder(RecyclerView parent) {
        switch (viewType) {
            case 4:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_view, parent, false);
    
                return new EmptyViewHolder(v);
            default:
                View vv = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_view, parent, false);
                return new EmptyViewHolder(vv);
        }
    }

    /**
     * The header id is the row's list section id. Mode 4 reads rows as LegendScheduleItem and
     * every other mode as GSScheduleItem, so only schedule lists can use the sticky headers.
     */
    @Override
    public long getHeaderId(int position) {
        switch (viewType) {
            case 4:
                LegendScheduleItem iteml = null;
                try {
                    iteml = (LegendScheduleItem) items.get(position);
                } catch (Exception e) {

                }
                return iteml.getListSectionId();
            default:
                GSScheduleItem item = null;
                try {
                    item = (GSScheduleItem) items.get(position);
                } catch (Exception e) {

                }
                return item.getListSectionId();
        }
    }

    /**
     * Fills the header TextView with the section title of the item at the given position, using
     * the same per-mode item type as getHeaderId.
     */
    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder section, int position) {
        switch (viewType) {
            case 4:
                TextView tv = (TextView) section.itemView;

                LegendScheduleItem iteml = null;
                try {
                    iteml = (LegendScheduleItem) items.get(position);
                } catch (Exception e) {

                }
                tv.setText(iteml.getSectionTitle());
                break;
            default:
                TextView tv1 = (TextView) section.itemView;
                GSScheduleItem item = null;
                try {
                    item = (GSScheduleItem) items.get(position);
                } catch (Exception e) {

                }
                tv1.setText(item.getSectionTitle());
        }
    }

    /**
     * View types only split holders where one mode needs more than one layout. Mode 0 always
     * returns 0 and mode 5 returns 1 for the add-card row and 0 for real cards.
     */
    @Override
    public int getItemViewType(int position) {
        switch (viewType) {
            case 0:
                return 0;
            case 2:
                try {
                    TagGroupSection tgi = (TagGroupSection) items.get(position);
                } catch (Exception e) {

                }

                return 0;
            case 5:
                PaymentCard paymentCard = null;
                try {
                    paymentCard = (PaymentCard) items.get(position);
                } catch (Exception e) {

                }
                // identifier "-1" marks the "add new card" row
                return paymentCard.identifier == "-1" ? 1 : 0;

            // Mode 3 gives every position its own view type, so RecyclerView only reuses a
            // conversation holder for the same position. onCreateViewHolder ignores the number and
            // builds the same conversation cell for each.
            case 3:
                return position;
            // Modes 1, 4, 6 and the fallback use the base implementation, so all their rows share
            // a single type.
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * In the listed modes a row's id is its position, so ids move when rows are inserted or
     * removed. Mode 6 and unlisted modes fall back to the base value, NO_ID.
     */
    @Override
    public long getItemId(int position) {
        switch (viewType) {
            case 0:
                return position;
            case 2:
                return position;
            case 1:
                return position;
            case 5:
                return position;
            case 3:
                return position;
            case 4:
                return position;
            case 7:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    /**
     * The parameter viewType is the row type from getItemViewType and shadows the field.
     * this.viewType picks the mode, and the parameter only matters in mode 5, where type 0 gets a
     * card cell and any other type gets the add-card cell.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        switch (this.viewType) {
            case 6:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mf_filter_header_cell, parent, false);
                return new ChipGroupViewHolder(this, v);

            case 5:
                switch (viewType) {
                    case 0:
                        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.legend_payment_card_list_cell, parent, false);
                        return new PaymentCardViewHolder(this, v);
                    default:
                        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.legend_payment_add_newcard_cell, parent, false);
                        return new AddCardHolder(this, v);
                }

            case 4:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.legend_schedule_list_item, parent, false);
                return new LegendScheduleItemViewHolder(this, v);
            // Modes 2 and 6 share ChipGroupViewHolder but inflate different header layouts.
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bradalor_filter_header_cell, parent, false);
                return new ChipGroupViewHolder(this, v);
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mf_playlist_viewall_collection_cell, parent, false);
                return new PlaylistViewAllViewHolder(this, v);
            case 3:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mf_conversation_list_item, parent, false);
                return new ConversationViewHolder(this, v);
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mf_playlist_banner_collection_cell, parent, false);
                return new VideoViewHolder(this, v);

            // Mode 4 has its own cell; any mode without a case, including 7, gets the schedule
            // item cell that the default bind branch expects.
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_schedule_list_item, parent, false);
                return new GsScheduleItemViewHolder(this, v);

        }
    }

    /**
     * For mode-0 preview cells coming back on screen, playback resumes only if the holder has a
     * video view that is not already playing. Other cell styles and modes are left as they are.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        switch (viewType) {
            case 0:
                VideoViewHolder vh = (VideoViewHolder) holder;
                if (vh.config.type == CellStyle.video_slider_preview) {
                    if (vh.videoView != null && !vh.videoView.isPlaying()) {
                        // The still image is made visible before playback is restarted.
                        vh.imageView.setVisibility(View.VISIBLE);
                        vh.startPlayback();
                    }
                }
                break;
        }
    }

    /**
     * Stops a mode-0 cell's progress work when it leaves the window. Any pending progressTask
     * posts are removed from the holder's handler and the timer is cancelled if one exists, so
     * updates do not keep running for an off-screen cell.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        switch (viewType) {
            case 0:
                VideoViewHolder vh = (VideoViewHolder) holder;
                vh.handler.removeCallbacks(vh.progressTask);
                if (vh.progressTimer != null) {
                    vh.progressTimer.cancel();
                }
                break;
        }
    }

    /**
     * Binds one row according to the mode. In each branch the row is cast to the mode's model type
     * and the holder to the class that onCreateViewHolder built for that mode.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (this.viewType) {
            case 0:
                StreamItem streamItem = null;
                try {
                    streamItem = (StreamItem) items.get(position);
                } catch (Exception e) {
                }
                VideoViewHolder vh = (VideoViewHolder) holder;
                StripOptions options = (StripOptions) host;
                TextView titleView = vh.titleView;
                MFVideoView videoView = vh.videoView;
                // The holder keeps the item and the strip options so attach and detach handling
                // can check the cell style later.
                vh.item = streamItem;
                vh.config = options;
                // One try covers the whole cell. If any step throws, the stack trace is printed
                // and the later steps, including video setup, are skipped for this bind.
                try {
                    titleView.setText(streamItem.title);
                    titleView.setVisibility(View.VISIBLE);
                    Uri imagePath = Uri.parse(streamItem.imageUrl);
                    Glide.with((Context) vh.host.extra).load(imagePath).into(vh.imageView);
                    // The video view is hidden by default and shown again only for preview-style
                    // strips, so a recycled holder does not keep a previous preview visible.
                    videoView.setVisibility(View.GONE);
                    if (options.type == CellStyle.video_slider_preview) {
                        videoView.setVisibility(View.VISIBLE);
                        // The preview listeners are attached before loadVideo and startPlayback,
                        // so preparation, completion, info, error and touch events from the new
                        // video all reach this holder.
                        videoView.setOnPreparedListener(new VideoPreparedListener(vh, streamItem));
                        videoView.setOnCompletionListener(new CompletionListener(vh, 1));
                        videoView.setOnInfoListener(new MediaInfoListener(1));
                        videoView.setOnErrorListener(new MediaErrorListener(vh, 1));
                        videoView.setOnTouchListener(new TouchEventListener(1));
                        vh.loadVideo();
                        vh.startPlayback();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                StreamItem streamItem2 = null;
                try {
                    streamItem2 = (StreamItem) items.get(position);
                } catch (Exception e) {

                }
                PlaylistViewAllViewHolder pvh = (PlaylistViewAllViewHolder) holder;;
                pvh.item = streamItem2;
                try {
                    pvh.titleView.setText(streamItem2.title);
                    pvh.subTitleView.setText(streamItem2.subTitle);
                    pvh.durationView.setText(streamItem2.duration);
                    // An INVISIBLE subtitle still keeps its space, so titles stay aligned whether
                    // or not a row has a subtitle.
                    if (streamItem2.subTitle == null || streamItem2.subTitle.isEmpty())
                        pvh.subTitleView.setVisibility(View.INVISIBLE);
                    else pvh.subTitleView.setVisibility(View.VISIBLE);

                    Uri imagePath = Uri.parse(streamItem2.imageUrl);
                    // A ROUND list layout gets a circle-cropped thumbnail; every other layout
                    // loads the image uncropped.
                    if (((VideoStrip) host).options.listLayout == CropShape.ROUND) {
                        Glide.with((PlayListViewAllActivity) extra).load(imagePath)
                                .centerCrop()
                                .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                                .into(pvh.imageView);

                    } else {
                        Glide.with((PlayListViewAllActivity) extra).load(imagePath)
                                .into(pvh.imageView);

                    }
                    int width = 70;
                    // The thumbnail is 70 by 70 units, widened to 125 for RECTANGLE layouts.
                    width = ((VideoStrip) host).options.listLayout == CropShape.RECTANGLE ? 125 : 70;

                    DisplayMetrics metrics = ((PlayListViewAllActivity) extra).getResources().getDisplayMetrics();
                    float width_dp = (float) width;
                    float height_dp = (float) 70;
                    // Converts units to pixels with the horizontal dpi over 160, which is used for
                    // the height as well. For example, at xdpi 320 a RECTANGLE card becomes 250 by
                    // 140 pixels and other shapes become 140 by 140.
                    int width_sp = Math.round(metrics.xdpi / 160f * (float) width_dp);
                    int height_sp = Math.round(metrics.xdpi / 160f * (float) height_dp);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width_sp, height_sp);
                    pvh.cardView.setLayoutParams(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case 2:
                TagGroupSection tagGroupSection = null;
                try {
                    tagGroupSection = (TagGroupSection) items.get(position);
                } catch (Exception e) {

                }

                TagGroupSection item = null;
                try {
                    item = (TagGroupSection) items.get(position);
                } catch (Exception e) {

                }

                // Mode 2 builds the section's chips by hand each time the row is bound.
                ChipGroupViewHolder fhvh = (ChipGroupViewHolder) holder;

                ChipGroup cg = fhvh.chipGroup;
                TextView tv = fhvh.viewAll;

                // The context for strings and screen metrics is the holder owner's host, which
                // must be a FragmentActivity because its window manager is used below.
                FragmentActivity ctx = (FragmentActivity) fhvh.owner.host;

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                params.setMargins(35, 35, 35, 35);
                fhvh.container.setLayoutParams(params);
                // The view-all label appears only when the section has a positive row limit and
                // more items than that limit. Its text then toggles between view-less and view-all
                // with isOpen.
                if (item.items.size() > item.rowLimit && item.rowLimit > 0) {
                    tv.setVisibility(View.VISIBLE);
                    if (item.isOpen) {
                        tv.setText(ctx.getResources().getString(R.string.bradalor_view_less));
                    } else {
                        tv.setText(ctx.getResources().getString(R.string.bradalor_view_all));

                    }
                } else {
                    tv.setVisibility(View.GONE);
                }
                // The label click passes action 4 with this holder and section to
                // ClubActionClickListener, which handles opening and closing the section.
                tv.setOnClickListener(new ClubActionClickListener(4, fhvh, item));
                try {
                    fhvh.title.setText(item.title.trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Recycled holders still hold the previous section's chips, so the group is
                // cleared before chips are added again.
                cg.removeAllViews();

                // i is a 1-based count of items seen. For example, with rowLimit 3, five items and
                // the section closed, only items 1 to 3 get chips. An open section or a limit of 0
                // or less shows all five.
                int i = 0;
                for (TagGroupListItem tagItem : item.items) {
                    i++;
                    if (item.isOpen || item.rowLimit <= 0 || item.rowLimit >= i) {

                        View chip = (View) LayoutInflater.from(cg.getContext()).inflate(R.layout.item_filter_chip, null, false);
                        LinearLayout itemContainer = (LinearLayout) chip.findViewById(R.id.item_container);
                        TextView txtTitle = (TextView) chip.findViewById(R.id.title);
                        ImageView imgView = (ImageView) chip.findViewById(R.id.tag_image);

                        // The density and screen size are read again for each chip; only the
                        // screen width in pixels is used.
                        final float scale = ctx.getResources().getDisplayMetrics().density;
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        ctx.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int width = displayMetrics.widthPixels;
                        // A positive style ratio sets the number of chips per row, and each chip's
                        // width is cut to fit. For example, with width 1080, density 3 and ratio
                        // 3, gapSpace is 13 × 3 × 2 = 78, so the width is (1080 − 148) / 3 = 310
                        // pixels and the height is 36 × 3 = 108.
                        if (item.style.ratio > 0) {
                            ViewGroup.LayoutParams parms = chip.getLayoutParams();
                            if (parms == null) parms = new ViewGroup.LayoutParams(-1, -2);
                            float gapSpace = (13 * scale * (item.style.ratio - 1));
                            ((ViewGroup.LayoutParams) parms).width = (int) ((width - (gapSpace + 70)) / item.style.ratio);
                            ((ViewGroup.LayoutParams) parms).height = (int) (36 * scale);
                            itemContainer.setLayoutParams(parms);
                        }

                        // Each chip gets its own rounded background with the tag's fill color, an
                        // 18-unit corner radius scaled by density, and a 3-pixel border in the
                        // tag's border color.
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(tagItem.bgColor());
                        gradientDrawable.setCornerRadius(18 * scale);
                        gradientDrawable.setStroke(3, tagItem.borderColor());
                        itemContainer.setBackground(gradientDrawable);
                        txtTitle.setText(tagItem.titleText());
                        txtTitle.setTextColor(tagItem.textColor());

                        // In the IMAGE style the chip shows a circle-cropped image with
                        // start-aligned text. A NullPointerException while loading the image is
                        // ignored, so the chip is still added.
                        if (item.style.type == MediaStyle.IMAGE) {
                            imgView.setVisibility(View.VISIBLE);
                            txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                            try {

                                Uri imagePath = Uri.parse(tagItem.image);
                                Glide.with(ctx).load(imagePath).centerCrop().apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(imgView);

                            } catch (NullPointerException e) {

                            }

                        } else {
                            imgView.setVisibility(View.GONE);
                        }
                        // Chip clicks pass action 5 with the tag item, so each chip reports its
                        // own item.
                        chip.setOnClickListener(new ClubActionClickListener(5, fhvh, tagItem));
                        cg.addView(chip);
                    }
                }

                break;
            // Mode 5 branches on the row's identifier against "-1", the same test getItemViewType
            // uses. That keeps the holder cast here in line with the holder created for the row.
            case 5:
                PaymentCard paymentCard = null;
                try {
                    paymentCard = (PaymentCard) items.get(position);
                } catch (Exception e) {

                }
                PaymentCard addCard = null;
                try {
                    addCard = (PaymentCard) items.get(position);
                } catch (Exception e) {

                }
                if (addCard.identifier == "-1") {
                    AddCardHolder cdh;
                    cdh = (AddCardHolder) holder;
                    // The add-card row only carries its PaymentCard as the wrapper's tag.
                    cdh.wrapperView.setTag(paymentCard);
                } else {
                    PaymentCardViewHolder cvh = null;
                    cvh = (PaymentCardViewHolder) holder;
                    final TextView number = cvh.accountNo;
                    final TextView cvv = cvh.cvvCode;

                    try {
                        cvh.itemName.setText(paymentCard.name);
                    } catch (NullPointerException e) {

                    }

                    try {
                        // A four-character account number is inserted into the card-number format
                        // string from the host LegendPaymentActivity. Any other length is shown as
                        // it is, and a null number leaves the previous text in place.
                        if (paymentCard.accountNumber.length() == 4) {
                            number.setText(String.format(((LegendPaymentActivity) cvh.adapter.host).getString(R.string.legend_payment_card_number), paymentCard.accountNumber));
                        } else {
                            number.setText(paymentCard.accountNumber);
                        }

                    } catch (NullPointerException e) {

                    }
                    // On every bind the CVV field is cleared and the card's additionalType is
                    // reset to null. Scrolling a card off screen and back therefore discards
                    // anything entered for it.
                    cvv.setText("");
                    paymentCard.additionalType = null;
                    // The card is stored as a tag on the CVV field, wrapper and card layout, so
                    // listeners on those views can find which card they belong to.
                    cvv.setTag(paymentCard);

                    cvh.selectButton.setChecked(paymentCard.enabled);
                    // The CVV field shows only for the enabled card and stays INVISIBLE otherwise,
                    // so the row layout does not shift.
                    if (paymentCard.enabled == true) {
                        cvv.setVisibility(View.VISIBLE);
                    } else {
                        cvv.setVisibility(View.INVISIBLE);
                    }
                    cvh.wrapperView.setTag(paymentCard);
                    cvh.cardLayout.setTag(paymentCard);
                    // The trash listener gets the position as it was at bind time, together with
                    // action 3.
                    cvh.trashButton.setOnClickListener(new ItemClickListener(position, 3, cvh));
                }
                break;
            case 3:
                PCConversation conversation = null;
                try {
                    // Mode 3 reads the row through toArray rather than get. Each field below is
                    // set in its own try, so one missing field blanks only its own view.
                    conversation = (PCConversation) items.toArray()[position];
                } catch (Exception e) {

                }
                ConversationViewHolder conversationViewHolder = (ConversationViewHolder) holder;
                final TextView title = conversationViewHolder.titleText;
                TextView description = conversationViewHolder.descriptionText;
                View unreadIndicator = conversationViewHolder.outerView;
                TextView unreadCount = conversationViewHolder.countText;
                TextView messageTime = conversationViewHolder.timeText;

                try {
                    title.setText(conversation.name);
                } catch (NullPointerException e) {
                    title.setText("");
                }

                // Calling toString on unreadCount shows it is an object, so a null count fails on
                // unboxing and is shown the same way as zero: no count, hidden indicator and the
                // plain time color.
                try {
                    if (conversation.unreadCount > 0) {
                        unreadCount.setText(conversation.unreadCount.toString());
                        unreadIndicator.setVisibility(View.VISIBLE);
                        messageTime.setTextColor(App.instance.getResources().getColor(R.color.ios_tint));

                    } else {
                        unreadCount.setText("");
                        messageTime.setTextColor(App.instance.getResources().getColor(R.color.h2));
                        unreadIndicator.setVisibility(View.INVISIBLE);
                    }
                } catch (NullPointerException e) {
                    unreadCount.setText("");
                    messageTime.setTextColor(App.instance.getResources().getColor(R.color.h2));
                    unreadIndicator.setVisibility(View.INVISIBLE);
                }

                try {
                    // The font is set before the text because the attachment markers below are
                    // replaced by characters drawn in that font.
                    description.setTypeface(App.instance.getTypeface("fontawesome-webfont"));
                    String lastMsg = conversation.lastMessage;
                    // An empty or null last message falls back to the conversation description. If
                    // both are null, the replace fails and the description is blanked.
                    if (lastMsg != null && lastMsg.length() > 0) {

                    } else {

                        lastMsg = conversation.description;
                    }
                    // replaceAll takes a regular expression, but these markers have no special
                    // characters, so each occurrence is replaced literally.
                    lastMsg = lastMsg.replaceAll("<<Image>>", "\uf030");
                    lastMsg = lastMsg.replaceAll("<<File>>", "\uf016");
                    description.setText(lastMsg);
                } catch (NullPointerException e) {
                    description.setText("");
                }

                try {
                    messageTime.setText(conversation.getLastMessageTimeToDisplay());
                } catch (NullPointerException e) {
                    messageTime.setText("");
                }

                try {
                    Uri imagePath = Uri.parse(conversation.displayPictureUrl);

                    Glide.with((FragmentActivity) conversationViewHolder.adapter.host).load(imagePath)
                            .centerCrop()
                            .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                            .into(conversationViewHolder.imageView);
                } catch (NullPointerException e) {
                }

                try {
                    // The mute icon shows when notificationStatus is false. If that read throws,
                    // the icon keeps whatever visibility the recycled holder had.
                    int mute = conversation.notificationStatus ? View.INVISIBLE : View.VISIBLE;
                    conversationViewHolder.muteImageView.setVisibility(mute);
                } catch (NullPointerException e) {
                }

                break;
            // Mode 6 follows the same chip-building steps as mode 2, but the context comes from
            // the holder owner's extra, which must be an Activity, and the listeners use actions
            // 16 and 17.
            case 6:
                MFFilterSection mfFilterSection = null;
                try {
                    mfFilterSection = (MFFilterSection) items.get(position);
                } catch (Exception e) {

                }

                ChipGroupViewHolder chipViewHolder = (ChipGroupViewHolder) holder;

                ChipGroup chipGroup = chipViewHolder.chipGroup;
                final SectionedListAdapter owner = chipViewHolder.owner;
                TextView viewAll = chipViewHolder.viewAll;

                android.content.Context ctx2 = (android.content.Context) owner.extra;

                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                params2.setMargins(35, 35, 35, 35);
                chipViewHolder.container.setLayoutParams(params2);
                // As in mode 2, view-all shows only when the item count exceeds a positive limit.
                if (mfFilterSection.items.size() > mfFilterSection.limit && mfFilterSection.limit > 0) {
                    viewAll.setVisibility(View.VISIBLE);
                    if (mfFilterSection.isOpen) {
                        viewAll.setText(ctx2.getResources().getString(R.string.bradalor_view_less));
                    } else {
                        viewAll.setText(ctx2.getResources().getString(R.string.bradalor_view_all));

                    }
                } else {
                    viewAll.setVisibility(View.GONE);
                }
                viewAll.setOnClickListener(new ClubActionClickListener(16, chipViewHolder, mfFilterSection));
                try {
                    chipViewHolder.title.setText(mfFilterSection.titleLabel.trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Chips are cleared first so a recycled holder does not keep tags from another
                // section.
                chipGroup.removeAllViews();

                int openCount = 0;
                for (FilterTag tag : mfFilterSection.items) {
                    openCount++;
                    // openCount is a 1-based count of tags seen, so a closed section with limit 4
                    // shows tags 1 to 4.
                    if (mfFilterSection.isOpen || mfFilterSection.limit <= 0 || mfFilterSection.limit >= openCount) {

                        View chip = LayoutInflater.from(chipGroup.getContext()).inflate(R.layout.item_filter_chip, null, false);
                        LinearLayout itemContainer = (LinearLayout) chip.findViewById(R.id.item_container);
                        TextView txtTitle = (TextView) chip.findViewById(R.id.title);
                        ImageView imgView = (ImageView) chip.findViewById(R.id.tag_image);

                        final float scale = ctx2.getResources().getDisplayMetrics().density;
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        ((Activity) ctx2).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int width = displayMetrics.widthPixels;
                        // Same sizing as mode 2: at width 1080, density 3 and ratio 2, gapSpace is
                        // 39 and each chip is (1080 − 109) / 2 = 485 pixels wide.
                        if (mfFilterSection.style.ratio > 0) {
                            ViewGroup.LayoutParams parms = chip.getLayoutParams();
                            if (parms == null) parms = new ViewGroup.LayoutParams(-1, -2);
                            float gapSpace = (13 * scale * (mfFilterSection.style.ratio - 1));
                            ((ViewGroup.LayoutParams) parms).width = (int) ((width - (gapSpace + 70)) / mfFilterSection.style.ratio);
                            ((ViewGroup.LayoutParams) parms).height = (int) (36 * scale);
                            itemContainer.setLayoutParams(parms);
                        }

                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(tag.getBackgroundColor());
                        gradientDrawable.setCornerRadius(18 * scale);
                        gradientDrawable.setStroke(3, tag.getBorderColor());
                        itemContainer.setBackground(gradientDrawable);
                        txtTitle.setText(tag.getDisplayTitle());
                        txtTitle.setTextColor(tag.getTextColor());

                        // These tags never show an image, so the image view is always hidden.
                        imgView.setVisibility(View.GONE);

                        chip.setOnClickListener(new ClubActionClickListener(17, chipViewHolder, tag));
                        chipGroup.addView(chip);
                    }
                }
                break;
            // Mode 4 binds a schedule item. The holder's adapter supplies a
            // LegendActivityScheduleList host and a Boolean extra used for the availability text.
            case 4:
                LegendScheduleItem iteml = null;
                try {
                    iteml = (LegendScheduleItem) items.get(position);
                } catch (Exception e) {

                }
                LegendScheduleItemViewHolder sh = (LegendScheduleItemViewHolder) holder;

                SectionedListAdapter adapter = sh.adapter;

                TextView bookingStatusView = sh.bookingStatusView;
                TextView mTextView = sh.meridiemView;
                TextView slotsView = sh.waitStatusView;
                // The item is kept on the holder, and the booking-status checks below read it back
                // from there.
                sh.item = iteml;
                try {
                    sh.titleView.setText(iteml.getTitle());
                } catch (NullPointerException e) {
                }
                try {
                    sh.timeView.setText(iteml.getTimeForList(sh.timeView.getContext()));
                } catch (NullPointerException e) {
                }

                // The description line shows the site name and the location line shows the
                // activity name; each is skipped if its chain throws NullPointerException.
                try {
                    sh.descView.setText(iteml.getSite().getName());
                } catch (NullPointerException e) {
                }

                try {
                    if (iteml.getActivity() != null) {
                        sh.locationView.setText(iteml.getActivity().getName());
                    }
                } catch (NullPointerException e) {

                }

                // The AM/PM label shows only when the device uses 12-hour time.
                if (!DateFormat.is24HourFormat(mTextView.getContext())) {
                    mTextView.setVisibility(View.VISIBLE);
                    mTextView.setText(iteml.getMeridiem());
                } else {
                    mTextView.setVisibility(View.GONE);
                }

                // Booked, attended and not-attended sessions hide the availability badge and show
                // only the booking badge set further down.
                if (iteml.getBookingStatus() == BookingStatus.BOOKED ||
                        sh.item.getBookingStatus() == BookingStatus.NOT_ATTENDED ||
                        sh.item.getBookingStatus() == BookingStatus.ATTENDED) {
                    slotsView.setVisibility(View.INVISIBLE);
                } else {
                    // The extra flag is passed to getAvailabilityText, and a null result hides the
                    // badge entirely.
                    final Boolean showWaitingListStatus = (Boolean) adapter.extra;
                    LegendActivityScheduleList context = (LegendActivityScheduleList) adapter.host;
                    if (iteml.getAvailabilityText(showWaitingListStatus) != null) {
                        Boolean isWaitFull = false;
                        /* For Dymanic Waiting List */
                        if (iteml.maximumWaitingListCapacity != null && iteml.remainingWaitingListCapacity != null) {
                            // When both waiting-list capacities are known, the list is full if a
                            // positive maximum has no room left. Whether or not they are known, a
                            // NONE policy with no attendee places left also counts as full.
                            if ((iteml.maximumWaitingListCapacity > 0 && iteml.remainingWaitingListCapacity == 0) || (iteml
                                    .waitListProcessMethod == BookingPolicy.NONE && iteml
                                    .getRemainingAttendeeCapacity() == 0))
                                isWaitFull = true;
                        } else {
                            if (iteml.waitListProcessMethod == BookingPolicy.NONE && iteml.getRemainingAttendeeCapacity() == 0)
                                isWaitFull = true;
                        }

                        // Red means full and green means the normal case. Orange is used when
                        // neither condition group holds. For example, with maximum 10, remaining 4
                        // and 3 attendee places, 6 places on the waiting list are taken, 3 − 6 =
                        // −3 is not positive and the list is not full, so the badge is orange.
                        // With both capacities null, policy not NONE and 0 places, the badge is
                        // also orange.
                        slotsView.setBackgroundResource((iteml.maximumWaitingListCapacity != null || iteml.remainingWaitingListCapacity != null || iteml.waitListProcessMethod == BookingPolicy.NONE || iteml
                                .getRemainingAttendeeCapacity() != 0) && (iteml.remainingWaitingListCapacity == null || iteml.maximumWaitingListCapacity == null || iteml.getRemainingAttendeeCapacity() - (iteml.maximumWaitingListCapacity - iteml.remainingWaitingListCapacity) > 0 || isWaitFull) ? (isWaitFull ? R.drawable.legend_list_slots_bordered_red_bg : R.drawable.legend_list_slots_bordered_green_bg) : R.drawable.legend_list_slots_bordered_orange_bg);

                        /*For Dynamic Values*/
                        final Boolean finalIsWaitFull = iteml.maximumWaitingListCapacity != null && iteml.remainingWaitingListCapacity != null ? iteml.maximumWaitingListCapacity > 0 && iteml.remainingWaitingListCapacity == 0 || (iteml.waitListProcessMethod == BookingPolicy.NONE && iteml.getRemainingAttendeeCapacity() == 0) : iteml.waitListProcessMethod == BookingPolicy.NONE && iteml.getRemainingAttendeeCapacity() == 0;
                        // The text color uses the waiting-list color when capacities are unknown,
                        // the policy is not NONE and no places are left. It also uses it when
                        // capacities are known, places minus used waiting slots is 0 or less, and
                        // the list is not full. Otherwise it is the full color when full and the
                        // booked-paid color in all other cases. The orange examples above both get
                        // the waiting-list color.
                        slotsView.setTextColor(iteml.maximumWaitingListCapacity == null && iteml.remainingWaitingListCapacity == null && iteml.waitListProcessMethod != BookingPolicy.NONE && iteml
                                .getRemainingAttendeeCapacity() == 0 ? context.getResources()
                                .getColor(R.color.legend_status_slots_waitlist_bg) : iteml.remainingWaitingListCapacity != null && iteml.maximumWaitingListCapacity != null && (iteml.getRemainingAttendeeCapacity() - (iteml.maximumWaitingListCapacity - iteml.remainingWaitingListCapacity)) <= 0 && !finalIsWaitFull ? context.getResources()
                                .getColor(R.color.legend_status_slots_waitlist_bg) : finalIsWaitFull ? context.getResources()
                                .getColor(R.color.legend_status_slots_full_bg) : context
                                .getResources().getColor(R.color.booking_status_bg_booked_paid));

                        slotsView.setText(iteml.getAvailabilityText(showWaitingListStatus));
                        slotsView.setVisibility(View.VISIBLE);
                    } else {
                        slotsView.setVisibility(View.INVISIBLE);
                    }
                }

                // These six statuses get a text badge with the short status name; all others hide
                // it.
                if (iteml.getBookingStatus() == BookingStatus.BOOKED || iteml
                        .getBookingStatus() == BookingStatus.RESERVED || iteml
                        .getBookingStatus() == BookingStatus.ON_WAITING || iteml
                        .getBookingStatus() == BookingStatus.CANCELLED || iteml
                        .getBookingStatus() == BookingStatus.NOT_ATTENDED || iteml
                        .getBookingStatus() == BookingStatus.ATTENDED) {

                    bookingStatusView.setText(iteml.getBookingStatusDisplayShortName());
                    // The drawable is recolored per row. It is mutated first, so the color stays on
                    // this row's own copy.
                    GradientDrawable bookingStatusCellBg = (GradientDrawable) App.instance.getDrawable(R.drawable.gs_list_slots_blue_bg).mutate();
                    bookingStatusCellBg.setColor(iteml.getBookingStatusBgColor());
                    bookingStatusView.setBackground(bookingStatusCellBg);
                    bookingStatusView.setVisibility(View.VISIBLE);
                } else {
                    bookingStatusView.setVisibility(View.INVISIBLE);
                }

                break;
            // The fallback binds GSScheduleItem rows. The owner adapter's host must be a
            // GSActivityScheduleList for string lookups, and its extra is the waiting-detail
            // Boolean.
            default: {
                GsScheduleItemViewHolder holderNew = (GsScheduleItemViewHolder) holder;
                GSScheduleItem itemNew = null;
                try {
                    itemNew = (GSScheduleItem) items.get(position);
                } catch (Exception e) {

                }
                SectionedListAdapter adapter2 = holderNew.owner;
                GSActivityScheduleList context = (GSActivityScheduleList) adapter2.host;
                // These are the locals declared under case 4. The switch body is one scope, so
                // they are reassigned here rather than declared again.
                mTextView = holderNew.meridiemView;
                slotsView = holderNew.slotsView;
                TextView statusView = holderNew.statusView;

                try {
                    holderNew.titleView.setText(itemNew.getTitle());
                } catch (NullPointerException e) {
                }


                try {
                    holderNew.timeView.setText(itemNew.getTimeForList(holderNew.timeView.getContext()));
                } catch (NullPointerException e) {
                }

                // Type and resource names are each guarded, so a missing type leaves only that
                // view unchanged.
                try {
                    holderNew.typeView.setText(itemNew.getType().name);
                } catch (NullPointerException e) {
                }
                try {
                    holderNew.locationView.setText(itemNew.getResourceName());
                } catch (NullPointerException e) {

                }

                if (!DateFormat.is24HourFormat(mTextView.getContext())) {
                    mTextView.setVisibility(View.VISIBLE);
                    mTextView.setText(itemNew.getMeridiem());
                } else {
                    mTextView.setVisibility(View.GONE);
                }

                // Paid, unpaid and waiting-list bookings hide the availability badge; their status
                // badge below says enough.
                if (itemNew.getBookingStatus() == com.albelix.myfitapplib.model.gs.BookingStatus.BOOKED_PAID || itemNew
                        .getBookingStatus() == com.albelix.myfitapplib.model.gs.BookingStatus.BOOKED_UNPAID || itemNew
                        .getBookingStatus() == com.albelix.myfitapplib.model.gs.BookingStatus.BOOKED_WAITLIST) {
                    slotsView.setVisibility(View.INVISIBLE);
                } else {
                    // The background is available when slots are above zero, full when none are
                    // left and waitListCount is −1, and waiting-list otherwise.
                    slotsView.setBackgroundResource(itemNew.slotsAvailable > 0 ? R.drawable.gs_list_slots_availability_available_bg : itemNew
                            .slotsAvailable < 1 && itemNew.waitListCount == -1 ? R.drawable.gs_list_slots_availability_full_bg : R.drawable.gs_list_slots_availability_waitinglist_bg);
                    final Boolean showWaitingListStatus = (Boolean) adapter2.extra;
                    // The text is chosen in this order: full when no slots and waitListCount is
                    // −1; with no slots and a waitListCount of 0 or more, the count plus the
                    // waiting label when the extra flag is true, or a generic waiting label when
                    // it is false; otherwise the slot count with the plural or singular label. For
                    // example, 0 slots, waitListCount 2 and the flag true gives "2 " plus the
                    // waiting string, and 1 slot gives "1 " plus the singular label.
                    slotsView.setText(itemNew.slotsAvailable < 1 && itemNew.waitListCount == -1 ? context.getResources()
                            .getString(R.string.GS_LIST_AVAILBADGE_FULL) : itemNew.slotsAvailable < 1 && itemNew
                            .waitListCount >= 0 ? (showWaitingListStatus ? itemNew
                            .waitListCount + " " + context.getResources()
                            .getString(R.string.GS_LIST_AVAILBADGE_WAITING) : context.getResources()
                            .getString(R.string.legend_availability_waiting_without_wait_detail_status_in_list)) : itemNew
                            .slotsAvailable > 1 ? itemNew.slotsAvailable + " " + context.getResources()
                            .getString(R.string.GS_LIST_AVAILBADGE_SPACES) : itemNew
                            .slotsAvailable == 1 ? itemNew.slotsAvailable + " " + context.getResources()
                            .getString(R.string.GS_LIST_AVAILBADGE_SPACE) : itemNew.slotsAvailable + " " + context.getResources()
                            .getString(R.string.GS_LIST_AVAILBADGE_SPACES));

                    // The text color uses the same three-way split as the background: available,
                    // full, or the waiting color.
                    slotsView.setTextColor(itemNew.slotsAvailable > 0 ? App.instance.getColor(R.color.gs_slots_availability_available) : itemNew
                            .slotsAvailable < 1 && itemNew.waitListCount == -1 ? App.instance.getColor(R.color.gs_slots_availability_full) : App.instance
                            .getColor(R.color.mf_booking_status_bg_booked_waiting));

                    slotsView.setVisibility(View.VISIBLE);
                }

                // Each booked status sets its own text and background and white text; unbooked
                // rows hide the status badge.
                if (itemNew.getBookingStatus() == com.albelix.myfitapplib.model.gs.BookingStatus.BOOKED_PAID) {
                    statusView.setText(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_PAID);
                    statusView.setBackgroundResource(R.drawable.gs_list_status_booked_bg);
                    statusView.setTextColor(Color.WHITE);
                    statusView.setVisibility(View.VISIBLE);
                } else if (itemNew.getBookingStatus() == com.albelix.myfitapplib.model.gs.BookingStatus.BOOKED_UNPAID) {
                    statusView.setText(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_UNPAID);
                    statusView.setBackgroundResource(R.drawable.gs_list_status_unpaid_bg);
                    statusView.setTextColor(Color.WHITE);
                    statusView.setVisibility(View.VISIBLE);
                } else if (itemNew.getBookingStatus() == com.albelix.myfitapplib.model.gs.BookingStatus.BOOKED_WAITLIST) {
                    // Waiting-list position 0 gets the plain on-waiting-list text, and a nonzero
                    // position is appended after a space, for example the waiting-list label
                    // followed by " 3".
                    if (itemNew.getWaitListPos() == 0) {
                        statusView.setText(context.getResources()
                                .getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_ON_WAITING_LIST));
                    } else {
                        statusView.setText(context.getResources()
                                .getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_WAITING_LIST) + " " + itemNew
                                .getWaitListPos());
                    }
                    statusView.setBackgroundResource(R.drawable.gs_list_status_waitinglist_bg);
                    statusView.setTextColor(Color.WHITE);
                    statusView.setVisibility(View.VISIBLE);
                } else {
                    statusView.setVisibility(View.INVISIBLE);
                }
                break;
            }
        }

    }
}
