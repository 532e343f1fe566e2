/*
 * Supplies rows for a list of clubs shown by a club search screen. Each row shows the club name
 * and a subtitle joining its city and street. A null item list is treated as empty instead of
 * failing.
 */
package app.map.binder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.clubsearch.ClubSearchActivity;

import club.ClubModel;

import java.util.ArrayList;

public final class ClubSearchAdapter extends BaseAdapter {
    /**
     * Holds ClubModel objects; it may be null, which getCount reports as zero rows.
     */
    public ArrayList items;
    /**
     * Used for its layout inflater, so it must be set before the first new row is built.
     */
    public ClubSearchActivity clubSearchActivity;

    @Override
    public final int getCount() {
        try {
            return items.size();
        } catch (NullPointerException ignored) {
        }
        return 0;
    }

    @Override
    public final Object getItem(int pos) {
        try {
            // A null list gives null, but a position past the end still throws
            // IndexOutOfBoundsException.
            return (ClubModel) items.get(pos);
        } catch (NullPointerException ignored) {
        }
        return null;
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // the club shown in this row
        ClubModel v = null;
        try {
            v = (ClubModel) items.get(position);
        } catch (NullPointerException ignored) {
        }

        // first check to see if the view is null. if so, we have to inflate it.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) clubSearchActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = (ViewGroup) inflater.inflate(R.layout.club_search_list_item, null);
        }

        try {
            TextView title = (TextView) convertView.findViewById(R.id.club_list_item_title);
            // If the club is null, the NullPointerException is swallowed and the row keeps
            // whatever title it already had.
            title.setText(v.getName());
        } catch (NullPointerException ignored) {
        }
        try {
            TextView desc = (TextView) convertView.findViewById(R.id.club_list_item_desc);
            // Only non-null parts are joined: city "York" and street "High St" give "York, High
            // St", city alone gives "York", and neither gives an empty line.
            ArrayList<String> subTitle = new ArrayList<>();
            if (v.getCity() != null) {
                subTitle.add(v.getCity());
            }
            if (v.getStreet() != null) {
                subTitle.add(v.getStreet());
            }
            desc.setText(TextUtils.join(", ", subTitle));
        } catch (NullPointerException ignored) {
        }


        // the view must be returned to our activity
        return convertView;
    }
}
