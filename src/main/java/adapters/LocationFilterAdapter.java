/*
 * Backs a location filter list whose first row can be a select-all-locations entry. Rows come from
 * the public items list, not from ArrayAdapter's own storage. switching_field decides whether the
 * rows and allLocationItem are read as Legend types (mode 0) or GS types (any other value). Each
 * row shows its name and a pin that marks either the select-all row or individually enabled
 * locations.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.albelix.gsActivity.entity.NamedItem;
import com.albelix.gsActivity.entity.GSSite;
import com.albelix.legend.modal.LegendActivitySection;
import com.albelix.legend.modal.Site;

import java.util.ArrayList;

public final class LocationFilterAdapter extends ArrayAdapter {

    /**
     * The rows to show. getCount, getItem and getView all read it directly, so it must be set
     * before the list asks for rows.
     */
    public ArrayList items;
    /**
     * Used for the inflater and for string resources. Outside mode 0 it is cast to
     * FragmentActivity.
     */
    public Context context;
    /**
     * The select-all entry that every row's pin check reads: a Site in mode 0 and a GSSite
     * otherwise. It must exist before getView runs.
     */
    public Object allLocationItem;
    // 0 lists Legend sites, any other value GS sites
    public final int switching_field;

    /**
     * textViewResourceId goes only to ArrayAdapter. Rows are inflated from a fixed layout in
     * getView.
     */
    public LocationFilterAdapter(Context context, int textViewResourceId,int switching_field) {
        super(context, textViewResourceId);
        this.switching_field=switching_field;
    }

    /**
     * Every mode reports all rows as enabled.
     */
    @Override
    public boolean areAllItemsEnabled() {
        switch (switching_field) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return true;
        }
    }

    /**
     * Creates the GSSite select-all entry once, on the first call with a context: it is named from
     * resources, enabled, and given the id SHOW_ALL_LOCATION_ID. Later calls return the same
     * object. context must be a FragmentActivity for the cast.
     */
    public GSSite getShowAllEntity(){
        FragmentActivity activity = (FragmentActivity)context;
        if(((GSSite) allLocationItem)==null&&activity!=null){
            allLocationItem = new GSSite();
            ((GSSite) allLocationItem).name = context.getResources().getString(com.albelix.abbeycroftleisure.R.string.select_all_location);
            ((GSSite) allLocationItem).enabled = true;
            ((GSSite) allLocationItem).id = "SHOW_ALL_LOCATION_ID";
        }
        return (GSSite) allLocationItem;
    }

    /**
     * Site counterpart of getShowAllEntity for mode 0. It sets canShow instead of enabled and
     * accepts any Context.
     */
    public Site getShowAllSite(){
        Context activity = context;
        if(((Site) allLocationItem)==null&&activity!=null){
            allLocationItem = new Site();
            ((Site) allLocationItem).setName(context.getResources().getString(com.albelix.abbeycroftleisure.R.string.select_all_location));
            ((Site) allLocationItem).canShow = true;
            ((Site) allLocationItem).setId("SHOW_ALL_LOCATION_ID");
        }
        return (Site) allLocationItem;
    }

    /**
     * Gives the same count in every mode. A null items list throws here.
     */
    @Override
    public int getCount() {
        switch (switching_field) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        switch (switching_field) {
            case 0:
                return position;
            case 1:
                return position;
            default:
                return position;
        }
    }

    /**
     * Mode 0 rows are LegendActivitySection objects. Other modes cast to NamedItem.
     */
    @Override
    public Object getItem(int position) {
        switch (switching_field) {
            case 0:
                return (LegendActivitySection) items.get(position);
            case 1:
                return (NamedItem) items.get(position);
            default:
                return (NamedItem) items.get(position);
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (switching_field) {
            case 0:
                View v = convertView;

                // Inflates the filter cell only when no recycled view is passed in.
                if (convertView == null) {
                    LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(com.albelix.abbeycroftleisure.R.layout.gs_activity_location_filter_cell, null);
                }

                TextView title = (TextView) v.findViewById(com.albelix.abbeycroftleisure.R.id.title);
                LegendActivitySection item = (LegendActivitySection) items.get(position);
                title.setText(item.getName());

                ImageView pin = (ImageView) v.findViewById(com.albelix.abbeycroftleisure.R.id.pin);

                // The first row gets the pin while select-all is on. Otherwise a row that is
                // itself enabled gets the pin and blue text while select-all is off, and every
                // other row gets no pin and black text. Example: select-all off with row 3 enabled
                // gives row 3 a pin and blue text. Select-all on gives row 3 no pin and black
                // text.
                if(position==0&&((Site) allLocationItem).canShow){

                    pin.setVisibility(View.VISIBLE);
                }else if(item.canShow&&((Site) allLocationItem).canShow==false){
                    pin.setVisibility(View.VISIBLE);
                    title.setTextColor(Color.BLUE);
                }else{
                    pin.setVisibility(View.INVISIBLE);
                    title.setTextColor(Color.BLACK);
                }
                return v;
            // Mode 1 and the default branch bind identically, using NamedItem fields and the
            // GSSite enabled flag.
            case 1:
                View v1 = convertView;

                if (convertView == null) {
                    LayoutInflater vi = (LayoutInflater)((FragmentActivity) context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v1 = vi.inflate(com.albelix.abbeycroftleisure.R.layout.gs_activity_location_filter_cell, null);
                }

                TextView title1 = (TextView) v1.findViewById(com.albelix.abbeycroftleisure.R.id.title);
                NamedItem item1 = (NamedItem) items.get(position);
                title1.setText(item1.name);

                ImageView pin1 = (ImageView) v1.findViewById(com.albelix.abbeycroftleisure.R.id.pin);

                if(position==0&&((GSSite) allLocationItem).enabled){

                    pin1.setVisibility(View.VISIBLE);
                }else if(item1.enabled&&((GSSite) allLocationItem).enabled==false){
                    pin1.setVisibility(View.VISIBLE);
                    title1.setTextColor(Color.BLUE);
                }else{
                    pin1.setVisibility(View.INVISIBLE);
                    title1.setTextColor(Color.BLACK);
                }
                return v1;
            default:
                View v2 = convertView;

                if (convertView == null) {
                    LayoutInflater vi = (LayoutInflater)((FragmentActivity) context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v2 = vi.inflate(com.albelix.abbeycroftleisure.R.layout.gs_activity_location_filter_cell, null);
                }

                TextView title2 = (TextView) v2.findViewById(com.albelix.abbeycroftleisure.R.id.title);
                NamedItem item2 = (NamedItem) items.get(position);
                title2.setText(item2.name);

                ImageView pin2 = (ImageView) v2.findViewById(com.albelix.abbeycroftleisure.R.id.pin);

                if(position==0&&((GSSite) allLocationItem).enabled){

                    pin2.setVisibility(View.VISIBLE);
                }else if(item2.enabled&&((GSSite) allLocationItem).enabled==false){
                    pin2.setVisibility(View.VISIBLE);
                    title2.setTextColor(Color.BLUE);
                }else{
                    pin2.setVisibility(View.INVISIBLE);
                    title2.setTextColor(Color.BLACK);
                }
                return v2;
        }
    }


}
