/*
 * Handles the buttons of HomeFragment's notification dialogs, with the kind given at construction
 * choosing the action. Kind 0 records consent, clears the opened-by-install flag and sends
 * ServiceRequest 7. If the system still has the app's notifications off, it then asks the fragment
 * for the settings dialog. Any other kind opens the system notification settings page for this
 * app.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.albelix.myfitapplib.App;
import com.albelix.utils.AppUtils;
import app.config.AppConfig;
import app.clubs.ServiceRequest;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final HomeFragment fragment;

    public DialogClickListener(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                AppConfig instance = AppConfig.getInstance();
                instance.getEditor().putBoolean("SHARED_PREFERENCE_NOTIFICATION_USER_CONSENT", true);
                // Each flag is committed synchronously in turn, so all three are stored before the
                // request is sent.
                instance.getEditor().commit();
                AppConfig instance2 = AppConfig.getInstance();
                instance2.getEditor().putBoolean("SHARED_PREFERENCE_NOTIFICATION_USER_CONSENT_GIVEN", true);
                instance2.getEditor().commit();
                AppConfig instance3 = AppConfig.getInstance();
                instance3.getEditor().putBoolean("SHARED_PREFERENCE_APP_OPENED_BY_INSTALL", false);
                instance3.getEditor().commit();
                new ServiceRequest(7).execute();
                if (!AppUtils.areNotificationsEnabled()) {
                    this.fragment.showNotificationSettingsDialog();
                    return;
                }
                return;
            default:
                // Both the app_package/app_uid extras and android.provider.extra.APP_PACKAGE are
                // set, so the settings screen can find this app on older and newer Android
                // versions.
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", App.instance.getApplicationContext().getPackageName());
                try {
                    intent.putExtra("app_uid", App.instance.getApplicationContext().getPackageManager().getApplicationInfo(App.instance.getApplicationContext().getPackageName(), 0).uid);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                intent.putExtra("android.provider.extra.APP_PACKAGE", App.instance.getApplicationContext().getPackageName());
                this.fragment.startActivity(intent);
                return;
        }
    }
}
