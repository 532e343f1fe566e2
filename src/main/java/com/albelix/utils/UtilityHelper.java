/*
 * Pairs static view, path and location helpers with one class that implements many unrelated
 * callback interfaces. The final kind, fixed when an instance is built, picks the branch in
 * accept, create, combine and toString; the other overrides ignore it. The largest path is encode.
 * It reads characters from an EncodingState, reduces each to a 6-bit value, and packs every four
 * values into three output characters through decodeBase64Chunk. It then settles the leftover tail
 * against the symbol capacity. parseErrorResponse turns one JSON error object into an Error
 * holding a message, locations and the remaining fields.
 */
package com.albelix.utils;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Path;
import android.graphics.Rect;
import android.location.Location;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.layout.ScaleFactor;
import androidx.compose.foundation.layout.Arrangement;

import com.bumptech.glide.util.pool.FactoryPools.Factory;
import c0.SizeCombiner;
import c7.Emitter;
import com.albelix.gsClass.modal.ThemePrefs;
import d7.ResponseReader;
import org.reactivestreams.Subscription;
import e8.ViewLifecycle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import f7.ResultEmitter;
import accounts.UserProfile;
import app.events.ValueConsumer;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import i7.ValueProvider;
import com.google.android.gms.location.LocationServices;
import le.EncodingState;
import le.CodewordEncoder;
import m8.ResponseParser;
import request.ApiError;
import mp.Calculations;
import n4.Reporter;
import app.activities.TabColorizer;
import com.google.android.gms.common.api.GoogleApiClient;
import qp.ParcelableWriter;
import com.google.android.gms.common.internal.Preconditions;
import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import t7.DigestWrapper;
import kotlinx.datetime.Clock;
import kotlinx.datetime.Instant;
import app.booking2.ActionHandler;
import com.apollographql.apollo.api.Error;
import io.reactivex.functions.Consumer;
import crash.CrashLogger;
import io.realm.DynamicRealm;
import io.realm.RealmMigration;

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

