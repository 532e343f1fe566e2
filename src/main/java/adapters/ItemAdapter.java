/*
 * Backs three RecyclerView lists, chosen by the constructor argument: activity time slots, add-on
 * options and a home banner carousel. The owner sets context, items and currency before use.
 * Holders created here are given this adapter, and binding casts the context and currency it reads
 * through them. For add-ons, getItemViewType marks the option with id "-1" as type 1, and both
 * view creation and binding use that split to choose the self add-on row with a switch over the
 * counted add-on row. Banners are bound by position modulo the list size, which matches the
 * repeated count from getItemCount.
 */
package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.material3.v6_2;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.gsClass.modal.AddOnOption;
import com.albelix.home.HomeTile;
import com.albelix.legend.modal.ActivitySlot;
import com.albelix.utils.AppUtils;

import java.util.ArrayList;
import java.util.Currency;

import app.home.HomeTileViewHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemAdapter extends RecyclerView.Adapter {

    // 0: activity slots, 1: add-on options, other: home banners
    public final int viewType;

    public ItemAdapter(int i) {
        viewType = i;
    }

    /**
     * Binding casts this to FragmentActivity for slot colors and to GSActivityScheduleDetails for
     * the include-me switch, so it must be such an object for those lists.
     */
    public Context context;
    /**
     * Holds ActivitySlot, AddOnOption or HomeTile objects depending on viewType.
     */
    public ArrayList items;
    /**
     * Cast to java.util.Currency when add-on costs are formatted.
     */
    public Object currency;

    public Object extra;


    @Override
    public int getItemViewType(int n) {
        switch (viewType) {
            case 1:
                AddOnOption av = null;
                try{av = (AddOnOption) items.get(n);} catch (Exception ignored) {}
                return av.getId() == "-1" ? 1 : 0;
            default:
                return super.getItemViewType(n);
        }

    }

    @Override
    public final int getItemCount() {
        // Slots and add-ons report the list size, or 0 while items is still null. Banners repeat:
        // 3 banners give 3 * 500 = 1500 positions, while 0 or 1 banner gives the real size, so a
        // lone banner does not repeat.
        switch (viewType) {
            case 0:
                try{return items.size();}catch (NullPointerException e){return 0;}
            case 1:
                try{return items.size();}catch (NullPointerException e){return 0;}
            default:
                // banners are repeated so the carousel can keep scrolling
                if (this.items.size() <= 1) return this.items.size();
                else return this.items.size() * 500;
        }
    }



    @Override
    public long getItemId(int pos) {
        // Slots and add-ons use the position as the item id; banners fall back to the default.
        switch (viewType) {
            case 0:
                return pos;

            case 1:
                return pos;

            default:
                return super.getItemId(pos);

        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        switch (viewType) {
            case 0:
                SlotHolder sh = (SlotHolder) holder;
                ActivitySlot slot = null;
                try {
                    slot = ((ActivitySlot) items.get(pos));
                } catch (Exception ignored) {

                }

                    Context ctx = (androidx.fragment.app.FragmentActivity) sh.adapter.context;

                    View slotView = sh.wrapperView;
                    TextView slotTitle = sh.titleView;

                    // Cells show the slot's time and an availability string built with the view's
                    // context.
                    slotTitle.setText(slot.getTimeToDisplay());
                    sh.availabilityView.setText(slot.getAvailabilityString(sh.availabilityView.getContext()));


                    // A slot with no remaining uses gets the disabled background and text color;
                    // otherwise it gets the available ones.
                    if (slot.getRemainingUses() > 0) {
                        slotView.setBackgroundResource(R.drawable.legend_slot_bg);
                        slotTitle.setTextColor(ctx.getColor(R.color.legend_slot_available_text_color));
                    } else {
                        slotView.setBackgroundResource(R.drawable.legend_slot_disabled_bg);
                        slotTitle.setTextColor(ctx.getColor(R.color.legend_slot_disabled_text_color));
                    }

                    // The holder keeps the bound slot so it refers to the item currently shown in
                    // that row.
                    sh.slot = slot;



                return;
            case 1:
                AddOnOption addOnOption1 = null;
                AddOnOption addOnOption2 = null;
                try{addOnOption2 = (AddOnOption) items.get(pos);} catch (Exception ignored) {}
                try{addOnOption1 = (AddOnOption) items.get(pos);} catch (Exception ignored) {}
                // The self option gets its name, cost and the include-me switch. The switch state
                // comes from the screen's includeMe flag, and the holder itself listens for
                // changes.
                if (addOnOption1.getId() == "-1") {
                    app.schedule.ui.SelfAddOnViewHolder selfAddOnViewHolder = (app.schedule.ui.SelfAddOnViewHolder) holder;
                    selfAddOnViewHolder.titleView.setText(addOnOption2.getName());
                    selfAddOnViewHolder.costView.setText(AppUtils.formatPrice((Currency) selfAddOnViewHolder.adapter.currency, addOnOption2.getCost()));
                    SwitchCompat switchCompat = selfAddOnViewHolder.switchView;
                    switchCompat.setChecked(((GSActivityScheduleDetails) selfAddOnViewHolder.adapter.context).includeMe);
                    switchCompat.setOnCheckedChangeListener(selfAddOnViewHolder);
                } else {
                    app.schedule.ui.AddOnViewHolder addOnViewHolder = (app.schedule.ui.AddOnViewHolder) holder;
                    // Other options put the option and its maximum count on the holder. A null
                    // name, cost or selected count is caught, which leaves that view's previous
                    // text in place instead of failing the bind.
                    addOnViewHolder.option = addOnOption2;
                    addOnViewHolder.maxCount = addOnOption2.getMax();
                    try {
                        addOnViewHolder.titleView.setText(addOnOption1.getName());
                    } catch (NullPointerException ignored) {

                    }

                    try {
                        addOnViewHolder.costView.setText(AppUtils.formatPrice((Currency) addOnViewHolder.adapter.currency, addOnOption1.getCost()));
                    } catch (NullPointerException ignored) {

                    }

                    try {
                        addOnViewHolder.countView.setText(addOnOption1.getSelectedCount().toString());
                    } catch (NullPointerException ignored) {

                    }
                }
                return;


            default:

                HomeTileViewHolder homeTileViewHolder = (HomeTileViewHolder) holder;
                int size = items.size();
                // pos % size maps the repeated positions back onto the real list. For example,
                // position 1504 with 3 banners shows banner 1504 % 3 = 1.
                homeTileViewHolder.tile = (HomeTile) items.get(size > 0 ? pos % size : 0);
                try {
                    // Glide loads the banner URL into the image. Any failure, including a null
                    // URL, is only printed, so a bad tile does not stop binding.
                    com.bumptech.glide.Glide.with(homeTileViewHolder.owner.context).load(Uri.parse(homeTileViewHolder.tile.getBannerImgURL())).into(homeTileViewHolder.image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }



    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // For add-ons, the type from getItemViewType picks the layout: 0 gives the counted add-on
        // cell and 1 the self add-on cell.
        switch (viewType) {
            case 0:
                View v = v6_2.e(viewGroup, R.layout.legend_slot_item_cell, viewGroup, false);
                return new SlotHolder(this, v);
            case 1: {
                if (n == 0)
                    return new app.schedule.ui.AddOnViewHolder(this, v6_2.e(viewGroup, R.layout.gs_activitty_addon_list_view_cell, viewGroup, false));
                else
                    return new app.schedule.ui.SelfAddOnViewHolder(this, v6_2.e(viewGroup, R.layout.gs_activity_self_addon_list_view_cell, viewGroup, false));
            }
            default:
                View bannerView = v6_2.e(viewGroup, R.layout.home_banner_layout, viewGroup, false);
                return new HomeTileViewHolder(this, bannerView);
        }
    }

}
