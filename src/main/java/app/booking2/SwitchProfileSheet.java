/*
 * Shows the given items in a vertical list inside a bottom sheet and tells the host, when the
 * sheet closes, whether the changed flag was set. onAttach takes the host as a ToggleListener when
 * it implements one. onViewCreated builds a BookForOtherAdapter over the items and sends item
 * clicks to a MultiCallback with kind 27, and onDismiss passes changed to the listener. onStart
 * makes the sheet's container transparent.
 */
package app.booking2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activities.MultiCallback;
import app.dispatch.BottomSheetExpandListener;

import com.albelix.abbeycroftleisure.R;
import com.albelix.views.ItemDecoration;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public final class SwitchProfileSheet extends BottomSheetDialogFragment {
    /**
     * Starts false and is not set anywhere in this class; whatever it holds at dismissal is what
     * the listener receives.
     */
    public boolean changed = false;
    public BookForOtherAdapter adapter;
    /**
     * Kept exactly as given to the constructor and handed to the adapter in onViewCreated.
     */
    public final ArrayList items ;
    public RecyclerView recyclerView;

    public SwitchProfileSheet(ArrayList items) {
        new ArrayList();
        this.items = items;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Make the container of the sheet transparent
        View bottomSheet = (View) requireView().getParent();
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Get the dialog and listen to when it appears
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetExpandListener(5));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the View for this fragment
        return inflater.inflate(R.layout.gs_switch_profile_bottom_sheet, container, false);

    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // listener is null when the host is not a ToggleListener, in which case dismissal reports
        // nothing.
        if (listener != null) {
            listener.onToggle(changed);
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.bookForOtherRecyclerView);
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        Context context2 = this.requireContext();
        // The adapter is built with this sheet so it can refer back to it, then filled with items
        // and attached to the list.
        adapter = new BookForOtherAdapter(context2, this);
        adapter.setData(items);
        recyclerView.setAdapter(adapter);

        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.addItemDecoration(new ItemDecoration());
        // Lets the RecyclerView skip re-measuring itself when its items change.
        recyclerView.setHasFixedSize(true);

        adapter.setOnItemClickListener(new MultiCallback(this, 27));

        LinearLayout recyclerLayout = (LinearLayout) rootView.findViewById(R.id.recyclerLayout);
        FrameLayout viewContainer = (FrameLayout) rootView.findViewById(R.id.view_container);
    }

    public ToggleListener listener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement ToggleListener throws ClassCastException here, which
            // leaves listener null.
            listener = (ToggleListener) context;
        } catch (ClassCastException e) {
            // The host does not implement the listener
        }
    }
}
