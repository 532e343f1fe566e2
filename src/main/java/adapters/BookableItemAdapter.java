/*
 * Backs list and spinner views with one ArrayAdapter whose behaviour is fixed by mode at
 * construction. Mode 0 shows LegendFacility names and mode 3 shows BookableItem names, both read
 * from the ArrayList in source. Mode 1 shows themed labels from the String[] in host. Mode 2 wraps
 * a CharSequence array for a ListView and re-applies checked states. The untyped host and source
 * fields hold different objects per mode, so callers of the first two constructors must assign
 * them before the view binds rows. getItem and getView read these fields, not the adapter's own
 * backing list.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import android.widget.ListView;

import app.schedule.ui.TextHolder;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.entity.BookableItem;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.legend.modal.LegendFacility;
import com.albelix.locationFinder.TabActivity;

import java.util.ArrayList;
import java.util.List;

public final class BookableItemAdapter extends ArrayAdapter {
    // Selects which kind of list this adapter serves.
    public final int mode;
    /**
     * Per mode this is one of three things: the Activity (default branch) or FragmentActivity
     * (mode 0) whose inflater builds rows, the String[] of labels in mode 1, or the object whose
     * mCheckedItems field is read in mode 2.
     */
    public Object host;
    /**
     * Per mode this is one of three things: the ArrayList of rows in modes 0 and 3, the
     * TabActivity that inflates and hosts spinner rows in mode 1, or the ListView whose checks are
     * set in mode 2.
     */
    public Object source;

    @Override
    public final Object getItem(int position) {
        // Modes 0 and 3 index into source rather than the adapter's own list, so a failed cast or
        // out-of-range index is swallowed and yields null. Mode 2 and any unlisted mode fall back
        // to the ArrayAdapter list.
        switch (this.mode) {
            case 3:
                BookableItem bookableItem1 = null;
                try {
                    bookableItem1 = (BookableItem) ((ArrayList) source).get(position);
                } catch (Exception ignored) {
                }
                return bookableItem1;
            case 1:
                // Mode 1 reads labels from host, so an index past the array's end throws
                // ArrayIndexOutOfBoundsException.
                return ((String[]) host)[position];
            case 0:
                LegendFacility legendFacility1 = null;
                try {
                    legendFacility1 = (LegendFacility) ((ArrayList) source).get(position);
                } catch (Exception ignored) {
                }
                return legendFacility1;
            default:
                return super.getItem(position);
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TextHolder holderSelf;
        TextView title;
        // The default branch covers mode 3 and every mode other than 0, 1 and 2.
        switch (mode) {

            default:
                BookableItem bookableItem = null;
                try {
                    bookableItem = (BookableItem) ((ArrayList) source).get(position);
                } catch (Exception ignored) {
                }
                view = convertView;
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) ((Activity) host).getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with a null parent, so the row root's layout params are not
                    // resolved against the list.
                    view = inflater.inflate(R.layout.gs_activity_details_bookableitem, null);

                    holderSelf = new TextHolder();
                    holderSelf.textView = view.findViewById(R.id.title_view);
                    view.setTag(holderSelf);
                }
                // A recycled convertView already carries the TextHolder set when it was first
                // inflated, so the holder is always read back from the tag instead of calling
                // findViewById on every bind.
                holderSelf = (TextHolder) view.getTag();
                holderSelf.textView.setText(bookableItem.name);
                break;
            case 2:

                // ArrayAdapter binds the text into android.R.id.text1 from the CharSequence array
                // given to the third constructor.
                view = super.getView(position, convertView, parent);
                // Re-applies checks from host's q flags on every bind. Entries are only ever set
                // checked here, never cleared, and a null q pre-checks nothing.
                // host is AlertController.AlertParams, not public outside its package.
                boolean[] checkedItems;
                try {
                    java.lang.reflect.Field checkedField = host.getClass().getField("mCheckedItems");
                    checkedField.setAccessible(true);
                    checkedItems = (boolean[]) checkedField.get(host);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                // checkedItems is indexed by the same position as the adapter's array, so it must
                // be at least as long as that array.
                if (checkedItems != null && checkedItems[position]) {
                    ((ListView) source).setItemChecked(position, true);
                }
                break;
            case 1:
                view = convertView;

                // A recycled spinner row is reused as it is; only a missing row is inflated, from
                // the TabActivity in source.
                if (convertView == null) {
                    view = ((TabActivity) source).getLayoutInflater().inflate(R.layout.view_spinner_item, null);
                }
                TextView view1 = view.findViewById(R.id.text1);
                // Theme colours are read again on every bind, so a theme change shows on the next
                // rebind.
                view1.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
                view1.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
                view1.setText(((String[]) host)[position]);
                break;
            case 0:
                LegendFacility legendFacility = null;
                try {
                    legendFacility = (LegendFacility) ((ArrayList) source).get(position);
                } catch (Exception ignored) {
                }
                view = convertView;
                if (convertView == null) {
                    LayoutInflater inflater1 = (LayoutInflater) ((androidx.fragment.app.FragmentActivity) host).getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);

                    view = inflater1.inflate(R.layout.gs_activity_details_bookableitem, null);

                    TitleHolder holder = new TitleHolder();
                    holder.title = view.findViewById(R.id.title_view);
                    view.setTag(holder);
                }
                // Mode 0 keeps a TitleHolder in the tag and the default branch keeps a TextHolder;
                // the cast relies on mode being final, so rows from one branch never reach the
                // other.
                title = ((TitleHolder) view.getTag()).title;
                title.setText(legendFacility.getName());
                break;
        }
        return view;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 1:
                // Mode 1 builds dropdown rows with ArrayAdapter's getView on the constructor's
                // layout resource, so the cast requires that layout to be a single TextView. It
                // then applies the same colours and host labels as the closed spinner row.
                TextView view = (TextView) super.getView(position, convertView, parent);

                if (view == null) {
                    view = new TextView((TabActivity) source);
                }
                view.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
                view.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
                view.setText(((String[]) host)[position]);
                return view;
            default:
                return super.getDropDownView(position, convertView, parent);
        }
    }

    /**
     * Sets only the mode; host and source stay null until the caller assigns them.
     */
    public BookableItemAdapter(Context context, int textViewResourceId, List list, int adapterType) {
        super(context, textViewResourceId, list);
        this.mode = adapterType;
    }

    /**
     * Mode 1 constructor; getView still needs host set to the String[] of labels and source set to
     * the TabActivity.
     */
    public BookableItemAdapter(Context context, int resource, Object[] objects) {
        super(context, resource, objects);
        mode = 1;
    }

    /**
     * Mode 2 constructor: ArrayAdapter binds array into android.R.id.text1 of resource through the
     * themed context. The params object is kept in host and the ListView in source so checks can
     * be restored on bind.
     */
    public BookableItemAdapter(Object context, ContextThemeWrapper themeWrapper, int resource, CharSequence[] array, ListView objects) {
        super(themeWrapper, resource, android.R.id.text1, array);
        mode = 2;
        host = context;
        source = objects;
    }
}
