/*
 * Opens a link in response to a dialog button. When url is set it is opened as given; otherwise
 * the Play Store details page for packageName is opened. Both mode values take the same steps.
 */
package com.albelix.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.albelix.myfitapplib.App;

public final class PlayStoreClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final String url;
    public final String packageName;

    public PlayStoreClickListener(int i, String str, String str2) {
        this.mode = i;
        this.url = str;
        this.packageName = str2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                // A null url together with a null packageName builds a link that ends in id=null.
                Intent intent = this.url != null
                        ? new Intent("android.intent.action.VIEW", Uri.parse(this.url))
                        : new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.packageName));
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It is required because the intent is
                // started from the application object rather than from an activity.
                intent.setFlags(268435456);
                App.instance.startActivity(intent);
                return;
            default:
                Intent intent2 = this.url != null
                        ? new Intent("android.intent.action.VIEW", Uri.parse(this.url))
                        : new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.packageName));
                intent2.setFlags(268435456);
                App.instance.startActivity(intent2);
                return;
        }
    }
}
