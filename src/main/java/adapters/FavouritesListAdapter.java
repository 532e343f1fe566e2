/*
 * Backs a RecyclerView list of favourites in one of three styles picked by classId at
 * construction. onCreateViewHolder builds a holder for that style from a swipe cell layout.
 * onBindViewHolder casts the holder back to the same class and fills it from the MFFavouriteModel
 * at that position in items. It then wires the trash button and the row container to click
 * listeners built on this adapter, and passes the row to the inherited state object. items may be
 * left null, and the list then counts as empty.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.material3.v6_2;
import androidx.recyclerview.widget.RecyclerView;

import app.clubs.ActionClickListener;
import app.clubs.ClubActionClickListener;
import app.convert.MFFavouriteModel;
import app.favourite2.FavouriteViewHolder;
import adapters.AdapterClickListener;
import app.schedule.ScheduleGroupViewHolder;
import app.selection.SelectionBase;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.Module;
import com.daimajia.swipe.SwipeLayout;
import app.map.binder.BaseActivity;

import java.util.ArrayList;

public final class FavouritesListAdapter extends SelectionBase {
    /**
     * Chooses the cell style: 0 uses the legend layout with FavouritesLegendHolder, 1 uses
     * ScheduleGroupViewHolder, and any other value uses FavouriteViewHolder, both on the bl
     * layout. Being final, the choice holds for the adapter's life, which keeps the holders
     * created and the casts in onBindViewHolder matched.
     */
    public final int classId;
    /**
     * Raw list whose elements onBindViewHolder casts to MFFavouriteModel; it has no initial value
     * here and is set from outside.
     */
    public ArrayList items;
    public BaseActivity helper;
    public Object tag;
    public Module module;

    public FavouritesListAdapter(int i) {
        this.classId = i;
    }

    /**
     * Every style counts the same way: a null items list raises NullPointerException, which is
     * turned into a count of 0, so an adapter with no list shows an empty list.
     */
    @Override
    public final int getItemCount() {
        switch (this.classId) {
            case 0:
                try {
                    return this.items.size();
                } catch (NullPointerException ignored) {
                    return 0;
                }
            case 1:
                try {
                    return this.items.size();
                } catch (NullPointerException ignored) {
                    return 0;
                }
            default:
                try {
                    return this.items.size();
                } catch (NullPointerException ignored) {
                    return 0;
                }
        }
    }

    /**
     * Uses the position itself as the id, so an item's id changes whenever items before it are
     * added or removed.
     */
    @Override
    public final long getItemId(int i) {
        switch (this.classId) {
            case 0:
                return i;
            case 1:
                return i;
            default:
                return i;
        }
    }

    /**
     * Each branch takes a root view from v6_2.e for its layout, wraps it in the matching holder,
     * and copies the title, location, container and trash views into holder fields.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.classId) {
            case 0:
                // Only this style uses the legend cell layout; the other two share the bl layout
                // and differ only in holder class.
                View inflate = v6_2.e(viewGroup, R.layout.legend_activity_favourites_list_view_cell, viewGroup, false);
                FavouritesLegendHolder favouritesLegendHolder = new FavouritesLegendHolder(inflate);
                SwipeLayout swipeLayout = (SwipeLayout) inflate.findViewById(R.id.swipe);
                favouritesLegendHolder.primaryText = (TextView) inflate.findViewById(R.id.title);
                favouritesLegendHolder.secondaryText = (TextView) inflate.findViewById(R.id.location);
                TextView textView = (TextView) inflate.findViewById(R.id.activity_type);
                favouritesLegendHolder.container = (LinearLayout) inflate.findViewById(R.id.item_container);
                favouritesLegendHolder.actionButton = (ImageButton) inflate.findViewById(R.id.trash);
                return favouritesLegendHolder;
            case 1:
                View inflate2 = v6_2.e(viewGroup, R.layout.bl_activity_favourites_list_view_cell, viewGroup, false);
                ScheduleGroupViewHolder scheduleGroupViewHolder = new ScheduleGroupViewHolder(inflate2);
                SwipeLayout swipeLayout2 = (SwipeLayout) inflate2.findViewById(R.id.swipe);
                scheduleGroupViewHolder.title = (TextView) inflate2.findViewById(R.id.title);
                scheduleGroupViewHolder.subtitle = (TextView) inflate2.findViewById(R.id.location);
                TextView textView2 = (TextView) inflate2.findViewById(R.id.activity_type);
                scheduleGroupViewHolder.container = (LinearLayout) inflate2.findViewById(R.id.item_container);
                scheduleGroupViewHolder.actionButton = (ImageButton) inflate2.findViewById(R.id.trash);
                return scheduleGroupViewHolder;
            default:
                View inflate3 = v6_2.e(viewGroup, R.layout.bl_activity_favourites_list_view_cell, viewGroup, false);
                FavouriteViewHolder favouriteViewHolder = new FavouriteViewHolder(inflate3);
                SwipeLayout swipeLayout3 = (SwipeLayout) inflate3.findViewById(R.id.swipe);
                favouriteViewHolder.titleView = (TextView) inflate3.findViewById(R.id.title);
                favouriteViewHolder.subtitleView = (TextView) inflate3.findViewById(R.id.location);
                TextView textView3 = (TextView) inflate3.findViewById(R.id.activity_type);
                favouriteViewHolder.containerLayout = (LinearLayout) inflate3.findViewById(R.id.item_container);
                favouriteViewHolder.favouriteButton = (ImageButton) inflate3.findViewById(R.id.trash);
                return favouriteViewHolder;
        }
    }

    /**
     * The cast at the top of each branch relies on onCreateViewHolder having used the same
     * classId; a holder of another class would throw ClassCastException.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.classId) {
            case 0:
                FavouritesLegendHolder favouritesLegendHolder = (FavouritesLegendHolder) viewHolder;
                View view = favouritesLegendHolder.actionButton;
                MFFavouriteModel favouriteModel = null;
                // Any failure to read the item, such as a null items list or a position out of
                // range, leaves the model null instead of ending the bind.
                try {
                    favouriteModel = (MFFavouriteModel) this.items.get(i);
                } catch (Exception ignored) {
                }
                // A null model makes getName throw; the catch then leaves the text views showing
                // whatever a recycled holder last held, while the listeners below are still set.
                try {
                    favouritesLegendHolder.primaryText.setText(favouriteModel.getName());
                    // With no meta1 the location view is cleared, so a recycled holder does not
                    // show the text it last held.
                    if (favouriteModel.getMeta1() != null) {
                        favouritesLegendHolder.secondaryText.setText(favouriteModel.getMeta1());
                    } else {
                        favouritesLegendHolder.secondaryText.setText("");
                    }
                } catch (NullPointerException e) {
                    e.getMessage();
                }
                // The trash button carries its adapter position as an Integer tag, set on every
                // bind so that a recycled button's tag matches the row it now shows.
                view.setTag(Integer.valueOf(i));
                view.setOnClickListener(new ActionClickListener(this, 21));
                // The row tap gets a listener that holds the model itself, which is null when the
                // read above failed; each style passes its own code to the listener constructors.
                favouritesLegendHolder.container.setOnClickListener(new ClubActionClickListener(11, this, favouriteModel));
                // Hands the position and row view to the inherited state object on every bind,
                // after the texts and listeners are in place.
                this.state.bind(i, favouritesLegendHolder.itemView);
                return;
            case 1:
                ScheduleGroupViewHolder scheduleGroupViewHolder = (ScheduleGroupViewHolder) viewHolder;
                View view2 = scheduleGroupViewHolder.actionButton;
                MFFavouriteModel favouriteModel2 = null;
                try {
                    favouriteModel2 = (MFFavouriteModel) this.items.get(i);
                } catch (Exception ignored) {
                }
                try {
                    scheduleGroupViewHolder.title.setText(favouriteModel2.getName());
                    if (favouriteModel2.getMeta1() != null) {
                        scheduleGroupViewHolder.subtitle.setText(favouriteModel2.getMeta1());
                    } else {
                        scheduleGroupViewHolder.subtitle.setText("");
                    }
                } catch (NullPointerException e2) {
                    e2.getMessage();
                }
                view2.setTag(Integer.valueOf(i));
                // Unlike the legend style, this style and the default one use AdapterClickListener
                // for the trash button, each with its own code.
                view2.setOnClickListener(new AdapterClickListener(this, 5));
                scheduleGroupViewHolder.container.setOnClickListener(new ClubActionClickListener(15, this, favouriteModel2));
                this.state.bind(i, scheduleGroupViewHolder.itemView);
                return;
            default:
                FavouriteViewHolder favouriteViewHolder = (FavouriteViewHolder) viewHolder;
                View view3 = favouriteViewHolder.favouriteButton;
                MFFavouriteModel favouriteModel3 = null;
                try {
                    favouriteModel3 = (MFFavouriteModel) this.items.get(i);
                } catch (Exception ignored) {
                }
                try {
                    favouriteViewHolder.titleView.setText(favouriteModel3.getName());
                    if (favouriteModel3.getMeta1() != null) {
                        favouriteViewHolder.subtitleView.setText(favouriteModel3.getMeta1());
                    } else {
                        favouriteViewHolder.subtitleView.setText("");
                    }
                } catch (NullPointerException e3) {
                    e3.getMessage();
                }
                view3.setTag(Integer.valueOf(i));
                AdapterClickListener adapterClickListener = new AdapterClickListener(this, 16);
                view3.setOnClickListener(adapterClickListener);
                favouriteViewHolder.containerLayout.setOnClickListener(new ClubActionClickListener(20, this, favouriteModel3));
                this.state.bind(i, favouriteViewHolder.itemView);
                return;
        }
    }
}
