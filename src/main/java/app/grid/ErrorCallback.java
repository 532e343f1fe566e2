/*
 * One object that serves many unrelated callback roles: the constructor's kind and the object held
 * in target choose the role, and methods cast target to the type they need, so calling a method
 * meant for another role throws ClassCastException. The roles include posting API results to an
 * activity's UI thread, supplying fixed or Cognito AWS credentials, Google Play services
 * connection callbacks, Glide loader factories and buffer rewinding, RecyclerView edge helpers,
 * window-inset handling and big-endian stream reads. Methods that reach library internals use
 * reflection, and they and the stream readers pass caught failures on through rethrow without
 * wrapping them. A shared kind-7 instance with a null target is created on the first getInstance
 * call.
 */
package app.grid;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.material3.v6_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.EditTextPreference;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataRewinder;
import com.albelix.blClass.BLLoginActivity;
import com.albelix.blClass.BLMyBookingsViewActivity;
import com.albelix.myfitapplib.App;
import com.albelix.qrcodescanner.QRCodeScannActivity;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import app.map.binder.BaseActivity;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;
import com.albelix.utils.NavigationView;
import com.albelix.utils.PermissionResponse;

import accounts.CommonUtils;
import api.client.ClientHolder;
import api.client.ConnectionCallbacks;
import api.client.ManagerLifecycle;
import api.client.TwoArgConsumer;
import app.activities.GsResponseTask;
import app.activities.MultiCallback;
import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.auth2.CognitoIdentityProvider;
import app.booking2.CallbackRunnable;
import app.booking2.ScheduleBaseActivity;
import bounds.Plane;
import app.data.MultiTypeHolder;
import app.executor.DispatchTask;
import app.ralrilix.GsRequest;
import app.ralrilix.GsTokenRequest;
import app.home.BaseFragment;
import app.ui.SlotPickerBaseActivity;
import booking.api.MyBookingsCall;
import bounds.BoundingBox;
import commands.BlockingCommand;
import contexts.ContextHolder;
import field.GaloisField;
import callbacks.ImageLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelCache;
import app.user.AppUserModel;
import java.io.IOException;
import app.config.AppConfig;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import com.google.android.gms.common.ConnectionResult;
import tokens.TokenQueue;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;
import static app.util.LibraryAccess.staticCall;

public final class ErrorCallback implements ConnectionCallbacks,OnApplyWindowInsetsListener,FlashMessageListener,TwoArgConsumer,ApiCallback,ModelLoaderFactory,AssetUriLoader.AssetFetcherFactory,UriLoader.LocalUriFetcherFactory,AWSCredentialsProvider,RequestCallback,NavigationView,DataRewinder {
    /**
     * Set by the first getInstance call; its target stays null, so it can only serve methods that
     * never read target.
     */
    public static ErrorCallback instance;
    // Selects which of the callback behaviours this instance provides.
    public final int kind;
    /**
     * Its type depends on the constructor and kind, and it is cast without checks;
     * getCredentialsProvider and clearCredentials replace it, and the other shown methods only
     * read it.
     */
    public Object target;

    /**
     * Kind 16 builds a ModelCache constructed with 500, kind 20 builds the six Planes that
     * computeBox fills, each with its own BoundingBox, and any other kind stores
     * GaloisField.INSTANCE.
     */
    public ErrorCallback(int kind) {
        this.kind = kind;
        switch(kind) {
            case 16:
                this.target = new ModelCache(500L);
                return;
            case 20:
                this.target = new Plane[6];
                for (int index = 0; index < 6; ++index) {
                    Plane[] planes = (Plane[]) this.target;
                    Plane plane = new Plane();
                    plane.box = new BoundingBox();
                    planes[index] = plane;
                }
                return;
            default:
                this.target = GaloisField.INSTANCE;
                return;
        }
    }

