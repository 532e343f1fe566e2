/*
 * Maps each drawer item id to an action on MainActivity. Club slots select a club by index, the
 * club list and language entries replace the home fragment, and the others start an activity.
 * Afterwards, club items become the single checked item, tracked in activity.selectedMenuItem, and
 * the drawer closes. The version taps are counted in this listener's own fields, so a run counts
 * only while the same listener stays installed.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import com.albelix.abbeycroftleisure.R;
import com.albelix.accounts.AccountsActivity;
import com.albelix.home.MainActivity;
import com.albelix.module.Module;
import com.albelix.module.WebModule;
import com.albelix.notifications.NotificationsActivity;
import com.albelix.personalComm.ConversationsListActivity;
import com.albelix.preference.DeveloperActivity;
import com.albelix.v2.trainerLogin.view.StaffLoginActivity;

import app.clubs.ClubListFragment;
import app.config.AppConfig;

import com.google.android.material.navigation.NavigationView;

import org.parceler.Parcels;

import web.LanguageFragment;

/**
 * Handles taps on MainActivity's drawer (menu main_drawer). club_1..club_3 select the recent club
 * in that slot and club_4 the single club of a fixed-club app; the other entries open their
 * screen. The drawer closes after every tap but those on the version.
 */
public final class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Number of quick taps needed; reaching it also resets the count.
     */
    private static final int VERSION_TAP_LIMIT = 4;
    public final MainActivity activity;
    /**
     * uptimeMillis of the previous version tap; it starts at 0.
     */
    private long lastVersionTap;
    private int versionTaps;

    public DrawerItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // club_4 uses index 0, the same slot as club_1.
        if (id == R.id.club_1 || id == R.id.club_4) {
            MainActivity.selectClub(activity, 0);
        } else if (id == R.id.club_2) {
            MainActivity.selectClub(activity, 1);
        } else if (id == R.id.club_3) {
            MainActivity.selectClub(activity, 2);
        } else if (id == R.id.my_clubs) {
            // Shown in place of the home screen; resetNavigationSelection brings home back.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new ClubListFragment(), null)
                    .commit();
        } else if (id == R.id.notifications) {
            activity.startActivity(new Intent(activity, NotificationsActivity.class));
        } else if (id == R.id.conversation) {
            activity.startActivity(new Intent(activity, ConversationsListActivity.class));
        } else if (id == R.id.accounts) {
            activity.startActivity(new Intent(activity, AccountsActivity.class));
        } else if (id == R.id.language) {
            // The item is only visible when the language switcher url is set. Its page is shown
            // in place of the home screen, like the club list; a language picked there is sent
            // and MainActivity restarts in it (MultiPageWebClient, ElveZoTask).
            WebModule webModule = new WebModule(Module.ModuleType.WEB_VIEW);
            // A missing preference gives the web module a null URL.
            webModule.setWebViewUrl(AppConfig.getInstance().getPreferences().getString("MFLanguageSwitcherUrl", null));
            Bundle arguments = new Bundle();
            // Parceler wraps the module so the fragment can read it back from its arguments under
            // this key.
            arguments.putParcelable("Module_PARCEL_KEY", Parcels.wrap(webModule));
            LanguageFragment languageFragment = new LanguageFragment();
            languageFragment.setArguments(arguments);
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, languageFragment, null)
                    .commit();
        } else if (id == R.id.version) {
            // As the profile screen's version item: a quick run of four taps asks for the
            // developer console password (MainActivity.PasswordDialog, EnableConsoleRequest);
            // the drawer stays open meanwhile.
            long now = SystemClock.uptimeMillis();
            // Taps more than 1000 ms apart start a new run. For example, taps at t, t+600, t+1100
            // and t+1500 ms count 1, 2, 3, 4 and open the dialog. A gap of 1200 ms would reset the
            // count to 1 at that tap, and a gap of exactly 1000 ms does not reset it.
            if (now - lastVersionTap > 1000) {
                versionTaps = 0;
            }
            versionTaps++;
            lastVersionTap = now;
            if (versionTaps == VERSION_TAP_LIMIT) {
                // Cleared before the dialog opens, so a fifth quick tap starts again from one.
                versionTaps = 0;
                // Uses the platform fragment manager, not the support one used for the drawer's
                // fragments.
                new MainActivity.PasswordDialog().show(activity.getFragmentManager(), "password");
            }
            // Returns before the checking code below, so the version item is never checked.
            return true;
        } else if (id == R.id.staff_login) {
            activity.startActivity(new Intent(activity, StaffLoginActivity.class));
        } else if (id == R.id.developer_settings) {
            activity.startActivity(new Intent(activity, DeveloperActivity.class));
        }

        // Only the club entries stay checked, so the drawer shows which club is current.
        if (id == R.id.club_1 || id == R.id.club_2 || id == R.id.club_3 || id == R.id.club_4) {
            // Null until a club item has been stored.
            if (activity.selectedMenuItem != null) {
                activity.selectedMenuItem.setChecked(false);
            }
            activity.selectedMenuItem = item;
            item.setChecked(true);
        }
        // Non-club items also reach this point, so they close the drawer and leave the checked
        // club unchanged.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        // Every id is reported as handled, including ids with no branch, which only close the
        // drawer.
        return true;
    }
}
