package com.albelix.utils;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Path;
import android.graphics.Rect;
import android.location.Location;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.layout.b4_2;
import androidx.compose.ui.layout.c4_2;
import androidx.compose.ui.layout.y_2;

import b7.Factory;
import c0.AlignmentTop;
import c0.SizeCombiner;
import c7.Emitter;
import com.albelix.gsClass.modal.ThemePrefs;
import d7.ResponseReader;
import e8.Subscription;
import e8.ViewLifecycle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import f7.ResultEmitter;
import accounts.UserProfile;
import app.events.ValueConsumer;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import i7.ValueProvider;
import app.parcel.LastLocationParams;
import le.DecodeState;
import le.TokenDecoder;
import m8.ResponseParser;
import request.ApiError;
import mp.ParcelReader;
import n4.Reporter;
import app.activities.ActivityCallback;
import nn.Latches;
import api.client.LocationClient;
import pb.ErrorCallback;
import qp.ParcelableWriter;
import ra.Checks;
import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import t7.DigestWrapper;
import kotlinx.datetime.Clock;
import kotlinx.datetime.Instant;
import ud.ActionHandler;
import v6.GraphQlError;
import v6.GraphQlLocation;
import y3.ErrorConsumer;
import crash.CrashLogger;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One class serving many interfaces; kind decides which behaviour certain methods take.
 */