    /**
     * Wraps an existing object; kind then picks the branch in the switching methods, such as 3 for
     * CoordinatorLayout insets, 4 for slot-picker login, 22 for login results and 23 for bookings
     * results.
     */
    public ErrorCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 9, taking its target from the MultiCallback's obj field.
     */
    public ErrorCallback(MultiCallback multiCallback) {
        this.kind = 9;
        this.target = multiCallback.obj;
    }

    /**
     * target stays null here.
     */
    public ErrorCallback(int i, boolean z) {
        this.kind = i;
    }

    /**
     * Kind 10, whose target is a ContextHolder built from the context and 0.
     */
    public ErrorCallback(Context context) {
        this.kind = 10;
        ContextHolder contextHolder = new ContextHolder(context, 0);
        this.target = contextHolder;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is erased, so a checked exception is thrown without a throws clause; the
        // RuntimeException return type lets callers write throw rethrow(e), which the compiler
        // sees as ending the branch.
        throw (T) throwable;
    }

    // The connection state is GMS's package-private zaaa: its static accessors are reached by reflection.
    private static Object connectionState(String name, Object... args) {
        return staticCall("com.google.android.gms.common.api.internal.zaaa", name, args);
    }

    public static ErrorCallback getInstance() {
        if (instance == null) {
            instance = new ErrorCallback(7, false);
        }
        return instance;
    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        ((ScheduleBaseActivity)this.target).runOnUiThread(new GsResponseTask(this, error, request, 27));
    }

    @Override
    public void onSuccess(ApiRequest request, Object result) {
        ((ScheduleBaseActivity)this.target).runOnUiThread(new DispatchTask(3, this, request));
    }

    @Override
    public AWSCredentials getCredentials() {
        // Valid only when target holds BasicAWSCredentials; any other target fails the cast.
        return (BasicAWSCredentials)this.target;
    }

    // The held credentials are fixed, so there is nothing to refresh.
    @Override
    public void refresh() {
    }

    /**
     * Needs the six-plane target of kind 20. Each plane is set from column 3 of the matrix
     * (elements 3, 7, 11, 15) minus or plus another column: column 0 for planes 0 and 1, 1 for
     * planes 3 and 2, 2 for planes 4 and 5. For example plane 0 gets (m3-m0, m7-m4, m11-m8,
     * m15-m12). All six are normalized only after all are set.
     */
    public void computeBox(TokenQueue queue) {
        float[] matrix = queue.getMatrix();
        Plane[] planes = (Plane[]) this.target;
        planes[0].throwsException(matrix[3] - matrix[0], matrix[7] - matrix[4], matrix[11] - matrix[8], matrix[15] - matrix[12]);
        planes[1].throwsException(matrix[3] + matrix[0], matrix[7] + matrix[4], matrix[11] + matrix[8], matrix[15] + matrix[12]);
        planes[2].throwsException(matrix[3] + matrix[1], matrix[7] + matrix[5], matrix[11] + matrix[9], matrix[15] + matrix[13]);
        planes[3].throwsException(matrix[3] - matrix[1], matrix[7] - matrix[5], matrix[11] - matrix[9], matrix[15] - matrix[13]);
        planes[4].throwsException(matrix[3] - matrix[2], matrix[7] - matrix[6], matrix[11] - matrix[10], matrix[15] - matrix[14]);
        planes[5].throwsException(matrix[3] + matrix[2], matrix[7] + matrix[6], matrix[11] + matrix[10], matrix[15] + matrix[14]);
        planes[0].normalizeWeights();
        planes[1].normalizeWeights();
        planes[2].normalizeWeights();
        planes[3].normalizeWeights();
        planes[4].normalizeWeights();
        planes[5].normalizeWeights();
    }

