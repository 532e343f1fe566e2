/*
 * Handles the buttons of the video share bottom sheet. Two actions switch the sheet's share mode,
 * after recording which one was picked, and redraw the sheet. Three only close the sheet. One
 * opens a web view with a URL from the app config, and one builds a stream link and opens the
 * system share chooser. The two URLs are loaded from preferences on first use and then kept on the
 * AppConfig instance.
 */
package com.albelix.videoPlayer;

import android.content.Intent;
import android.view.View;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.WebModule;
import com.albelix.myfitapplib.ActivityWebView;

import app.config.AppConfig;
import org.parceler.Parcels;

public final class ShareClickListener implements View.OnClickListener {
    public final int action;
    public final VideoShareBottomSheet sheet;

    public ShareClickListener(VideoShareBottomSheet sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        VideoShareBottomSheet sheet;
        switch(action) {
            // Switches to the cable view without closing the sheet. The "Cable" event is recorded
            // before the mode changes.
            case 0:
                sheet = this.sheet;
                sheet.trackCastEvent("Cable");
                sheet.shareMode = ShareMode.ShareViaCable;
                sheet.updateShareView();
                return;
            case 1:
                // Actions 1 to 3 only close the sheet.
                sheet = this.sheet;
                sheet.dismiss();
                return;
            case 2:
                sheet = this.sheet;
                sheet.dismiss();
                return;
            case 3:
                sheet = this.sheet;
                sheet.dismiss();
                return;
            case 4:
                sheet = this.sheet;
                sheet.dismiss();
                // The sheet is dismissed first, and the intent is then built from the sheet's
                // activity.
                Intent intent = new Intent(sheet.getActivity(), ActivityWebView.class);
                WebModule adapterListModule = new WebModule();
                AppConfig listConfig = AppConfig.getInstance();
                // lazily read from preferences on first use
                if (listConfig.tvAdapterListUrl == null) {
                    // A missing preference gives "", and "" is not null, so the preference is read
                    // at most once per AppConfig instance even when empty.
                    listConfig.tvAdapterListUrl = listConfig.getPreferences().getString("tvAdapterListUrl", "");
                }
                adapterListModule.setWebViewUrl(listConfig.tvAdapterListUrl);

                intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, adapterListModule));
                sheet.getActivity().startActivity(intent);
                return;
            case 5:
                sheet = this.sheet;
                sheet.dismiss();
                // Needs both the stream and pendingTitle; without either, the sheet closes and
                // nothing is shared.
                if(sheet.stream != null && sheet.pendingTitle != null) {
                    String message = String.format(sheet.getString(R.string.LIVE_STREAM_SHARE_SHARE_TO_LAP_MESSAGE),sheet.stream.getTitle());
                    AppConfig urlConfig = AppConfig.getInstance();
                    if (urlConfig.atHomeUrl == null) {
                        urlConfig.atHomeUrl = urlConfig.getPreferences().getString("atHomeUrl", "");
                    }
                    // For example, a base of B, stream id 42 and pendingTitle t give
                    // "B/player/42?token=t". An empty base gives "/player/42?token=t".
                    String indexUrl = urlConfig.atHomeUrl+"/player/"+sheet.stream.getId()+"?token="+sheet.pendingTitle;

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // The shared text is the message immediately followed by the link, and the
                    // message is also the chooser title.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, message + indexUrl);
                    sheet.startActivity(Intent.createChooser(shareIntent, message));
                }
                return;
            // Any action other than 0 to 5 records "MagicLink" and switches the sheet to
            // ShareToLap without closing it.
            default:
                sheet = this.sheet;
                sheet.trackCastEvent("MagicLink");
                sheet.shareMode = ShareMode.ShareToLap;
                sheet.updateShareView();
        }
    }
}
