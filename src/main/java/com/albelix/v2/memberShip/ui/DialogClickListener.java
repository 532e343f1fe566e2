/*
 * Handles a dialog button click by running the action chosen by kind, whichever button was
 * pressed. Kind 0 opens the system screen for this app's write-settings permission, which
 * ActionRunnable's brightness change depends on. Kinds 1, 3 and 4 finish an activity, kind 2
 * passes a SplashMigrationCallbacks to AppUtils.runCallback, and any other kind calls
 * onDialogClick on a LoginCallbacks.
 */
package com.albelix.v2.memberShip.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.clerk.LoginCallbacks;
import dialogs.ActivityDialog;
import app.runnables.SplashMigrationCallbacks;

import com.albelix.splash.SplashActivity;
import com.albelix.utils.AppUtils;
import com.albelix.v2.nps.NPSActivity;
import com.albelix.v2.trainerLogin.view.StaffLoginActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
	public final int kind;
	public final Object target;

	/**
	 * Unlike ActionRunnable, target comes first and kind second.
	 */
	public DialogClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialog, int i) {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0:
				MFAMembershipActivity mfaMembershipActivity = (MFAMembershipActivity) target;
				MembershipActivityCompanion companion = MFAMembershipActivity.Companion;
				Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
				// The package: URI points the settings screen at this app rather than at a list of
				// all apps.
				intent.setData(Uri.parse("package:" + mfaMembershipActivity.getApplication().getPackageName()));
				mfaMembershipActivity.startActivity(intent);
				return;
			case 1:
				((NPSActivity) target).finish();
				return;
			case 2:
				SplashActivity activity = (SplashActivity) target;
				int initialState = SplashActivity.INITIAL_STATE;
				AppUtils.runCallback(null, new SplashMigrationCallbacks(activity, 1));
				return;
			case 3:
				Activity activity2 = (StaffLoginActivity) target;
				int defaultValue = StaffLoginActivity.DEFAULT_VALUE;
				// Dismissing first keeps the dialog's window from outliving the activity that is
				// about to be destroyed.
				dialog.dismiss();
				activity2.finish();
				return;
			case 4:
				((ActivityDialog) target).activity.finish();
				return;
			// Any kind above 4, and any negative kind, ends here.
			default:
				((LoginCallbacks) target).onDialogClick();
				return;
		}
	}
}
