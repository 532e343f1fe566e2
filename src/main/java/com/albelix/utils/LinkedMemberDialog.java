package com.albelix.utils;

import app.map.binder.BaseActivity;
import android.app.Activity;

import app.config.ClubService;
import com.albelix.abbeycroftleisure.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ListHolder;
import t6.AlertDialogBuilder;

/**
 * Runnable whose mode chooses between showing the add-club dialog and refreshing the owner.
 */
public final class LinkedMemberDialog implements Runnable {
    public final int mode;
    public final BaseActivity owner;

    public LinkedMemberDialog(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.owner = baseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Activity activity = this.owner;
                // 0 means no club id was passed, and then nothing is shown.
                int intExtra = activity.getIntent().getIntExtra("ModelHomeScreen_PARCEL_KEY", 0);
                // The dialog appears only when the club id is not already known locally.
                if (intExtra != 0 && ClubService.getById(intExtra) == null) {
                    AlertDialogBuilder clickListener = new AlertDialogBuilder((Object) activity, intExtra);
                    DialogPlusBuilder dialogBuilder = DialogPlus.newDialog(activity);
                    dialogBuilder.setContentHolder(new ListHolder());
                    // 80 is Gravity.BOTTOM, so the sheet is anchored to the screen bottom.
                    dialogBuilder.setGravity(80);
                    dialogBuilder.setFooter(R.layout.add_to_club_list_dialog_footer);
                    dialogBuilder.setOnItemClickListener(clickListener);
                    dialogBuilder.setCancelable(true);
                    // show() attaches the sheet only if one is not already attached, starts its in
                    // animation and takes back presses for this dialog.
                    dialogBuilder.create().show();
                }
                return;
            case 1:
                BaseActivity baseActivity = this.owner;
                try {
                    // A NullPointerException during refresh or dispatch is swallowed, e.g. when
                    // views are already torn down.
                    baseActivity.refreshContent();
                    AppUtils.dispatchUpdate(baseActivity);
                    return;
                } catch (NullPointerException unused) {
                    return;
                }
            default:
                this.owner.refreshContent();
                return;
        }
    }
}
