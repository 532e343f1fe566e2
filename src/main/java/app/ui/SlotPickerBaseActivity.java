/*
 * Base class for slot-picker screens on top of the schedule activity. It starts login with the
 * module and the schedule item's site, reacts to the login result, and offers a login menu item
 * only while no user is signed in. launchLogin and onActivityResult are paired through request
 * code 111. A failed result adds a flash message with a login button into the wrapper view. The
 * menu is built in both onCreateOptionsMenu and onPrepareOptionsMenu; the second clears it first,
 * so the menu follows hasUser each time it is shown.
 */
package app.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import app.activities.MultiCallback;
import app.booking2.ScheduleBaseActivity;
import app.clerk.LoginPresenter;
import app.grid.ErrorCallback;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.GSLoginActivity;
import com.albelix.gsActivity.entity.GSSite;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.module.Module;
import com.albelix.utils.FlashMessage;

import org.parceler.Parcels;

public abstract class SlotPickerBaseActivity extends ScheduleBaseActivity {

    /**
     * May be null; launchLogin then sends no site extra.
     */
    public GSScheduleItem scheduleItem;

    /**
     * Opens Clerk or GS login with request code 111, passing the module and, when known, the
     * schedule item's site.
     */
    public final void launchLogin() {
        // Stays null when there is no module, and is passed to the presenter as null.
        String providerId = null;
        if (null != getModule())
            providerId = getModule().getProviderIdAsString();
        Intent intent = new Intent(this, GSLoginActivity.class);
        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(Module.class, getModule()));
        GSSite site = scheduleItem != null ? scheduleItem.getSite() : null;
        if (null != site)
            intent.putExtra("SITE_PARCEL_KEY", site);

        LoginPresenter.presentClerkOrGSLogin(this, providerId, intent, 111, new MultiCallback(this, 15));
    }

    @Override
    public final void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // The superclass handles the result first; any request code other than 111 falls through
        // this switch untouched.
        super.onActivityResult(requestCode, responseCode, intent);
        switch (requestCode) {
            case 111:
                // Result code 4 means login succeeded; any other result shows a not-logged-in
                // message with a login button.
                if (responseCode == 4) {
                    onLoggedIn();
                    return;
                }
                // Each failed result adds a new FlashMessage. ErrorCallback kind 4 handles the
                // message's button.
                FlashMessage flashMessage = new FlashMessage(this, null);
                flashMessage.setTitleText(getString(R.string.gs_activity_booking_list_not_logged_in_error_description));
                flashMessage.setButtonText(getString(R.string.gs_activity_login_title));
                flashMessage.setOnButtonClickListener(new ErrorCallback(this, 4));
                ((ViewGroup) findViewById(R.id.wrapper)).addView(flashMessage);
                flashMessage.show();
                break;

        }
    }
    @Override
    public final boolean onCreateOptionsMenu ( Menu menu )
    {
        MenuInflater menuInflater = getMenuInflater();
        // The login menu is shown only while no user is signed in.
        if ( !hasUser() ) { menuInflater.inflate(R.menu.slot_picker, menu); }
        // Returning true displays the menu even when nothing was inflated.
        return true;
    }


    @Override
    public final boolean onOptionsItemSelected( MenuItem item )
    {
        switch ( item.getItemId() ) {
            // Result 7 tells the caller the user chose to log in.
            case R.id.login: setResult( 7 ); finish(); return true;
            // Home closes the screen without a result code. Unlike login it breaks rather than
            // returns, so the superclass handler still runs.
            case android.R.id.home: finish(); break;
        }

        return super.onOptionsItemSelected( item );
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu)
    {
        // Cleared and rebuilt each time so the login item disappears once a user signs in.
        menu.clear();
        MenuInflater menuInflater = getMenuInflater();
        if ( !hasUser() ) { menuInflater.inflate(R.menu.slot_picker, menu); }

        return super.onPrepareOptionsMenu(menu);
    }

}
