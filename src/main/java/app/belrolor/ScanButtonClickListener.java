/*
 * Handles clicks for the two buttons of BelroLorBottomSheet, picked by kind. Kind 0 opens the
 * scanner with no member; any other value undoes the scan setup and closes the sheet.
 */
package app.belrolor;

import android.content.Context;
import android.view.View;

import com.albelix.qrcodescanner.QRCodeScannActivity;
import app.map.binder.BaseActivity;

public final class ScanButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final BelroLorBottomSheet sheet;

    public ScanButtonClickListener(BelroLorBottomSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Scan button
                Context context = view.getContext();
                // Null member, since the scan button belongs to no row.
                this.sheet.openScanner(context, null);
                return;
            default:
                // Cancel button
                this.sheet.presenter.reset();
                BelroLorDataService.scanEnabled = false;
                BelroLorBottomSheet.sheetShowing = false;

                BaseActivity baseActivity;
                if (this.sheet.getActivity() instanceof BaseActivity) {
                    baseActivity = (BaseActivity) this.sheet.getActivity();
                } else {
                    baseActivity = null;
                }
                if (baseActivity instanceof QRCodeScannActivity) {
                    ((QRCodeScannActivity) baseActivity).scanOpenRequested = false;
                }
                this.sheet.dismiss();
        }
    }
}
