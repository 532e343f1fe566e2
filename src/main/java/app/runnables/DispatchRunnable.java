/*
 * Runs one of many small deferred actions, chosen by an integer kind fixed at construction,
 * against a target whose expected type depends on that kind. Most kinds cast the target and call
 * into an activity, fragment or callback. Several kinds reach non-public fields and methods of
 * library classes through the field, setField and invoke helpers at the bottom. Kinds 16 to 18
 * chain instances: a kind 18 runnable schedules kind 17 with itself as target, which posts kind 16
 * after a delay, and kind 16 walks back through both targets to request the membership card again.
 * Kind 7 reposts itself on each animation frame while scrolling continues.
 */
package app.runnables;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.compose.material3.v6_2;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.core.widget.AutoScrollHelper;
import org.eclipse.paho.android.service.MqttAndroidClient;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.billing.MultiPageWebClient;

import com.albelix.esWeb.ESWebViewActivity;
import com.albelix.membership.MFMembershipActivity;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.myfitapplib.SSOActivityWebView;
import com.albelix.splash.SplashActivity;
import com.albelix.trainer.TrainerLoginActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

// animator.ScrollAnimator: a class in no jar or source; kind 3 calls its animate() by name.

import app.callbacks2.LogoutCallback;

import accounts.AccountCallbacks;
import accounts.ResultDispatcher;
import accounts.AccountsActivityCallbacks;

import ui.UrlActionType;

import java.io.IOException;
import java.util.WeakHashMap;

import app.map.binder.NativeActionBridge;
import app.map.binder.SsoWebViewRequestCallbacks;