public class UtilityHelper implements y_2, ErrorConsumer, SizeCombiner, ViewPositionListener,
        ActivityCallback, ValueConsumer, ViewLifecycle, Factory, ApiCallback, Clock, ValueProvider, TokenDecoder,
        ResponseParser, Reporter, ParcelableWriter {
        public static UtilityHelper instance;

    public UtilityHelper(final int kind) {
        this.kind = kind;
    }

    public UtilityHelper(final ActionHandler actionHandler) {
        // The handler argument is unused; this constructor always sets kind 17.
        kind = 17;
    }

    /**
     * Packs a chunk of up to four 6-bit values into up to three 8-bit characters.
     *
     * @param bytes a {@link StringBuilder} containing the chunk to pack
     * @return the packed string
     */
    public static String decodeBase64Chunk(final StringBuilder bytes) {

        final int length = bytes.length();
        // An empty chunk has no output byte, so it is rejected.
        if (length == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }

        // Missing positions count as zero so a short chunk still packs into the high bits.
        final int b0 = length >= 1 ? (bytes.charAt(0)) : 0;
        final int b1 = length >= 2 ? (bytes.charAt(1)) : 0;
        final int b2 = length >= 3 ? (bytes.charAt(2)) : 0;
        final int b3 = length >= 4 ? (bytes.charAt(3)) : 0;

        final int val = (b0 << 18) + (b1 << 12) + (b2 << 6) + b3;

        final char c0 = (char) ((val >> 16) & 0xFF);
        final char c1 = (char) ((val >> 8) & 0xFF);
        final char c2 = (char) (val & 0xFF);

        final StringBuilder str = new StringBuilder(3);
        // First octet is always present
        str.append(c0);
        // Second is present if length > 1
        if (length >= 2) {
            str.append(c1);
        }
        // Third is present if length > 2
        if (length >= 3) {
            str.append(c2);
        }
        return str.toString();
    }

    public static Location getLastLocation(LocationClient googleApiClient) {
        Checks.check("GoogleApiClient parameter is required.", googleApiClient != null);
        com.google.android.gms.common.api.d_2 api = com.google.android.gms.internal.location.e.j;
        com.google.android.gms.internal.location.q_2 client = (com.google.android.gms.internal.location.q_2) googleApiClient.getClient();
        // The listener stores the result in the reference and counts the latch down, handing the
        // location from the callback thread.
        final AtomicReference atomicReference = new AtomicReference();
        final CountDownLatch latch = new CountDownLatch(1);
        final ErrorCallback errorCallback = new ErrorCallback();
        try {
            client.D(new LastLocationParams(Long.MAX_VALUE, 0, false, null), errorCallback);
        } catch (Exception e) {
            // If the request cannot be issued the caller gets null, not an exception.
            return null;
        }
        final com.google.android.gms.internal.location.d_2 listener = new com.google.android.gms.internal.location.d_2(atomicReference, latch, 1);
        errorCallback.future.addListener(listener);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Blocks the calling thread, so this must not run on the main thread; a timeout or failure
        // yields null.
        if (Latches.awaitLatch(latch)) {
            return (Location) atomicReference.get();
        }
        return null;
    }

    public static Path createLinePath(float x,
                                          float y,
                                          float x1,
                                          float y1) {
        Path path = new Path();

        path.moveTo(/* x = */ x,/* y = */ y);
        path.lineTo(/* x = */ x1,/* y = */ y1);

        return path;
    }


    public static void readMargins(View view, Rect outRect)
    {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams)
        {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)lp;
            outRect.set(
                    mlp.leftMargin, mlp.topMargin,
                    mlp.rightMargin, mlp.bottomMargin
            );
        }
        else
        {
            // Views without margin params report zero margins rather than leaving outRect
            // unchanged.
            outRect.set(0, 0, 0, 0);
        }
    }

    public final int kind;

    @Override
    public void accept(final Object throwable) {
        switch(kind) {
            case 10:
                ((Throwable) throwable).getMessage();
                break;
            default:
                final Throwable error = (Throwable) throwable;
                // A null throwable is replaced by a NullPointerException so the report always has
                // a cause.
                CrashLogger.report(new io.reactivex.exceptions.d_2("The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | " + error, (error == null) ? new NullPointerException() : error));
                break;
        }
    }

    @Override
    public void arrange(final Density density, final int n, final int[] array, final LayoutDirection layoutDirection, final int[] array2) {
        AlignmentTop.INSTANCE.placeSpaceBetween$foundation_layout(n, array, array2, false);
    }

    @Override
    public void onAttach(final Subscription subscription) {
    }

    @Override
    public void onDetach(final Subscription subscription) {
        // Detaching cancels the subscription; attaching does nothing.
        subscription.cancel();
    }


    @Override
    public Object create() {
        // Kind 21 yields a fresh list; every other kind yields a new SHA-256 digest.
        switch (this.kind) {
            case 21: {
                return new ArrayList();
            }
            default: {
                try {
                    return new DigestWrapper(MessageDigest.getInstance("SHA-256"));
                }
                catch (NoSuchAlgorithmException ex) {
                    // SHA-256 is required on every Java platform, so this is not expected to
                    // throw.
                    throw new RuntimeException(ex);
                }
            }
        }
    }

    /**
     * Both longs pack two floats, x in the high 32 bits and y in the low 32.
     */
    @Override
    public long combine(final long n, final long n2) {
        switch (kind) {
            case 1: {
                // Kind 1 scales by the larger of the two ratios to fill the target, e.g. source
                // 100x50 to 200x200 gives max(2,4)=4 on both axes.
                final float n3 = Float.intBitsToFloat((int)(n2 >> 32)) / Float.intBitsToFloat((int)(n >> 32));
                final float n4 = Float.intBitsToFloat((int)(n2 & 0xFFFFFFFFL)) / Float.intBitsToFloat((int)(n & 0xFFFFFFFFL));
                final float max = Math.max(n3, n4);
                final long result = (long)Float.floatToRawIntBits(max) << 32 | ((long)Float.floatToRawIntBits(max) & 0xFFFFFFFFL);
                b4_2 companion = c4_2.Companion;
                return result;
            }
            default: {
                // When the source already fits inside the target, scale stays 1 and never
                // enlarges.
                if (Float.intBitsToFloat((int)(n >> 32)) <= Float.intBitsToFloat((int)(n2 >> 32)) && Float.intBitsToFloat((int)(n & 0xFFFFFFFFL)) <= Float.intBitsToFloat((int)(n2 & 0xFFFFFFFFL))) {
                    final long result = (long)Float.floatToRawIntBits(1.0f) << 32 | ((long)Float.floatToRawIntBits(1.0f) & 0xFFFFFFFFL);
                    b4_2 companion = c4_2.Companion;
                    return result;
                }
                final float n5 = ParcelReader.computeFloat(n, n2);
                final long result = (long)Float.floatToRawIntBits(n5) << 32 | ((long)Float.floatToRawIntBits(n5) & 0xFFFFFFFFL);
                b4_2 companion = c4_2.Companion;
                return result;
            }
        }
    }

    @Override
    public Emitter createEmitter(final ResponseReader responseReader) {
        return new ResultEmitter();
    }

    @Override
    public int themeColorFor(final int n) {
        return ThemePrefs.getStyleInstance().getThemeContrastColor();
    }

    @Override
    public void onPositionClicked(final int n, final View view) {
        String.valueOf(n);
    }

    @Override
    public void onErrorCode(final int n, final Object o) {
        if (n != 6 && n != 7 && n != 8) {
            return;
        }
        final Throwable t = (Throwable)o;
    }

    @Override
    public int defaultTheme(final int n) {
        return 0;
    }

    @Override
    public void writeValue(final Object o, final Parcel parcel) {
        final boolean[] values = (boolean[])o;
        // Null is written as length -1 so a reader can tell it from an empty array of length 0.
        if (values == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(values.length);
            parcel.writeBooleanArray(values);
        }
    }

    public Signature[] getPackageSignatures(final PackageManager packageManager, final String s) throws PackageManager.NameNotFoundException {
        // 64 is GET_SIGNATURES; an unknown package throws NameNotFoundException.
        return packageManager.getPackageInfo(s, 64).signatures;
    }

    @Override
    public Instant now() {
        return Instant.Companion.fromEpochMilliseconds(System.currentTimeMillis());
    }

    @Override
    public Object parseErrorResponse(final ResponseReader responseReader) {
        // A JSON null error is consumed, so the reader still advances past it.
        if (((JsonReader)responseReader.source).peek() == JsonToken.NULL) {
            ((JsonReader)responseReader.source).skipValue();
            return null;
        }
        ((JsonReader)responseReader.source).beginObject();
        final Map map = responseReader.readMap();
        final ArrayList list = new ArrayList();
        final HashMap hashMap = new HashMap();
        String string = null;
        for (final Object item : map.entrySet()) {
            final Map.Entry entry = (Map.Entry) item;
            if ("message".equals(entry.getKey())) {
                final Object value = entry.getValue();
                // A non-string message is kept via toString; null stays null.
                string = value != null ? value.toString() : null;
            }
            else if ("locations".equals(entry.getKey())) {
                final List list2 = (List)entry.getValue();
                if (list2 == null) {
                    continue;
                }
                for (final Object location : list2) {
                    final Map map2 = (Map) location;
                    // -1 marks a line or column absent from the location.
                    long longValue = -1L;
                    long longValue2 = -1L;
                    if (map2 != null) {
                        for (final Object field : map2.entrySet()) {
                            final Map.Entry entry2 = (Map.Entry) field;
                            if ("line".equals(entry2.getKey())) {
                                // Numbers arrive as BigDecimal, so other types here would throw
                                // ClassCastException.
                                longValue = ((BigDecimal)entry2.getValue()).longValue();
                            }
                            else {
                                if (!"column".equals(entry2.getKey())) {
                                    continue;
                                }
                                longValue2 = ((BigDecimal)entry2.getValue()).longValue();
                            }
                        }
                    }
                    list.add(new GraphQlLocation(longValue, longValue2));
                }
            }
            else {
                // Other keys with null values are dropped from the extensions map.
                if (entry.getValue() == null) {
                    continue;
                }
                hashMap.put(entry.getKey(), entry.getValue());
            }
        }
        final GraphQlError graphQlError = new GraphQlError(string, list, hashMap);
        ((JsonReader)responseReader.source).endObject();
        return graphQlError;
    }

    @Override
    public void onSuccess(final ApiRequest apiRequest, final Object o) {
        final UserProfile to = (UserProfile)o;
    }

    @Override
    public void decode(final DecodeState decodeState) {
        final String input = decodeState.input;
        final StringBuilder output = decodeState.output;
        final StringBuilder sb = new StringBuilder();
        while (decodeState.hasMore()) {
            final int nextChar = decodeState.nextChar();
            // Characters 32 to 63 pass as is and 64 to 94 drop by 64, mapping both ranges onto
            // 6-bit values 0 to 63 (32..63 clash with 96..).
            if (nextChar >= 32 && nextChar <= 63) {
                sb.append((char)nextChar);
            }
            else {
                if (nextChar < 64 || nextChar > 94) {
                    ParcelReader.fail((char)nextChar);
                    // fail is expected to throw; the throw keeps the compiler from continuing.
                    throw null;
                }
                sb.append((char)(nextChar - 64));
            }
            ++decodeState.index;
            if (sb.length() < 4) {
                continue;
            }
            // Every full group of four emits three characters; decoding stops early when fewer
            // than four matching characters remain.
            output.append(decodeBase64Chunk(sb));
            sb.delete(0, 4);
            if (ParcelReader.countMatches(input, decodeState.index, 4) != 4) {
                decodeState.pending = 0;
                break;
            }
        }
        // A trailing sentinel is always added, so length 1 here means no leftover input.
        sb.append('\u001f');
        try {
            final int length = sb.length();
            if (length == 0) {
                return;
            }
            if (length == 1) {
                decodeState.seek(output.length());
                int n = decodeState.bounds.limit - output.length();
                final int n2 = input.length() - decodeState.offset - decodeState.index;
                if (n2 > n) {
                    decodeState.seek(output.length() + 1);
                    n = decodeState.bounds.limit - output.length();
                }
                boolean b;
                if (n2 <= n && n <= 2) {
                    b = true;
                }
                else {
                    b = false;
                }
                if (b) {
                    return;
                }
            }
            // Leftover plus sentinel exceeding 4 would overflow one chunk.
            if (length > 4) {
                throw new IllegalStateException("Count must not exceed 4");
            }
            // n3 counts real leftover characters, without the sentinel.
            final int n3 = length - 1;
            final String decodeBase64Chunk = decodeBase64Chunk(sb);
            boolean b2;
            if (!decodeState.hasMore() && n3 <= 2) {
                b2 = true;
            }
            else {
                b2 = false;
            }
            boolean b3 = b2;
            if (n3 <= 2) {
                decodeState.seek(output.length() + n3);
                b3 = b2;
                if (decodeState.bounds.limit - output.length() >= 3) {
                    decodeState.seek(output.length() + decodeBase64Chunk.length());
                    b3 = false;
                }
            }
            // When the tail cannot fit, it is pushed back by n3 and the bounds cleared instead of
            // emitting a partial chunk.
            if (b3) {
                decodeState.bounds = null;
                decodeState.index -= n3;
            }
            else {
                output.append(decodeBase64Chunk);
            }
        } finally {
            // pending is reset on every exit path, including the early returns.
            decodeState.pending = 0;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 6:{
                // Kind 6 names itself as the space-between arrangement used by arrange.
                return "AbsoluteArrangement#SpaceBetween";
            }
            default:{
                return super.toString();
            }
        }
    }

    @Override
    public void onError(final ApiRequest apiRequest, final ApiError apiError) {
    }

}
