/*
 * Gathers many unrelated callbacks and helpers in one class, and most methods cast the public obj
 * to the type they need, such as a toolbar layout, RecyclerView, layout manager, menu presenter,
 * activity, request or GraphQL input. An instance therefore works only for the methods that match
 * the object it was built with. kind picks the branch in marshal, onRequestSucceeded and
 * onRequestFailed. Several methods reach private fields of AndroidX, Material and Play services
 * classes by class and field name, so they depend on those names existing at run time.
 */
package app.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apollographql.apollo.api.Input;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.GSActivityScheduleList;
import com.albelix.gsClass.GSTopUpCreditsActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;
import com.albelix.utils.OnResultCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import accounts.CommonUtils;
import api.client.ConnectionCallbacks;
import app.auth2.ApiRequest;
import app.booking2.CallbackRunnable;
import app.booking2.ScheduleBaseActivity;
import app.booking2.ScheduleListCallbacks;
import app.booking2.ScheduleMarker;
import app.clerk.LoginCallbacks;
import app.ralrilix.GsRequest;
import app.ralrilix.GsTokenRequest;
import app.map.binder.ReedSolomonDecoder;
import app.ui.LinkedMemberFragment;
import app.ui.SlotPickerBaseActivity;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;
import com.google.android.gms.common.ConnectionResult;
import listeners.FlashListener;
import inputs.AckInput;
import inputs.ClubInput;
import inputs.DeviceInput;
import inputs.AppInstallationInput;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import app.dispatch2.ProviderCallback;
import app.provider.Provider;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;
import timeslot.SlotPickerListener;
import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.widget.MenuItemHoverListener;
import static app.util.LibraryAccess.field;
import static app.util.LibraryAccess.setField;
import static app.util.LibraryAccess.call;
import static app.util.LibraryAccess.staticCall;

public final class MultiCallback implements SlotPickerListener, InputFieldMarshaller, MenuPresenter.Callback, MenuItemHoverListener, ConnectionCallbacks, RequestCallback, LoginCallbacks, OnApplyWindowInsetsListener, OnResultCallback, Provider, FlashListener, FlashMessageListener, ScheduleMarker, ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory {
    // Selects which of the shared callbacks this instance serves and how obj is interpreted.
    public final int kind;
    /**
     * Set by the constructors or by setProductList. Any method called while it holds another type
     * fails on its cast.
     */
    public Object obj;
    /**
     * Class name under which the onChild methods read and write the client's private fields and
     * static helpers.
     */
    private static final String ZAAA = "com.google.android.gms.common.api.internal.zaaa";

    /**
     * Leaves obj null until it is assigned or setProductList stores a list.
     */
    public MultiCallback(int i) {
        this.kind = i;
    }

    public MultiCallback(Object obj, int i) {
        this.kind = i;
        this.obj = obj;
    }

    public final boolean isEnabled() {
        return true;
    }

