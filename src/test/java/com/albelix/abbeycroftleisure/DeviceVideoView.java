/*
 * Replaces VideoView's player for Robolectric. Every VideoView call the app makes runs here on the
 * main thread, except the HTTP fetches, which run on daemon threads and post their results back
 * through the main handler. setVideoURI sends a playlist fetch tagged with the current source
 * number; its answer becomes onPrepared or onError. start and pause turn the main looper's uptime
 * into a position, and tick, rescheduled at each segment boundary, fetches segments and ends in
 * completion. release resets playback and bumps the source number, so an answer still in flight
 * for an earlier source is dropped. A start before preparation is remembered and carried out when
 * the playlist arrives.
 */
package com.albelix.abbeycroftleisure;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The device's media player behind {@link VideoView}, for the runs and the tests (registered in
 * robolectric.properties; Robolectric's own VideoView shadow plays nothing). It plays an HLS
 * stream as a device streams it: it fetches the playlist with the headers the app gives, is
 * prepared once the playlist is read (its length is the segments' lengths added up), fetches each
 * segment when playback reaches it, tells the info listener when the first one arrived, and
 * completes at the end of the last one. Playback time is the main looper's clock. It decodes
 * nothing, as no picture of it is looked at.
 */
@Implements(VideoView.class)
public class DeviceVideoView extends ShadowSurfaceView {

    /**
     * Daemon threads, so a fetch still running never keeps the JVM from exiting at the end of a
     * run.
     */
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "device media");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * All state changes happen on the main looper: network results are posted here and tick is
     * scheduled here.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnInfoListener infoListener;
    /**
     * Created on first use, only to be passed to the listeners.
     */
    private MediaPlayer player;

    private Uri uri;
    private Map<String, String> headers = new HashMap<>();
    /** Counts the sources set, so that a late answer for an earlier one is dropped. */
    private int source;
    private boolean prepared;
    private boolean playRequested;
    private boolean playing;
    private boolean renderingStarted;
    /**
     * While paused this is the playback point. While playing, the point is this plus the time
     * since playingSince.
     */
    private int position;
    private long playingSince;
    /**
     * -1 until the playlist is read, and getDuration reports -1 then too.
     */
    private int duration = -1;
    /** Each segment: its URL, and where it starts and ends in milliseconds. */
    private final List<Object[]> segments = new ArrayList<>();
    /**
     * Index of the first segment not yet fetched. tick advances it and seekTo recomputes it.
     */
    private int nextSegment;
    /**
     * Always the same Runnable instance, so removeCallbacks finds and cancels the pending one.
     */
    private final Runnable tick = this::tick;

    @Implementation
    protected void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Implementation
    protected void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Implementation
    protected void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    @Implementation
    protected void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    @Implementation
    protected void setVideoPath(String path) {
        setVideoURI(Uri.parse(path), null);
    }

    @Implementation
    protected void setVideoURI(Uri uri) {
        setVideoURI(uri, null);
    }

    /** Opens the source: the playlist is fetched off the main thread, as the platform's player does. */
    @Implementation
    protected void setVideoURI(Uri uri, Map<String, String> headers) {
        // release bumps source and this line bumps it again, so from 0 the new source is 2, and
        // only answers carrying 2 are kept.
        release();
        this.uri = uri;
        this.headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
        int opened = ++source;
        // The background task reads its own copy of the headers, not the map that getHeaders hands
        // out.
        Map<String, String> sent = new HashMap<>(this.headers);
        NETWORK.execute(() -> {
            try {
                List<Object[]> read = playlist(uri, new String(fetch(uri.toString(), sent), "UTF-8"));
                main.post(() -> onPrepared(opened, read));
            } catch (IOException e) {
                main.post(() -> onError(opened));
            }
        });
    }

    @Implementation
    protected void start() {
        // Recorded even before preparation, so onPrepared starts playback once the playlist
        // arrives.
        playRequested = true;
        if (prepared && !playing) {
            // Playing again after the end starts over from 0 and fetches from the first segment.
            if (position >= duration) {
                position = 0;
                nextSegment = 0;
            }
            playing = true;
            // tick runs at once, so the segment at the current position is fetched straight away.
            playingSince = SystemClock.uptimeMillis();
            tick();
        }
    }

    @Implementation
    protected void pause() {
        playRequested = false;
        if (playing) {
            // The position is frozen before playing is cleared, since getCurrentPosition adds
            // elapsed time only while playing.
            position = getCurrentPosition();
            playing = false;
            main.removeCallbacks(tick);
        }
    }

    @Implementation
    protected void stopPlayback() {
        release();
    }

    @Implementation
    protected void suspend() {
        pause();
    }

    @Implementation
    protected void resume() {
        // release keeps the uri and headers, so resume after stopPlayback fetches the same source
        // again. A prepared source is left as it is.
        if (uri != null && !prepared) {
            setVideoURI(uri, headers);
        }
    }

    @Implementation
    protected boolean isPlaying() {
        return playing;
    }

    @Implementation
    protected int getCurrentPosition() {
        if (!playing) {
            return position;
        }
        // Capped at duration: position 4000, 2500 ms played and duration 6000 give 6000, not 6500.
        return (int) Math.min(duration, position + SystemClock.uptimeMillis() - playingSince);
    }

    @Implementation
    protected int getDuration() {
        return prepared ? duration : -1;
    }

    @Implementation
    protected void seekTo(int millis) {
        boolean wasPlaying = playing;
        if (playing) {
            pause();
        }
        // Clamped to 0..duration once prepared. Before that only the lower bound applies, as
        // duration is still -1.
        position = Math.max(0, prepared ? Math.min(millis, duration) : millis);
        nextSegment = 0;
        // Skips segments that end at or before the new position. With segments 0-4000 and
        // 4000-8000, seeking to 5000 leaves nextSegment 1, which tick then fetches since it starts
        // at 4000.
        while (nextSegment < segments.size() && (int) segments.get(nextSegment)[2] <= position) {
            nextSegment++;
        }
        if (wasPlaying) {
            start();
        }
    }

    @Implementation
    protected boolean canPause() {
        return true;
    }

    @Implementation
    protected boolean canSeekBackward() {
        return true;
    }

    @Implementation
    protected boolean canSeekForward() {
        return true;
    }

    @Implementation
    protected int getBufferPercentage() {
        // The whole stream counts as buffered once the playlist is read.
        return prepared ? 100 : 0;
    }

    /** The uri of the source set last, and the headers it is fetched with. */
    public Uri getVideoUri() {
        return uri;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    private void release() {
        // Bumping source drops any answer still on its way for the old source. Listeners, uri and
        // headers are kept.
        source++;
        main.removeCallbacks(tick);
        prepared = false;
        playing = false;
        playRequested = false;
        renderingStarted = false;
        position = 0;
        duration = -1;
        segments.clear();
        nextSegment = 0;
    }

    private MediaPlayer player() {
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }

    private void onPrepared(int opened, List<Object[]> read) {
        if (opened != source) {
            return;
        }
        segments.addAll(read);
        // The end of the last segment is the length. An empty playlist gives 0, so playback
        // started on it completes on its first tick.
        duration = read.isEmpty() ? 0 : (int) read.get(read.size() - 1)[2];
        prepared = true;
        if (preparedListener != null) {
            preparedListener.onPrepared(player());
        }
        if (playRequested && !playing) {
            start();
        }
    }

    private void onError(int opened) {
        if (opened != source) {
            return;
        }
        // The completion listener runs only when there is no error listener or it returns false.
        boolean handled = errorListener != null
                && errorListener.onError(player(), MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        if (!handled && completionListener != null) {
            completionListener.onCompletion(player());
        }
    }

    /** Fetches the segments playback has reached, then waits for the next one or the end. */
    private void tick() {
        // Any pending tick is cancelled first, so the direct call from start and a posted tick
        // never both stay scheduled.
        main.removeCallbacks(tick);
        if (!playing) {
            return;
        }
        int now = getCurrentPosition();
        // Fetches every segment whose start has been reached, several at once if the clock jumped
        // past them. Only segment 0 is marked first.
        while (nextSegment < segments.size() && (int) segments.get(nextSegment)[1] <= now) {
            fetchSegment((String) segments.get(nextSegment)[0], source, nextSegment == 0);
            nextSegment++;
        }
        if (now >= duration) {
            position = duration;
            playing = false;
            playRequested = false;
            if (completionListener != null) {
                completionListener.onCompletion(player());
            }
            return;
        }
        // The next wake-up is the next segment's start or the end, at least 1 ms ahead: at 3000,
        // with the next start at 4000, it waits 1000 ms.
        int next = nextSegment < segments.size() ? (int) segments.get(nextSegment)[1] : duration;
        main.postDelayed(tick, Math.max(1, next - now));
    }

    private void fetchSegment(String url, int opened, boolean first) {
        Map<String, String> sent = new HashMap<>(headers);
        NETWORK.execute(() -> {
            try {
                fetch(url, sent);
                if (first) {
                    main.post(() -> {
                        // Rendering start is reported once per source. release resets the flag, so
                        // a refetch of segment 0 after a restart reports nothing.
                        if (opened == source && !renderingStarted && infoListener != null) {
                            renderingStarted = true;
                            infoListener.onInfo(player(), MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                        }
                    });
                }
            } catch (IOException e) {
                main.post(() -> onError(opened));
            }
        });
    }

    private static byte[] fetch(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        // Any status but 200 becomes an IOException, which the callers post as an error for their
        // source.
        if (connection.getResponseCode() != 200) {
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole body is read into memory before it is returned.
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /** The segments of an HLS media playlist, with their start and end in milliseconds. */
    private static List<Object[]> playlist(Uri base, String text) throws IOException {
        // A text without the HLS header fails the same way as a failed fetch, so it reaches
        // onError.
        if (!text.startsWith("#EXTM3U")) {
            throw new IOException("not an HLS playlist: " + base);
        }
        List<Object[]> read = new ArrayList<>();
        double length = 0;
        int start = 0;
        // Each line is trimmed, so CRLF line endings parse as well.
        for (String line : text.split("\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                // The #EXTINF duration, in seconds up to the comma, applies to the next URI line.
                length = Double.parseDouble(line.substring(8).split(",")[0]);
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                // Each end is rounded per segment and each start is the previous end: durations
                // 4.5 and 3.2 give 0-4500 and 4500-7700.
                int end = start + (int) Math.round(length * 1000);
                read.add(new Object[]{resolve(base, line), start, end});
                start = end;
            }
        }
        return read;
    }

    private static String resolve(Uri base, String path) {
        if (Uri.parse(path).isAbsolute()) {
            return path;
        }
        String text = base.toString();
        // A relative path is joined to the playlist's directory: base /video/index.m3u8 and
        // seg0.ts give /video/seg0.ts.
        return text.substring(0, text.lastIndexOf('/') + 1) + path;
    }
}
