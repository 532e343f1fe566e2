/*
 * Shows a list of bookable items in a dialog without a title and wires item taps and the close
 * button to dispatcher listeners. The items arrive wrapped with Parceler under the "BookableItems"
 * argument. onCreateView unwraps them, and because the framework calls it before onViewCreated,
 * the adapter built there already has the list.
 */
package app.booking2;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.views.MFToolbar;

import listeners.ItemClickDispatcher;
import adapters.BookableItemAdapter;
import org.parceler.Parcels;

import java.util.ArrayList;

public class BookableItemPickerDialog extends DialogFragment {

    public ListView listView;

    public ArrayList items;
    public BookableItemAdapter adapter;

    public BookableItemPickerDialog() {}

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView)view.findViewById(R.id.list_view);
        // The adapter gets the list both through its constructor and through source, so both refer
        // to the same unwrapped list.
        adapter = new BookableItemAdapter(getActivity(), 0,items,3);
        adapter.source = items;
        adapter.host = getActivity();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickDispatcher(this,8));



        Button closeBtn = (Button)view.findViewById(R.id.close_button);
        closeBtn.setOnClickListener(new adapters.AdapterClickListener(this,13));



    }
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the window's content is set, which is why
        // this happens here rather than in the view callbacks.
        if(d != null) {
            d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return d;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gs_bookable_item_picker_dialog, container, false);
        Bundle extras = getArguments();

        // Needs arguments carrying "BookableItems"; without them getArguments returns null and
        // this line throws.
        items = (ArrayList)Parcels.unwrap(extras.getParcelable("BookableItems"));

        MFToolbar toolbar = view.findViewById(R.id.toolbar);

        //need to adjust toolbar for contrast color
        toolbar.setItemColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
        toolbar.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
        toolbar.setTitle(getString(R.string.pick_slot_page_title));


        return view;
    }

    public BookableItemPickerDialog(int i) {}
}
