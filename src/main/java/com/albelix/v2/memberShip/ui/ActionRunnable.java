/*
 * Runs one of three actions picked by kind. Kind 0 writes value as the system screen brightness
 * for an MFAMembershipActivity and applies it to that activity's window. Kind 1 calls z with value
 * on a SideSheetBehavior. Any other kind calls i(value) on a u2.b_2 target.
 */
package com.albelix.v2.memberShip.ui;

import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class ActionRunnable implements Runnable {
	public final int kind;
	public final Object target;
	public final int value;

	/**
	 * The argument order is value first, then kind, then target; target must match the type that
	 * kind's branch casts to.
	 */
	public ActionRunnable(int i, int kind, Object target) {
		this.kind = kind;
		this.target = target;
		this.value = i;
	}

	@Override // java.lang.Runnable
	public final void run() {
		int kind = this.kind;
		int value = this.value;
		Object target = this.target;
		switch (kind) {
			case 0:
				MFAMembershipActivity activity = (MFAMembershipActivity) target;
				MembershipActivityCompanion companion = MFAMembershipActivity.Companion;
				// If canWriteSettings returns false, kind 0 changes nothing.
				if (activity.canWriteSettings()) {
					try {
						Settings.System.putInt(activity.getContentResolver(), "screen_brightness", value);
						int brightness = Settings.System.getInt(activity.getContentResolver(), "screen_brightness");
						WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
						// The window wants 0.0 to 1.0 while the system setting uses 0 to 255, so
						// the value read back is divided by 255, e.g. 128 gives about 0.502.
						attributes.screenBrightness = brightness / 255.0f;
						activity.getWindow().setAttributes(attributes);
						return;
					} catch (Settings.SettingNotFoundException e) {
						e.printStackTrace();
						return;
					} catch (SecurityException e2) {
						e2.printStackTrace();
						return;
					}
				}
				return;
			case 1:
				SideSheetBehavior behavior = (SideSheetBehavior) target;
				View view = (View) behavior.A.get();
				// If get() returns null, z is not called.
				if (view != null) {
					behavior.z(view, value, false);
					return;
				}
				return;
			default:
				((u2.b_2) target).i(value);
				return;
		}
	}
}
