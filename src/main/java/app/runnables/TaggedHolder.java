/*
 * Gathers many unrelated callbacks, view bindings and helpers in one class. The int type picks the
 * role, and the two untyped slots owner and payload hold whatever that role's constructor stored,
 * so each method's casts assume the matching constructor was used. Type 14 and type 13 instances
 * work together to serialize input fields: field writes fill a comparator-ordered TreeMap, while
 * nested objects and lists spawn fresh type-14 or type-13 holders whose map or list is then stored
 * in the parent. Network and login callbacks choose a target activity by type and post a task to
 * its UI thread. Other roles handle barcode geometry over a BitMatrix, Reed-Solomon error
 * correction with a generator cache that grows across calls, a name-keyed registry, and Google
 * Maps and Cast binder calls routed through transact.
 */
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

import androidx.collection.SimpleArrayMap;
import androidx.compose.material3.v6_2;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewbinding.ViewBinding;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.api.Status;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.WhiteRectangleDetector;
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

import com.apollographql.apollo.internal.cache.normalized.Transaction;
import com.apollographql.apollo.internal.cache.normalized.WriteableStore;
import com.apollographql.apollo.internal.json.JsonReader;
import com.apollographql.apollo.internal.json.ResponseJsonStreamReader;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.ScalarType;

import com.google.android.gms.cast.zzbt;

import com.google.android.material.internal.ViewUtils;

import io.realm.DynamicRealm;
import io.realm.RealmConfiguration;
import io.realm.internal.OsObjectStore;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.cast.internal.zzx;


import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

import session.SessionRef;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.AdvancedMarker;

import ecc.GenericGF;
import ecc.GenericGFPoly;

import app.billing.MultiPageWebClient;
import static app.util.LibraryAccess.construct;

public final class TaggedHolder implements ApiCallback, OnApplyWindowInsetsListener, RemoteCall, OnResultCallback, Transaction, ResponseJsonStreamReader.ListReader, InputFieldWriter, InputFieldWriter.ListItemWriter, com.google.android.gms.cast.framework.media.internal.zza, RequestCallback, ViewBinding {
    // Selects which of the shared behaviours this instance performs.
    public final int type;
    /**
     * First untyped slot. Depending on type it holds a TreeMap or ArrayList being filled, an
     * activity or fragment to call back, a view, the generator cache, or the lazily built
     * UiSettings that getUiSettings writes here on first use.
     */
    public Object owner;
    /**
     * Second untyped slot. It usually holds the input a role works on: a BitMatrix, GenericGF,
     * binder delegate, comparator, Rect, or an object whose named fields are read.
     */
    public Object payload;

    /**
     * Puts o in owner and p in payload. The overload with a trailing boolean stores the same two
     * arguments the other way round, and that flag is never read.
     */
    public TaggedHolder(int i, Object o, Object p) {
        type = i;
        owner = o;
        payload = p;
    }

    /**
     * Moves the point one unit away from the centre on each axis. With centre (10,10), the point
     * (4,15) becomes (3,16). A coordinate exactly equal to the centre counts as not below it, so
     * it moves by +1.
     */
    public static ResultPoint nudgePoint(ResultPoint point, float centerX, float centerY) {
        float x = point.getX();
        float y = point.getY();
        return new ResultPoint(x < centerX ? x - 1.0f : x + 1.0f, y < centerY ? y - 1.0f : y + 1.0f);
    }

    /**
     * Returns the point 1/(divisions+1) of the way from `from` towards `to`. For example, from
     * (0,0) to (10,20) with divisions 4 gives steps 5 and the result (2,4). With divisions -1,
     * steps is 0 and the float division yields infinite or NaN coordinates.
     */
    public static ResultPoint lerpPoint(ResultPoint from, ResultPoint to, int divisions) {
        float toX = to.getX();
        float fromX = from.getX();
        float steps = divisions + 1;
        float toY = to.getY();
        float fromY = from.getY();
        return new ResultPoint((((toX - fromX) / steps) + fromX), (((toY - fromY) / steps) + fromY));
    }

