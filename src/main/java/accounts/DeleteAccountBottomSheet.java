/*
 * Shows a bottom sheet with delete and cancel options. BottomSheetClickHandler wires the options
 * so that delete closes the sheet and calls the listener given to the constructor, while cancel
 * only closes it. The dialog gets a BottomSheetExpandListener as its show listener, and onStart
 * clears the background of the content view's parent.
 */
package accounts;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.dispatch.BottomSheetExpandListener;

public final class DeleteAccountBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public LinearLayout cancelOption;
    public LinearLayout deleteOption;

    /**
     * Set once at construction and called with the clicked delete view after the sheet is
     * dismissed.
     */
    public final View.OnClickListener clickListener;

    // A sheet the system recreates has no listener, so its delete option only closes it.
    public DeleteAccountBottomSheet() {
        this(view -> { });
    }

    public DeleteAccountBottomSheet(View.OnClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public final void onStart() {
        // getView is non-null here because onCreateView always returns the inflated layout before
        // onStart.
        super.onStart();

        // Make the parent's background transparent
        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog bottomSheet = super.onCreateDialog(savedInstanceState);
        // The listener is attached before the dialog is returned, so it is in place for the first
        // show.
        bottomSheet.setOnShowListener(new BottomSheetExpandListener(4));
        return bottomSheet;
    }

    @Override
    public final View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        return inflator.inflate(com.albelix.abbeycroftleisure.R.layout.delete_account_bottom_sheet, container, false);
    }

    @Override
    public final void onViewCreated(View mainContent, Bundle savedInstanceState) {

        LinearLayout roundView = (LinearLayout) mainContent.findViewById(com.albelix.abbeycroftleisure.R.id.roundView);
        deleteOption = (LinearLayout) mainContent.findViewById(com.albelix.abbeycroftleisure.R.id.bottom_sheet_delete);
        cancelOption = (LinearLayout) mainContent.findViewById(com.albelix.abbeycroftleisure.R.id.bottom_sheet_cancel);

        // Mode 0 dismisses and forwards to clickListener; mode 1 only dismisses.
        deleteOption.setOnClickListener(new BottomSheetClickHandler(this, 0));
        cancelOption.setOnClickListener(new BottomSheetClickHandler(this, 1));

    }

}