public class UtilityHelper implements Arrangement.Horizontal, Consumer, SizeCombiner, ViewPositionListener,
        TabColorizer, ValueConsumer, ViewLifecycle, Factory, ApiCallback, Clock, ValueProvider, CodewordEncoder,
        ResponseParser, Reporter, ParcelableWriter, RealmMigration {
        public static UtilityHelper instance;

    /**
     * The kinds tested below are 1 in combine, 6 in toString, 10 in accept and 21 in create. Any
     * other value takes the default branch in each of them.
     */
    public UtilityHelper(final int kind) {
        this.kind = kind;
    }

    public UtilityHelper(final ActionHandler actionHandler) {
        // The ActionHandler is not kept. kind is fixed at 17, which no switch here tests, so this
        // instance takes every default branch.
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
        // An empty chunk is rejected. Only the first four characters are read, so anything after
        // them is ignored.
        if (length == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }

        final int b0 = length >= 1 ? (bytes.charAt(0)) : 0;
        final int b1 = length >= 2 ? (bytes.charAt(1)) : 0;
        final int b2 = length >= 3 ? (bytes.charAt(2)) : 0;
        final int b3 = length >= 4 ? (bytes.charAt(3)) : 0;

        // Each input must be below 64 so the four 6-bit fields don't overlap, and encode only
        // passes values from 0 to 63. Example: 1, 2, 3 and 4 give 262144 + 8192 + 192 + 4 = 270532
        // (0x420C4), which splits into the octets 0x04, 0x20 and 0xC4. Missing inputs count as 0.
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

    public static Location getLastLocation(GoogleApiClient googleApiClient) {
        // A null client fails here with IllegalArgumentException, before the location call is
        // made.
        Preconditions.checkArgument(googleApiClient != null, "GoogleApiClient parameter is required.");
        // Blocks the calling thread, so this must not run on the main thread; a failure yields null.
        try {
            return LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        } catch (Exception e) {
            return null;
        }
    }

    public static Path createLinePath(float x,
                                          float y,
                                          float x1,
                                          float y1) {
        // One straight segment from (x, y) to (x1, y1), in a new Path on every call.
        Path path = new Path();

        path.moveTo(/* x = */ x,/* y = */ y);
        path.lineTo(/* x = */ x1,/* y = */ y1);

        return path;
    }


    public static void readMargins(View view, Rect outRect)
    {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // instanceof is also false for null params, so a view with no layout params gets an
        // all-zero rect.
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
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * Set by each constructor and never changed afterwards.
     */
    public final int kind;

    @Override
    public void accept(final Object throwable) {
        switch(kind) {
            case 10:
                ((Throwable) throwable).getMessage();
                break;
            default:
                final Throwable error = (Throwable) throwable;
                CrashLogger.report(new io.reactivex.exceptions.OnErrorNotImplementedException("The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | " + error, (error == null) ? new NullPointerException() : error));
                break;
        }
    }

    @Override
    public void arrange(final Density density, final int n, final int[] array, final LayoutDirection layoutDirection, final int[] array2) {
        // Items are always placed left to right with the space between them. layoutDirection is
        // not passed on and the reverse flag is false, which matches the label that kind 6 gets in
        // toString.
        Arrangement.INSTANCE.placeSpaceBetween$foundation_layout_release(n, array, array2, false);
    }

    @Override
    public void onAttach(final Subscription subscription) {
    }

    @Override
    public void onDetach(final Subscription subscription) {
        // Detaching cancels the subscription, while attaching does nothing.
        subscription.cancel();
    }


    @Override
    public Object create() {
        switch (this.kind) {
            case 21: {
                return new ArrayList();
            }
            default: {
                try {
                    return new DigestWrapper(MessageDigest.getInstance("SHA-256"));
                }
                catch (NoSuchAlgorithmException ex) {
                    throw new RuntimeException(ex);
                }
            }
        }
    }

    @Override
    public long combine(final long n, final long n2) {
        switch (kind) {
            case 1: {
                final float n3 = Float.intBitsToFloat((int)(n2 >> 32)) / Float.intBitsToFloat((int)(n >> 32));
                final float n4 = Float.intBitsToFloat((int)(n2 & 0xFFFFFFFFL)) / Float.intBitsToFloat((int)(n & 0xFFFFFFFFL));
                final float max = Math.max(n3, n4);
                final long result = (long)Float.floatToRawIntBits(max) << 32 | ((long)Float.floatToRawIntBits(max) & 0xFFFFFFFFL);
                ScaleFactor.Companion companion = ScaleFactor.Companion;
                return result;
            }
            default: {
                // When the first size fits inside the second on both axes, the factor is 1 in both
                // halves, so nothing is enlarged. Example: 50 by 50 inside 100 by 80 gives 1.
                // Otherwise Calculations.computeScale supplies the factor.
                if (Float.intBitsToFloat((int)(n >> 32)) <= Float.intBitsToFloat((int)(n2 >> 32)) && Float.intBitsToFloat((int)(n & 0xFFFFFFFFL)) <= Float.intBitsToFloat((int)(n2 & 0xFFFFFFFFL))) {
                    final long result = (long)Float.floatToRawIntBits(1.0f) << 32 | ((long)Float.floatToRawIntBits(1.0f) & 0xFFFFFFFFL);
                    ScaleFactor.Companion companion = ScaleFactor.Companion;
                    return result;
                }
                final float n5 = Calculations.computeScale(n, n2);
                final long result = (long)Float.floatToRawIntBits(n5) << 32 | ((long)Float.floatToRawIntBits(n5) & 0xFFFFFFFFL);
                ScaleFactor.Companion companion = ScaleFactor.Companion;
                return result;
            }
        }
    }

    @Override
    public Emitter createEmitter(final ResponseReader responseReader) {
        return new ResultEmitter();
    }

    @Override
    public int getIndicatorColor(final int n) {
        // Every position gets the current theme's contrast color.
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
    public int getDividerColor(final int n) {
        // 0 is a fully transparent color int, and every divider gets it.
        return 0;
    }

    @Override
    public void writeValue(final Object o, final Parcel parcel) {
        final boolean[] values = (boolean[])o;
        // Null is written as -1 alone. Otherwise the count is written first, and writeBooleanArray
        // then writes its own length before the values. So {true, false} becomes 2, 2, 1, 0, and a
        // reader must take the outer int before reading the array.
        if (values == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(values.length);
            parcel.writeBooleanArray(values);
        }
    }

    public Signature[] getPackageSignatures(final PackageManager packageManager, final String s) throws PackageManager.NameNotFoundException {
        // 64 is PackageManager.GET_SIGNATURES. An unknown package name throws
        // NameNotFoundException to the caller.
        return packageManager.getPackageInfo(s, 64).signatures;
    }

    @Override
    public Instant now() {
        // Wall-clock time at millisecond precision, so it moves if the device clock is changed.
        return Instant.Companion.fromEpochMilliseconds(java.lang.System.currentTimeMillis());
    }

    @Override
    public Object parseErrorResponse(final ResponseReader responseReader) throws java.io.IOException {
        // A JSON null is consumed and yields null, which leaves the reader just after it.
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
                string = value != null ? value.toString() : null;
            }
            else if ("locations".equals(entry.getKey())) {
                final List list2 = (List)entry.getValue();
                if (list2 == null) {
                    continue;
                }
                for (final Object location : list2) {
                    final Map map2 = (Map) location;
                    // -1 marks a line or column that is absent, and a null location map still adds
                    // Location(-1, -1). Numbers must arrive as BigDecimal, or the cast throws.
                    long longValue = -1L;
                    long longValue2 = -1L;
                    if (map2 != null) {
                        for (final Object field : map2.entrySet()) {
                            final Map.Entry entry2 = (Map.Entry) field;
                            if ("line".equals(entry2.getKey())) {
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
                    list.add(new Error.Location(longValue, longValue2));
                }
            }
            else {
                // All other keys with non-null values are kept unchanged in the third map, and
                // null values are dropped. Example:
                // {"message":"x","locations":[{"line":3,"column":5}],"path":["a"]} gives
                // Error("x", [Location(3, 5)], {path=["a"]}).
                if (entry.getValue() == null) {
                    continue;
                }
                hashMap.put(entry.getKey(), entry.getValue());
            }
        }
        final Error graphQlError = new Error(string, list, hashMap);
        ((JsonReader)responseReader.source).endObject();
        return graphQlError;
    }

    @Override
    public void onSuccess(final ApiRequest apiRequest, final Object o) {
        final UserProfile to = (UserProfile)o;
    }

    @Override
    public void encode(final EncodingState decodeState) {
        final String input = decodeState.message;
        final StringBuilder output = decodeState.codewords;
        final StringBuilder sb = new StringBuilder();
        while (decodeState.hasMoreCharacters()) {
            final int nextChar = decodeState.currentChar();
            // Characters 32 to 63 keep their code, and 64 to 94 lose 64, so every value fits in 6
            // bits. For example, '0' (48) stays 48 and 'A' (65) becomes 1. Anything else goes to
            // Calculations.illegalCharacter, and the throw null raises NullPointerException if
            // that call returns.
            if (nextChar >= 32 && nextChar <= 63) {
                sb.append((char)nextChar);
            }
            else {
                if (nextChar < 64 || nextChar > 94) {
                    Calculations.illegalCharacter((char)nextChar);
                    throw null;
                }
                sb.append((char)(nextChar - 64));
            }
            ++decodeState.position;
            // Four values fill one three-character group. After the group is written, the loop
            // stops early and resets newEncoding when Calculations.lookAhead, given the new
            // position and 4, returns anything but 4.
            if (sb.length() < 4) {
                continue;
            }
            output.append(decodeBase64Chunk(sb));
            sb.delete(0, 4);
            if (Calculations.lookAhead(input, decodeState.position, 4) != 4) {
                decodeState.newEncoding = 0;
                break;
            }
        }
        // 31 is appended after the leftover values. At most three values can remain after the
        // flush at four, so sb holds one to four entries from here on.
        sb.append('\u001f');
        try {
            final int length = sb.length();
            if (length == 0) {
                return;
            }
            // Only the appended 31 remains here. updateSymbolInfo is given the output length, and
            // the free capacity n is read back. If the rest of the input (length minus skipAtEnd
            // minus position) exceeds n, the symbol is updated again for one more codeword. When
            // that rest fits and at most two codewords are free, the method returns without
            // writing the 31.
            if (length == 1) {
                decodeState.updateSymbolInfo(output.length());
                int n = decodeState.symbolInfo.getDataCapacity() - output.length();
                final int n2 = input.length() - decodeState.skipAtEnd - decodeState.position;
                if (n2 > n) {
                    decodeState.updateSymbolInfo(output.length() + 1);
                    n = decodeState.symbolInfo.getDataCapacity() - output.length();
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
            if (length > 4) {
                throw new IllegalStateException("Count must not exceed 4");
            }
            // n3 counts the real leftover values. With no input left and at most two values, they
            // are marked for rewinding. If the symbol updated for those values still has three or
            // more free codewords, it is updated for the packed chunk instead, and the chunk is
            // written.
            final int n3 = length - 1;
            final String decodeBase64Chunk = decodeBase64Chunk(sb);
            boolean b2;
            if (!decodeState.hasMoreCharacters() && n3 <= 2) {
                b2 = true;
            }
            else {
                b2 = false;
            }
            boolean b3 = b2;
            if (n3 <= 2) {
                decodeState.updateSymbolInfo(output.length() + n3);
                b3 = b2;
                if (decodeState.symbolInfo.getDataCapacity() - output.length() >= 3) {
                    decodeState.updateSymbolInfo(output.length() + decodeBase64Chunk.length());
                    b3 = false;
                }
            }
            // Rewinding clears symbolInfo and moves position back n3 characters, so those
            // characters are read again. Otherwise the packed chunk, including the 31, is
            // appended; for example, one leftover value plus 31 packs into two characters.
            if (b3) {
                decodeState.symbolInfo = null;
                decodeState.position -= n3;
            }
            else {
                output.append(decodeBase64Chunk);
            }
        } finally {
            // Runs on every exit, including both early returns, so newEncoding is always 0 when
            // encode finishes.
            decodeState.newEncoding = 0;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 6:{
                // This is the label for the kind 6 arrangement; other kinds use Object's default
                // text.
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

    /**
     * Kind 0 is the Realm migration App installs. The per-version schema steps are not in this
     * source, so no schema change is made here; Realm then checks the stored schema itself.
     */
    @Override
    public void migrate(final DynamicRealm realm, final long oldVersion, final long newVersion) {
    }

}
