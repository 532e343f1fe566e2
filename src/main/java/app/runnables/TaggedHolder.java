package app.runnables;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.collection.r2_2;
import androidx.compose.material3.v6_2;
import androidx.core.view.i1_2;
import androidx.core.view.l0_2;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.s_2;
import androidx.core.view.w0_2;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.api.Status;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.zxing.p_2;
import com.albelix.abbeycroftleisure.R;
import com.albelix.mfClass.CoordinatorPolicy;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.myfitapplib.SSOActivityWebView;
import com.albelix.splash.SplashActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.OnResultCallback;
import com.albelix.videoPlayer.TaskDispatcher;
import com.albelix.views.MFToolbar;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;

import accounts.AccountFragment;
import accounts.CommonUtils;
import accounts.DispatchTask;
import accounts.ResultDispatcher;

import app.data.n_2;

import fa.b0_2;

import ic.g0_2;
import ic.h0_2;

import io.realm.f0_2;
import io.realm.internal.OsObjectStore;

import j.d0_2;
import j.t_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import la.x_2;

import o.k;
import o.z_2;

import api.client.m_2;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

import session.SessionRef;

import ud.r_2;

import app.billing.MultiPageWebClient;

public final class TaggedHolder implements ApiCallback, s_2, m_2, OnResultCallback, e7.m_2, hc.g_2, i7.h_2, v6.d_2, v6.f_2, ia.a_2, RequestCallback, e5.a_2 {
    // Selects which of the shared behaviours this instance performs.
    public final int type;
    public Object owner;
    public Object payload;

    public TaggedHolder(int i, Object o, Object p) {
        type = i;
        owner = o;
        payload = p;
    }

    /**
     * Moves the point one unit away from the centre on each axis. A coordinate equal to the centre
     * moves in the positive direction.
     */
    public static p_2 nudgePoint(p_2 point, float centerX, float centerY) {
        float x = point.a;
        float y = point.b;
        return new p_2(x < centerX ? x - 1.0f : x + 1.0f, y < centerY ? y - 1.0f : y + 1.0f);
    }

    /**
     * Returns the point 1/(divisions+1) of the way from `from` to `to`. For example, from (0,0) to
     * (10,20) with 4 divisions gives (2,4).
     */
    public static p_2 lerpPoint(p_2 from, p_2 to, int divisions) {
        float toX = to.a;
        float fromX = from.a;
        float steps = divisions + 1;
        float toY = to.b;
        float fromY = from.b;
        return new p_2((((toX - fromX) / steps) + fromX), (((toY - fromY) / steps) + fromY));
    }

