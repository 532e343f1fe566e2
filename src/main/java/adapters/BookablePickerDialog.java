/*
 * Shows a dialog fragment without a title bar that lists bookable items. onCreateView inflates the
 * layout, styles its toolbar from ThemePrefs and unwraps the list from the "BookableItems"
 * argument. onViewCreated then binds that list through a BookableItemAdapter in mode 0. Row taps
 * go to an ItemClickDispatcher and the close button to an ActionClickListener, each given this
 * fragment and a numeric code.
 */
package adapters;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.views.MFToolbar;

import java.util.ArrayList;

import listeners.ItemClickDispatcher;
import app.clubs.ActionClickListener;
import com.albelix.gsClass.modal.ThemePrefs;

public class BookablePickerDialog extends androidx.fragment.app.DialogFragment {

    public ArrayList bookableItems;
    public ListView listView;
    public BookableItemAdapter adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the dialog's content view is set, so it is called here,
        // before the fragment's view is placed in the dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.gs_bookable_item_picker_dialog, container, false);
        // The arguments must hold a Parceler-wrapped list under "BookableItems"; with no argument
        // bundle getArguments returns null and this line throws.
        bookableItems = (ArrayList) org.parceler.Parcels.unwrap(getArguments().getParcelable("BookableItems"));
        MFToolbar toolbar = (MFToolbar) view.findViewById(R.id.toolbar);
        toolbar.setItemColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
        toolbar.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
        toolbar.setTitle(getString(R.string.pick_slot_page_title));
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        listView = view.findViewById(R.id.list_view);
        final ArrayList items = bookableItems;
        final androidx.fragment.app.FragmentActivity activity = getActivity();
        // In mode 0 the adapter reads rows from source and casts host to FragmentActivity for its
        // inflater, so both are set to the same list and activity before the list is attached.
        adapter = new BookableItemAdapter(activity, 0, items, 0);
        new ArrayList<>();
        adapter.host = activity;
        adapter.source = items;
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ItemClickDispatcher(this, 3));
        final Button button = view.findViewById(R.id.close_button);
        button.setOnClickListener(new ActionClickListener(this, 20));
    }
}
