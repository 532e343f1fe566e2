/*
 * Sends a click on an in-app message view to one of three static InAppMessageActivity handlers,
 * passing the activity and the JSON payload given at construction.
 */
package app.inappmessage;

import android.view.View;

import com.albelix.inappMessage.InAppMessageActivity;

import org.json.JSONObject;

public final class InAppClickListener implements View.OnClickListener {

	public final JSONObject object;

	public final int index;
	public final InAppMessageActivity activity;

	public InAppClickListener(InAppMessageActivity activity, JSONObject param, int index) {
		this.index = index;
		this.activity = activity;
		this.object = param;
	}

	@Override
	public final void onClick(View view) {
		// Index 0 goes to the action-button handler and 1 to the button-action handler. Any other
		// value, negative ones included, falls to the banner handler.
		switch (index) {
			case 0 -> InAppMessageActivity.onActionButtonClicked(activity, this.object);
			case 1 -> InAppMessageActivity.onButtonActionClicked(activity, this.object);
			default -> InAppMessageActivity.onBannerClicked(activity, this.object);
		}
	}
}