    public static String buildCastCategoryUrl(TaggedHolder taggedHolder) {
        // Builds a cast category string: the base category, then an optional /APPID, then a
        // comma-separated namespace list, then //ALLOW_IPV6. The slashes added below keep each
        // section in its fixed position when a part is absent.
        StringBuilder sb = new StringBuilder("com.google.android.gms.cast.CATEGORY_CAST");
        String str = (String) taggedHolder.payload;
        if (str != null) {
            String upperCase = str.toUpperCase(Locale.ROOT);
            // The app ID is upper-cased with Locale.ROOT so the result does not depend on the
            // device locale. It must be hexadecimal; any other character throws.
            if (!upperCase.matches("[A-F0-9]+")) {
                throw new IllegalArgumentException("Invalid application ID: ".concat(str));
            }
            sb.append("/");
            sb.append(upperCase);
        }
        Collection collection = (Collection) taggedHolder.owner;
        int hasAppId = 0;
        if (collection != null) {
            // A non-null namespace collection must not be empty. A null collection means no
            // namespace section at all.
            if (collection.isEmpty()) {
                throw new IllegalArgumentException("Must specify at least one namespace");
            }
            hasAppId = str == null ? 0 : 1;
            // Without an app ID an extra slash keeps an empty app-ID slot before the namespaces.
            if (str == null) {
                sb.append("/");
            }
            sb.append("/");
            boolean first = true;
            for (String namespace : (Collection<String>) collection) {
                la.a_2.b(namespace);
                if (!first) {
                    sb.append(",");
                }
                if (!la.a_2.a.matcher(namespace).matches()) {
                    // Percent-encode every character outside the allowed set.
                    StringBuilder sb2 = new StringBuilder(namespace.length());
                    for (int i = 0; i < namespace.length(); i++) {
                        char charAt = namespace.charAt(i);
                        if (charAt >= 'A' && charAt <= 'Z' || charAt >= 'a' && charAt <= 'z'
                                || charAt >= '0' && charAt <= '9' || charAt == '_' || charAt == '-' || charAt == '.'
                                || charAt == ':') {
                            sb2.append(charAt);
                        } else {
                            // Each disallowed character becomes % followed by four lowercase hex
                            // digits of its UTF-16 code unit. For example, a space becomes %0020.
                            sb2.append(String.format("%%%04x", Integer.valueOf(charAt)));
                        }
                    }
                    namespace = sb2.toString();
                }
                sb.append(namespace);
                first = false;
            }
        } else if (str != null) {
            hasAppId = 1;
        }
        // With neither an app ID nor namespaces, two slashes are added here and one more below;
        // with only an app ID, one is added below.
        if (1 != hasAppId && collection == null) {
            sb.append("/");
        }
        if (collection == null) {
            sb.append("/");
        }
        sb.append("//ALLOW_IPV6");
        return sb.toString();
    }