import app.auth2.ApiRequest;
import callbacks.ErrorCallback;
import app.config.AppConfig;
import fragments.ViewHolder;
import androidx.appcompat.view.menu.MenuBuilder;
import app.user.AppUserModel;
import app.membership.PartnerProfileRequest;
import repository.UserRepository;
import session.SessionRef;
import app.util.LibraryAccess;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run(); values outside 0 to 28 fall to the default branch, which treats
     * the target as an ErrorCallback and reports a timeout.
     */
    public final int kind;
    /**
     * The object run() acts on; its required type depends on kind, and a mismatch throws
     * ClassCastException at the cast in that branch.
     */
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Loop counter used only by kind 28 when sending a cancel event to each child of the
        // drawer layout.
        int childIndex = 0;
        switch (kind) {
            case 0:
                ((SplashCallbacks) target).activity.proceedWithStartup();
                return;


            case 1:
                // Connects first, then registers the client as a local broadcast receiver for the
                // service callback action; the receiverRegistered flag, set afterwards, keeps a
                // later run from registering it twice.
                invoke((MqttAndroidClient) target, "doConnect");
                if (!(Boolean) field((MqttAndroidClient) target, "receiverRegistered")) {
                    MqttAndroidClient receiver = (MqttAndroidClient) target;
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("MqttService.callbackToActivity.v0");
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance((android.content.Context) field(receiver, "myContext")).registerReceiver(receiver, filter);
                    setField(receiver, "receiverRegistered", true);
                }
                return;
            case 2:
                ViewPager viewPager = (ViewPager) target;
                // Passing 0 sets the pager's scroll state to idle before populate() lays out pages
                // for the current position.
                invoke(viewPager, "setScrollState", int.class, 0);
                invoke(viewPager, "populate");
                return;
            case 3:
                // The target is only known to have a no-argument animate() method, which is looked
                // up by name at run time.
                invoke(target, "animate");
                return;
            case 4:
                AccountCallbacks accountCallbacks = (AccountCallbacks) target;
                // Module and token are cleared to null and an empty string before
                // loadAccountState() runs, so the reload starts with no previous login data.
                accountCallbacks.fragment.module = null;
                accountCallbacks.fragment.token = "";
                accountCallbacks.fragment.loadAccountState();
                return;
            case 5:
                AccountsActivityCallbacks aac = (AccountsActivityCallbacks) target;
                // Same reset as kind 4, applied to the accounts activity fragment, followed by a
                // fresh provider login.
                aac.fragment.providerModule = null;
                aac.fragment.loginToken = "";
                aac.fragment.loginWithProvider();
                return;
            case 6:
                app.mqtt.task.GlRenderer glRenderer = (app.mqtt.task.GlRenderer) target;
                // Does nothing when no surface is attached yet; otherwise asks for one more frame
                // to be drawn.
                if (glRenderer.glSurface != null) ((android.opengl.GLSurfaceView) glRenderer.glSurface).requestRender();
                return;
            case 7:
                AutoScrollHelper flingState = (AutoScrollHelper) target;
                View holder = (View) field(flingState, "mTarget");
                Object scroller = field(flingState, "mScroller");
                // Does nothing once animating is false, which ends the self-reposting loop below.
                if ((Boolean) field(flingState, "mAnimating")){
                    if ((Boolean) field(flingState, "mNeedsReset")){
                        // On the first run after a start, the scroller gets a fresh start time,
                        // stop time -1 meaning no stop requested yet, and a delta time equal to
                        // the start time, so the first delta is measured from the start.
                        setField(flingState, "mNeedsReset", false);
                        setField(scroller, "mStartTime", AnimationUtils.currentAnimationTimeMillis());
                        setField(scroller, "mStopTime", -1L);
                        setField(scroller, "mDeltaTime", field(scroller, "mStartTime"));
                        setField(scroller, "mStopValue", 0.5f);
                    }

                    // Animation stops when a stop time has been set and now is past stop time plus
                    // ramp-down, or when shouldAnimate() returns false; while stop time is still
                    // -1 from the reset, only shouldAnimate() can end it.
                    if ((!((Long) field(scroller, "mStopTime") <= 0L || AnimationUtils.
                            currentAnimationTimeMillis() <= (Integer) field(scroller, "mEffectiveRampDown") + (Long) field(scroller, "mStopTime")) ||
                            !(Boolean) invoke(flingState, "shouldAnimate"))){
                        setField(flingState, "mAnimating", false);
                    }else {
                        // The first animated frame sends one ACTION_CANCEL to the target view so
                        // the touch that started auto-scroll no longer acts on the view; clearing
                        // the flag keeps it to a single event.
                        if ((Boolean) field(flingState, "mNeedsCancel")) {
                            setField(flingState, "mNeedsCancel", false);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent event = MotionEvent.obtain(uptimeMillis,
                                    uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0
                            );
                            holder.onTouchEvent(event);
                            event.recycle();
                        }
                        // A zero delta time means start values were never set, so no delta can be
                        // computed and an exception is thrown instead.
                        if((Long) field(scroller, "mDeltaTime") != 0){
                            long now = AnimationUtils.currentAnimationTimeMillis();
                            float sp = (Float) invoke(scroller, "getValueAt", long.class, now);
                            long deltaTime = now - (Long) field(scroller, "mDeltaTime");
                            setField(scroller, "mDeltaTime", now);
                            // Scales velocity by elapsed time and by 4sp(1-sp), which peaks at 1
                            // when sp is 0.5; for example 16 ms, sp 0.5 and velocity 0.5 give 8
                            // pixels, truncated toward zero by the int cast.
                            float dp = (float)deltaTime * (sp * 4.0F + -4.0F * sp * sp) * (Float) field(scroller, "mTargetVelocityY");
                            int delta = (int) dp;
                            flingState.scrollTargetBy(0, delta);
                            // touches the view compat helper's static state before posting
                            WeakHashMap viewMap = (WeakHashMap) field(ViewCompat.class, "sViewPropertyAnimatorMap");
                            // Reposting this same runnable for the next frame keeps the scroll
                            // going until one of the stop conditions above clears the animating
                            // flag.
                            holder.postOnAnimation(this);

                        }else{

                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }

                    }
                }
                return;
            case 8:
                ((sync.SyncCallback) target).setSyncing(false);
                return;

            case 9:
                UrlActionType actionType = (UrlActionType) target;
                Window.Callback callback = actionType.callback;

                // Only a MenuBuilder can pause item-change callbacks; other Menu types are rebuilt
                // without pausing.
                MenuBuilder mb;
                Menu menu = actionType.getMenu();
                if(menu instanceof MenuBuilder){
                    mb = (MenuBuilder) menu;
                }else {
                    mb = null;
                }
                // Pausing dispatch makes the clear and rebuild below report as a single change
                // instead of one per item.
                if (mb != null) mb.stopDispatchingItemsChanged();
                try {
                    menu.clear();
                    // If the window callback declines to create or prepare the options panel, the
                    // menu is left empty rather than partly filled.
                    if(!callback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
                            || !callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)
                            ) {
                        menu.clear();
                    }
                }finally {
                    // Resumes dispatch in finally so a callback that throws does not leave the
                    // menu's change notifications switched off.
                    if( mb != null) mb.startDispatchingItemsChanged();
                }

                return;
            case 10:
                ((ActivityWebView) target).finish();
                return;
            case 11:
                TaggedHolder th2 = (TaggedHolder) target;

                // The stored user for this provider is removed before the page is reloaded, so the
                // licence check runs without that user.
                UserRepository.removeUserByProvider(((AppUserModel)th2.payload).getProviderId());
                // The web activity is reached through the holder's owner, a ResultDispatcher whose
                // owner is a SessionRef.
                ActivityWebView ref2 = (ActivityWebView) ((SessionRef)((ResultDispatcher) th2.owner).owner).webActivity;
                ActivityWebView.loadAfterLicenceCheck(ref2, ref2.webUrl);

                return;
            case 12:
                ((ActivityWebView) ((MultiPageWebClient) ((LogoutCallback) target).target).owner).startLicenceCheck();
                return;
            case 13:
                TaggedHolder logoutCallback = ((TaggedHolder) target);
                MultiPageWebClient th = (MultiPageWebClient) logoutCallback.owner;
                ((ActivityWebView) th.owner).hideProgress();
                // Applies the language carried in the holder's payload; the app restarts at the
                // splash screen only when the config reports ready.
                AppConfig.getInstance().setLanguage(((ActivityWebView) th.owner), (String) logoutCallback.payload);
                if (AppConfig.getInstance().ready) {
                    Intent intent = new Intent(((ActivityWebView) th.owner), SplashActivity.class);
                    // NEW_TASK with CLEAR_TASK drops the existing back stack so every screen is
                    // recreated under the new language.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ((ActivityWebView) th.owner).startActivity(intent);
                }

                return;
            case 14:
                Object activityRunnable = target;
                // Reads the field named e from the target and uses it as the bridge whose web view
                // overlay is hidden.
                final NativeActionBridge bridge = (NativeActionBridge) field(activityRunnable, "e");
                bridge.webView.webViewOverlay.setVisibility(View.GONE);
                bridge.webView.hideProgress();
                return;
            case 15:
                SsoWebViewRequestCallbacks cb = ((SsoWebViewRequestCallbacks) target);
                // As in kind 11, the provider's stored user is removed before the current URL is
                // loaded again.
                UserRepository.removeUserByProvider(cb.webView.getWebModule().getProviderIdAsString());
                cb.webView.loadUrl(cb.webView.webUrl);
                return;
            case 16:
                // The target is a kind 17 runnable whose target is a kind 18 runnable whose target
                // is the ResultDispatcher; the activity is reached from there to request the card
                // again.
                MFMembershipActivity.requestMembershipCard((MFMembershipActivity) ((LogoutCallback) ((ResultDispatcher) ((DispatchRunnable) ((DispatchRunnable) target).target).target).owner).target);
                return;
            case 17:
                MFMembershipActivity callback2 = (MFMembershipActivity) ((LogoutCallback) ((ResultDispatcher) ((DispatchRunnable)target).target).owner).target;
                // lastSyncTime is in seconds: 30 gives a 30000 ms delay before the kind 16
                // runnable, which gets this runnable as its target, runs on the activity's
                // handler.
                callback2.brightnessHandler.postDelayed(new DispatchRunnable(DispatchRunnable.this, 16), 1000L * callback2.lastSyncTime);
                return;
            case 18:
                ResultDispatcher rd = (ResultDispatcher) target;
                final LogoutCallback cardOwner = (LogoutCallback) rd.owner;
                final ApiRequest apiRequest = (ApiRequest) rd.extra;
                long updateApiFrequency = ((PartnerProfileRequest) apiRequest).updateApiFrequency;
                // A zero update frequency leaves the previous lastSyncTime as it is.
                if (updateApiFrequency != 0L) {
                    ((MFMembershipActivity) cardOwner.target).lastSyncTime = updateApiFrequency;
                }
                MFMembershipActivity.displayMembershipCard((MFMembershipActivity) cardOwner.target, ((PartnerProfileRequest) rd.data).profile);
                ((MFMembershipActivity) cardOwner.target).hideProgress();
                MFMembershipActivity membershipActivity = (MFMembershipActivity) cardOwner.target;
                membershipActivity.loading = Boolean.FALSE;
                AnalyticsEventRecorder recorder = membershipActivity.createEvent();
                v6_2.v(AnalyticsEvent.MF_MEMBER_CARD_SUCCESS, recorder, "eventType", "sourceId", null);
                v6_2.x(recorder, apiRequest, true);
                // A refresh is scheduled only for a nonzero interval, by running kind 17 on the UI
                // thread with this runnable as its target.
                if (((MFMembershipActivity) cardOwner.target).lastSyncTime != 0L) {
                    ((MFMembershipActivity) cardOwner.target).runOnUiThread(new DispatchRunnable(DispatchRunnable.this, 17));
                }
                return;
            case 19:
                // Like kind 16 but one level shorter: the target is the kind 20 runnable, whose
                // target is the ResultDispatcher.
                MFMembershipActivity.requestMembershipCard((MFMembershipActivity) ((LogoutCallback) ((ResultDispatcher) ((DispatchRunnable) target).target).owner).target);
                return;
            case 20:
                MFMembershipActivity callback4 = (MFMembershipActivity) ((LogoutCallback) ((ResultDispatcher) target).owner).target;
                // Posts kind 19 after lastSyncTime seconds; unlike kind 18, nothing here skips a
                // zero interval, which posts with no delay.
                callback4.brightnessHandler.postDelayed(new DispatchRunnable(this, 19), 1000L * callback4.lastSyncTime);
                return;
            case 21:
                app.dispatch2.ProviderCallback callback5 = (app.dispatch2.ProviderCallback) target;
                TrainerLoginActivity context = (TrainerLoginActivity) callback5.obj;
                context.hideProgress();
                // Marks the check done and rebuilds the login page in its false state before the
                // config-failure event is recorded and sent.
                context.lastCheck = Boolean.TRUE;
                context.setupLoginPage(Boolean.FALSE);
                AnalyticsEventRecorder recorder2 = context.createEvent();

                recorder2.putHeadParam(AnalyticsEvent.MF_STAFF_LOGIN_CONFIG_FAILED.getValue(), "eventType");
                recorder2.sendEvent();
                recorder2.submitRecordsAsync();
                return;
            case 22:
                // 0 puts the drag helper back into its idle state.
                invoke((ViewDragHelper) target, "setDragState", int.class, 0);
                return;
            case 23:
                com.google.android.gms.cast.internal.zzaw lockHolder = (com.google.android.gms.cast.internal.zzaw) target;
                // The check and the call are made while holding the class-wide lock, so no other
                // holder of that lock can change state between them.
                synchronized (com.google.android.gms.cast.internal.zzaw.zza) {
                    if (lockHolder.zze()) {
                        invoke(lockHolder, "zzh", int.class, 15, Object.class, null);
                    }
                }
                return;
            case 24:
                provider.UserSyncCallback syncCallback = (provider.UserSyncCallback) target;
                ESWebViewActivity esActivity = (ESWebViewActivity) syncCallback.activity;
                AppUserModel user = (AppUserModel) syncCallback.user;
                // Builds a request carrying member id, identity provider id, user name and source
                // type, executes it, then records in preferences that the sync was done.
                app.clubs.ServiceRequest syncRequest = new app.clubs.ServiceRequest(null, 18, (byte) 0);
                syncRequest.addParam("externalId", user.getMemberId());
                syncRequest.putObject(esActivity.getWebModule().getIdentityProviderId(), "providerId");
                syncRequest.addParam("username", user.getUserName());
                syncRequest.putObject(esActivity.getSourceModule().getSourceType(), "sourceType");
                syncRequest.execute();
                SharedPreferences.Editor editor = AppConfig.getInstance().editPreferences();
                // apply() writes the flag asynchronously; the flag is set right after execute() is
                // called, without checking any result.
                editor.putBoolean("SyncESUserIdStatus", true);
                editor.apply();
                return;
            case 25:
                ((fragments.FragmentAction) target).execute();
                return;
            case 26:
                ViewHolder viewHolder = (ViewHolder) target;
                // The container reports itself as the focusable view that has become available.
                viewHolder.container.focusableViewAvailable(viewHolder.container);
                return;
            case 27:
                ((fragments.ViewTask) target).perform();
                return;
            case 28:
                ViewDragHelper.Callback dtt = (ViewDragHelper.Callback) target;
                DrawerLayout drawerLayout = (DrawerLayout) field(dtt, "this$0");
                // The drawer peeks out by the drag helper's edge size.
                int peekDistance = ((ViewDragHelper) field(dtt, "mDragger")).getEdgeSize();
                // Gravity 3 is left and 5 is right, the Android Gravity constants; a value of 1
                // here means the left drawer.
                int leftEdge = (Integer) field(dtt, "mAbsGravity") == 3 ? 1 : 0;
                int childLeft, childCount;
                View drawerView;
                if (leftEdge != 0) {
                    drawerView = (View) invoke(drawerLayout, "findDrawerWithGravity", int.class, 3);
                    // For a left drawer of width 300 and edge size 20, the left edge goes to -280,
                    // leaving 20 pixels visible; for a right drawer in a 1080-wide layout it goes
                    // to 1060.
                    int offset = drawerView != null ? -drawerView.getWidth() : 0;
                    childLeft = offset + peekDistance;
                } else {
                    drawerView = (View) invoke(drawerLayout, "findDrawerWithGravity", int.class, 5);
                    childLeft = drawerLayout.getWidth() - peekDistance;
                }

                // Peeks only when the drawer is still further hidden than the peek position and
                // its lock mode is 0, unlocked.
                if (drawerView != null && (leftEdge != 0 && drawerView.getLeft() < childLeft || leftEdge == 0 && drawerView.getLeft() > childLeft) && drawerLayout.getDrawerLockMode(drawerView) == 0) {
                    DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) drawerView.getLayoutParams();
                    ((ViewDragHelper) field(dtt, "mDragger")).smoothSlideViewTo(drawerView, childLeft, drawerView.getTop());
                    setField(layoutParams, "isPeeking", true);
                    drawerLayout.invalidate();
                    // The drawer on the opposite side is closed so only one drawer shows at a
                    // time.
                    View otherDrawer = (View) invoke(drawerLayout, "findDrawerWithGravity", int.class, (Integer) field(dtt, "mAbsGravity") == 3 ? 5 : 3);
                    if (otherDrawer != null) {
                        drawerLayout.closeDrawer(otherDrawer, true);
                    }

                    // Each child gets one ACTION_CANCEL so touches in progress under the peeking
                    // drawer end; the flag keeps this from being sent again.
                    if (!(Boolean) field(drawerLayout, "mChildrenCanceledTouch")) {
                        long now = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                        childCount = drawerLayout.getChildCount();
                        while(childIndex < childCount) {
                            drawerLayout.getChildAt(childIndex).dispatchTouchEvent(cancelEvent);
                            childIndex++;
                        }
                        cancelEvent.recycle();
                        setField(drawerLayout, "mChildrenCanceledTouch", true);
                        return;
                    }
                }
                return;
            // Any other kind reports an IOException with the message TIMEOUT to the target's error
            // callback.
            default:
                ((ErrorCallback) target).onError(new IOException("TIMEOUT"));
        }
    }

    // Reads a non-public library field (a Class reads a static one), searching superclasses.
    static Object field(Object target, String name) {
        return target instanceof Class ? LibraryAccess.field(null, (Class<?>) target, name) : LibraryAccess.field(target, name);
    }

    static void setField(Object target, String name, Object value) {
        // Writes a non-public field through the same library helper used for reads.
        LibraryAccess.setField(target, name, value);
    }

    // Calls a non-public library method; the arguments come as parameter type, value pairs.
    static Object invoke(Object target, String name, Object... typeAndArg) {
        // An odd-length list drops its last element because the length is halved with integer
        // division; for example (int.class, 0) yields one parameter type int and one argument 0.
        Class[] types = new Class[typeAndArg.length / 2];
        Object[] args = new Object[typeAndArg.length / 2];
        for (int i = 0; i < types.length; i++) {
            types[i] = (Class) typeAndArg[2 * i];
            args[i] = typeAndArg[2 * i + 1];
        }
        return LibraryAccess.call(target, name, types, args);
    }
}
