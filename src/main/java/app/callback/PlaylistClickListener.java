/*
 * Click handler for PlayListActivityDetail: kind 0 opens VideoPlayerActivity for the current
 * article with autoplay, and any other kind toggles the stream's favourite state on the server.
 * The toggle sends DELETE with videoId through addParam when the stream is already a favourite,
 * and POST with videoId through addBodyParam otherwise; PlaylistScreenCallback kind 6 handles the
 * response.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import app.api.ApiRequest;
import com.albelix.module.Module;
import com.albelix.bradaLor.PlayListActivityDetail;
import com.albelix.videoPlayer.VideoPlayerActivity;

public final class PlaylistClickListener implements View.OnClickListener {

    public final PlayListActivityDetail detail;
    public final int kind;

    public PlaylistClickListener(PlayListActivityDetail detail, int kind) {
        super();
        this.kind = kind;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PlayListActivityDetail detail = this.detail;
                Intent intent = new Intent(detail, VideoPlayerActivity.class);
                intent.putExtra("MF_VIDEO_STREAM_ID", detail.articleId);
                // The module is wrapped with Parceler under its Module type, so the receiving
                // screen unwraps it as a Module.
                intent.putExtra("Module_PARCEL_KEY", org.parceler.Parcels.wrap(Module.class, detail.getModule()));
                // autoplay is passed as the string "1", not a boolean, so the receiver has to read
                // it as a string extra.
                intent.putExtra("autoplay", "1");
                detail.startActivity(intent);
                return;
            }
            default: {
                // Toggles the favourite state of the current stream.
                PlayListActivityDetail detail = this.detail;
                m6.PlaylistScreenCallback callback = new m6.PlaylistScreenCallback(detail, 6);
                ApiRequest request;
                if (detail.stream.getFavorite()) {
                    request = new ApiRequest(callback, 2, false);
                    request.method = "DELETE";
                    request.addParam("videoId", detail.stream.getId());
                } else {
                    request = new ApiRequest(callback, 1, false);
                    request.method = "POST";
                    request.addBodyParam("videoId", detail.stream.getId());
                }
                // The button is deactivated and the progress wheel shown before the request is
                // sent, so the pending state is visible while it runs.
                detail.favButton.setActivated(false);
                detail.favProgressWheel.setVisibility(0);
                request.execute();
                return;
            }
        }
    }
}
