/*
 * Binds a list of scheduled class items into swipeable cells in a RecyclerView. onCreateViewHolder
 * inflates each cell once and keeps its views on a BookingCellHolder. onBindViewHolder then fills
 * the title, site and type text and attaches click listeners to the trash button and to the row
 * container. The row's position is stored on the trash button as a tag. Binding ends by handing
 * the position and row view to the inherited state object.
 */
package app.booking.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.material3.v6_2;
import androidx.fragment.app.FragmentActivity;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.module.Module;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

import app.clubs.ClubActionClickListener;

import app.activities.FavouritesFragment;

import app.map.binder.ReedSolomonDecoder;

import adapters.AdapterClickListener;

import androidx.recyclerview.widget.RecyclerView;

import app.selection.SelectionBase;

public final class ScheduleAdapter extends SelectionBase {
    public FragmentActivity fragmentManager;
    public ArrayList items;
    public Module module;
    public ReedSolomonDecoder sessionCache;
    public FavouritesFragment statusResolver;

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        try {
            return this.items.size();
        } catch (NullPointerException unused) {
            return 0;
        }
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BookingCellHolder bookingCellHolder = (BookingCellHolder) holder;
        ImageButton imageButton = bookingCellHolder.trashButton;
        GSScheduleItem gSScheduleItem = null;
        // A bad index or an entry of another type leaves the item null. The text updates below
        // then fail and are skipped, but the listeners are still attached with the null item.
        try {
            gSScheduleItem = (GSScheduleItem) this.items.get(i);
        } catch (Exception unused) {
        }
        try {
            gSScheduleItem.getTitle();
            bookingCellHolder.titleView.setText(gSScheduleItem.getTitle());
            // A null site or type throws NullPointerException, which skips the remaining text
            // updates for this row. A null name only skips its own field.
            if (gSScheduleItem.getSite().name != null) {
                bookingCellHolder.locationView.setText(gSScheduleItem.getSite().name);
            }
            if (gSScheduleItem.getType().name != null) {
                bookingCellHolder.activityTypeView.setText(gSScheduleItem.getType().name);
            }
        } catch (NullPointerException e) {
            e.getMessage();
        }
        // A new listener is created on every bind, and the position tag is refreshed each time the
        // holder is reused for another row.
        imageButton.setTag(Integer.valueOf(i));
        imageButton.setOnClickListener(new AdapterClickListener(this, 9));
        bookingCellHolder.itemContainer.setOnClickListener(new ClubActionClickListener(19, this, gSScheduleItem));
        state.bind(i, bookingCellHolder.itemView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = v6_2.e(viewGroup, R.layout.gs_activity_favourites_list_view_cell, viewGroup, false);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
        // Views are looked up once here and kept on the holder, so binding does not search the
        // view tree.
        BookingCellHolder bookingCellHolder = new BookingCellHolder(view);
        bookingCellHolder.titleView = (TextView) view.findViewById(R.id.title);
        bookingCellHolder.locationView = (TextView) view.findViewById(R.id.location);
        bookingCellHolder.activityTypeView = (TextView) view.findViewById(R.id.activity_type);
        bookingCellHolder.itemContainer = (LinearLayout) view.findViewById(R.id.item_container);
        bookingCellHolder.trashButton = (ImageButton) view.findViewById(R.id.trash);
        return bookingCellHolder;
    }
}
