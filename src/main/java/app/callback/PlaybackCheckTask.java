/*
 * Timer and handler task whose kind picks the work: kinds 0 and 1 keep video playback inside a
 * start and end window by seeking back once the position passes the end, kind 2 runs a Google Cast
 * progress update and reposts itself, and other kinds flush a Cast MediaQueue's pending item ids
 * as one request. PreparedListener schedules kind 0 every 1000 ms on a Timer, so that kind runs on
 * the Timer's own thread. Kind 2 reschedules itself on the client's Handler after each run, and
 * the default kind checks that it runs on the main thread before sending its request.
 */
package app.callback;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.albelix.bradaLor.PlayListActivityDetail;
import com.albelix.videoPlayer.Stream;

import app.feed.StreamItem;
import app.playlist.VideoViewHolder;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.TimerTask;
import static app.util.LibraryAccess.field;
import static app.util.LibraryAccess.setField;
import static app.util.LibraryAccess.call;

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
                // Without preview times the task does nothing on a tick. Example: with
                // prevStartTime 10000 and prevEndTime 40000 ms, a tick at position 40200 seeks
                // back to 10000 and the preview repeats; with the 1000 ms period, playback can run
                // up to about a second past the end before the seek.
                if (detail.stream.havePreviewTime) {
                    int currentPosition = detail.videoView.getCurrentPosition();
                    Stream stream = detail.stream;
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
                // Same window check for a list item, using the item's startTime and endTime and
                // with no havePreviewTime guard.
                if (currentPosition >= streamItem.endTime) {
                    videoViewHolder.videoView.seekTo(streamItem.startTime);
                }
                return;
            }
            case 2: {
                // target is Cast's package-private progress updater; it and the client's members
                // are reached by reflection
                Object updater = this.target;
                // Reads the client, the id set and the delay from the updater's fields, runs the
                // client's static zzn on that client and set, then posts this same task again on
                // the client's Handler after the updater's zzc delay, so each run schedules the
                // next.
                com.google.android.gms.cast.framework.media.RemoteMediaClient client = (com.google.android.gms.cast.framework.media.RemoteMediaClient) field(updater, updater.getClass(), "zza");
                HashSet hashSet = (HashSet) field(updater, updater.getClass(), "zzb");
                Object sharedValue = field(null, com.google.android.gms.cast.framework.media.RemoteMediaClient.class, "zzb");
                call(null, com.google.android.gms.cast.framework.media.RemoteMediaClient.class, "zzn", new Class<?>[] {com.google.android.gms.cast.framework.media.RemoteMediaClient.class, java.util.Set.class}, client, hashSet);
                ((android.os.Handler) field(client, com.google.android.gms.cast.framework.media.RemoteMediaClient.class, "zzd"))
                        .postDelayed(this, (long) field(updater, updater.getClass(), "zzc"));
                return;
            }
            default: {
                // target is Cast's MediaQueue; its batching fields are private: reached by reflection
                com.google.android.gms.cast.framework.media.MediaQueue batcher = (com.google.android.gms.cast.framework.media.MediaQueue) this.target;
                Class<?> queue = com.google.android.gms.cast.framework.media.MediaQueue.class;
                ArrayDeque arrayDeque = (ArrayDeque) field(batcher, queue, "zzf");
                // Each early return leaves the queued ids in place for a later run: nothing is
                // queued, a result is already stored in zzl, or zza is zero.
                if (arrayDeque.isEmpty()) return;
                if (field(batcher, queue, "zzl") != null) {
                    return;
                }
                if ((long) field(batcher, queue, "zza") == 0L) {
                    return;
                }
                com.google.android.gms.cast.framework.media.RemoteMediaClient client = (com.google.android.gms.cast.framework.media.RemoteMediaClient) field(batcher, queue, "zzh");
                // Copies the queued ids in queue order into an int array; for example, a deque
                // holding 4, 7 and 9 becomes [4, 7, 9].
                int[] ids = ((java.util.Collection<Integer>) arrayDeque).stream().mapToInt(Integer::intValue).toArray();
                // Throws IllegalStateException off the main thread, so this kind must run on the
                // main thread and cannot run on a Timer thread.
                com.google.android.gms.common.internal.Preconditions.checkMainThread("Must be called from the main thread.");
                // The client's public item request does the not-connected check and the queuing.
                com.google.android.gms.common.api.PendingResult result = client.zzi(ids);
                // Storing the result in zzl makes the zzl check above skip further flushes while
                // this request is outstanding.
                setField(batcher, queue, "zzl", result);
                try {
                    // the queue's own fetch-items result callback
                    result.setResultCallback((com.google.android.gms.common.api.ResultCallback) Class.forName("com.google.android.gms.cast.framework.media.zzp")
                            .getConstructor(queue).newInstance(batcher));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                // The deque is emptied only after the request and its callback are set up, so a
                // reflection failure above leaves the ids queued.
                arrayDeque.clear();
                return;
            }
        }
    }
}
