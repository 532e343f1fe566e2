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

import androidx.compose.ui.layout.c4_2;
import androidx.compose.ui.layout.y_2;
import androidx.compose.ui.node.m3_2;
import androidx.compose.ui.node.p0_2;
import androidx.compose.ui.node.q1_2;
import androidx.compose.ui.semantics.r_2;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import accounts.CommonUtils;
import app.config.AppConfig;

import c0.n_2;
import c0.s_2;

import com.google.android.gms.internal.cast.d0_2;
import com.google.android.gms.internal.play_billing.b4_2;
import com.google.android.gms.location.LocationAvailability;
import com.albelix.abbeycroftleisure.R;
import com.albelix.fcm.MFFcmMessagingService;
import com.albelix.myfitapplib.App;

import e8.f_2;

import f2.a0_2;

import fa.b0_2;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.UUID;

import la.x_2;

import m4.h_2;

import p7.k;

import p9.e;

import api.client.j_2;
import api.client.m_2;

import pb.i_2;

import org.parceler.Parcels;
import qp.l1_2;

import request.BaseRequest;
import request.ApiError;
import request.RequestCallback;

import y3.c_2;

public class AppHelper implements io.reactivex.functions.Consumer, y_2, m3_2, c_2, ba.a_2, n_2, p7.n_2, j_2, hm.b_2, f_2, m_2, jb.a_2, RequestCallback, le.c_2, m4.j_2, h3.f_2, l1_2, m8.a_2, s7.a_2, e, h_2 {
    public static UUID deviceId;
    public static AppHelper instance;
    public final int kind;

    public AppHelper() {
        this.kind = 28;
        new IdentityHashMap();
    }