    /**
     * Builds a Cast category string from an optional application ID in payload and an optional
     * namespace collection in owner. The slash-separated segments are the ID, the comma-joined
     * namespaces, and an empty segment before ALLOW_IPV6. ID "abc" alone gives
     * ".../ABC///ALLOW_IPV6". Namespace "urn:x" alone gives "...CAST//urn:x//ALLOW_IPV6". Both
     * give ".../ABC/urn:x//ALLOW_IPV6". Neither gives "...CAST////ALLOW_IPV6".
     */
    public static String buildCastCategoryUrl(TaggedHolder taggedHolder) {
        StringBuilder sb = new StringBuilder("com.google.android.gms.cast.CATEGORY_CAST");
        String str = (String) taggedHolder.payload;
        if (str != null) {
            String upperCase = str.toUpperCase(Locale.ROOT);
            // The ID is upper-cased first, so "abc" passes as "ABC". The pattern needs at least
            // one hex digit, so an empty ID is rejected here too.
            if (!upperCase.matches("[A-F0-9]+")) {
                throw new IllegalArgumentException("Invalid application ID: ".concat(str));
            }
            sb.append("/");
            sb.append(upperCase);
        }
        Collection collection = (Collection) taggedHolder.owner;
        int hasAppId = 0;
        if (collection != null) {
            // An empty namespace collection is rejected even when an application ID is present. A
            // null collection is allowed.
            if (collection.isEmpty()) {
                throw new IllegalArgumentException("Must specify at least one namespace");
            }
            hasAppId = str == null ? 0 : 1;
            // Without an application ID, this extra slash keeps an empty ID segment in front of
            // the namespaces.
            if (str == null) {
                sb.append("/");
            }
            sb.append("/");
            boolean first = true;
            for (String namespace : (Collection<String>) collection) {
                com.google.android.gms.cast.internal.CastUtils.throwIfInvalidNamespace(namespace);
                if (!first) {
                    sb.append(",");
                }
                // Only namespaces rejected by the Pattern that CastUtils holds under the name
                // "zza" are rewritten. Any other namespace is appended exactly as given.
                if (!((java.util.regex.Pattern) DispatchRunnable.field(com.google.android.gms.cast.internal.CastUtils.class, "zza")).matcher(namespace).matches()) {
                    // Percent-encode every character outside the allowed set.
                    StringBuilder sb2 = new StringBuilder(namespace.length());
                    for (int i = 0; i < namespace.length(); i++) {
                        char charAt = namespace.charAt(i);
                        if (charAt >= 'A' && charAt <= 'Z' || charAt >= 'a' && charAt <= 'z'
                                || charAt >= '0' && charAt <= '9' || charAt == '_' || charAt == '-' || charAt == '.'
                                || charAt == ':') {
                            sb2.append(charAt);
                        } else {
                            // Each escaped char becomes "%" plus four lowercase hex digits of its
                            // UTF-16 value. A space (32) becomes "%0020" and "/" becomes "%002f".
                            sb2.append(String.format("%%%04x", Integer.valueOf(charAt)));
                        }
                    }
                    namespace = sb2.toString();
                }
                sb.append(namespace);
                // first is cleared after the first namespace, so commas go only between entries:
                // ["a","b"] becomes "a,b".
                first = false;
            }
        } else if (str != null) {
            hasAppId = 1;
        }
        if (1 != hasAppId && collection == null) {
            sb.append("/");
        }
        if (collection == null) {
            sb.append("/");
        }
        sb.append("//ALLOW_IPV6");
        return sb.toString();
    }