    /**
     * Returns the provider cached in target if there is one. Otherwise it builds one only when an
     * identity pool id is saved in AppConfig's preferences: the saved region name gives the
     * region, an anonymous Cognito identity client is set to that region, and App.instance is the
     * context. The new provider is cached in target. With no pool id saved it returns null and
     * target stays null.
     */
    public CognitoCachingCredentialsProvider getCredentialsProvider() {
        CognitoCachingCredentialsProvider cachedProvider = (CognitoCachingCredentialsProvider)this.target;
        if(cachedProvider != null) {
            return cachedProvider;
        }
        String identityPool = AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_IDENTITY_POOL_ID", null);
        if(identityPool != null) {
            Regions region1 = Regions.fromName(AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_IDENTITY_REGION", null));
            ClientConfiguration clientConfig = new ClientConfiguration();
            AmazonCognitoIdentityClient cognitoIdentity = new AmazonCognitoIdentityClient(new AnonymousAWSCredentials(), clientConfig);
            CognitoIdentityProvider identityProvider = new CognitoIdentityProvider(identityPool, cognitoIdentity);
            Region region = RegionUtils.getRegion(region1.getName());
            cognitoIdentity.setRegion(region);
            CognitoCachingCredentialsProvider provider = new CognitoCachingCredentialsProvider(App.instance, identityProvider, region1);
            this.target = provider;
            return provider;
        }
        return null;
    }

    /**
     * Builds the provider first when none is cached, so credentials kept from an earlier run are
     * cleared as well. Afterwards target is null, and the next getCredentialsProvider call builds
     * a new provider.
     */
    public void clearCredentials() {
        if ((CognitoCachingCredentialsProvider)this.target == null) {
            getCredentialsProvider();
        }
        CognitoCachingCredentialsProvider provider = (CognitoCachingCredentialsProvider)this.target;
        if (provider != null) {
            provider.clear();
            this.target = null;
        }
    }

    public boolean getConnection() {
        ManagerLifecycle lifecycle = ((ClientHolder)this.target).lifecycle;
        // False while the ClientHolder has no lifecycle.
        return (lifecycle != null) && (lifecycle.isConnected());
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Under the Lock that zaj returns, RESULT_SUCCESS goes to zak and then zap runs; unlocking
        // in finally releases the lock even if either call throws.
        Object state = this.target;
        ((Lock)connectionState("zaj", state)).lock();
        try {
            connectionState("zak", state, ConnectionResult.RESULT_SUCCESS);
            connectionState("zap", state);
        }
        finally {
            ((Lock)connectionState("zaj", state)).unlock();
        }
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    public void setListener(PermissionResponse response) {
        // Only the first call made while FALinkedMembers is non-empty starts the scan and sets
        // loading; any later call, or one with no linked members, clears loading. setupScanner
        // runs in both cases.
        QRCodeScannActivity activity = (QRCodeScannActivity)this.target;
        if (!activity.scanStarted && !AppConfig.getInstance().FALinkedMembers.isEmpty()) {
            activity.isQrSearchLoading = true;
            activity.scanStarted = true;
        } else {
            activity.isQrSearchLoading = false;
        }
        activity.setupScanner(activity);
    }

    @Override
    public void showDialog(String title, String message) {
        QRCodeScannActivity activity = (QRCodeScannActivity)this.target;
        // Loading is cleared before the alert is shown, so the activity does not stay in its
        // loading state behind the dialog.
        activity.isQrSearchLoading = false;
        activity.showAlert(title, message, null);
    }

    @Override
    public void showMessage(String link) {
        // The text is opened as a deep link marked for a licence check.
        DeepLinkInfo deepLinkInfo1 = new DeepLinkInfo(link);
        deepLinkInfo1.isLicenceCheck = true;
        ((QRCodeScannActivity)this.target).openDeepLink(deepLinkInfo1, null);
    }

    @Override
    public void setLoading(boolean loading) {
        BaseActivity activity = (QRCodeScannActivity)this.target;
        if (loading) {
            activity.showLoading();
            return;
        }
        activity.hideLoading();
    }

    @Override
    public void onFlashMessage(FlashMessage message) {
        // Kind 4 launches login on the SlotPickerBaseActivity and ignores any exception it throws.
        // Any other kind needs a DispatchTask target whose owner is an ImageLoader with a
        // BaseFragment, and hides that fragment's flash message.
        switch(this.kind) {
            case 4:
                try {
                    ((SlotPickerBaseActivity)this.target).launchLogin();
                }
                catch(Exception exception1) {
                }
                return;
            default:
                ((BaseFragment)((ImageLoader)((DispatchTask)this.target).owner).fragment).flashMessage.hide(true);
                return;
        }
    }

    /**
     * Closes every BlockingCommand queued in the session's e_3 before emptying the list, so none
     * is dropped while still open, then stores the holder in a and clears d.
     */
    public void reset(MultiTypeHolder holder) {
        androidx.compose.foundation.text.input.internal.n_2 session = (androidx.compose.foundation.text.input.internal.n_2)this.target;
        session.a = holder;
        Iterator iterator1 = ((LinkedList)session.e_3).iterator();
        while(iterator1.hasNext()) {
            ((BlockingCommand)iterator1.next()).close();
        }
        ((LinkedList)session.e_3).clear();
        session.d = null;
    }

    public void storeAppId(Object value) {
        // A null value stores nothing and leaves the summary unchanged.
        if(value != null) {
            value.toString();
            String admob = value.toString();
            // Mode 0 is Context.MODE_PRIVATE, and commit() writes synchronously before the summary
            // is updated.
            SharedPreferences.Editor editor = App.instance.getSharedPreferences("com.myfitapp.config", 0).edit();
            editor.putString("SHARED_PREFERENCE_APP_ID", admob);
            editor.commit();
            ((EditTextPreference)this.target).setSummary(value.toString());
        }
    }

    /**
     * Top edge including decoration and margin: top 100, decoration 8 and margin 4 give 88.
     */
    public int getTopBound(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (androidx.recyclerview.widget.RecyclerView.LayoutParams)view.getLayoutParams();
        return view.getTop() - ((androidx.recyclerview.widget.RecyclerView.LayoutManager)this.target).getTopDecorationHeight(view) - layoutParams.topMargin;
    }

    @Override
    public void openUrl(String url) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult outcome) {
        Object state = this.target;
        ((Lock)connectionState("zaj", state)).lock();
        try {
            connectionState("zak", state, outcome);
            connectionState("zap", state);
        }
        finally {
            ((Lock)connectionState("zaj", state)).unlock();
        }
    }

    public int size() {
        androidx.recyclerview.widget.RecyclerView.LayoutManager castListener = (androidx.recyclerview.widget.RecyclerView.LayoutManager)this.target;
        // End line of the parent: height 800 minus bottom padding 16 gives 784.
        return castListener.getHeight() - castListener.getPaddingBottom();
    }

    public View getViewAt(int i) {
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager)this.target).getChildAt(i);
    }

    // The parent's start edge, its top padding (ViewBoundsCheck's getParentStart).
    public int getCount() {
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager)this.target).getPaddingTop();
    }

    /**
     * Kind 3 expects a CoordinatorLayout target and any other kind a BaseTransientBottomBar; if a
     * private field or method cannot be found, the error is rethrown unchecked.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Case 3 returns the insets as the children's behaviors left them; the other returns them unchanged.
        switch(this.kind) {
            case 3: {
                WindowInsetsCompat impl = insets;
                CoordinatorLayout layout = (CoordinatorLayout)this.target;
                // mLastInsets and mDrawStatusBarBackground are private in CoordinatorLayout.
                try {
                java.lang.reflect.Field lastInsets = CoordinatorLayout.class.getDeclaredField("mLastInsets");
                java.lang.reflect.Field drawStatusBar = CoordinatorLayout.class.getDeclaredField("mDrawStatusBarBackground");
                lastInsets.setAccessible(true);
                drawStatusBar.setAccessible(true);
                // Insets equal to the stored ones change nothing and are returned as they are.
                if(!Objects.equals(lastInsets.get(layout), insets)) {
                    lastInsets.set(layout, insets);
                    boolean z = insets.getSystemWindowInsetTop() > 0;
                    drawStatusBar.set(layout, z);
                    // willNotDraw is true only when the top inset is zero and there is no
                    // background, so drawing stays on whenever there is a status bar area or a
                    // background to paint.
                    layout.setWillNotDraw(z || layout.getBackground() != null?false:true);
                    // Insets that are already consumed are not offered to the children.
                    if(!impl.isConsumed()) {
                        int i = 0;
                        for(int len = layout.getChildCount(); i < len; ++i) {
                            View child = layout.getChildAt(i);
                            java.lang.reflect.Field animatorMap = androidx.core.view.ViewCompat.class.getDeclaredField("sViewPropertyAnimatorMap");
                            animatorMap.setAccessible(true);
                            WeakHashMap viewMap = (WeakHashMap) animatorMap.get(null);
                            // A child's behavior sees the insets only if the child fits system
                            // windows and has a behavior; each behavior's result is passed to the
                            // next child, and the loop stops at the first behavior that consumes
                            // them.
                            if(child.getFitsSystemWindows() && (((CoordinatorLayout.LayoutParams)child.getLayoutParams()).getBehavior() != null) && (impl = ((CoordinatorLayout.LayoutParams)child.getLayoutParams()).getBehavior().onApplyWindowInsets(layout, child, impl)).isConsumed()) {
                                break;
                            }
                        }
                    }

                    // Runs only after a change, so the children lay out again with the new insets.
                    layout.requestLayout();
                }
                } catch (ReflectiveOperationException e) {
                    throw rethrow(e);
                }

                return impl;
            }
            default: {
                // Only the left, right and bottom insets are stored. The top inset is not.
                // The panel is Material's BaseTransientBottomBar: its inset fields and updateMargins are private.
                com.google.android.material.snackbar.BaseTransientBottomBar panel = (com.google.android.material.snackbar.BaseTransientBottomBar)this.target;
                try {
                Class<?> panelClass = com.google.android.material.snackbar.BaseTransientBottomBar.class;
                java.lang.reflect.Field insetLeft = panelClass.getDeclaredField("extraLeftMarginWindowInset");
                java.lang.reflect.Field insetRight = panelClass.getDeclaredField("extraRightMarginWindowInset");
                java.lang.reflect.Field insetBottom = panelClass.getDeclaredField("extraBottomMarginWindowInset");
                java.lang.reflect.Method applyInsets = panelClass.getDeclaredMethod("updateMargins");
                insetLeft.setAccessible(true);
                insetRight.setAccessible(true);
                insetBottom.setAccessible(true);
                applyInsets.setAccessible(true);
                insetLeft.setInt(panel, insets.getSystemWindowInsetLeft());
                insetRight.setInt(panel, insets.getSystemWindowInsetRight());
                insetBottom.setInt(panel, insets.getSystemWindowInsetBottom());
                // Runs only after all three fields hold the new insets.
                applyInsets.invoke(panel);
                } catch (ReflectiveOperationException e) {
                    throw rethrow(e);
                }
                return insets;
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Under the zaj lock: when zav is true, zam gets false and zan gets the cause and false;
        // otherwise zam gets true and the cause goes to the zabi that zai returns.
        Object state = this.target;
        Lock lock = (Lock)connectionState("zaj", state);
        lock.lock();
        try {
            if((Boolean)connectionState("zav", state)) {
                connectionState("zam", state, false);
                connectionState("zan", state, i, false);
            }
            else {
                connectionState("zam", state, true);
                ((com.google.android.gms.common.api.internal.zabi)connectionState("zai", state)).onConnectionSuspended(i);
            }
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * target must be the decode-job factory; each call builds a new DecodeJob from that factory's
     * current diskCacheProvider and pool.
     */
    public Object create() {
        // Glide's decode-job factory and DecodeJob are package-private: the job is built from the
        // factory's disk cache provider and pool by reflection.
        Object holder1 = this.target;
        try {
            Class<?> factory = Class.forName("com.bumptech.glide.load.engine.Engine$DecodeJobFactory");
            java.lang.reflect.Field keyField = factory.getDeclaredField("diskCacheProvider");
            java.lang.reflect.Field valueField = factory.getDeclaredField("pool");
            keyField.setAccessible(true);
            valueField.setAccessible(true);
            java.lang.reflect.Constructor<?> job = Class.forName("com.bumptech.glide.load.engine.DecodeJob").getDeclaredConstructor(
                    Class.forName("com.bumptech.glide.load.engine.DecodeJob$DiskCacheProvider"), androidx.core.util.Pools.Pool.class);
            job.setAccessible(true);
            return job.newInstance(keyField.get(holder1), (androidx.core.util.Pools.Pool) valueField.get(holder1));
        } catch (ReflectiveOperationException e) {
            throw rethrow(e);
        }
    }

    @Override
    public Object rewindAndGet() {
        ByteBuffer buffer = (ByteBuffer)this.target;
        ((Buffer)buffer).position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void teardown() {
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object result) {
        // Kinds 22 and 23 pass the typed result to their activity's UI thread (variants 10 and 6).
        // Any other kind runs on the calling thread: the GsRequest target runs execute(), and a
        // GS_TOKEN_SUCCESS event for the finished request is recorded with success true and status
        // 200.
        switch(this.kind) {
            case 22: {
                AppUserModel loginResult = (AppUserModel)result;
                ((BLLoginActivity)this.target).runOnUiThread(new CallbackRunnable(this, loginResult, request, 10));
                return;
            }
            case 23: {
                MyBookingsCall bookingsResult = (MyBookingsCall)result;
                ((BLMyBookingsViewActivity)this.target).runOnUiThread(new DispatchTask(6, this, bookingsResult));
                return;
            }
            default: {
                GsTokenRequest tokenResponse = (GsTokenRequest)result;
                GsRequest gsRequest = (GsRequest)this.target;
                gsRequest.execute();
                AnalyticsEventRecorder recorder = gsRequest.buildEventFor((GsRequest)request);
                v6_2.v(AnalyticsEvent.GS_TOKEN_SUCCESS, recorder, "eventType", "sourceId", null);
                CommonUtils.configureFlags(recorder, "success", Boolean.TRUE, 200, "httpStatus");
                return;
            }
        }
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {
        // Kinds 22 and 23 post the error to their activity's UI thread (variants 11 and 7). Any
        // other kind first passes the failure to the GsRequest's own listener, then sends a
        // GS_TOKEN_FAILURE event carrying the error's parameters and submits the records
        // asynchronously.
        switch(this.kind) {
            case 22:
                ((BLLoginActivity)this.target).runOnUiThread(new CallbackRunnable(this, error, request, 11));
                return;
            case 23:
                ((BLMyBookingsViewActivity)this.target).runOnUiThread(new DispatchTask(7, this, error));
                return;
            default: {
                GsRequest gsRequest = (GsRequest)this.target;
                gsRequest.listener.onRequestFailed(request, error);
                AnalyticsEventRecorder recorder = gsRequest.buildEventFor((GsRequest)request);
                v6_2.v(AnalyticsEvent.GS_TOKEN_FAILURE, recorder, "eventType", "sourceId", null);
                recorder.putErrorParams(error);
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                return;
            }
        }
    }

    public int getBottomBound(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (androidx.recyclerview.widget.RecyclerView.LayoutParams)view.getLayoutParams();
        // Bottom edge including decoration and margin: bottom 300, decoration 8 and margin 4 give
        // 312.
        return view.getBottom() + ((androidx.recyclerview.widget.RecyclerView.LayoutManager)this.target).getBottomDecorationHeight(view) + layoutParams.bottomMargin;
    }

    @Override
    public DataFetcher buildFetcher(AssetManager manager, String path) {
        // Used by the AssetUriLoader that build makes for kind 15; each call returns a new fetcher
        // for one asset path.
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(manager, path);
    }

    /**
     * Returns the number of bytes skipped, which is less than count only at end of stream. A
     * negative count returns 0 without touching the stream. When skip reports 0 or less, one read
     * tells a stalled stream from the end of the stream: a byte counts as one skipped, and -1
     * stops the loop. Example: count 10, skip gives 4, then 0, then a read returns a byte, then
     * skip gives 5, so 10 is returned.
     */
    public long skip(long count) {
        try {
            InputStream inputStream1 = (InputStream)this.target;
            if(count < 0L) {
                return 0L;
            }
            long value = count;
            while(value > 0L) {
                long action = inputStream1.skip(value);
                if(action <= 0L) {
                    if(inputStream1.read() == -1) {
                        break;
                    }
                    action = 1L;
                }

                value -= action;
            }

            return count - value;
        }
        catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory registry) {
        // Kind 15 returns an AssetUriLoader over the AssetManager target with this as its fetcher
        // factory (buildFetcher). Kind 17 returns a ResourceLoader over the Resources target that
        // delegates to the registry's Uri-to-InputStream loader. Any other kind returns a
        // UriLoader using this as its local fetcher factory (build(Uri)).
        switch(this.kind) {
            case 15:
                return new AssetUriLoader((AssetManager)this.target, this);
            case 17:
                return new ResourceLoader((Resources)this.target, registry.build(Uri.class, InputStream.class));
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public DataFetcher build(Uri uri) {
        // Needs a ContentResolver target; each Uri gets its own stream fetcher.
        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver)this.target, uri);
    }

    public short readByte() throws IOException {
        try {
            // Returns a value from 0 to 255 and throws IOException at end of stream.
            int n = ((InputStream)this.target).read();
            if(n == -1) {
                throw new IOException();
            }
            else {
                // The value stays 0 to 255, because read returns an unsigned byte and -1 has
                // already been handled.
                return ((short)n);
            }
        }
        catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Loops because one read may return fewer bytes than asked. It returns the count read, which
     * is less than length only at end of stream, and throws IOException only when the stream ends
     * before any byte. Example: length 8, reads of 5 and then -1 return 5. A length of 0 reads
     * nothing and returns 0.
     */
    public int readBytes(int length, byte[] buffer) throws IOException {
        try {
            int read = 0;
            int number = 0;
            while(number < length) {
                read = ((InputStream)this.target).read(buffer, number, length - number);
                if(read == -1) {
                    break;
                }
                else {
                    number += read;
                }
            }

            if(number == 0 && read == -1) {
                throw new IOException();
            }
            else {
                return number;
            }
        }
        catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Writes the interface token, then 0 for a null parcelable or 1 followed by its contents, and
     * sends code 1 with flag 1 (IBinder.FLAG_ONEWAY), so no reply parcel is needed. The parcel is
     * recycled even if transact throws, and the task gets its null result only after the send
     * succeeds.
     */
    @Override
    public void accept(Object client, Object completionSource) {
        try {
            com.google.android.gms.common.internal.BaseGmsClient task = (com.google.android.gms.common.internal.BaseGmsClient)client;
            com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)completionSource;
            // The service's binder and descriptor are read through the public IInterface form.
            android.os.IInterface serviceProxy = (android.os.IInterface)task.getService();
            Parcelable parcelable = (Parcelable)this.target;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(serviceProxy.asBinder().getInterfaceDescriptor());
            int code = 1;
            if(parcelable == null) {
                parcel.writeInt(0);
            }
            else {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, 0);
            }

            try {
                serviceProxy.asBinder().transact(code, parcel, null, 1);
            }
            finally {
                parcel.recycle();
            }

            completion.setResult(null);
        }
        catch(Throwable throwable1) {
            throw rethrow(throwable1);
        }
    }

    public int readUnsignedShort() throws IOException {
        // Big-endian: the left read runs first and becomes the high byte, so bytes 0x12 then 0x34
        // give 0x1234. End of stream in either read throws IOException.
        return this.readByte() << 8 | this.readByte();
    }
}