    public AppHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        return ((b4_2) obj).b();
    }

    @Override
    public void arrange(f2.e density, int totalSize, int[] sizes, a0_2 direction, int[] positions) {
        s_2.INSTANCE.placeLeftOrTop$foundation_layout(sizes, positions, false);
    }

    @Override
    public Bitmap b(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public int c() {
        return 8;
    }

    @Override
    public void childHitTest_qzLsGqo(q1_2 node, long pointerPosition, p0_2 hitTestResult, int pointerType, boolean isInLayer) {
        node.hitTestSemantics_6fMxITs$ui_release(pointerPosition, hitTestResult, pointerType, isInLayer);
    }

    @Override
    public Object create() {
        return new r7.a0_2();
    }

    @Override
    public void e(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public void f(Object obj) {
        ((ib.c_2) obj).getClass();
    }

    // scales both axes by the ratio of the lower 32-bit halves (target / source)
    @Override
    public long d(long source, long target) {
        // Example: source low half 2.0f and target low half 6.0f give scale 3.0f; the same float
        // bits go into both 32-bit halves of the result.
        float scale = Float.intBitsToFloat((int) (target & 4294967295L)) / Float.intBitsToFloat((int) (source & 4294967295L));
        long packed = (long) Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 4294967295L;
        androidx.compose.ui.layout.b4_2 companion = c4_2.Companion;
        return packed;
    }

    @Override
    public void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        // A failed request still marks the config sync time when a club is selected.
        if (AppConfig.getInstance().getCurrentClub() != null) {
            AppConfig.getInstance().updateLastConfigSync();
        }
    }

    @Override
    public void onRequestSucceeded(BaseRequest baseRequest, Object obj) {
        AppConfig appConfig = (AppConfig) obj;
    }

    @Override
    public boolean s(Object obj, File file, k options) {
        c8.b_2 drawable = (c8.b_2) ((r7.b0_2) obj).get();
        try {
            l8.b_2.d(((c8.g_2) drawable.a.b).a.d.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException unused) {
            Log.isLoggable("GifEncoder", 5);
            return false;
        }
    }

    @Override
    public p7.c_2 h(k options) {
        return p7.c_2.SOURCE;
    }

    @Override
    public long i() {
        return System.currentTimeMillis();
    }

    @Override
    public CharSequence j(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        CharSequence[] charSequenceArr = listPreference.e0;
        int index = listPreference.B(listPreference.g0);
        // An unset or out-of-range selection shows the not_set string instead of an empty summary.
        if (TextUtils.isEmpty(index >= 0 && charSequenceArr != null ? charSequenceArr[index] : null)) {
            return listPreference.a.getString(R.string.not_set);
        }
        int index2 = listPreference.B(listPreference.g0);
        if (index2 >= 0 && charSequenceArr != null) {
            return charSequenceArr[index2];
        }
        return null;
    }

    @Override
    public void k(lb.b_2 value) {
    }

    @Override
    public void l(FragmentActivity fragment) {
    }

    @Override
    public void m(Object obj, Parcel parcel) {
        SparseArray sparseArray = (SparseArray) obj;
        if (sparseArray == null) {
            // -1 marks a null array so a reader can tell it apart from an empty one, which writes
            // 0.
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(sparseArray.size());
        // Each entry is written as key then value, in index order.
        for (int i = 0; i < sparseArray.size(); i++) {
            parcel.writeInt(sparseArray.keyAt(i));
            parcel.writeParcelable(org.parceler.Parcels.wrap(sparseArray.valueAt(i)), 0);
        }
    }

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }

    public float scaleFactor(float first, float second) {
        return 1.0f;
    }

    @Override
    public boolean n(Preference preference) {
        Context context = App.instance;
        String[] strArr = MFFcmMessagingService.topics;
        // Resets the stored registration so the next attempt is due immediately (next attempt time
        // 0).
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
    public Bitmap o(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void p(int value) {
    }

    @Override
    public void q() {
    }

    @Override
    public void r(NestedScrollView nestedScrollView, int value) {
    }

    @Override
    public void accept(Object obj, Object obj2) {
        ra.g_2 client = (x_2) obj;
        i_2 errorCallback = (i_2) obj2;
        la.b_2 api = b0_2.F;
        Context context = client.h;
        com.google.android.gms.common.api.h_2 options = new com.google.android.gms.common.api.h_2(-1, -1, 0, true);
        cb.a_2 service = (la.g_2) client.s();
        com.google.android.gms.common.api.g_2 payload = com.google.android.gms.common.api.g_2.a(options);
        Parcel data = service.p0();
        d0_2.c(data, payload);
        service.s0(data, 19);
        errorCallback.b(Boolean.TRUE);
    }

    @Override
    public boolean interceptOutOfBoundsChildEvents(androidx.compose.ui.d0_2 node) {
        return false;
    }

    @Override
    public boolean shouldHitTestChildren(q1_2 node) {
        r_2 semanticsConfiguration = node.getSemanticsConfiguration();
        return !(semanticsConfiguration != null && semanticsConfiguration.d);
    }

    @Override
    public void t(le.d_2 encoderContext) {
        String str = encoderContext.a;
        int start = encoderContext.d;
        int length = str.length();
        int end = start;
        // Counts the run of consecutive characters accepted by mp.b_2.r starting at the current
        // position.
        while (end < length && mp.b_2.r(str.charAt(end))) {
            end++;
        }
        int digitCount = end - start;
        // Two such characters are packed into one output value: "47" becomes 4*10+7+130 = 177,
        // advancing the position by 2.
        if (digitCount >= 2) {
            char charAt = encoderContext.a.charAt(encoderContext.d);
            char charAt2 = encoderContext.a.charAt(encoderContext.d + 1);
            if (mp.b_2.r(charAt) && mp.b_2.r(charAt2)) {
                encoderContext.d((char) (((charAt - '0') * 10) + (charAt2 - '0') + 130));
                encoderContext.d += 2;
                return;
            }
            throw new IllegalArgumentException("not digits: " + charAt + charAt2);
        }
        int current = encoderContext.a();
        int mode = mp.b_2.x(str, encoderContext.d, 0);
        if (mode == 0) {
            // Values accepted by mp.b_2.s are written as 235 followed by value-128+1; e.g. 200
            // becomes 235, 73.
            if (mp.b_2.s((char) current)) {
                encoderContext.d((char) 235);
                encoderContext.d((char) ((current - 128) + 1));
                encoderContext.d++;
                return;
            }
            // Otherwise one output value of current+1 is written, e.g. 65 becomes 66.
            encoderContext.d((char) (current + 1));
            encoderContext.d++;
        } else if (mode == 1) {
            encoderContext.d((char) 230);
            encoderContext.e = 1;
        } else if (mode == 2) {
            encoderContext.d((char) 239);
            encoderContext.e = 2;
        } else if (mode == 3) {
            encoderContext.d((char) 238);
            encoderContext.e = 3;
        } else if (mode == 4) {
            encoderContext.d((char) 240);
            encoderContext.e = 4;
        } else if (mode != 5) {
            // Any mode outside 0 to 5 is rejected.
            throw new IllegalStateException(CommonUtils.concatIntString(mode, "Illegal mode: "));
        } else {
            encoderContext.d((char) 231);
            encoderContext.e = 5;
        }
    }

    @Override
    public String toString() {
        // Only kind 5 has a readable name; every other kind uses the default Object text.
        switch (this.kind) {
            case 5:
                return "AbsoluteArrangement#Left";
            default:
                return super.toString();
        }
    }

    /**
     * Resolves a process-wide device UUID once, using double-checked locking on the class so
     * concurrent constructions compute and persist it only once.
     */
    public AppHelper(ContextWrapper context) {
        this.kind = 0;
        if (deviceId == null) {
            synchronized (AppHelper.class) {
                if (deviceId == null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("device_id.xml", 0);
                    // A stored id takes precedence; if it is not a valid UUID it is ignored,
                    // deviceId stays null and nothing is written back.
                    String string = sharedPreferences.getString("device_id", null);
                    if (string != null) {
                        try {
                            deviceId = UUID.fromString(string);
                        } catch (IllegalArgumentException unused) {
                            System.err.getClass();
                        }
                    } else {
                        String string2 = Settings.Secure.getString(context.getContentResolver(), "android_id");
                        try {
                            // A null android_id or this specific value falls through to the
                            // telephony id, then to a random UUID.
                            if (string2 != null && !"9774d56d682e549c".equals(string2)) {
                                // Name-based UUIDs make the same source string always map to the
                                // same id across reinstalls of the stored file.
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
                        // Persisting the result keeps a randomly generated id stable on later
                        // launches.
                        sharedPreferences.edit().putString("device_id", deviceId.toString()).commit();
                    }
                }
            }
        }
    }

    public AppHelper(LocationAvailability locationAvailability) {
        this.kind = 8;
    }
}
