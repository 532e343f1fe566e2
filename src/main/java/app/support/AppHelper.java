/*
 * Bundles many unrelated library callbacks into one class, so each method answers a single
 * interface and one instance can stand in for whichever one a caller needs. The constructors store
 * a kind number: 28 by default, 0 for the context constructor, 8 for the location one, or any
 * given value. toString is the only method here that reads it. The context constructor also fills
 * the static deviceId once per process, reusing a stored value when it can. Several methods reach
 * package-private library members through reflection and rethrow any failure as
 * IllegalStateException, and the bitmap-pool methods retain nothing.
 */
package app.support;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.compose.ui.node.HitTestResult;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import accounts.CommonUtils;
import app.config.AppConfig;

import androidx.compose.foundation.layout.Arrangement;

import com.google.android.gms.location.LocationAvailability;
import com.albelix.abbeycroftleisure.R;
import com.albelix.fcm.MFFcmMessagingService;
import com.albelix.myfitapplib.App;




import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.UUID;



import com.bumptech.glide.load.Options;




import org.parceler.Parcels;

import request.BaseRequest;
import request.ApiError;
import request.RequestCallback;


public class AppHelper implements io.reactivex.functions.Consumer, Arrangement.Horizontal, RequestCallback, le.CodewordEncoder, com.google.android.gms.maps.GoogleMap.OnMarkerClickListener, com.google.android.gms.common.api.internal.RemoteCall, Preference.SummaryProvider, Preference.OnPreferenceClickListener, com.bumptech.glide.load.ResourceEncoder, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool {
    /**
     * Shared by all instances; the context constructor writes it at most once per process, under
     * the class lock and after an unlocked null check.
     */
    public static UUID deviceId;
    public static AppHelper instance;
    /**
     * Fixed per instance; only toString reads it, and only the value 5 changes its output.
     */
    public final int kind;

    public AppHelper() {
        this.kind = 28;
        new IdentityHashMap();
    }

