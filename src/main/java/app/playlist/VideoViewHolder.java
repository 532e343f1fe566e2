/*
 * Holds a video row that plays an HLS stream inline and opens the item's url when tapped. The host
 * SectionedListAdapter's extra value is the Context used for both url resolution and launching.
 * loadVideo must run before playback. It builds the request headers and gives the stream uri to
 * MFVideoView; a VideoPreparedListener then drives progressTimer and progressTask. startPlayback
 * either seeks to the item's start point or simply starts the video, depending on item.enabled.
 */
package app.playlist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.Module;
import com.albelix.module.BradaLorModule;
import com.albelix.bradaLor.BradaLorTabActivity;
import com.albelix.utils.AppUtils;
import com.albelix.videoPlayer.MFVideoView;

import repository.UserRepository;
import app.callback.ActionRunnable;
import app.config.AppConfig;
import app.feed.StreamItem;
import app.feed.StripOptions;
import app.user.AppUserModel;
import org.parceler.Parcels;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public final class VideoViewHolder extends ViewHolder implements View.OnClickListener {
    public final SectionedListAdapter host;
    public final TextView titleView;
    public final ImageView imageView;
    public final MFVideoView videoView;


    public StreamItem item;
    public StripOptions config;
    /**
     * Raw HashMap of request headers sent with the stream; loadVideo replaces it on every call.
     */
    public HashMap headers = new HashMap();
    public final Handler handler = new Handler();
    /**
     * Null until a VideoPreparedListener assigns a new Timer in onPrepared.
     */
    public Timer progressTimer;
    public final ActionRunnable progressTask = new ActionRunnable(this,20);

    public VideoViewHolder(SectionedListAdapter host, View itemView) {
        super(itemView);
        this.host = host;
        this.titleView = itemView.findViewById(R.id.title);
        this.imageView = itemView.findViewById(R.id.image);
        this.videoView = itemView.findViewById(R.id.video_view);
        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // extra must be a Context, or this cast throws before the url is resolved.
        Context applicationContext = (Context) this.host.extra;

        ArrayList<Intent> intents = AppUtils.intentsForUrl(applicationContext, item.url);
        if(intents.size() == 0)
            return;

        Context context = (Context) this.host.extra;
        // Only a BradaLorTabActivity host gets the module attached; other contexts launch the
        // intents bare.
        if(context instanceof BradaLorTabActivity){
            BradaLorTabActivity activity = (BradaLorTabActivity) context;
            BradaLorModule module = (BradaLorModule) activity.getModule();
            for(Intent intent : intents)
                intent.putExtra("Module_PARCEL_KEY", org.parceler.Parcels.wrap(Module.class, module));
        }

        // Runs for both branches, so the intents always launch once the list is non-empty.
        context.startActivities(intents.toArray(new Intent[intents.size()]));

    }

    public void startPlayback() {
        if(this.item.enabled) {
            // A startTime of zero or less becomes 1, so the video always seeks to a positive
            // position; e.g. startTime 0 seeks to 1 and startTime 5000 seeks to 5000.
            videoView.seekTo(item.startTime > 0 ? item.startTime : 1);
        }
        else
            videoView.start();
    }

    public void loadVideo() {

        // A fresh map each time keeps headers from a previous load or user out of this request.
        this.headers = new HashMap();
        // The installation id header is added only when AppConfig has an id.
        if (AppConfig.getInstallationId() != null)
        {
            headers.put("x-mfa-aid", AppConfig.getInstallationId());
        }
        AppUserModel model = UserRepository.getMFUserForCurrentAccount();
        // Without a current user model, the member id header is left out and the stream is
        // requested with just the installation id, if there is one.
        if(model != null){
            headers.put("x-mfa-id", model.getMemberId());
        }
        Uri myUri = Uri.parse(item.hlsUrl);
        // The headers are passed together with the uri, so they must be complete before this call.
        videoView.setVideoURI(myUri, this.headers);

    }
}