    public static TaggedHolder bindSpinnerView(View view) {
        int i = R.id.spinner_nav;
        Spinner spinner = (Spinner) io.reactivex.exceptions.b_2.b(R.id.spinner_nav, view);
        if (spinner != null) {
            i = R.id.spinner_wrapper;
            RelativeLayout relativeLayout = (RelativeLayout) io.reactivex.exceptions.b_2.b(R.id.spinner_wrapper, view);
            if (relativeLayout != null) {
                MFToolbar mFToolbar = (MFToolbar) view;
                // The toolbar is both root and owner; getRoot returns it for every type except 28.
                return new TaggedHolder(29, mFToolbar, mFToolbar, false);
            }
        }
        // i holds the ID of the first required view not found, so the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TaggedHolder inflateAccounts(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.activity_accounts, (ViewGroup) null, false);
        int i = R.id.backButton;
        ImageView imageView = (ImageView) io.reactivex.exceptions.b_2.b(R.id.backButton, inflate);
        if (imageView != null) {
            i = R.id.backButtonContainer;
            if (((LinearLayout) io.reactivex.exceptions.b_2.b(R.id.backButtonContainer, inflate)) != null) {
                i = R.id.deleteButton;
                ImageView imageView2 = (ImageView) io.reactivex.exceptions.b_2.b(R.id.deleteButton, inflate);
                if (imageView2 != null) {
                    i = R.id.fragment_container;
                    if (((FrameLayout) io.reactivex.exceptions.b_2.b(R.id.fragment_container, inflate)) != null) {
                        i = R.id.header;
                        if (((TextView) io.reactivex.exceptions.b_2.b(R.id.header, inflate)) != null) {
                            LinearLayout linearLayout = (LinearLayout) inflate;
                            return new TaggedHolder(linearLayout, imageView, imageView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final void closeActionMode(n.a_2 mode) {
        r_2 callbackWrapper = (r_2) this.payload;
        ((ActionMode.Callback) callbackWrapper.d).onDestroyActionMode(callbackWrapper.l(mode));
        d0_2 delegate = (d0_2) this.owner;
        // Pending callbacks are removed before fading out, and any running animator is cancelled
        // so two fades do not overlap.
        if (delegate.H != null) {
            delegate.w.getDecorView().removeCallbacks(delegate.I);
        }
        if (delegate.G != null) {
            i1_2 previousAnimator = delegate.J;
            if (previousAnimator != null) {
                previousAnimator.b();
            }
            i1_2 fadeOut = w0_2.a(delegate.G);
            fadeOut.a(0.0f);
            delegate.J = fadeOut;
            fadeOut.d(new t_2(this, 2));
        }
        // The mode is cleared before insets are requested again and the follow-up call runs.
        delegate.F = null;
        ViewGroup group = delegate.M;
        WeakHashMap weakHashMap = w0_2.a;
        l0_2.c(group);
        delegate.I();
    }

    public final boolean prepareActionMode(n.a_2 mode, Menu menu) {
        // The content group's insets are requested again before preparing.
        ViewGroup group = ((d0_2) this.owner).M;
        WeakHashMap weakHashMap = w0_2.a;
        l0_2.c(group);
        r_2 callbackWrapper = (r_2) this.payload;
        ActionMode.Callback callback = (ActionMode.Callback) callbackWrapper.d;
        n.e wrappedMode = callbackWrapper.l(mode);
        r2_2 menus = (r2_2) callbackWrapper.p;
        // Framework menus are wrapped once and cached in the map, so repeated prepares pass the
        // same wrapper to the callback.
        Menu wrappedMenu = (Menu) menus.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new z_2((Context) callbackWrapper.e_3, (k) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(wrappedMode, wrappedMenu);
    }

    @Override
    public void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        ((SSOActivityWebView) this.owner).runOnUiThread(new DispatchTask(27, this, apiError));
    }

    public void commitIfEmpty(int i) {
        io.realm.d_2 realm = (io.realm.f_2) this.owner;
        if (i <= 0) {
            ((f0_2) this.payload).c.getClass();
            // The check is repeated inside the transaction because another writer may have set the
            // value between the first check and beginTransaction. This runs only when i is zero or
            // negative.
            if (OsObjectStore.c(realm.p) == -1L) {
                realm.p.beginTransaction();
                if (OsObjectStore.c(realm.p) == -1L) {
                    OsObjectStore.e(realm.p);
                }
                realm.p.commitTransaction();
            }
        }
    }

    public void writeBoolean(boolean z) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            cb.a_2 delegate = (kb.e) this.payload;
            Parcel p0 = delegate.p0();
            int i = fb.d_2.a;
            // Booleans go over the parcel as int 1 or 0.
            p0.writeInt(z ? 1 : 0);
            delegate.r0(p0, 22);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void writeCallback(jb.a_2 callback) {
        cb.a_2 delegate = (kb.e) this.payload;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            jb.f_2 wrapper = new jb.f_2(callback);
            Parcel p0 = delegate.p0();
            fb.d_2.c(p0, wrapper);
            delegate.r0(p0, 30);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    // Walks the line between both points (Bresenham) and counts colour changes.
    public int countLineTransitions(p_2 from, p_2 to) {
        int fromX = (int) from.a;
        int fromY = (int) from.b;
        int toX = (int) to.a;
        fe.b_2 image = (fe.b_2) this.payload;
        int toY = Math.min(image.d - 1, (int) to.b);
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int swap = fromX;
            fromX = fromY;
            fromY = swap;
            swap = toX;
            toX = toY;
            toY = swap;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // The error term starts at -dx/2, so y advances at the midpoint. For example, dx 10 and dy
        // 4 give error -5, and y first steps on the second pixel.
        int error = -dx / 2;
        int yStep = fromY < toY ? 1 : -1;
        int xStep = fromX < toX ? 1 : -1;
        int transitions = 0;
        boolean inBlack = image.b(steep ? fromY : fromX, steep ? fromX : fromY);
        // The end pixel itself is never sampled, and reaching the end Y early stops the walk. The
        // count includes a change at the first step only if that pixel differs from the start
        // pixel.
        for (int x = fromX, y = fromY; x != toX; x += xStep) {
            boolean isBlack = image.b(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                if (y == toY) {
                    return transitions;
                }
                y += yStep;
                error -= dx;
            }
        }
        return transitions;
    }

    @Override
    public int a() {
        View target = (ExtendedFloatingActionButton) ((d7.a_2) this.payload).d;
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) this.owner;
        int size = fab.S;
        if (size == -1) {
            if (!(fab.getParent() instanceof View)) {
                return target.getMeasuredHeight();
            }
            View parent = (View) fab.getParent();
            ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
            if (layoutParams != null && layoutParams.height == -2) {
                return target.getMeasuredHeight();
            }
            int paddingTop = parent.getPaddingTop();
            int paddingBottom = parent.getPaddingBottom() + paddingTop;
            int margins = 0;
            ViewGroup.MarginLayoutParams marginLayoutParams = fab.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) fab.getLayoutParams() : null;
            if (marginLayoutParams != null) {
                margins = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }
            return (parent.getHeight() - margins) - paddingBottom;
        }
        if (size != 0 && size != -2) {
            return size;
        }
        return target.getMeasuredHeight();
    }

    @Override
    public void accept(Object client, Object task) {
        b0_2 connection = (b0_2) this.owner;
        String str = (String) this.payload;
        ra.g_2 castClient = (x_2) client;
        pb.i_2 taskSource = (pb.i_2) task;
        la.b_2 logger = b0_2.F;
        ra.x_2.i("Not connected to device", connection.j());
        Context context = castClient.h;
        com.google.android.gms.common.api.h_2 options = new com.google.android.gms.common.api.h_2(-1, -1, 0, true);
        cb.a_2 service = (la.g_2) castClient.s();
        com.google.android.gms.common.api.g_2 wrappedOptions = com.google.android.gms.common.api.g_2.a(options);
        Parcel p0 = service.p0();
        p0.writeString(str);
        com.google.android.gms.internal.cast.d0_2.c(p0, wrappedOptions);
        service.s0(p0, 5);
        // Only one pending task is kept. The first caller's task is stored in connection.o to be
        // completed later; any later caller while one is pending is failed at once with status
        // 2001. The service call itself has already been sent either way.
        synchronized (connection.r) {
            if (connection.o == null) {
                connection.o = taskSource;
                return;
            }
            Status status = new Status(2001, null, null, null);
            taskSource.a(new com.google.android.gms.common.api.f_2(status));
        }
    }

    @Override
    public int b() {
        d7.a_2 fallback = (d7.a_2) this.payload;
        View view = (ExtendedFloatingActionButton) this.owner;
        if (!(view.getParent() instanceof View)) {
            return fallback.b();
        }
        View parent = (View) view.getParent();
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        if (layoutParams != null && layoutParams.width == -2) {
            return fallback.b();
        }
        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getPaddingRight() + paddingLeft;
        int margins = 0;
        ViewGroup.MarginLayoutParams marginLayoutParams = view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) view.getLayoutParams() : null;
        if (marginLayoutParams != null) {
            margins = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
        }
        return (parent.getWidth() - margins) - paddingRight;
    }

    @Override
    public void c(Integer num, String str) {
        ((TreeMap) this.owner).put(str, num);
    }

    @Override
    public int d() {
        return ((ExtendedFloatingActionButton) this.owner).L;
    }

    @Override
    public void e(v6.c_2 marshaller) {
        // Each nested object is written into a fresh sorted map using the same field-name
        // comparator, then appended to this list.
        TaggedHolder writer = new TaggedHolder((Comparator) this.payload, 14);
        marshaller.d(writer);
        ((ArrayList) this.owner).add((TreeMap) writer.owner);
    }

    @Override
    public Object f(Object obj) {
        return ((n_2) obj).a((Collection) ((com.apollographql.apollo.api.internal.d_2) this.payload).f(), (x6.a_2) ((c7.d_2) this.owner).d);
    }

    @Override
    public void onRequestSucceeded(BaseRequest baseRequest, Object obj) {
        ((SSOActivityWebView) this.owner).runOnUiThread(new DispatchTask(26, this, obj));
    }

    @Override
    public View getRoot() {
        switch (type) {
            case 28:
                return (LinearLayout) this.payload;
            default:
                return (MFToolbar) this.payload;
        }
    }

    @Override
    public void h(String str, v6.c_2 marshaller) {
        TreeMap treeMap = (TreeMap) this.owner;
        // A null marshaller stores an explicit null entry under the key rather than omitting it.
        if (marshaller == null) {
            treeMap.put(str, null);
            return;
        }
        TaggedHolder writer = new TaggedHolder((Comparator) this.payload, 14);
        marshaller.d(writer);
        treeMap.put(str, (TreeMap) writer.owner);
    }

    @Override
    public void i(String str, v6.e listWriter) {
        TreeMap treeMap = (TreeMap) this.owner;
        if (listWriter == null) {
            treeMap.put(str, null);
            return;
        }
        // Type 13 collects list items into an ArrayList instead of a map.
        TaggedHolder writer = new TaggedHolder((Comparator) this.payload, 13);
        listWriter.n(writer);
        treeMap.put(str, (ArrayList) writer.owner);
    }

    @Override
    public void j(String str, String str2) {
        ((TreeMap) this.owner).put(str, str2);
    }

    @Override
    public void onResult(Boolean result, ApiError apiError) {
        switch (type) {
            case 7:
                ((AccountFragment) this.owner).getHostActivity().runOnUiThread(new ResultDispatcher(this, result, apiError, 0));
                return;
            default:
                ((ActivityWebView) ((SessionRef) ((ResultDispatcher) this.owner).session).host).runOnUiThread(new DispatchRunnable(this, 11));
                return;
        }
    }

    @Override
    public void l(Bitmap bitmap) {
        // The bitmap is stored in the holder before the loader is given it and re-run.
        TaggedHolder holder = (TaggedHolder) this.payload;
        holder.owner = bitmap;
        ia.g_2 loader = (ia.g_2) this.owner;
        loader.l = holder;
        loader.b();
    }

    @Override
    public void m(String str, Boolean bool) {
        ((TreeMap) this.owner).put(str, bool);
    }

    @Override
    public ViewGroup.LayoutParams n() {
        int size = ((ExtendedFloatingActionButton) this.owner).S;
        return new ViewGroup.LayoutParams(-1, size == 0 ? -2 : size);
    }

    @Override
    public Object o(d7.a_2 reader) {
        d7.a_2 listReader = (d7.a_2) this.owner;
        d7.a_2 source = (d7.a_2) this.payload;
        // Reads according to the next token: an array goes to the list reader, an object to the
        // object reader, and anything else is read as a plain value.
        if (((i7.a_2) source.d).p() == i7.d_2.BEGIN_ARRAY) {
            return listReader.u(reader);
        }
        return ((i7.a_2) source.d).p() == i7.d_2.BEGIN_OBJECT ? d7.a_2.v(reader) : reader.q();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.type) {
            case 2: {
                ViewPager viewPager = (ViewPager) this.owner;
                WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
                // If the insets were fully consumed, they are returned unchanged and the pages are
                // not dispatched.
                if (applied.isConsumed()) {
                    return applied;
                }
                // Keep the smallest inset that any page consumed.
                Rect rect = (Rect) this.payload;
                rect.left = applied.getSystemWindowInsetLeft();
                rect.top = applied.getSystemWindowInsetTop();
                rect.right = applied.getSystemWindowInsetRight();
                rect.bottom = applied.getSystemWindowInsetBottom();
                int childCount = viewPager.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    // Every page is offered the same insets, and the rect keeps the smallest value
                    // per side. Pages that consume more therefore reduce what is reported back,
                    // for example 24 and 0 on top yield 0.
                    WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(index), applied);
                    rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
                    rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
                    rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
                    rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
                }
                return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
            }
            default: {
                g0_2 listener = (g0_2) this.payload;
                h0_2 padding = (h0_2) this.owner;
                // The listener gets a copy, so changes it makes do not alter the stored initial
                // padding.
                h0_2 paddingCopy = new h0_2();
                paddingCopy.a = padding.a;
                paddingCopy.b = padding.b;
                paddingCopy.c = padding.c;
                paddingCopy.d = padding.d;
                return listener.c(view, insets, paddingCopy);
            }
        }
    }

    @Override
    public void onSuccess(ApiRequest apiRequest, Object obj) {
        switch (type) {
            case 0: {
                SplashActivity splashActivity = (SplashActivity) this.owner;
                AnalyticsEventRecorder recorder = splashActivity.newEventRecorder();
                v6_2.v(AnalyticsEvent.SL_LOGIN_USER_SUCCESS, recorder, "eventType", "sourceId", null);
                recorder.addRequest(apiRequest, true);
                recorder.save();
                recorder.submit();
                splashActivity.runOnUiThread(new SplashLoginTask(this, 0));
                return;
            }
            case 1:
                ((SplashActivity) this.owner).runOnUiThread(new TaskDispatcher(10, this, apiRequest));
                return;
            case 23:
                ((ActivityWebView) ((MultiPageWebClient) this.owner).activity).runOnUiThread(new DispatchRunnable(this, 13));
                return;
            default:
                ((SSOActivityWebView) this.owner).runOnUiThread(new DispatchTask(21, this, obj));
                return;
        }
    }

    public lb.b_2 newRemoteObject(lb.c_2 options) {
        try {
            cb.a_2 delegate = (kb.e) this.payload;
            Parcel p0 = delegate.p0();
            fb.d_2.b(p0, options);
            Parcel reply = delegate.o0(p0, 11);
            // The reply parcel is recycled after the binder is read. The returned subclass depends
            // on options.B being 1, and a null binder gives null.
            fb.c_2 remote = fb.b_2.t0(reply.readStrongBinder());
            reply.recycle();
            if (remote != null) {
                return options.B == 1 ? new lb.a_2(remote) : new lb.b_2(remote);
            }
            return null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public int s() {
        return ((ExtendedFloatingActionButton) this.owner).K;
    }

    // Reed-Solomon: replaces the trailing error correction bytes of the array.
    public void computeErrorCorrection(int ecBytes, int[] toEncode) {
        he.a_2 field = (he.a_2) this.payload;
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        ArrayList generators = (ArrayList) this.owner;
        // Generators are cached in this.owner by degree, starting from the constant 1 added by the
        // field constructor. Missing degrees are built by multiplying the last one by (x +
        // a^(degree-1+g)), so index ecBytes always holds the degree-ecBytes generator afterwards.
        if (ecBytes >= generators.size()) {
            he.b_2 lastGenerator = (he.b_2) CommonUtils.getFromEnd(generators, 1);
            for (int degree = generators.size(); degree <= ecBytes; degree++) {
                int[] factor = new int[2];
                factor[0] = 1;
                int exponent = degree - 1 + field.g;
                factor[1] = field.a[exponent];
                lastGenerator = lastGenerator.g(new he.b_2(field, factor));
                generators.add(lastGenerator);
            }
        }
        he.b_2 generator = (he.b_2) generators.get(ecBytes);
        int[] info = new int[dataBytes];
        System.arraycopy(toEncode, 0, info, 0, dataBytes);
        if (dataBytes == 0) {
            throw new IllegalArgumentException();
        }
        // Leading zero coefficients are dropped so the polynomial's degree is its true degree;
        // all-zero data collapses to the single coefficient 0.
        if (dataBytes > 1 && info[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < dataBytes && info[firstNonZero] == 0; firstNonZero++) {
            }
            if (firstNonZero == dataBytes) {
                info = new int[]{0};
            } else {
                int remaining = dataBytes - firstNonZero;
                int[] trimmed = new int[remaining];
                System.arraycopy(info, firstNonZero, trimmed, 0, remaining);
                info = trimmed;
            }
        }
        if (ecBytes < 0) {
            throw new IllegalArgumentException();
        }
        int infoLength = info.length;
        // Multiplying by x^ecBytes: the coefficients are copied to the front and ecBytes zero
        // terms are appended, leaving room for the check symbols.
        int[] shifted = new int[infoLength + ecBytes];
        for (int index = 0; index < infoLength; index++) {
            shifted[index] = field.c(info[index], 1);
        }
        he.b_2 remainder = new he.b_2(field, shifted);
        if (!field.equals(generator.a)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (generator.e()) {
            throw new IllegalArgumentException("Divide by 0");
        }
        he.b_2 quotient = field.c;
        int inverseLeading = field.b(generator.c(generator.d()));
        he.b_2 term;
        // Long division: each pass cancels the remainder's leading term with a scaled, shifted
        // copy of the generator. It stops once the remainder's degree is below the generator's or
        // the remainder is zero.
        for (; remainder.d() >= generator.d() && !remainder.e(); remainder = remainder.a(term)) {
            int degreeDifference = remainder.d() - generator.d();
            int scale = field.c(remainder.c(remainder.d()), inverseLeading);
            term = generator.h(degreeDifference, scale);
            quotient = quotient.a(field.a(degreeDifference, scale));
        }
        int[] coefficients = (new he.b_2[]{quotient, remainder})[1].b;
        // The remainder can be shorter than ecBytes when its high coefficients are zero. For
        // example, ecBytes 10 with 8 coefficients writes 2 zeros and then the 8 values, so the
        // check symbols keep a fixed width.
        int zeroCount = ecBytes - coefficients.length;
        for (int index = 0; index < zeroCount; index++) {
            toEncode[dataBytes + index] = 0;
        }
        System.arraycopy(coefficients, 0, toEncode, dataBytes + zeroCount, coefficients.length);
    }

    @Override
    public String toString() {
        switch (type) {
            case 11: {
                i2.f_2 variable = (i2.f_2) this.payload;
                String str = "[ ";
                if (variable != null) {
                    // Prints the nine values of s in order, then the variable itself.
                    for (int index = 0; index < 9; index++) {
                        str = v6_2.p(str).append(((i2.f_2) this.payload).s[index]).append(" ").toString();
                    }
                }
                return CommonUtils.newBuilderPair(str, "] ").append((i2.f_2) this.payload).toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * The name is recorded once, in first-seen order, which findAssignableValues follows. The list
     * is created lazily. Both methods are synchronized on this instance.
     */
    public synchronized List getOrCreateList(String str) {
        if (!((ArrayList) this.payload).contains(str)) {
            ((ArrayList) this.payload).add(str);
        }
        List list = (List) ((HashMap) this.owner).get(str);
        if (list == null) {
            list = new ArrayList<>();
            ((HashMap) this.owner).put(str, list);
        }
        return list;
    }

    @Override
    public void onError(ApiRequest apiRequest, ApiError apiError) {
        switch (type) {
            case 0: {
                SplashActivity splashActivity = (SplashActivity) this.owner;
                AnalyticsEventRecorder recorder = splashActivity.newEventRecorder();
                v6_2.v(AnalyticsEvent.SL_LOGIN_USER_FAILED, recorder, "eventType", "sourceId", null);
                recorder.addRequest(apiRequest, false);
                recorder.addError(apiError);
                recorder.save();
                recorder.submit();
                splashActivity.runOnUiThread(new SplashLoginTask(this, 1));
                return;
            }
            case 1:
                ((SplashActivity) this.owner).runOnUiThread(new CoordinatorPolicy(this, apiError, apiRequest, 22));
                return;
            case 23:
                ((ActivityWebView) ((MultiPageWebClient) this.owner).activity).runOnUiThread(new DispatchTask(20, this, apiError));
                return;
            default:
                ((SSOActivityWebView) this.owner).runOnUiThread(new DispatchTask(22, this, apiError));
                return;
        }
    }

    public final synchronized ArrayList findAssignableValues(Class dataClass, Class resourceClass) {
        ArrayList arrayList = new ArrayList<>();
        ArrayList names = (ArrayList) this.payload;
        int size = names.size();
        int index = 0;
        while (index < size) {
            Object item = names.get(index);
            index++;
            String str = (String) item;
            List list = (List) ((HashMap) this.owner).get(str);
            if (list == null) {
                continue;
            }
            for (g8.c_2 entry : (List<g8.c_2>) list) {
                // An entry matches when its first class accepts dataClass and its second class is
                // a subtype of resourceClass. Results are de-duplicated and kept in name order.
                if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b) && !arrayList.contains(entry.b)) {
                    arrayList.add(entry.b);
                }
            }
        }
        return arrayList;
    }

    public d7.a_2 getUiSettings() {
        // The UI settings wrapper is created once, on the first call, and cached in this.owner. A
        // null binder still produces a wrapper around null. Remote failures are rethrown
        // unchecked.
        try {
            if (((d7.a_2) this.owner) == null) {
                cb.a_2 delegate = (kb.e) this.payload;
                Parcel reply = delegate.o0(delegate.p0(), 25);
                IBinder readStrongBinder = reply.readStrongBinder();
                kb.b_2 uiSettings;
                if (readStrongBinder == null) {
                    uiSettings = null;
                } else {
                    // A local implementation in the same process is used directly; otherwise a
                    // proxy over the binder is made.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    uiSettings = queryLocalInterface instanceof kb.b_2 ? (kb.b_2) queryLocalInterface : new kb.b_2(readStrongBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 5);
                }
                reply.recycle();
                this.owner = new d7.a_2(uiSettings, 22);
            }
            return (d7.a_2) this.owner;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * X is inclusive at 0 and the last column; Y must be above 0 and at most the last row.
     */
    public boolean isInsideBounds(p_2 point) {
        float x = point.a;
        if (x >= 0.0f) {
            fe.b_2 image = (fe.b_2) this.payload;
            if (x <= image.a - 1) {
                float y = point.b;
                return y > 0.0f && y <= image.d - 1;
            }
        }
        return false;
    }

    /**
     * This overload stores its second argument as payload and its third as owner, the reverse of
     * the three-argument constructor.
     */
    public TaggedHolder(int i, Object o, Object p, boolean z) {
        type = i;
        payload = o;
        owner = p;
    }

    public TaggedHolder(kb.e delegate) {
        type = 21;
        new HashMap<>();
        new HashMap<>();
        ra.x_2.g(delegate);
        payload = delegate;
    }

    public TaggedHolder(qa.a_2 source) {
        type = 16;
        payload = source == null ? null : source.d;
    }

    /**
     * Type 6 starts with an empty name list and map; type 24 leaves both fields null.
     */
    public TaggedHolder(int i) {
        type = i;
        switch (i) {
            case 6:
                payload = new ArrayList<>();
                owner = new HashMap<>();
                return;
            case 24:
                return;
            default:
                payload = new AtomicReference<>();
                owner = new androidx.collection.f_2(0);
                return;
        }
    }

    public TaggedHolder(he.a_2 field) {
        type = 10;
        payload = field;
        ArrayList list = new ArrayList<>();
        owner = list;
        // Degree-0 generator 1 seeds the cache used by computeErrorCorrection.
        list.add(new he.b_2(field, new int[]{1}));
    }

    public TaggedHolder(fe.b_2 image) throws com.google.zxing.j_2 {
        type = 27;
        payload = image;
        owner = new ge.a_2(image);
    }

    public TaggedHolder(i2.d_2 row) {
        type = 11;
        owner = row;
    }

    public TaggedHolder(LinearLayout root, ImageView backButton, ImageView deleteButton) {
        type = 28;
        payload = root;
        owner = backButton;
    }

    public TaggedHolder(Comparator comparator, int i) {
        type = i;
        switch (i) {
            case 14:
                // A null comparator is rejected for type 14. Other types keep the comparator and
                // collect into a list.
                a.d_2.a(comparator, "fieldNameComparator == null");
                payload = comparator;
                owner = new TreeMap<>(comparator);
                return;
            default:
                owner = new ArrayList<>();
                payload = comparator;
                return;
        }
    }

    public TaggedHolder(ViewPager viewPager) {
        type = 2;
        owner = viewPager;
        payload = new Rect();
    }
}
