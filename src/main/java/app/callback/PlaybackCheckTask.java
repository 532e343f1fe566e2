package app.callback;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.albelix.bradaLor.PlayListActivityDetail;
import com.albelix.videoPlayer.Stream;

import app.feed.StreamItem;
import app.playlist.VideoViewHolder;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.TimerTask;

/**
 * Periodic task whose action and target type depend on kind.
 */
public final class PlaybackCheckTask extends TimerTask {

    public final int kind;
    public final Object target;

    public PlaybackCheckTask(Object object, int kind) {
        super();
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Loops the preview segment once playback passes its end.
                PlayListActivityDetail detail = (PlayListActivityDetail) this.target;
                if (detail.stream.havePreviewTime) {
                    int currentPosition = detail.videoView.getCurrentPosition();
                    Stream stream = detail.stream;
                    // Positions are in milliseconds; reaching the end seeks back to the start,
                    // looping the preview.
                    if (currentPosition >= stream.prevEndTime) {
                        detail.videoView.seekTo(stream.prevStartTime);
                    }
                }
                return;
            }
            case 1: {
                VideoViewHolder videoViewHolder = (VideoViewHolder) this.target;
                int currentPosition = videoViewHolder.videoView.getCurrentPosition();
                StreamItem streamItem = videoViewHolder.item;
                if (currentPosition >= streamItem.endTime) {
                    videoViewHolder.videoView.seekTo(streamItem.startTime);
                }
                return;
            }
            case 2: {
                ha.s_2 updater = (ha.s_2) this.target;
                ha.j_2 client = updater.e;
                HashSet hashSet = updater.a;
                la.b_2 sharedValue = ha.j_2.k;
                client.C(hashSet);
                // Reschedules itself, repeating every updater.b milliseconds until removed from
                // the handler.
                client.b.postDelayed(this, updater.b);
                return;
            }
            default: {
                ha.c_2 batcher = (ha.c_2) this.target;
                ArrayDeque arrayDeque = batcher.h;
                // Skips when nothing is queued, a request is pending, or b is 0; queued ids then
                // wait for a later run.
                if (arrayDeque.isEmpty()) return;
                if (batcher.k != null) {
                    return;
                }
                if (batcher.b == 0L) {
                    return;
                }
                ha.j_2 client = batcher.c;
                int[] ids = la.a_2.e(arrayDeque);
                ra.x_2.d("Must be called from the main thread.");
                BasePendingResult result;
                if (!client.D()) {
                    result = ha.j_2.v();
                } else {
                    ha.m_2 request = new ha.m_2(client, ids);
                    ha.j_2.E(request);
                    result = request;
                }
                // Stored so that later runs skip until this result clears it.
                batcher.k = result;
                result.C(new ha.x_2(batcher, 1));
                // Cleared only once the ids have been copied into the request.
                arrayDeque.clear();
                return;
            }
        }
    }
}