    /**
     * Stores the insets in the toolbar layout's lastInsets only when the layout fits system
     * windows, and null otherwise. It requests a new layout only when that stored value changes,
     * so repeated equal insets cause no relayout. The returned insets are consumed in either case.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.obj;
        WeakHashMap weakHashMap = (WeakHashMap) field(null, "androidx.core.view.ViewCompat", "sViewPropertyAnimatorMap");
        WindowInsetsCompat newInsets = collapsingToolbarLayout.getFitsSystemWindows() ? insets : null;
        if (!Objects.equals(field(collapsingToolbarLayout, "com.google.android.material.appbar.CollapsingToolbarLayout", "lastInsets"), newInsets)) {
            setField(collapsingToolbarLayout, "com.google.android.material.appbar.CollapsingToolbarLayout", "lastInsets", newInsets);
            collapsingToolbarLayout.requestLayout();
        }
        return insets.consumeSystemWindowInsets();
    }

    /**
     * Right edge plus the right decoration width and the right margin: right 100, decoration 4 and
     * margin 8 give 112.
     */
    public final int getRightBound(View view) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        return view.getRight() + ((LayoutManager) this.obj).getRightDecorationWidth(view) + layoutParams.rightMargin;
    }

    /**
     * Left edge minus the left decoration width and the left margin: left 20, decoration 4 and
     * margin 8 give 8.
     */
    public final int getLeftBound(View view) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        return view.getLeft() - ((LayoutManager) this.obj).getLeftDecorationWidth(view) - layoutParams.leftMargin;
    }

    /**
     * Returns the layout manager's left padding, which is the lower end of the span that
     * getRemainingCount closes.
     */
    public final int getCount() {
        return ((LayoutManager) this.obj).getPaddingLeft();
    }

    /**
     * Width minus the right padding: a width of 1080 with padding 16 gives 1064.
     */
    public final int getRemainingCount() {
        LayoutManager layoutManager = (LayoutManager) this.obj;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    /**
     * i indexes the layout manager's attached children, not adapter positions.
     */
    public final View getViewAt(int i) {
        return ((LayoutManager) this.obj).getChildAt(i);
    }

    /**
     * Tells the RecyclerView that the child at i is detached and clears its animation, and only
     * then removes the view. When no child exists at i, only removeViewAt runs.
     */
    public final void removeItemAt(int i) {
        RecyclerView recyclerView = (RecyclerView) this.obj;
        View childAt = recyclerView.getChildAt(i);
        if (childAt != null) {
            // dispatchChildDetached is package-private in RecyclerView: reached by reflection.
            try {
                java.lang.reflect.Method detach = RecyclerView.class.getDeclaredMethod("dispatchChildDetached", View.class);
                detach.setAccessible(true);
                detach.invoke(recyclerView, childAt);
            } catch (ReflectiveOperationException e) {
                // A missing or inaccessible method comes out as an unchecked RuntimeException that
                // wraps the reflective error.
                throw new RuntimeException(e);
            }
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    /**
     * Rejects a null or empty list, then requires at most one product type besides play_pass_subs.
     * For example, [subs, subs, play_pass_subs] leaves the set {subs} and passes, while [subs,
     * inapp] gives a set of size 2 and throws. On success obj is replaced.
     */
    public final void setProductList(List list) {
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet set = new HashSet<>();
        for (com.android.billingclient.api.QueryProductDetailsParams.Product product : (List<com.android.billingclient.api.QueryProductDetailsParams.Product>) list) {
            // The "play_pass_subs" type is left out of the set, so it may be mixed with one other
            // product type. zzb() is the product type in the billing library.
            if (!"play_pass_subs".equals(product.zzb())) {
                set.add(product.zzb());
            }
        }
        if (set.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // The library's internal immutable copy has no public form: an unmodifiable copy does that work.
        this.obj = Collections.unmodifiableList(new ArrayList(list));
    }

    /**
     * onConnected, onConnectionSuspended and both onConnectionFailed overloads do nothing.
     */
    @Override
    public final void onConnected(Bundle bundle) {
    }

    /**
     * For a submenu, closes the root of its parent menu first. The close event is then passed to
     * the presenter's own callback, when the presenter has one.
     */
    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean z) {
        if (menu instanceof SubMenuBuilder) {
            ((MenuBuilder) ((SubMenuBuilder) menu).getParentMenu()).getRootMenu().close(false);
        }
        MenuPresenter.Callback callback = ((BaseMenuPresenter) this.obj).getCallback();
        if (callback != null) {
            callback.onCloseMenu(menu, z);
        }
    }

    /**
     * Adds a flash message to the activity's R.id.wrapper group that asks the user to log in, then
     * shows it. The button handler is a ProviderCallback bound to this instance. obj must be a
     * SlotPickerBaseActivity.
     */
    @Override
    public final void onPresenting() {
        SlotPickerBaseActivity activity = (SlotPickerBaseActivity) this.obj;
        FlashMessage message = new FlashMessage(activity, null);
        message.setTitleText(activity.getString(R.string.gs_activity_booking_list_not_logged_in_error_description));
        message.setButtonText(activity.getString(R.string.gs_activity_login_title));
        message.setOnButtonClickListener(new ProviderCallback(this, 21));
        ((ViewGroup) activity.findViewById(R.id.wrapper)).addView(message);
        message.show();
    }

    /**
     * Writes the GraphQL input fields of obj according to kind: 4 for an AppInstallationInput, 5
     * for an AckInput, and any other kind for a DeviceInput.
     */
    @Override
    public final void marshal(InputFieldWriter writer) throws IOException {
        switch (this.kind) {
            case 4:
                AppInstallationInput installationInput = (AppInstallationInput) this.obj;
                writer.writeString("appInstallationId", installationInput.appInstallationId);
                Input pushArn = installationInput.activePushArn;
                // Optional Input fields are written only when defined, so an undefined
                // activePushARN or deviceName is left out. A defined field still passes its value,
                // which may be null.
                if (pushArn.defined) {
                    writer.writeString("activePushARN", (String) pushArn.value);
                }
                Input deviceName = installationInput.deviceName;
                if (deviceName.defined) {
                    writer.writeString("deviceName", (String) deviceName.value);
                    return;
                }
                return;
            case 5:
                AckInput ackInput = (AckInput) this.obj;
                // itemType, ackId and locale are written from their value with no defined check.
                writer.writeString("itemType", (String) ackInput.itemType.value);
                writer.writeString("itemId", ackInput.itemId);
                writer.writeString("content", ackInput.content);
                writer.writeString("userId", ackInput.userId);
                writer.writeString("ackId", (String) ackInput.ackId.value);
                writer.writeString("locale", (String) ackInput.locale.value);
                return;
            default:
                DeviceInput deviceInput = (DeviceInput) this.obj;
                writer.writeString("id", deviceInput.id);
                // Device name, model, OS and OS version come from the running device's Build
                // values, not from deviceInput.
                writer.writeString("deviceName", Build.DEVICE);
                writer.writeString("deviceModel", Build.MODEL);
                writer.writeString("os", "Android");
                writer.writeString("osVersion", Build.VERSION.RELEASE);
                writer.writeString("locale", deviceInput.locale);
                writer.writeString("build", deviceInput.build);
                writer.writeInt("appId", deviceInput.appId);
                writer.writeObject("appVersion", new ReedSolomonDecoder(deviceInput.appVersion, 23));
                Object clubs = deviceInput.clubs.value;
                ProviderCallback currentClubWriter = null;
                // clubs gets a list writer only when its value is present, and null otherwise.
                // currentClub likewise gets a writer over its ClubInput, or null.
                writer.writeList("clubs", clubs != null ? new ProviderCallback(this, 14) : null);
                Object currentClub = deviceInput.currentClub.value;
                if (currentClub != null) {
                    ClubInput clubInput = (ClubInput) currentClub;
                    currentClubWriter = new ProviderCallback(clubInput, 13);
                }
                writer.writeObject("currentClub", currentClubWriter);
                writer.writeBoolean("pushEnabled", deviceInput.pushEnabled);
                // These Input-typed fields are written from their value with no defined check.
                writer.writeString("endPointArn", (String) deviceInput.endPointArn.value);
                writer.writeString("currentIdentity", (String) deviceInput.currentIdentity.value);
                writer.writeString("lastUsed", (String) deviceInput.lastUsed.value);
                return;
        }
    }

    /**
     * Returns false for the presenter's own root menu (mMenu). Any other menu is cast to
     * SubMenuBuilder, its item id is stored in mOpenSubMenuId, and the presenter's callback
     * decides the result. With no callback, the result is false.
     */
    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        BaseMenuPresenter presenter = (BaseMenuPresenter) this.obj;
        if (menuBuilder == field(presenter, "androidx.appcompat.view.menu.BaseMenuPresenter", "mMenu")) {
            return false;
        }
        setField(presenter, "androidx.appcompat.widget.ActionMenuPresenter", "mOpenSubMenuId", ((SubMenuBuilder) menuBuilder).getItem().getItemId());
        MenuPresenter.Callback callback = presenter.getCallback();
        if (callback != null) {
            return callback.onOpenSubMenu(menuBuilder);
        }
        return false;
    }

    /**
     * Removes everything posted with menuBuilder as its token, including the delayed action from
     * onItemHoverEnter. Leaving an item within 200 ms therefore stops its submenu from opening.
     */
    @Override
    public final void onItemHoverExit(MenuBuilder menuBuilder, MenuItem menuItem) {
        ((Handler) field(this.obj, "androidx.appcompat.view.menu.CascadingMenuPopup", "mSubMenuHoverHandler")).removeCallbacksAndMessages(menuBuilder);
    }

    private final void ignore(BaseRequest baseRequest, ApiError apiError) {
    }

    /**
     * When the behavior allows the view to be dismissed, it moves the view one full width
     * sideways, sets its alpha to 0 and tells the behavior's listener, if there is one. It returns
     * true in that case and false, with the view unchanged, otherwise.
     */
    public final boolean onSwipeDismiss(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.obj;
        if (swipeDismissBehavior.canSwipeDismissView(view)) {
            WeakHashMap weakHashMap = (WeakHashMap) field(null, "androidx.core.view.ViewCompat", "sViewPropertyAnimatorMap");
            // Layout direction 1 is right-to-left.
            boolean z = view.getLayoutDirection() == 1;
            int i = (Integer) field(swipeDismissBehavior, "com.google.android.material.behavior.SwipeDismissBehavior", "swipeDirection");
            // Direction 0 with right-to-left, or direction 1 with left-to-right, moves the view
            // left: a 300-pixel view is offset by -300. Every other case moves it right by 300.
            view.offsetLeftAndRight((i == 0 && z) || (i == 1 && !z) ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            SwipeDismissBehavior.OnDismissListener providerCallback = swipeDismissBehavior.getListener();
            if (providerCallback != null) {
                providerCallback.onDismiss(view);
                return true;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    /**
     * Under the manager's lock, builds a zaaw state from the manager's own fields and lock, stores
     * it as zan and calls its zad(). It then wakes every thread waiting on zaj.
     */
    public final void connect() {
        com.google.android.gms.common.api.internal.zabi manager = (com.google.android.gms.common.api.internal.zabi) this.obj;
        // The manager's fields are not public in play-services-base: read by reflection (zai lock,
        // zaj condition, zak context, zal availability, zac settings, zad requirements, zae builder, zan state).
        String zabi = "com.google.android.gms.common.api.internal.zabi";
        Lock managerLock = (Lock) field(manager, zabi, "zai");
        managerLock.lock();
        try {
            com.google.android.gms.common.api.internal.zabf state = new com.google.android.gms.common.api.internal.zaaw(manager, (com.google.android.gms.common.internal.ClientSettings) field(manager, zabi, "zac"), (java.util.Map) field(manager, zabi, "zad"), (com.google.android.gms.common.GoogleApiAvailabilityLight) field(manager, zabi, "zal"), (com.google.android.gms.common.api.Api.AbstractClientBuilder) field(manager, zabi, "zae"), managerLock, (Context) field(manager, zabi, "zak"));
            setField(manager, zabi, "zan", state);
            state.zad();
            ((java.util.concurrent.locks.Condition) field(manager, zabi, "zaj")).signalAll();
        } finally {
            // Releasing the lock in finally frees it even if building or starting the state
            // throws.
            managerLock.unlock();
        }
    }

    /**
     * Disconnects every client in the manager's zaa map, then sets the zad field of the manager's
     * zag object to an empty set.
     */
    public final void begin() {
        Object manager = this.obj;
        String zabi = "com.google.android.gms.common.api.internal.zabi";
        Iterator it = ((java.util.Map) field(manager, zabi, "zaa")).values().iterator();
        while (it.hasNext()) {
            ((com.google.android.gms.common.api.Api.Client) it.next()).disconnect();
        }
        setField(field(manager, zabi, "zag"), "com.google.android.gms.common.api.internal.zabe", "zad", Collections.EMPTY_SET);
    }

    /**
     * If zal is false and zak holds a successful result, sets zal to true and passes the
     * suspension to the object the static zai returns. Otherwise it resets zal and calls the
     * static zan with the cause and false. Both paths run under the zam lock, which finally
     * releases.
     */
    public final void onChildConnectionSuspended(int i) {
        Object client = this.obj;
        Lock lock = (Lock) field(client, ZAAA, "zam");
        lock.lock();
        try {
            if (!(Boolean) field(client, ZAAA, "zal")) {
                ConnectionResult primaryResult = (ConnectionResult) field(client, ZAAA, "zak");
                if (primaryResult != null && primaryResult.isSuccess()) {
                    setField(client, ZAAA, "zal", true);
                    ((com.google.android.gms.common.api.internal.zabi) staticCall(ZAAA, "zai", client)).onConnectionSuspended(i);
                    return;
                }
            }
            setField(client, ZAAA, "zal", false);
            staticCall(ZAAA, "zan", client, i, false);
        } finally {
            lock.unlock();
        }
    }

    /**
     * If no hint is stored in zai, the incoming bundle is stored as it is, even when null.
     * Otherwise a non-null bundle is merged into the stored one. zaj is then set to success and
     * zap runs.
     */
    public final void onChildConnected(Bundle bundle) {
        Object client = this.obj;
        Lock lock = (Lock) field(client, ZAAA, "zam");
        lock.lock();
        try {
            Bundle hint = (Bundle) field(client, ZAAA, "zai");
            if (hint == null) {
                setField(client, ZAAA, "zai", bundle);
            } else if (bundle != null) {
                hint.putAll(bundle);
            }
            setField(client, ZAAA, "zaj", ConnectionResult.RESULT_SUCCESS);
            staticCall(ZAAA, "zap", client);
            // The lock is released here on success and in the catch before rethrowing, so exactly
            // one unlock follows the lock either way.
            lock.unlock();
        } catch (Throwable th) {
            ((Lock) field(client, ZAAA, "zam")).unlock();
            throw th;
        }
    }

    /**
     * Stores the failed result in zaj and runs zap under the zam lock. It leaves the connection
     * hint untouched.
     */
    public final void onChildConnectionFailed(ConnectionResult result) {
        Object client = this.obj;
        Lock lock = (Lock) field(client, ZAAA, "zam");
        lock.lock();
        try {
            setField(client, ZAAA, "zaj", result);
            staticCall(ZAAA, "zap", client);
            lock.unlock();
        } catch (Throwable th) {
            ((Lock) field(client, ZAAA, "zam")).unlock();
            throw th;
        }
    }

    public final void onConnectionFailed(ConnectionResult result, com.google.android.gms.common.api.Api api, boolean z) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
    }

    /**
     * obj is a GsResponseTask whose owner is a ScheduleListCallbacks. The method shows that list's
     * refresh indicator, reloads the schedule and hides the list's flash message.
     */
    @Override
    public final void onFlashMessage(FlashMessage flashMessage) {
        ScheduleListCallbacks scheduleListCallbacks = (ScheduleListCallbacks) ((GsResponseTask) this.obj).owner;
        scheduleListCallbacks.list.swipeRefreshLayout.setRefreshing(true);
        scheduleListCallbacks.list.loadSchedule();
        scheduleListCallbacks.list.flashMessage.hide(true);
    }

    @Override
    public final void onExchanging() {
        ((SlotPickerBaseActivity) this.obj).onLoggedIn();
    }

    /**
     * kind 14 refreshes the LinkedMemberFragment's session and fills a token-success analytics
     * record for this request. kind 26 posts an InvalidateRunnable to the ScheduleBaseActivity's
     * UI thread. Any other kind hands the ArrayList result and the request to a CallbackRunnable
     * on the GSTopUpCreditsActivity's UI thread.
     */
    @Override
    public final void onRequestSucceeded(BaseRequest baseRequest, Object obj) {
        switch (this.kind) {
            case 14:
                GsTokenRequest gsTokenRequest = (GsTokenRequest) obj;
                LinkedMemberFragment linkedMemberFragment = (LinkedMemberFragment) this.obj;
                linkedMemberFragment.refreshSession();
                AnalyticsEventRecorder addRequestParams = linkedMemberFragment.addRequestParams((GsRequest) baseRequest);
                addRequestParams.putHeadParam(AnalyticsEvent.GS_TOKEN_SUCCESS.getValue(), "eventType");
                addRequestParams.putHeadParam("fetchTokenForProfile", "sourceId");
                CommonUtils.configureFlags(addRequestParams, "success", Boolean.TRUE, 200, "httpStatus");
                return;
            case 26:
                ((ScheduleBaseActivity) this.obj).runOnUiThread(new InvalidateRunnable(this, 20));
                return;
            default:
                ArrayList arrayList = (ArrayList) obj;
                ((GSTopUpCreditsActivity) this.obj).runOnUiThread(new CallbackRunnable(this, arrayList, baseRequest, 0));
                return;
        }
    }

    /**
     * kind 14 ends the fragment's session, then builds a token-failure record with the error's
     * parameters, sends it and submits the records asynchronously. kind 26 ignores failures. Other
     * kinds pass the error and the request to a CallbackRunnable on the top-up activity's UI
     * thread.
     */
    @Override
    public final void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        switch (this.kind) {
            case 14:
                LinkedMemberFragment linkedMemberFragment = (LinkedMemberFragment) this.obj;
                linkedMemberFragment.onSessionExpired();
                AnalyticsEventRecorder addRequestParams = linkedMemberFragment.addRequestParams((GsRequest) baseRequest);
                addRequestParams.putHeadParam(AnalyticsEvent.GS_TOKEN_FAILURE.getValue(), "eventType");
                addRequestParams.putHeadParam("fetchTokenForProfile", "sourceId");
                addRequestParams.putErrorParams(apiError);
                addRequestParams.sendEvent();
                addRequestParams.submitRecordsAsync();
                return;
            case 26:
                return;
            default:
                ((GSTopUpCreditsActivity) this.obj).runOnUiThread(new CallbackRunnable(this, apiError, baseRequest, 1));
                return;
        }
    }

    /**
     * obj is a ProviderCallback whose own obj holds the Context. Every call creates a new
     * CreationContextFactory from that context, a wall-time clock and an uptime clock, passed to
     * the constructor in that order.
     */
    @Override
    public final Object get() {
        Context context = (Context) ((ProviderCallback) this.obj).obj;
        WallTimeClock wallClock = new WallTimeClock();
        UptimeClock uptimeClock = new UptimeClock();
        // CreationContextFactory's constructor is package-private in datatransport: reached by reflection.
        try {
            java.lang.reflect.Constructor<?> factory = Class.forName("com.google.android.datatransport.runtime.backends.CreationContextFactory")
                    .getDeclaredConstructor(Context.class, com.google.android.datatransport.runtime.time.Clock.class, com.google.android.datatransport.runtime.time.Clock.class);
            factory.setAccessible(true);
            return factory.newInstance(context, wallClock, uptimeClock);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A false status marks the request's error as a failed forced logout with code 1013 before the
     * error is handled. A true status handles the error unchanged. A null status throws
     * NullPointerException on unboxing.
     */
    @Override
    public final void onResult(Boolean status, ApiError apiError) {
        ApiRequest apiRequest = (ApiRequest) this.obj;
        if (!status.booleanValue()) {
            apiRequest.getError().isForceLogoutFailed = Boolean.TRUE;
            apiRequest.getError().setCode(1013);
        }
        apiRequest.handleErrorResponse(apiRequest.getError());
    }

    public final void refreshSchedule() {
        ((GSActivityScheduleList) this.obj).loadSchedule();
    }

    /**
     * Clears every pending hover action, since a null token matches all of them, then finds the
     * hovered menu's index in mShowingMenus. If the menu is not found, nothing is scheduled.
     */
    @Override
    public final void onItemHoverEnter(MenuBuilder menuBuilder, MenuItem menuItem) {
        Object popup = this.obj;
        Handler handler = (Handler) field(popup, "androidx.appcompat.view.menu.CascadingMenuPopup", "mSubMenuHoverHandler");
        Object none = null;
        handler.removeCallbacksAndMessages(null);
        List arrayList = (List) field(popup, "androidx.appcompat.view.menu.CascadingMenuPopup", "mShowingMenus");
        int size = arrayList.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menuBuilder == field(arrayList.get(i), "androidx.appcompat.view.menu.CascadingMenuPopup$CascadingMenuInfo", "menu")) {
                break;
            } else {
                i++;
            }
        }
        if (i == -1) {
            return;
        }
        // The menu after the hovered one is the one to close. With showing menus [root, sub1] and
        // a hover in root, i goes from 0 to 1 and sub1 is closed. A hover in sub1 gives 2, past
        // the end, so nothing is closed.
        i++;
        Object nextInfo = i < arrayList.size() ? arrayList.get(i) : none;
        // The action runs 200 ms later and uses menuBuilder as its token, so hover exit can cancel
        // it. The library's runnable is not public: the same work is done here (close the next
        // menu without animation, then open the hovered item's submenu).
        handler.postAtTime(() -> {
            if (nextInfo != null) {
                setField(popup, "androidx.appcompat.view.menu.CascadingMenuPopup", "mShouldCloseImmediately", true);
                ((MenuBuilder) field(nextInfo, "androidx.appcompat.view.menu.CascadingMenuPopup$CascadingMenuInfo", "menu")).close(false);
                setField(popup, "androidx.appcompat.view.menu.CascadingMenuPopup", "mShouldCloseImmediately", false);
            }
            if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                menuBuilder.performItemAction(menuItem, 0);
            }
        }, menuBuilder, SystemClock.uptimeMillis() + 200L);
    }

    /**
     * kind 16: obj holds an EmojiTextViewHelper wrapping the TextView.
     */
    public MultiCallback(TextView textView) {
        this.kind = 16;
        this.obj = new EmojiTextViewHelper(textView);
    }

    /**
     * kind 23: obj becomes the named SharedPreferences opened in mode 0 (private). If the marker
     * file already exists, the constructor stops there.
     */
    public MultiCallback(Context context) {
        this.kind = 23;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.obj = sharedPreferences;
        // Files in the no-backup directory are left out of automatic backup, so a restored install
        // lacks the marker even when its preferences were restored.
        File noBackupFilesDir = context.getNoBackupFilesDir();
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (file.exists()) {
            return;
        }
        // A newly created marker file means any stored preferences are stale and get cleared.
        try {
            if (file.createNewFile()) {
                boolean empty;
                synchronized (this) {
                    // Reading and clearing each lock on this instance. An empty preferences file
                    // needs no commit.
                    empty = sharedPreferences.getAll().isEmpty();
                }
                if (empty) {
                    return;
                }
                synchronized (this) {
                    sharedPreferences.edit().clear().commit();
                }
            }
        } catch (IOException e) {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                e.getMessage();
            }
        }
    }

    /**
     * Builds a Glide AssetUriLoader over the AssetManager in obj, with this instance as its
     * fetcher factory. Asset paths therefore get stream fetchers from buildFetcher.
     */
    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiLoaderFactory) {
        return new AssetUriLoader((AssetManager) this.obj, this);
    }

    public final void teardown() {
    }

    @Override
    public final com.bumptech.glide.load.data.DataFetcher buildFetcher(AssetManager assetManager, String str) {
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, str);
    }

    /**
     * Always throws, so any API call passed here is refused.
     */
    public final com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl execute(com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl call) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
