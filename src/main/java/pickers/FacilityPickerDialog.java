/*
 * Dialog that shows a list of bookable facilities. onCreateView inflates the layout, unwraps the
 * list from the arguments, binds it through a BookableItemAdapter and routes taps to
 * ItemClickDispatcher. dismissWithResult closes it.
 */
package pickers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.albelix.abbeycroftleisure.R;

import java.util.ArrayList;

import adapters.BookableItemAdapter;
import listeners.ItemClickDispatcher;
import org.parceler.Parcels;

/**
 * Lists the facilities passed in the "BookableItems" argument for a Legend booking; a tap hands the
 * chosen facility to the details screen through ItemClickDispatcher (action 3).
 */
public class FacilityPickerDialog extends DialogFragment {
    public BookableItemAdapter facilities;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gs_bookable_item_picker_dialog, container, false);
        // requireArguments throws when the dialog was created without arguments. The entry must be
        // a Parcels-wrapped list, or the cast fails.
        ArrayList items = (ArrayList) Parcels.unwrap(requireArguments().getParcelable("BookableItems"));
        ListView listView = view.findViewById(R.id.list_view);
        facilities = new BookableItemAdapter(getActivity(), 0, items, 0);
        // Besides the constructor arguments, the list is also stored as the adapter's source and
        // the activity as its host.
        facilities.source = items;
        facilities.host = getActivity();
        listView.setAdapter(facilities);
        listView.setOnItemClickListener(new ItemClickDispatcher(this, 3));
        return view;
    }

    /** Closes the picker; allowStateLoss picks the dismiss form that tolerates a saved state. */
    public void dismissWithResult(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
