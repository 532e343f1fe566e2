/*
 * Runs one of three UI actions on the owning activity, chosen by mode. Mode 0 offers to add a
 * club. When the launch intent carries a nonzero club id that ClubService cannot find, it builds a
 * bottom-anchored dialog whose item clicks go to an AlertDialogBuilder, then attaches it to the
 * window's decor view. Mode 1 refreshes the activity's content and then dispatches an update.
 * Every other mode only refreshes.
 */
package com.albelix.utils;

import app.map.binder.BaseActivity;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import app.config.ClubService;
import com.albelix.abbeycroftleisure.R;
import m4.DialogTask;
import t6.AlertDialogBuilder;
import tl.DialogBuilder;
import tl.DialogController;
import tl.DialogView;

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
                // 0 is both the default and the no-club value, so a missing extra skips the
                // dialog.
                int intExtra = activity.getIntent().getIntExtra("ModelHomeScreen_PARCEL_KEY", 0);
                if (intExtra != 0 && ClubService.getById(intExtra) == null) {
                    AlertDialogBuilder clickListener = new AlertDialogBuilder((Object) activity, intExtra);
                    DialogBuilder dialogBuilder = new DialogBuilder(activity);
                    dialogBuilder.contentHolder = new DialogView();
                    // 80 is Gravity.BOTTOM, and it is used for both the content and the outer
                    // layout params.
                    dialogBuilder.contentGravity = 80;
                    dialogBuilder.outerParams.gravity = 80;
                    dialogBuilder.footerLayoutId = R.layout.add_to_club_list_dialog_footer;
                    dialogBuilder.itemClickListener = clickListener;
                    dialogBuilder.cancelable = true;
                    dialogBuilder.contentHolder.setBackground(dialogBuilder.contentBackground);
                    DialogController dialogController = new DialogController(dialogBuilder);
                    ViewGroup decorView = dialogController.decorView;
                    // Only show the dialog if one is not already attached
                    if (decorView.findViewById(R.id.dialogplus_outmost_container) == null) {
                        decorView.addView(dialogController.rootView);
                        Animation inAnimation = dialogController.inAnimation;
                        View contentContainer = dialogController.contentContainer;
                        contentContainer.startAnimation(inAnimation);
                        contentContainer.requestFocus();
                        // Installed last, on the content holder, after the container has been
                        // animated in and given focus.
                        DialogTask keyListener = new DialogTask(dialogController, 1);
                        dialogController.contentHolder.setKeyListener(keyListener);
                    }
                }
                return;
            case 1:
                BaseActivity baseActivity = this.owner;
                try {
                    baseActivity.refreshContent();
                    AppUtils.dispatchUpdate(baseActivity);
                    return;
                } catch (NullPointerException unused) {
                    return;
                }
            default:
                // Unlike mode 1, any exception thrown here propagates to the caller of run.
                this.owner.refreshContent();
                return;
        }
    }
}