    /**
     * Checks that both spinner_nav and spinner_wrapper exist under the view, then wraps the root
     * as a type-29 binding. i always holds the ID being checked, so the exception names the first
     * one that is missing.
     */
    public static TaggedHolder bindSpinnerView(View view) {
        int i = R.id.spinner_nav;
        Spinner spinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.spinner_nav);
        if (spinner != null) {
            i = R.id.spinner_wrapper;
            RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.spinner_wrapper);
            if (relativeLayout != null) {
                // The root itself must be an MFToolbar, otherwise this cast throws
                // ClassCastException. The boolean constructor puts it in both slots, and getRoot
                // returns it from payload.
                MFToolbar mFToolbar = (MFToolbar) view;
                return new TaggedHolder(29, mFToolbar, mFToolbar, false);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates activity_accounts with no parent, so the XML root gets no layout params from a
     * container. It then checks five child IDs in order and returns a type-28 binding with the
     * root in payload and the back button in owner.
     */
    public static TaggedHolder inflateAccounts(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.activity_accounts, (ViewGroup) null, false);
        int i = R.id.backButton;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.backButton);
        if (imageView != null) {
            i = R.id.backButtonContainer;
            // backButtonContainer, fragment_container and header are only checked for presence.
            // They are not kept in the binding.
            if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.backButtonContainer)) != null) {
                i = R.id.deleteButton;
                ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.deleteButton);
                if (imageView2 != null) {
                    i = R.id.fragment_container;
                    if (((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.fragment_container)) != null) {
                        i = R.id.header;
                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.header)) != null) {
                            LinearLayout linearLayout = (LinearLayout) inflate;
                            return new TaggedHolder(linearLayout, imageView, imageView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final void closeActionMode(androidx.appcompat.view.ActionMode mode) {
        // payload must be the CallbackWrapper and owner the AppCompatDelegate. The client's
        // onDestroyActionMode runs first, before any delegate state such as mActionMode is
        // cleared.
        SupportActionModeWrapper.CallbackWrapper callbackWrapper = (SupportActionModeWrapper.CallbackWrapper) this.payload;
        ((ActionMode.Callback) DispatchRunnable.field(callbackWrapper, "mWrappedCallback")).onDestroyActionMode(callbackWrapper.getActionModeWrapper(mode));
        AppCompatDelegate delegate = (AppCompatDelegate) this.owner;
        // A popup show that is still pending on the decor view is cancelled, so it cannot appear
        // after the mode has ended.
        if (DispatchRunnable.field(delegate, "mActionModePopup") != null) {
            ((android.view.Window) DispatchRunnable.field(delegate, "mWindow")).getDecorView().removeCallbacks((Runnable) DispatchRunnable.field(delegate, "mShowActionModePopup"));
        }
        if (DispatchRunnable.field(delegate, "mActionModeView") != null) {
            // A running fade is cancelled before a new one starts on the same view. The new
            // animator is stored under mFadeAnim so the next call can cancel it in turn.
            ViewPropertyAnimatorCompat previousAnimator = (ViewPropertyAnimatorCompat) DispatchRunnable.field(delegate, "mFadeAnim");
            if (previousAnimator != null) {
                previousAnimator.cancel();
            }
            ViewPropertyAnimatorCompat fadeOut = ViewCompat.animate((View) DispatchRunnable.field(delegate, "mActionModeView"));
            fadeOut.alpha(0.0f);
            DispatchRunnable.setField(delegate, "mFadeAnim", fadeOut);
            // The fade listener receives this holder and code 2.
            fadeOut.setListener(new ActionModeFadeListener(this, 2));
        }
        DispatchRunnable.setField(delegate, "mActionMode", null);
        ViewGroup group = (ViewGroup) DispatchRunnable.field(delegate, "mSubDecor");
        WeakHashMap weakHashMap = (WeakHashMap) DispatchRunnable.field(ViewCompat.class, "sViewPropertyAnimatorMap");
        // Insets are requested again on mSubDecor so the layout is recomputed now that the action
        // mode is gone.
        ViewCompat.requestApplyInsets(group);
        DispatchRunnable.invoke(delegate, "updateBackInvokedCallbackState");
    }

    /**
     * Requests new insets on the delegate's mSubDecor, then hands the client callback a wrapped
     * mode and menu and returns the client's answer.
     */
    public final boolean prepareActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
        ViewGroup group = (ViewGroup) DispatchRunnable.field(this.owner, "mSubDecor");
        WeakHashMap weakHashMap = (WeakHashMap) DispatchRunnable.field(ViewCompat.class, "sViewPropertyAnimatorMap");
        ViewCompat.requestApplyInsets(group);
        SupportActionModeWrapper.CallbackWrapper callbackWrapper = (SupportActionModeWrapper.CallbackWrapper) this.payload;
        ActionMode.Callback callback = (ActionMode.Callback) DispatchRunnable.field(callbackWrapper, "mWrappedCallback");
        ActionMode wrappedMode = callbackWrapper.getActionModeWrapper(mode);
        SimpleArrayMap menus = (SimpleArrayMap) DispatchRunnable.field(callbackWrapper, "mMenus");
        // Wrapped menus are cached in the wrapper's mMenus keyed by the framework menu, so
        // repeated prepares of one menu reuse the same MenuWrapperICS. A new entry requires the
        // menu to be a MenuBuilder.
        Menu wrappedMenu = (Menu) menus.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapperICS((Context) DispatchRunnable.field(callbackWrapper, "mContext"), (MenuBuilder) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(wrappedMode, wrappedMenu);
    }

    /**
     * owner must be an SSOActivityWebView. The error is handed to a DispatchTask with code 27 on
     * the UI thread.
     */
    @Override
    public void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        ((SSOActivityWebView) this.owner).runOnUiThread(new DispatchTask(27, this, apiError));
    }

    /**
     * Does nothing for i > 0. owner must be a DynamicRealm and payload a RealmConfiguration.
     * Calling getPath().getClass() throws NullPointerException when the configuration's path is
     * null.
     */
    public void commitIfEmpty(int i) {
        DynamicRealm realm = (DynamicRealm) this.owner;
        if (i <= 0) {
            ((RealmConfiguration) this.payload).getPath().getClass();
            if (OsObjectStore.getSchemaVersion(realm.sharedRealm) == -1L) {
                realm.sharedRealm.beginTransaction();
                // The schema version is checked again inside the write transaction, so the write
                // only happens if it is still -1 once the transaction is held.
                if (OsObjectStore.getSchemaVersion(realm.sharedRealm) == -1L) {
                    OsObjectStore.setSchemaVersion(realm.sharedRealm, -1L);
                }
                realm.sharedRealm.commitTransaction();
            }
        }
    }

    /**
     * Sends transaction code 22 to the map delegate in payload, with the flag as int 1 or 0 in the
     * Parcel returned for "zza". A RemoteException is rethrown as the unchecked
     * RuntimeRemoteException.
     */
    public void writeBoolean(boolean z) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            com.google.android.gms.internal.maps.zza delegate = (com.google.android.gms.internal.maps.zza) (IGoogleMapDelegate) this.payload;
            Parcel p0 = (Parcel) transact(delegate, "zza");
            int i = (Integer) DispatchRunnable.field(com.google.android.gms.internal.maps.zzc.class, "zza");
            p0.writeInt(z ? 1 : 0);
            transact(delegate, "zzc", int.class, 22, Parcel.class, p0);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Wraps the listener, together with a GoogleMap built on the same delegate, in an IInterface
     * created reflectively by construct. It writes that interface to the request Parcel and sends
     * transaction code 30.
     */
    public void writeCallback(com.google.android.gms.maps.GoogleMap.OnMarkerClickListener callback) {
        com.google.android.gms.internal.maps.zza delegate = (com.google.android.gms.internal.maps.zza) (IGoogleMapDelegate) this.payload;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            android.os.IInterface wrapper = (android.os.IInterface) construct("com.google.android.gms.maps.zza", new Class[]{com.google.android.gms.maps.GoogleMap.class, com.google.android.gms.maps.GoogleMap.OnMarkerClickListener.class}, new com.google.android.gms.maps.GoogleMap((IGoogleMapDelegate) delegate), callback);
            Parcel p0 = (Parcel) transact(delegate, "zza");
            com.google.android.gms.internal.maps.zzc.zzg(p0, wrapper);
            transact(delegate, "zzc", int.class, 30, Parcel.class, p0);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    // Walks the line between both points (Bresenham) and counts colour changes.
    public int countLineTransitions(ResultPoint from, ResultPoint to) {
        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int toX = (int) to.getX();
        BitMatrix image = (BitMatrix) this.payload;
        // Only the target's y is clamped to the last row before any swap. The start point is used
        // unchanged.
        int toY = Math.min(image.getHeight() - 1, (int) to.getY());
        // For a steep line the axes are swapped so the loop steps along the longer one. From (0,0)
        // to (2,5), x then runs 0 to 5 and y runs 0 to 2.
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
        // error starts at -dx/2, and y advances once the accumulated dy turns it positive. This is
        // standard Bresenham stepping.
        int error = -dx / 2;
        int yStep = fromY < toY ? 1 : -1;
        int xStep = fromX < toX ? 1 : -1;
        int transitions = 0;
        // The starting pixel seeds the colour. The first loop pass reads it again, so no
        // transition is counted there.
        boolean inBlack = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
        // The loop stops before x reaches toX, so the end pixel is never read. Along row 0 from x
        // 0 to 4 with only x=2 black, it reads x 0..3 (white, white, black, white) and returns 2.
        for (int x = fromX, y = fromY; x != toX; x += xStep) {
            boolean isBlack = image.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                // The minor axis may not pass toY. If another step would be needed there, the
                // count so far is returned early.
                if (y == toY) {
                    return transitions;
                }
                y += yStep;
                error -= dx;
            }
        }
        return transitions;
    }

    public int a() {
        // The height fallback is the measured height of the view found under payload's "this$0".
        // owner is the FAB whose originalHeight decides the case.
        View target = (ExtendedFloatingActionButton) DispatchRunnable.field(this.payload, "this$0");
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) this.owner;
        int size = (Integer) DispatchRunnable.field(fab, "originalHeight");
        // An originalHeight of -1 (MATCH_PARENT) means filling the parent. Parent height 200,
        // padding 8+8 and margins 4+4 give 200-8-16 = 176.
        if (size == -1) {
            if (!(fab.getParent() instanceof View)) {
                return target.getMeasuredHeight();
            }
            View parent = (View) fab.getParent();
            ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
            // A wrap_content parent (-2) or a parent that is not a View has no usable height, so
            // the measured height is used instead.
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
        // 0 and -2 (WRAP_CONTENT) also fall back to the measured height. Any other stored value,
        // such as 56, is returned as is.
        if (size != 0 && size != -2) {
            return size;
        }
        return target.getMeasuredHeight();
    }

    @Override
    public void accept(Object client, Object task) throws RemoteException {
        // owner supplies the connection state and payload the string sent.
        // Preconditions.checkState throws IllegalStateException with "Not connected to device"
        // when connection.zzl() is false.
        zzbt connection = (zzbt) this.owner;
        String str = (String) this.payload;
        zzx castClient = (zzx) client;
        TaskCompletionSource taskSource = (TaskCompletionSource) task;
        com.google.android.gms.cast.internal.Logger logger = (com.google.android.gms.cast.internal.Logger) DispatchRunnable.field(zzbt.class, "zzg");
        com.google.android.gms.common.internal.Preconditions.checkState(connection.zzl(), "Not connected to device");
        Context context = castClient.getContext();
        // Compliance options/API metadata are not part of call 5 in the cast library in use (see zzah.zzp).
        com.google.android.gms.internal.cast.zza service = (com.google.android.gms.internal.cast.zza) castClient.getService();
        Parcel p0 = (Parcel) transact(service, "zza");
        p0.writeString(str);
        // The string goes out as transaction 5 through the service's "zzd" method.
        transact(service, "zzd", int.class, 5, Parcel.class, p0);
        // Under the lock held in the connection's "zzn", at most one TaskCompletionSource is kept
        // in "zzb". If one is already pending, this task fails at once with an ApiException
        // carrying status 2001.
        synchronized (DispatchRunnable.field(connection, "zzn")) {
            if (DispatchRunnable.field(connection, "zzb") == null) {
                DispatchRunnable.setField(connection, "zzb", taskSource);
                return;
            }
            Status status = new Status(2001, null, null);
            taskSource.setException(new com.google.android.gms.common.api.ApiException(status));
        }
    }

    /**
     * Width counterpart of a(). Parent width 300, padding 16+16 and margins 8+8 give 300-16-32 =
     * 252. When the parent is not a View or is wrap_content, payload's getWidth, called through
     * DispatchRunnable.invoke, is returned.
     */
    public int b() {
        Object fallback = this.payload;
        View view = (ExtendedFloatingActionButton) this.owner;
        if (!(view.getParent() instanceof View)) {
            return (Integer) DispatchRunnable.invoke(fallback, "getWidth");
        }
        View parent = (View) view.getParent();
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        if (layoutParams != null && layoutParams.width == -2) {
            return (Integer) DispatchRunnable.invoke(fallback, "getWidth");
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

    /**
     * Field writes on a type-14 holder put name → value into the TreeMap in owner, sorted by the
     * comparator given at construction. Writing the same name twice keeps the last value.
     */
    @Override
    public void writeInt(String str, Integer num) {
        ((TreeMap) this.owner).put(str, num);
    }

    /**
     * Unboxes owner's extendedPaddingEnd, which throws NullPointerException if that value is null.
     */
    public int d() {
        return (Integer) DispatchRunnable.field(this.owner, "extendedPaddingEnd");
    }

    @Override
    public void writeObject(InputFieldMarshaller marshaller) throws java.io.IOException {
        TaggedHolder writer = new TaggedHolder((Comparator) this.payload, 14);
        marshaller.marshal(writer);
        ((ArrayList) this.owner).add((TreeMap) writer.owner);
    }

    @Override
    public Object execute(Object obj) {
        return ((WriteableStore) obj).merge((Collection) ((com.apollographql.apollo.api.internal.Optional) this.payload).get(), (com.apollographql.apollo.cache.CacheHeaders) ((com.apollographql.apollo.interceptor.ApolloInterceptor.InterceptorRequest) this.owner).cacheHeaders);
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
    public void writeObject(String str, InputFieldMarshaller marshaller) throws java.io.IOException {
        TreeMap treeMap = (TreeMap) this.owner;
        if (marshaller == null) {
            treeMap.put(str, null);
            return;
        }
        TaggedHolder writer = new TaggedHolder((Comparator) this.payload, 14);
        marshaller.marshal(writer);
        treeMap.put(str, (TreeMap) writer.owner);
    }

    @Override
    public void writeList(String str, InputFieldWriter.ListWriter listWriter) throws java.io.IOException {
        TreeMap treeMap = (TreeMap) this.owner;
        if (listWriter == null) {
            treeMap.put(str, null);
            return;
        }
        TaggedHolder writer = new TaggedHolder((Comparator) this.payload, 13);
        listWriter.write(writer);
        treeMap.put(str, (ArrayList) writer.owner);
    }

    @Override
    public void writeString(String str, String str2) {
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
    public void zza(Bitmap bitmap) {
        TaggedHolder holder = (TaggedHolder) this.payload;
        holder.owner = bitmap;
        com.google.android.gms.cast.framework.media.MediaNotificationService loader = (com.google.android.gms.cast.framework.media.MediaNotificationService) this.owner;
        DispatchRunnable.setField(loader, "zzn", holder);
        DispatchRunnable.invoke(loader, "zzg");
    }

    @Override
    public void writeBoolean(String str, Boolean bool) {
        ((TreeMap) this.owner).put(str, bool);
    }

    @Override
    public void writeLong(String str, Long value) {
        ((TreeMap) this.owner).put(str, value);
    }

    @Override
    public void writeDouble(String str, Double value) {
        ((TreeMap) this.owner).put(str, value);
    }

    @Override
    public void writeCustom(String str, ScalarType scalarType, Object value) {
        ((TreeMap) this.owner).put(str, value);
    }

    // List items (type 13) are appended to the list in this.owner.
    @Override
    public void writeString(String value) {
        ((ArrayList) this.owner).add(value);
    }

    @Override
    public void writeInt(Integer value) {
        ((ArrayList) this.owner).add(value);
    }

    @Override
    public void writeLong(Long value) {
        ((ArrayList) this.owner).add(value);
    }

    @Override
    public void writeDouble(Double value) {
        ((ArrayList) this.owner).add(value);
    }

    @Override
    public void writeBoolean(Boolean value) {
        ((ArrayList) this.owner).add(value);
    }

    @Override
    public void writeCustom(ScalarType scalarType, Object value) {
        ((ArrayList) this.owner).add(value);
    }

    /**
     * Width is always MATCH_PARENT (-1). Height is owner's originalHeight, except that 0 becomes
     * WRAP_CONTENT (-2), so -1 stays match-parent and 48 stays 48.
     */
    public ViewGroup.LayoutParams n() {
        int size = (Integer) DispatchRunnable.field(this.owner, "originalHeight");
        return new ViewGroup.LayoutParams(-1, size == 0 ? -2 : size);
    }

    @Override
    public Object read(ResponseJsonStreamReader reader) throws java.io.IOException {
        ResponseJsonStreamReader listReader = (ResponseJsonStreamReader) this.owner;
        ResponseJsonStreamReader source = (ResponseJsonStreamReader) this.payload;
        if (((JsonReader) DispatchRunnable.field(source, "jsonReader")).peek() == JsonReader.Token.BEGIN_ARRAY) {
            return DispatchRunnable.invoke(listReader, "readList", ResponseJsonStreamReader.class, reader);
        }
        return ((JsonReader) DispatchRunnable.field(source, "jsonReader")).peek() == JsonReader.Token.BEGIN_OBJECT ? DispatchRunnable.invoke(source, "readObject", ResponseJsonStreamReader.class, reader) : reader.nextScalar(true);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.type) {
            case 2: {
                ViewPager viewPager = (ViewPager) this.owner;
                WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
                // If the pager's own handling consumed the insets, the pages are not visited.
                if (applied.isConsumed()) {
                    return applied;
                }
                // Keep the smallest inset that any page consumed.
                Rect rect = (Rect) this.payload;
                // The Rect is created once per holder and overwritten on each call. It starts at
                // the insets left after the pager's own handling.
                rect.left = applied.getSystemWindowInsetLeft();
                rect.top = applied.getSystemWindowInsetTop();
                rect.right = applied.getSystemWindowInsetRight();
                rect.bottom = applied.getSystemWindowInsetBottom();
                int childCount = viewPager.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    // Every page receives the same full insets rather than what an earlier page
                    // left. Per edge, the result is the minimum: top 24 with pages returning 0 and
                    // 24 gives 0.
                    WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(index), applied);
                    rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
                    rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
                    rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
                    rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
                }
                return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
            }
            default: {
                ViewUtils.OnApplyWindowInsetsListener listener = (ViewUtils.OnApplyWindowInsetsListener) this.payload;
                ViewUtils.RelativePadding padding = (ViewUtils.RelativePadding) this.owner;
                // The listener receives a copy, so changes it makes never alter the padding stored
                // in owner. Each inset pass therefore starts from the original values.
                ViewUtils.RelativePadding paddingCopy = new ViewUtils.RelativePadding(0, 0, 0, 0);
                paddingCopy.start = padding.start;
                paddingCopy.top = padding.top;
                paddingCopy.end = padding.end;
                paddingCopy.bottom = padding.bottom;
                return listener.onApplyWindowInsets(view, insets, paddingCopy);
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
                recorder.putResponseInfo(apiRequest, true);
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                splashActivity.runOnUiThread(new SplashLoginTask(this, 0));
                return;
            }
            case 1:
                ((SplashActivity) this.owner).runOnUiThread(new TaskDispatcher(10, this, apiRequest));
                return;
            case 23:
                ((ActivityWebView) ((MultiPageWebClient) this.owner).owner).runOnUiThread(new DispatchRunnable(this, 13));
                return;
            default:
                ((SSOActivityWebView) this.owner).runOnUiThread(new DispatchTask(21, this, obj));
                return;
        }
    }

    /**
     * Sends the options as transaction 11 and reads a binder from the reply, recycling the reply
     * once read. A null remote yields null. Otherwise, options whose zzb() returns 1 yield an
     * AdvancedMarker and all others a plain Marker.
     */
    public Marker newRemoteObject(MarkerOptions options) {
        try {
            com.google.android.gms.internal.maps.zza delegate = (com.google.android.gms.internal.maps.zza) (IGoogleMapDelegate) this.payload;
            Parcel p0 = (Parcel) transact(delegate, "zza");
            com.google.android.gms.internal.maps.zzc.zze(p0, options);
            Parcel reply = (Parcel) transact(delegate, "zzJ", int.class, 11, Parcel.class, p0);
            com.google.android.gms.internal.maps.zzah remote = com.google.android.gms.internal.maps.zzag.zzb(reply.readStrongBinder());
            reply.recycle();
            if (remote != null) {
                return options.zzb() == 1 ? new AdvancedMarker(remote) : new Marker(remote);
            }
            return null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Unboxes owner's extendedPaddingStart, which throws NullPointerException if that value is
     * null.
     */
    public int s() {
        return (Integer) DispatchRunnable.field(this.owner, "extendedPaddingStart");
    }

    // Reed-Solomon: replaces the trailing error correction bytes of the array.
    public void computeErrorCorrection(int ecBytes, int[] toEncode) {
        GenericGF field = (GenericGF) this.payload;
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        // toEncode holds data followed by ecBytes slots that are overwritten. Length 10 with
        // ecBytes 4 leaves 6 data values.
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        ArrayList generators = (ArrayList) this.owner;
        // owner caches generator polynomials by degree and only ever grows. With one cached entry
        // and ecBytes 2, degrees 1 and 2 are added as successive products of (x +
        // expTable[degree-1+generatorBase]), and entry 2 is used.
        if (ecBytes >= generators.size()) {
            GenericGFPoly lastGenerator = (GenericGFPoly) CommonUtils.getFromEnd(generators, 1);
            for (int degree = generators.size(); degree <= ecBytes; degree++) {
                int[] factor = new int[2];
                factor[0] = 1;
                int exponent = degree - 1 + field.generatorBase;
                factor[1] = field.expTable[exponent];
                lastGenerator = lastGenerator.multiply(new GenericGFPoly(field, factor));
                generators.add(lastGenerator);
            }
        }
        GenericGFPoly generator = (GenericGFPoly) generators.get(ecBytes);
        int[] info = new int[dataBytes];
        System.arraycopy(toEncode, 0, info, 0, dataBytes);
        if (dataBytes == 0) {
            throw new IllegalArgumentException();
        }
        // Leading zero coefficients are dropped so the polynomial has its true degree. Data that
        // is all zero becomes the single coefficient [0].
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
        // Copying into an array ecBytes longer multiplies the data polynomial by x^ecBytes,
        // leaving room for the remainder.
        int[] shifted = new int[infoLength + ecBytes];
        for (int index = 0; index < infoLength; index++) {
            shifted[index] = field.multiply(info[index], 1);
        }
        GenericGFPoly remainder = new GenericGFPoly(field, shifted);
        if (!field.equals(generator.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (generator.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        }
        GenericGFPoly quotient = field.zero;
        int inverseLeading = field.inverse(generator.getCoefficient(generator.getDegree()));
        GenericGFPoly term;
        // Polynomial long division: each pass scales the generator to cancel the remainder's
        // leading term, until the remainder's degree is below the generator's, which is ecBytes.
        for (; remainder.getDegree() >= generator.getDegree() && !remainder.isZero(); remainder = remainder.addOrSubtract(term)) {
            int degreeDifference = remainder.getDegree() - generator.getDegree();
            int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseLeading);
            term = generator.multiplyByMonomial(degreeDifference, scale);
            quotient = quotient.addOrSubtract(field.buildMonomial(degreeDifference, scale));
        }
        int[] coefficients = (new GenericGFPoly[]{quotient, remainder})[1].coefficients;
        // The remainder can have fewer than ecBytes coefficients. With ecBytes 4 and 3
        // coefficients, toEncode[6] is set to 0 and the coefficients fill slots 7 to 9.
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
                androidx.constraintlayout.core.SolverVariable variable = (androidx.constraintlayout.core.SolverVariable) this.payload;
                String str = "[ ";
                if (variable != null) {
                    for (int index = 0; index < 9; index++) {
                        str = v6_2.p(str).append(((float[]) DispatchRunnable.field(this.payload, "goalStrengthVector"))[index]).append(" ").toString();
                    }
                }
                return CommonUtils.newBuilderPair(str, "] ").append((androidx.constraintlayout.core.SolverVariable) this.payload).toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Type-6 registry: payload keeps names in first-registration order, and owner maps each name
     * to its list. The holder's lock keeps both in step. The returned list is the stored one, so
     * adding to it changes the registry.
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
                recorder.putResponseInfo(apiRequest, false);
                recorder.putErrorParams(apiError);
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                splashActivity.runOnUiThread(new SplashLoginTask(this, 1));
                return;
            }
            case 1:
                ((SplashActivity) this.owner).runOnUiThread(new CoordinatorPolicy(this, apiError, apiRequest, 22));
                return;
            case 23:
                ((ActivityWebView) ((MultiPageWebClient) this.owner).owner).runOnUiThread(new DispatchTask(20, this, apiError));
                return;
            default:
                ((SSOActivityWebView) this.owner).runOnUiThread(new DispatchTask(22, this, apiError));
                return;
        }
    }

    /**
     * Walks registered names in registration order, so results follow that order. Names with no
     * list are skipped. For entries Object→Bitmap and InputStream→Drawable, querying String with
     * Object yields [Bitmap], since only Object accepts String.
     */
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
            for (Object entry : list) {
                // An entry matches when its dataClass is the queried class or a supertype of it,
                // and its resourceClass is the requested class or a subtype. The contains check
                // keeps each resourceClass only once.
                if (((Class) DispatchRunnable.field(entry, "dataClass")).isAssignableFrom(dataClass) && resourceClass.isAssignableFrom((Class) DispatchRunnable.field(entry, "resourceClass")) && !arrayList.contains(DispatchRunnable.field(entry, "resourceClass"))) {
                    arrayList.add(DispatchRunnable.field(entry, "resourceClass"));
                }
            }
        }
        return arrayList;
    }

    /**
     * Built on first call and cached in owner, which the type-21 constructor leaves null. Later
     * calls return the cached object without any binder call.
     */
    public com.google.android.gms.maps.UiSettings getUiSettings() {
        try {
            if (((com.google.android.gms.maps.UiSettings) this.owner) == null) {
                com.google.android.gms.internal.maps.zza delegate = (com.google.android.gms.internal.maps.zza) (IGoogleMapDelegate) this.payload;
                Parcel reply = (Parcel) transact(delegate, "zzJ", int.class, 25, Parcel.class, transact(delegate, "zza"));
                IBinder readStrongBinder = reply.readStrongBinder();
                IUiSettingsDelegate uiSettings;
                if (readStrongBinder == null) {
                    uiSettings = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    // A binder from the same process yields its local interface. Otherwise a proxy
                    // is built reflectively around the binder. A null binder leaves the delegate
                    // null.
                    uiSettings = queryLocalInterface instanceof IUiSettingsDelegate ? (IUiSettingsDelegate) queryLocalInterface : (IUiSettingsDelegate) construct("com.google.android.gms.maps.internal.zzca", new Class[]{IBinder.class}, readStrongBinder);
                }
                reply.recycle();
                this.owner = construct("com.google.android.gms.maps.UiSettings", new Class[]{IUiSettingsDelegate.class}, uiSettings);
            }
            return (com.google.android.gms.maps.UiSettings) this.owner;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Accepts x in [0, width-1] and y in (0, height-1]. With width 10, x 9.0 passes and 9.5 fails.
     */
    public boolean isInsideBounds(ResultPoint point) {
        float x = point.getX();
        if (x >= 0.0f) {
            BitMatrix image = (BitMatrix) this.payload;
            if (x <= image.getWidth() - 1) {
                float y = point.getY();
                return y > 0.0f && y <= image.getHeight() - 1;
            }
        }
        return false;
    }

    /**
     * Same as the three-argument constructor except that o goes to payload and p to owner.
     */
    public TaggedHolder(int i, Object o, Object p, boolean z) {
        type = i;
        payload = o;
        owner = p;
    }

    /**
     * Type 21 keeps the map delegate in payload. Preconditions.checkNotNull throws
     * NullPointerException for a null delegate.
     */
    public TaggedHolder(IGoogleMapDelegate delegate) {
        type = 21;
        new HashMap<>();
        new HashMap<>();
        com.google.android.gms.common.internal.Preconditions.checkNotNull(delegate);
        payload = delegate;
    }

    /**
     * Type 16 holds the value found under the name "d" on source, or null when source is null.
     */
    public TaggedHolder(Object source) {
        type = 16;
        payload = source == null ? null : DispatchRunnable.field(source, "d");
    }

    /**
     * Type 6 sets up the name registry used by getOrCreateList and findAssignableValues. Type 24
     * leaves both slots null. Every other type gets an empty AtomicReference in payload and an
     * empty ArrayMap in owner.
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
                owner = new androidx.collection.ArrayMap(0);
                return;
        }
    }

    /**
     * The cache starts with the constant polynomial 1 as the degree-0 generator, so list index
     * always equals generator degree.
     */
    public TaggedHolder(GenericGF field) {
        type = 10;
        payload = field;
        ArrayList list = new ArrayList<>();
        owner = list;
        list.add(new GenericGFPoly(field, new int[]{1}));
    }

    /**
     * Type 27 pairs the image with a WhiteRectangleDetector. Any NotFoundException from the
     * detector's constructor propagates to the caller.
     */
    public TaggedHolder(BitMatrix image) throws com.google.zxing.NotFoundException {
        type = 27;
        payload = image;
        owner = new WhiteRectangleDetector(image);
    }

    /**
     * Type 11 stores the row in owner. payload stays null until set elsewhere.
     */
    public TaggedHolder(androidx.constraintlayout.core.PriorityGoalRow row) {
        type = 11;
        owner = row;
    }

    /**
     * Type 28 accounts binding: root in payload, back button in owner.
     */
    public TaggedHolder(LinearLayout root, ImageView backButton, ImageView deleteButton) {
        type = 28;
        payload = root;
        owner = backButton;
    }

    /**
     * Type 14 requires a non-null comparator and starts a TreeMap ordered by it. Any other type,
     * such as 13, starts an ArrayList. The comparator stays in payload so nested writers sort the
     * same way.
     */
    public TaggedHolder(Comparator comparator, int i) {
        type = i;
        switch (i) {
            case 14:
                com.apollographql.apollo.api.internal.Utils.checkNotNull(comparator, "fieldNameComparator == null");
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

    // Calls a protected transaction method of a Play services binder proxy; a RemoteException it
    // throws is passed on as such.
    private static Object transact(Object proxy, String name, Object... typeAndArg) throws RemoteException {
        try {
            return DispatchRunnable.invoke(proxy, name, typeAndArg);
        } catch (RuntimeException e) {
            // Only a RemoteException wrapped as the cause of an InvocationTargetException, itself
            // the cause of this RuntimeException, is unwrapped. Any other failure is rethrown
            // unchanged.
            if (e.getCause() instanceof java.lang.reflect.InvocationTargetException && e.getCause().getCause() instanceof RemoteException) {
                throw (RemoteException) e.getCause().getCause();
            }
            throw e;
        }
    }
}
