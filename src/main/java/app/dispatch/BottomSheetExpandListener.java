package app.dispatch;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.albelix.abbeycroftleisure.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

// Sets the shown dialog's bottom sheet to state 3; every kind does the same.
public final class BottomSheetExpandListener implements DialogInterface.OnShowListener {
    public final int kind;
    public BottomSheetExpandListener(int k) { kind = k; }

    @Override public final void onShow(DialogInterface dialog) {
        // The cast only works for a BottomSheetDialog showing the material design_bottom_sheet view.
        // Every kind does the same thing.
        BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet)).setState(3);
    }
}
