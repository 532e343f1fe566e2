/*
 * Binds a swipeable list of either clubs (viewType 0) or favourite locations (any other viewType)
 * into a RecyclerView, applying the SelectionBase state to each row. onCreateViewHolder looks up
 * each row's views by id, and onBindViewHolder fills a name and a city-and-street line from items,
 * then attaches click listeners that carry the row position or the bound model back to this
 * adapter. In the club list the default club from AppConfig gets a tick and a bold
 * primary-coloured title.
 */
package app.clubs;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.material3.v6_2;
import androidx.fragment.app.FragmentActivity;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.locationFinder.Location;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

import app.config.AppConfig;
import app.location.cell.InfoViewHolder;
import club.ClubModel;
import app.selection.SelectionBase;
import app.theme.ColorScheme;
import app.theme.Typography;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemListAdapter extends SelectionBase {
    /**
     * Held as Object and cast to ColorScheme when club rows are bound, so it must be set before
     * then.
     */
    public Object colorScheme;
    /**
     * An activity, passed to Typography to load the title typefaces.
     */
    public FragmentActivity fragmentManager;
    /**
     * Holds ClubModel entries for viewType 0 and Location entries otherwise; null gives an empty
     * list.
     */
    public ArrayList items;
    /** Set by the screen that shows the list, so item handlers can reach it. */
    public Object eventHandler;
    /**
     * Set at construction and never changed; it picks the layout, holder type and binding branch.
     */
    public final int viewType;

    public ItemListAdapter(int i) {
        this.viewType = i;
    }

    @Override
    public final int getItemCount() {
        // Both branches return the same size, and a null items list counts as 0 rows.
        switch (this.viewType) {
            case 0:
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

    @Override
    public final long getItemId(int i) {
        switch (this.viewType) {
            case 0:
            default:
                // The id is the position itself, so ids change when rows move.
                return i;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        switch (this.viewType) {
            case 0:
                ClubItemHolder clubItemHolder = (ClubItemHolder) holder;
                ImageView imageView = clubItemHolder.tickIcon;
                View view = clubItemHolder.separator;
                TextView textView = clubItemHolder.title;
                ColorScheme colorScheme = (ColorScheme) this.colorScheme;
                FragmentActivity host = this.fragmentManager;
                ClubModel club = null;
                // A failed lookup leaves club null; the name and address block below then stops at
                // its NullPointerException catch.
                try {
                    club = (ClubModel) this.items.get(i);
                } catch (Exception ignored) {
                }
                try {
                    textView.setText(club.getName());
                    // City comes before street and missing parts are dropped: both give City,
                    // Street; only one gives just that part; neither gives an empty string.
                    ArrayList arrayList = new ArrayList();
                    if (club.getCity() != null) {
                        arrayList.add(club.getCity());
                    }
                    if (club.getStreet() != null) {
                        arrayList.add(club.getStreet());
                    }
                    String join = TextUtils.join(", ", arrayList);
                    TextView textView2 = clubItemHolder.description;
                    textView2.setText(join);
                } catch (NullPointerException ignored) {
                }
                // The bottom border is VISIBLE only on the last row and GONE on the others.
                if (i == getItemCount() - 1) {
                    view.setVisibility(0);
                } else {
                    view.setVisibility(8);
                }
                // The currently selected club gets a tick and bold primary-coloured title
                if (club.id == AppConfig.getInstance().getDefaultClubId()) {
                    imageView.setImageResource(R.drawable.checkbox_clublist);
                    imageView.setColorFilter(ThemePrefs.getStyleInstance().getAccentColor());
                    imageView.setVisibility(0);
                    textView.setTypeface(Typography.INSTANCE.copy02BoldTypeface(host));
                    textView.setTextColor(colorScheme.getPrimary().main());
                } else {
                    imageView.setVisibility(8);
                    textView.setTypeface(Typography.INSTANCE.copy02SemiBoldTypeface(host));
                    textView.setTextColor(colorScheme.getTintAndShade().textColor());
                }
                // The trash button sends the position with code 1 and the row container sends the
                // club with code 1; location rows use codes 5 and 13.
                clubItemHolder.trashButton.setOnClickListener(new ItemClickListener(i, 1, this));
                clubItemHolder.container.setOnClickListener(new ClubActionClickListener(1, this, club));
                // The SelectionBase state is bound to this position and row view on every bind.
                this.state.bind(i, clubItemHolder.itemView);
                return;
            default:
                InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                Location location = null;
                try {
                    location = (Location) this.items.get(i);
                } catch (Exception ignored) {
                }
                try {
                    infoViewHolder.titleView.setText(location.getName());
                    ArrayList arrayList2 = new ArrayList();
                    if (location.getCity() != null) {
                        arrayList2.add(location.getCity());
                    }
                    if (location.getStreet() != null) {
                        arrayList2.add(location.getStreet());
                    }
                    String join2 = TextUtils.join(", ", arrayList2);
                    TextView textView3 = infoViewHolder.subtitleView;
                    textView3.setText(join2);
                } catch (NullPointerException ignored) {
                }
                infoViewHolder.actionButton.setOnClickListener(new ItemClickListener(i, 5, this));
                infoViewHolder.container.setOnClickListener(new ClubActionClickListener(13, this, location));
                this.state.bind(i, infoViewHolder.itemView);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                View view = v6_2.e(viewGroup, R.layout.club_list_item_new, viewGroup, false);
                ClubItemHolder clubItemHolder = new ClubItemHolder(view);
                SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
                clubItemHolder.title = (TextView) view.findViewById(R.id.club_list_item_title);
                clubItemHolder.description = (TextView) view.findViewById(R.id.club_list_item_desc);
                clubItemHolder.container = (LinearLayout) view.findViewById(R.id.item_container);
                clubItemHolder.separator = view.findViewById(R.id.bottom_border);
                clubItemHolder.trashButton = (ImageButton) view.findViewById(R.id.trash);
                clubItemHolder.tickIcon = (ImageView) view.findViewById(R.id.tick_icon);
                return clubItemHolder;
            default:
                // Location cells reuse the club list's view ids for title, description, container
                // and trash button; they have no tick or separator.
                View cellView = v6_2.e(viewGroup, R.layout.location_favourite_list_cell, viewGroup, false);
                InfoViewHolder infoViewHolder = new InfoViewHolder(cellView);
                SwipeLayout cellSwipeLayout = (SwipeLayout) cellView.findViewById(R.id.swipe);
                infoViewHolder.titleView = (TextView) cellView.findViewById(R.id.club_list_item_title);
                infoViewHolder.subtitleView = (TextView) cellView.findViewById(R.id.club_list_item_desc);
                infoViewHolder.container = (LinearLayout) cellView.findViewById(R.id.item_container);
                infoViewHolder.actionButton = (ImageButton) cellView.findViewById(R.id.trash);
                return infoViewHolder;
        }
    }
}
