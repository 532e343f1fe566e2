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
                // target is Cast's package-private progress updater; it and the client's members
                // are reached by reflection
                Object updater = this.target;
                com.google.android.gms.cast.framework.media.RemoteMediaClient client = (com.google.android.gms.cast.framework.media.RemoteMediaClient) libField(updater.getClass(), updater, "zza");
                HashSet hashSet = (HashSet) libField(updater.getClass(), updater, "zzb");
                Object sharedValue = libField(com.google.android.gms.cast.framework.media.RemoteMediaClient.class, null, "zzb");
                callLib(com.google.android.gms.cast.framework.media.RemoteMediaClient.class, "zzn",
                        new Class<?>[] {com.google.android.gms.cast.framework.media.RemoteMediaClient.class, java.util.Set.class}, client, hashSet);
                // Reschedules itself, repeating every updater.b milliseconds until removed from
                // the handler.
                ((android.os.Handler) libField(com.google.android.gms.cast.framework.media.RemoteMediaClient.class, client, "zzd"))
                        .postDelayed(this, (long) libField(updater.getClass(), updater, "zzc"));
                return;
            }
            default: {
                // target is Cast's MediaQueue; its batching fields are private: reached by reflection
                com.google.android.gms.cast.framework.media.MediaQueue batcher = (com.google.android.gms.cast.framework.media.MediaQueue) this.target;
                Class<?> queue = com.google.android.gms.cast.framework.media.MediaQueue.class;
                ArrayDeque arrayDeque = (ArrayDeque) libField(queue, batcher, "zzf");
                // Skips when nothing is queued, a request is pending, or b is 0; queued ids then
                // wait for a later run.
                if (arrayDeque.isEmpty()) return;
                if (libField(queue, batcher, "zzl") != null) {
                    return;
                }
                if ((long) libField(queue, batcher, "zza") == 0L) {
                    return;
                }
                com.google.android.gms.cast.framework.media.RemoteMediaClient client = (com.google.android.gms.cast.framework.media.RemoteMediaClient) libField(queue, batcher, "zzh");
                int[] ids = ((java.util.Collection<Integer>) arrayDeque).stream().mapToInt(Integer::intValue).toArray();
                com.google.android.gms.common.internal.Preconditions.checkMainThread("Must be called from the main thread.");
                // The client's public item request does the not-connected check and the queuing.
                com.google.android.gms.common.api.PendingResult result = client.zzi(ids);
                // Stored so that later runs skip until this result clears it.
                setLibField(queue, batcher, "zzl", result);
                try {
                    // the queue's own fetch-items result callback
                    result.setResultCallback((com.google.android.gms.common.api.ResultCallback) Class.forName("com.google.android.gms.cast.framework.media.zzp")
                            .getConstructor(queue).newInstance(batcher));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                // Cleared only once the ids have been copied into the request.
                arrayDeque.clear();
                return;
            }
        }
    }
    /** Reads a non-public field that a library class declares (target null for a static one). */
    private static Object libField(Class<?> owner, Object target, String name) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Writes a non-public field that a library class declares. */
    private static void setLibField(Class<?> owner, Object target, String name, Object value) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Calls a non-public static method that a library class declares. */
    private static Object callLib(Class<?> owner, String name, Class<?>[] types, Object... args) {
        try {
            java.lang.reflect.Method method = owner.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