    public AppHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Calls the no-argument method b declared on obj's own runtime class. getDeclaredMethod does
     * not search superclasses, so a b inherited from a parent is not found. A missing method, an
     * access failure or an exception thrown by b all surface as IllegalStateException.
     */
    public Object apply(Object obj) {
        // The billing type is package-internal to play_billing: its b() is reached by reflection.
        try {
            java.lang.reflect.Method b = obj.getClass().getDeclaredMethod("b");
            b.setAccessible(true);
            return b.invoke(obj);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void arrange(androidx.compose.ui.unit.Density density, int totalSize, int[] sizes, androidx.compose.ui.unit.LayoutDirection direction, int[] positions) {
        // Density, total size and layout direction are ignored: children are packed from the start
        // in order, so sizes {10, 20, 5} give positions {0, 10, 30}.
        Arrangement.INSTANCE.placeLeftOrTop$foundation_layout_release(sizes, positions, false);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // Nothing is ever pooled, so every request allocates a new bitmap of the asked size and
        // config.
        return Bitmap.createBitmap(width, height, config);
    }

    public int c() {
        return 8;
    }

    public void childHitTest_qzLsGqo(LayoutNode node, long pointerPosition, HitTestResult hitTestResult, int pointerType, boolean isInLayer) {
        // The compose-ui in use takes "is touch" (pointer type 1) in place of the pointer type.
        try {
            // Any failure, including an exception thrown inside the hit test itself, is rethrown
            // as IllegalStateException; pointer types other than 1 are passed as not-touch.
            LayoutNode.class.getMethod("hitTestSemantics-M_7yMNQ$ui_release", long.class, HitTestResult.class, boolean.class, boolean.class)
                    .invoke(node, pointerPosition, hitTestResult, pointerType == 1, isInLayer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object create() {
        // Glide's LockedResource and its constructor are package-private.
        try {
            // Every call builds a fresh instance through the no-argument constructor; no instance
            // is cached.
            java.lang.reflect.Constructor<?> lockedResource = Class.forName("com.bumptech.glide.load.engine.LockedResource").getDeclaredConstructor();
            lockedResource.setAccessible(true);
            return lockedResource.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void put(Bitmap bitmap) {
        // The bitmap is recycled at once rather than kept, so a caller must not touch it after
        // handing it over.
        bitmap.recycle();
    }

    // A pool that keeps nothing: no size to report and none to scale.
    @Override
    public long getMaxSize() {
        return 0;
    }

    @Override
    public void setSizeMultiplier(float multiplier) {
    }

    public void f(Object obj) {
        // Its only effect is a NullPointerException when obj is null.
        obj.getClass();
    }

    // scales both axes by the ratio of the lower 32-bit halves (target / source)
    public long d(long source, long target) {
        // Example: a target low half holding 6.0f and a source low half holding 3.0f give a scale
        // of 2.0f, and the upper halves are ignored. A source of 0.0f yields an infinite or NaN
        // scale.
        float scale = Float.intBitsToFloat((int) (target & 4294967295L)) / Float.intBitsToFloat((int) (source & 4294967295L));
        // The same float bits go into both halves, so the result is a uniform factor: here 2.0 on
        // each axis.
        long packed = (long) Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 4294967295L;
        androidx.compose.ui.layout.ScaleFactor.Companion companion = androidx.compose.ui.layout.ScaleFactor.Companion;
        return packed;
    }

    @Override
    public void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        // The sync time is stamped even though the request failed, but only when a club is
        // selected.
        if (AppConfig.getInstance().getCurrentClub() != null) {
            AppConfig.getInstance().updateLastConfigSync();
        }
    }

    @Override
    public void onRequestSucceeded(BaseRequest baseRequest, Object obj) {
        // Only casts the result: anything that is not an AppConfig throws ClassCastException, and
        // nothing else happens.
        AppConfig appConfig = (AppConfig) obj;
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        // Writes the GIF's original byte buffer straight to the file. An IOException makes it
        // report false, and since the isLoggable result is discarded, nothing is logged.
        com.bumptech.glide.load.resource.gif.GifDrawable drawable = (com.bumptech.glide.load.resource.gif.GifDrawable) ((com.bumptech.glide.load.engine.Resource) obj).get();
        try {
            com.bumptech.glide.util.ByteBufferUtil.toFile(drawable.getBuffer(), file);
            return true;
        } catch (IOException unused) {
            Log.isLoggable("GifEncoder", 5);
            return false;
        }
    }

    @Override
    public com.bumptech.glide.load.EncodeStrategy getEncodeStrategy(Options options) {
        // Matches encode, which stores the source bytes rather than decoded frames.
        return com.bumptech.glide.load.EncodeStrategy.SOURCE;
    }

    public long i() {
        return System.currentTimeMillis();
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        CharSequence[] charSequenceArr = listPreference.getEntries();
        int index = listPreference.findIndexOfValue(listPreference.getValue());
        // Shows the entry matching the current value. The not-set text is shown instead when the
        // value is absent, unmatched or maps to an empty entry. Example: with entries {Small,
        // Large} and values {s, l}, value l gives index 1 and Large, while value x gives index -1
        // and not set.
        if (TextUtils.isEmpty(index >= 0 && charSequenceArr != null ? charSequenceArr[index] : null)) {
            return listPreference.getContext().getString(R.string.not_set);
        }
        int index2 = listPreference.findIndexOfValue(listPreference.getValue());
        if (index2 >= 0 && charSequenceArr != null) {
            return charSequenceArr[index2];
        }
        return null;
    }

    public void k(Object value) {
    }

    /**
     * Kind 15 listens to the location map's single marker. It does not consume the click, so the
     * map keeps its default handling.
     */
    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        return false;
    }

    public void l(FragmentActivity fragment) {
    }

    /**
     * Writes -1 for a null array. Otherwise it writes the size followed by one key and one
     * Parcels-wrapped value per entry, in key order, and a reader must consume them in that same
     * order. Example: {3: a, 7: b} writes 2, 3, wrap(a), 7, wrap(b).
     */
    public void m(Object obj, Parcel parcel) {
        SparseArray sparseArray = (SparseArray) obj;
        if (sparseArray == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++) {
            parcel.writeInt(sparseArray.keyAt(i));
            parcel.writeParcelable(org.parceler.Parcels.wrap(sparseArray.valueAt(i)), 0);
        }
    }

    /**
     * Reads the error's message and drops it; an argument that is not a Throwable throws
     * ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }

    public float scaleFactor(float first, float second) {
        // Always 1, whatever the inputs.
        return 1.0f;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Context context = App.instance;
        String[] strArr = MFFcmMessagingService.topics;
        // Writes to the push_notification preferences file: the registration value, a next-attempt
        // time of 0 and the current time as the last registration. commit() writes synchronously,
        // so the values are saved before the exception thrown below.
        SharedPreferences.Editor edit = context.getSharedPreferences("push_notification.xml", 0).edit();
        edit.putString("push_registration_id", "<FCM_REGISTRATION_TOKEN>");
        edit.putLong("push_registration_next_attempt", 0L);
        edit.putLong("push_last_registration", System.currentTimeMillis());
        edit.commit();
        // always throws IndexOutOfBoundsException
        new ArrayList().get(1);
        return false;
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        // Same as get: the pool holds no bitmaps to reuse.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void trimMemory(int value) {
    }

    @Override
    public void clearMemory() {
    }

    public void r(NestedScrollView nestedScrollView, int value) {
    }

    @Override
    public void accept(Object obj, Object obj2) throws android.os.RemoteException {
        // obj must be a BaseGmsClient and obj2 a TaskCompletionSource; other types throw
        // ClassCastException.
        com.google.android.gms.common.internal.BaseGmsClient client = (com.google.android.gms.common.internal.BaseGmsClient) obj;
        com.google.android.gms.tasks.TaskCompletionSource errorCallback = (com.google.android.gms.tasks.TaskCompletionSource) obj2;
        Context context = client.getContext();
        // The compliance-options metadata type exists in no play-services-base jar on the build, so
        // the call goes out through the public binder with the payload marked absent (flag 0).
        android.os.IInterface service = (android.os.IInterface) client.getService();
        // The parcel holds the service's interface token followed by the absent-payload flag.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(service.asBinder().getInterfaceDescriptor());
        data.writeInt(0);
        try {
            // A one-way call returns without waiting for the service, so no reply parcel is
            // needed; the finally block recycles the parcel even if transact throws.
            service.asBinder().transact(19, data, null, android.os.IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
        // Reached only when transact returned, and the task then completes with true. A
        // RemoteException instead propagates to the caller with the task left unset.
        errorCallback.setResult(Boolean.TRUE);
    }

    public boolean interceptOutOfBoundsChildEvents(androidx.compose.ui.Modifier.Node node) {
        return false;
    }

    public boolean shouldHitTestChildren(LayoutNode node) {
        // Children are skipped only when this node's collapsed semantics clear their children's
        // semantics; a node with no semantics configuration lets the hit test descend.
        SemanticsConfiguration semanticsConfiguration = node.getCollapsedSemantics$ui_release();
        return !(semanticsConfiguration != null && semanticsConfiguration.isClearingSemantics());
    }

    /**
     * Emits codewords for the message at the current position. A run of two or more digits is
     * packed two per codeword; otherwise the look-ahead result chooses between one-character
     * output and a latch to another encoding.
     */
    @Override
    public void encode(le.EncodingState encoderContext) {
        String str = encoderContext.message;
        int start = encoderContext.position;
        int length = str.length();
        int end = start;
        // Counts the digit run starting at the position; only whether it reaches two matters,
        // since at most two digits are consumed per call.
        while (end < length && (str.charAt(end) >= '0' && str.charAt(end) <= '9')) {
            end++;
        }
        int digitCount = end - start;
        if (digitCount >= 2) {
            char charAt = encoderContext.message.charAt(encoderContext.position);
            char charAt2 = encoderContext.message.charAt(encoderContext.position + 1);
            if (charAt >= '0' && charAt <= '9' && charAt2 >= '0' && charAt2 <= '9') {
                // Example: 4 then 7 gives 47 + 130 = 177 as one codeword, and the position
                // advances by two.
                encoderContext.writeCodeword((char) (((charAt - '0') * 10) + (charAt2 - '0') + 130));
                encoderContext.position += 2;
                return;
            }
            throw new IllegalArgumentException("not digits: " + charAt + charAt2);
        }
        int current = encoderContext.currentChar();
        // The look-ahead result selects a mode from 0 to 5; any other value throws
        // IllegalStateException.
        int mode = mp.Calculations.lookAhead(str, encoderContext.position, 0);
        if (mode == 0) {
            // Example: character 233 needs two codewords, 235 and then 233 - 128 + 1 = 106, while
            // character 65 becomes the single codeword 66.
            if ((current >= 128 && current <= 255)) {
                encoderContext.writeCodeword((char) 235);
                encoderContext.writeCodeword((char) ((current - 128) + 1));
                encoderContext.position++;
                return;
            }
            encoderContext.writeCodeword((char) (current + 1));
            encoderContext.position++;
        } else if (mode == 1) {
            // Modes 1 to 5 write a latch codeword and record the new encoding without consuming a
            // character.
            encoderContext.writeCodeword((char) 230);
            encoderContext.newEncoding = 1;
        } else if (mode == 2) {
            encoderContext.writeCodeword((char) 239);
            encoderContext.newEncoding = 2;
        } else if (mode == 3) {
            encoderContext.writeCodeword((char) 238);
            encoderContext.newEncoding = 3;
        } else if (mode == 4) {
            encoderContext.writeCodeword((char) 240);
            encoderContext.newEncoding = 4;
        } else if (mode != 5) {
            throw new IllegalStateException(CommonUtils.concatIntString(mode, "Illegal mode: "));
        } else {
            encoderContext.writeCodeword((char) 231);
            encoderContext.newEncoding = 5;
        }
    }

    @Override
    public String toString() {
        // Only kind 5 has a fixed name; every other kind uses Object's default text.
        switch (this.kind) {
            case 5:
                return "AbsoluteArrangement#Left";
            default:
                return super.toString();
        }
    }

    public AppHelper(ContextWrapper context) {
        this.kind = 0;
        // Skips the lock once deviceId is set. The second check under the lock keeps two threads
        // from both deriving and saving an ID.
        if (deviceId == null) {
            synchronized (AppHelper.class) {
                if (deviceId == null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("device_id.xml", 0);
                    String string = sharedPreferences.getString("device_id", null);
                    if (string != null) {
                        try {
                            // A stored ID that is not a valid UUID leaves deviceId null and is not
                            // replaced, so each later construction parses it again.
                            deviceId = UUID.fromString(string);
                        } catch (IllegalArgumentException unused) {
                            System.err.getClass();
                        }
                    } else {
                        String string2 = Settings.Secure.getString(context.getContentResolver(), "android_id");
                        try {
                            // Fallback order: the secure Android ID unless it is null or equals
                            // one excluded value, then the telephony device ID, then a random
                            // UUID. The first two give name-based UUIDs from their UTF-8 bytes, so
                            // the same source always yields the same ID.
                            if (string2 != null && !"9774d56d682e549c".equals(string2)) {
                                deviceId = UUID.nameUUIDFromBytes(string2.getBytes("utf8"));
                            } else {
                                String deviceId2 = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
                                if (deviceId2 != null) {
                                    deviceId = UUID.nameUUIDFromBytes(deviceId2.getBytes("utf8"));
                                } else {
                                    deviceId = UUID.randomUUID();
                                }
                            }
                        } catch (UnsupportedEncodingException ex) {
                            throw new RuntimeException(ex);
                        }
                        // Only a freshly derived ID is saved. commit writes synchronously, so
                        // later constructions read it back instead of deriving it again.
                        sharedPreferences.edit().putString("device_id", deviceId.toString()).commit();
                    }
                }
            }
        }
    }

    public AppHelper(LocationAvailability locationAvailability) {
        // The location availability argument is ignored; only the kind is set.
        this.kind = 8;
    }
}
