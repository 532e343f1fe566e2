/*
 * Binds a location to a row of three action buttons (call, website, save) and handles their
 * clicks. The constructor finds each button, icon and title, gives every button the adapter's
 * background resource, and tints the icons and titles with the theme colour. Binding hides call
 * and website when the location lacks that data, and sets the save button's selected state and
 * label from the favourites store. Clicking save adds or removes the location's row in the
 * myfitapp_locations table through FavouriteParser's helper and database field, then flips the
 * button's selected state and label to match.
 */
package app.location.cell;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.playlist.PlaylistAdapter;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.locationFinder.Location;

import app.favourites.FavouriteParser;

public final class ActionViewHolder extends CellViewHolder implements View.OnClickListener {

//////////////////////////////
// Properties
//////////////////////////////

    public final PlaylistAdapter adapter;

    /**
     * Set by bindLocation; the save click acts on whichever location was bound last.
     */
    public Location location;

    public final LinearLayout callButton;

    public final LinearLayout websiteButton;

    public final LinearLayout saveButton;


    /**
     * Kept as a field so both bindLocation and the save click can switch between the save and
     * saved labels.
     */
    public final TextView saveTitle;

//////////////////////////////
// Lifecycle
//////////////////////////////

    public ActionViewHolder (PlaylistAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        this.callButton = (LinearLayout) itemView.findViewById(R.id.call);
        // selectedIndex is used here as a drawable resource id for the button background.
        this.callButton.setBackgroundResource(adapter.selectedIndex);

        ImageView iconCall = ((ImageView)itemView.findViewById(R.id.ic_call));
        iconCall.setColorFilter(ThemePrefs.getStyleInstance().getThemeColor());

        TextView titleCall = ((TextView)itemView.findViewById(R.id.title_call));
        titleCall.setTextColor(ThemePrefs.getStyleInstance().getThemeColor());

        // This holder receives clicks from all three buttons and tells them apart by view id in
        // onClick.
        this.callButton.setOnClickListener(this);

        this.websiteButton = (LinearLayout) itemView.findViewById(R.id.website);
        this.websiteButton.setBackgroundResource(adapter.selectedIndex);
        this.websiteButton.setOnClickListener(this);

        ImageView iconWebsite = ((ImageView)itemView.findViewById(R.id.ic_website));
        iconWebsite.setColorFilter(ThemePrefs.getStyleInstance().getThemeColor());

        TextView titleWebsite = ((TextView)itemView.findViewById(R.id.title_website));
        titleWebsite.setTextColor(ThemePrefs.getStyleInstance().getThemeColor());

        this.saveButton = (LinearLayout) itemView.findViewById(R.id.save);
        this.saveButton.setBackgroundResource(adapter.selectedIndex);
        this.saveButton.setOnClickListener(this);

        ImageView iconSave = ((ImageView)itemView.findViewById(R.id.ic_save));
        iconSave.setColorFilter(ThemePrefs.getStyleInstance().getThemeColor());

        this.saveTitle = (TextView) itemView.findViewById(R.id.title_save);
        this.saveTitle.setTextColor(ThemePrefs.getStyleInstance().getThemeColor());

    }

    @Override
    public void bindLocation(Location location){
        this.location = location;
        try {
            String phone = location.getPhone();
            try {
                // A null phone hides the call button; a second check further down this method also
                // hides it for numbers shorter than two characters.
                if (phone == null){
                    callButton.setVisibility(View.GONE);
                }
                if (location.getWebsiteUrl() == null) {
                    websiteButton.setVisibility(View.GONE);
                }

                // A new FavouriteParser is created on every bind to look up whether this location
                // is already saved.
                FavouriteParser favouriteParser = new FavouriteParser(this.saveButton.getContext(), 0);

                try {
                    boolean isFav = favouriteParser.isLocationFavourite(location);
                    // Both branches set the selected state and the label, so a recycled holder
                    // does not keep the previous location's save state.
                    if(isFav){
                        this.saveButton.setSelected(true);
                        this.saveTitle.setText(R.string.saved);
                    }else{
                        this.saveTitle.setText(R.string.save);
                        this.saveButton.setSelected(false);
                    }
                    phone = location.getPhone();
                    try {
                        // Example: a phone of "1" has length 1 and hides the button, while "01"
                        // has length 2 and keeps it.
                        if (phone == null || phone.length()< 2){
                            callButton.setVisibility(View.GONE);
                        }
                    } catch (NullPointerException e) {}
                }catch (NullPointerException e){}

            } catch (NullPointerException e) {}
        } catch (NullPointerException e){}
    }


    @Override
    public void onClick(final View view) {
        // Call and website clicks go through the adapter; the location stored in this holder is
        // used only by the save toggle.
        int id = view.getId();
        if (id == R.id.call) {
            PlaylistAdapter.callPhone(adapter, view.getContext());
        } else if (view.getId() == R.id.website) {
            Context context = view.getContext();
            Uri uri = Uri.parse (((Location)(adapter.owner)).getWebsiteUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);

        }else if(view.getId() == R.id.save){

            // A fresh parser checks the stored favourite status again, so the toggle follows the
            // database rather than the button's selected flag.
            FavouriteParser favouriteParser = new FavouriteParser(view.getContext(), 0);
            // view is the save button itself, so its title is looked up inside it.
            TextView titleView = (TextView) view.findViewById(R.id.title_save);

            boolean isFav = favouriteParser.isLocationFavourite(this.location);
            if(isFav){

//             unmark location as favorite

                Location location = this.location;
                SQLiteOpenHelper dbHelper = favouriteParser.helper;
                // The writable database is stored on the parser's database field before the
                // delete, and the helper is closed once the delete has been attempted.
                favouriteParser.database = dbHelper.getWritableDatabase();
                try {
                    int locationId = location.getLocationId();
                    // Rows are matched on locationId; any exception is swallowed and the button is
                    // still switched to the unsaved state.
                    favouriteParser.database.delete("myfitapp_locations", "locationId = " + Integer.toString(locationId), null);
                } catch (Exception e) {}
                dbHelper.close();
                view.setSelected(false);
                titleView.setText(R.string.save);
            }else {
                // mark location as favorite
                Location location = this.location;
                favouriteParser.database = favouriteParser.helper.getWritableDatabase();
                try {
                    ContentValues values = new ContentValues();
                    values.put("locationId", location.getLocationId());
                    values.put("name", location.getName());
                    values.put("street", location.getStreet());
                    values.put("postcode", location.getPostcode());
                    values.put("city", location.getCity());
                    values.put("email", location.getEmail());
                    values.put("phone", location.getPhone());
                    values.put("websiteUrl", location.getWebsiteUrl());
                    values.put("description", location.getDescription());
                    values.put("lat", location.getLat());
                    values.put("lng", location.getLng());
                    // insert returns the new row id, which is used to query the row back by its id
                    // column and convert it with cursorToLocation.
                    long insertId = favouriteParser.database.insert("myfitapp_locations", null, values);
                    Cursor cursor = favouriteParser.database.query("myfitapp_locations", favouriteParser.columns, "id = " + insertId, null, null, null, null);
                    cursor.moveToFirst();
                    FavouriteParser.cursorToLocation(cursor);
                    cursor.close();
                } catch (Exception e) {}
                // The helper is closed whether or not the insert succeeded, and the button is then
                // shown as saved.
                favouriteParser.helper.close();
                view.setSelected(true);
                titleView.setText(R.string.saved);
            }
        }

    }

}
