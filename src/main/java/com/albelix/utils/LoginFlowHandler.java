/*
 * Drives login and authorization steps for a shared handler made by getInstance as type 0. start
 * stores a licence, session id, booking data and view, then sends an MFA1004 request whose
 * identity and context JSON are built in sendRequest; retryCount caps it at four sends per start.
 * startLoginAction dispatches on a PermissionResponse's NavigationType to token refresh, a
 * location fetch, a paywall URL, or web and external login, each reporting to a NavigationView.
 * The untyped fields take different types by mode: type 1 fills them with Vector3 data for a
 * bounding box, which updateCorners and toString read. start, startLoginAction and authenticate
 * cast disposables to CompositeDisposable, which only getInstance sets.
 */
package com.albelix.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.albelix.mfClass.MultiCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.EventFilter;
import app.clerk.ClerkAuthCoordinator;
import app.config.AppConfig;
import app.dispatch.ActionDispatcher;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.subjects.PublishSubject;
import geometry.Vector3;
import io.reactivex.internal.functions.Functions;
import operators.FilterObserver;
import io.reactivex.plugins.RxJavaPlugins;
import spatial.ScratchBuffer;
import io.reactivex.disposables.CompositeDisposable;
import app.support.TokenRequest;
import app.user.AppUserModel;
import repository.UserRepository;

public final class LoginFlowHandler {
    /**
     * Allows four sends: retryCount moves 0 to 1, 1 to 2, 2 to 3 and 3 to 4, and at 4 sendRequest
     * returns without sending.
     */
    private static final int MAX_RETRY = 3 + 1;
    public static LoginFlowHandler instance;
    public int retryCount;
    /**
     * Selects the constructor's setup and the toString format; getInstance always uses 0.
     */
    public final int type;

    // The fields below are shared with type 1, which keeps a bounding box in them.
    public Object sessionId;
    /**
     * Cast to String and added to the request context only when non-null.
     */
    public Object token;
    /**
     * Subscriptions made by authenticate collect here and are cleared at each start and
     * startLoginAction.
     */
    public Object disposables;
    public Object context;
    /**
     * Type 0 booking data: an empty JSONObject from getInstance, replaced by start; sendRequest
     * copies its keys into the request context.
     */
    public Object referral;
    public Object nav;
    /**
     * In type 0 the PermissionResponse of the current login action; in type 1 the box minimum.
     */
    public Object action;
    /**
     * In type 0 the licence String, where "gate.open" adds the scan type and linked booking data;
     * in type 1 the box maximum.
     */
    public Object licence;

    public LoginFlowHandler(int type) {
        this.type = type;
        switch (type) {
            case 1: {
                // Bounding box: min in action, max in licence, corner points in referral
                Vector3[] points = new Vector3[8];
                new ScratchBuffer();
                new AtomicInteger(-256);
                this.sessionId = new Vector3();
                token = new Vector3();
                disposables = new Vector3();
                context = new Vector3();
                referral = new Vector3[8];
                nav = new Vector3[8];
                // The minimum starts at the largest double and the maximum at its negative, so the
                // first point replaces both; points with x 2 and -1 give min x -1 and max x 2.
                this.action = new Vector3(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE);
                this.licence = new Vector3(-1.7976931348623157E308, -1.7976931348623157E308, -1.7976931348623157E308);
                for (int index = 0; index < 8; index++) {
                    Vector3 point = points[index];
                    if (point != null) {
                        double x = point.x;
                        Vector3 min = (Vector3) this.action;
                        if (x < min.x) {
                            min.x = x;
                        }
                        double y = point.y;
                        if (y < min.y) {
                            min.y = y;
                        }
                        double z = point.z;
                        if (z < min.z) {
                            min.z = z;
                        }
                        double x1 = point.x;
                        Vector3 max = (Vector3) this.licence;
                        if (x1 > max.x) {
                            max.x = x1;
                        }
                        double y1 = point.y;
                        if (y1 > max.y) {
                            max.y = y1;
                        }
                        double z1 = point.z;
                        if (z1 > max.z) {
                            max.z = z1;
                        }
                    }
                    ((Vector3[]) referral)[index] = point == null ? new Vector3() : point.clone();
                    ((Vector3[]) nav)[index] = new Vector3();
                }
                return;
            }
            default:
                return;
        }
    }

    public static LoginFlowHandler getInstance() {
        if (instance == null) {
            // Only this path sets disposables and referral; a type-0 instance made through the
            // constructor leaves them null.
            instance = new LoginFlowHandler(0);

            instance.retryCount = 0;
            instance.disposables = new CompositeDisposable();
            instance.referral = new JSONObject();
        }
        return instance;
    }

    /**
     * buildTag("login", 2, "step") gives "[login_2_step]"; buildTag("login", null, "requestid")
     * gives "[login]", since that suffix is left out.
     */
    public static String buildTag(String base, Integer counter, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append(base);
        if (counter != null) {
            builder.append("_");
            builder.append(counter);
        }
        if (suffix != null && !suffix.equals("requestid")) {
            builder.append("_");
            builder.append(suffix);
        }
        builder.append("]");
        return builder.toString();
    }

    // Sets the eight corner points from the box's min and max
    public void updateCorners() {
        // Needs the type-1 layout, since a type-0 instance holds no Vector3 values here. Corners 0
        // to 3 lie at min y and 4 to 7 at max y; for min (0,0,0) and max (1,2,3), corner 2 is
        // (1,0,3).
        Vector3[] corners = (Vector3[]) this.referral;
        Vector3 min = (Vector3) this.action;
        Vector3 max = (Vector3) this.licence;
        corners[0].set(min.x, min.y, min.z);
        corners[1].set(min.x, min.y, max.z);
        corners[2].set(max.x, min.y, max.z);
        corners[3].set(max.x, min.y, min.z);
        corners[4].set(min.x, max.y, min.z);
        corners[5].set(min.x, max.y, max.z);
        corners[6].set(max.x, max.y, max.z);
        corners[7].set(max.x, max.y, min.z);
    }

    // MARK: - Start Points

    public void start(Context context, String licence,String sessionId, JSONObject bookingData, NavigationView nav) {

        // Resetting the counter gives every start its full four sends.
        this.retryCount = 0;
        this.nav = nav;
        this.sessionId = sessionId;
        this.licence = licence;
        this.context = context;
        this.referral = bookingData;
        ((CompositeDisposable) disposables).clear();

        sendRequest();
    }

    // MARK: - Login Action

    public void startLoginAction(Activity context, PermissionResponse action,NavigationView nav) {

        // Same reset as start, so a login action does not inherit an earlier flow's counter or
        // subscriptions.
        this.retryCount = 0;
        this.nav = nav;
        this.action = action;
        this.context = context;
        ((CompositeDisposable) disposables).clear();
        handleLoginAction(action,false);
    }

    public void handleLoginAction(PermissionResponse action,boolean forceWebLogin) {

        switch (action.actionType) {
            case UPDATE_TOKEN:
                AppUserModel mfUser = null;
                // Only a providerId that maps to a stored user proceeds; otherwise nothing is sent
                // and no loading is shown.
                if (action.providerId != null) {
                    mfUser = UserRepository.getUserByProviderId(action.providerId);
                }
                if (mfUser != null) {
                    ((NavigationView) nav).setLoading(true);

                    // The stored provider id, username and password are sent; MultiCallback
                    // receives this handler and the user.
                    TokenRequest call = new TokenRequest(new MultiCallback(15,LoginFlowHandler.this,mfUser));
                    call.addParam("providerId",mfUser.getProviderId());
                    call.addParam("username",mfUser.getUserName());
                    call.addParam("password",mfUser.getPassword());
                    call.execute();
                }
                break;
            case GET_LOCATION:
                ((NavigationView) nav).setLoading(true);
                // Created on first use only, so later location requests reuse the same static q.
                if (android.support.v4.media.session.r_2.q == null) {
                    android.support.v4.media.session.r_2.q = new android.support.v4.media.session.r_2(13);
                }
                android.support.v4.media.session.r_2.q.j((Context) context,new ActionDispatcher(this,27));
                break;
            case OPEN_PAYWALL:
                ((NavigationView) nav).openUrl(action.url);
                break;
            case NATIVE:
            case WEB:
                if (action.actionType == NavigationType.WEB || action.actionType == NavigationType.NATIVE) {
                    // Every "[session_id]" in the url is replaced by one random UUID string, which
                    // is also kept in AppConfig.cachedString.
                    if (action.url != null && action.url.contains("[session_id]")) {
                        String randomString = java.util.UUID.randomUUID().toString();
                        AppConfig.getInstance().cachedString = randomString;
                        action.url = action.url.replace("[session_id]", randomString);
                    }
                }
                // All cookies are cleared before the login page is shown, so cookies from an
                // earlier web session do not carry over.
                CookieManager.getInstance().removeAllCookies(null);
                // The event subscription is in place before the url is shown; a PublishSubject
                // would not deliver events emitted earlier.
                authenticate(forceWebLogin);
                ((NavigationView) nav).showMessage(action.url);
                break;
            case EXTERNAL_WEB:
                // Launch native Clerk login in external mode when possible
                if (action.url != null && action.url.contains("[session_id]")) {
                    String randomString = java.util.UUID.randomUUID().toString();
                    AppConfig.getInstance().cachedString = randomString;
                    action.url = action.url.replace("[session_id]", randomString);
                }

                // Try to extract providerId from url and pass it on
                try {
                    if (action.url != null) {
                        android.net.Uri uri = android.net.Uri.parse(action.url);
                        String providerId = uri.getQueryParameter("providerId");
                        if (!android.text.TextUtils.isEmpty(providerId)) {
                            PendingExternalUsers.add(providerId);
                        }
                    }
                } catch (Exception ignore) {}

                CookieManager.getInstance().removeAllCookies(null);
                authenticate(forceWebLogin);
                ((NavigationView) nav).setLoading(false);

               // With Clerk enabled, an http or https url starts the Clerk login on an Activity
               // and leaves the switch; every other case falls back to showMessage.
               if(Boolean.TRUE.equals(AppConfig.getInstance().isClerkEnabled())){
                   if (action.url != null) {
                        Uri uri = Uri.parse(action.url);
                       String scheme = uri.getScheme();
                       // Only http(s) links go to the Clerk login
                       if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                           // Ensure we have an Activity for SDK presentation
                           Activity presenter = (context instanceof Activity) ? (Activity) context : ClerkAuthCoordinator.topActivityForPresentation();
                           if (presenter != null) {
                               ClerkAuthCoordinator.shared.startLogin(presenter,uri, true, null, null);
                               break;
                           }
                       }
                   }
               }
               ((NavigationView) nav).showMessage(action.url);
                break;
            default:
                break;
        }
    }

    // MARK: - Authenticate

    public void authenticate(boolean forceWebLogin) {
        // Subscribes to AppConfig's eventSubject through EventFilter(11); matching events go to
        // r0_2 with this handler and forceWebLogin. Each call adds another subscription until
        // disposables is cleared.
        PublishSubject eventSource = AppConfig.getInstance().eventSubject;
        EventFilter filter = new EventFilter(11);
        androidx.compose.foundation.text.input.internal.selection.r0_2 onEvent =
                new androidx.compose.foundation.text.input.internal.selection.r0_2(this, forceWebLogin);
        io.reactivex.internal.observers.LambdaObserver observer =
                new io.reactivex.internal.observers.LambdaObserver(onEvent, Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        // Follows RxJava's subscribe contract: a NullPointerException is rethrown as is, and any
        // other non-fatal error is reported to RxJavaPlugins and wrapped in one.
        try {
            eventSource.subscribe(new FilterObserver(observer, filter));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }

        ((CompositeDisposable) disposables).add(observer);
    }

    // MARK: - Send Request

    public void sendRequest() {

        // Once four sends have been made, further calls return without sending until start resets
        // the counter.
        if (this.retryCount < MAX_RETRY) {
            this.retryCount = this.retryCount + 1;
        }
        else{
            return;
        }

        // Send Request to OA
        AppUserModel mfUser = UserRepository.getMFUserForCurrentAccount();
        if (mfUser != null) {

            ((NavigationView) nav).setLoading(true);
            String option = null;
            // For "gate.open" the scan type comes from shared preferences, with "" when none is
            // stored.
            if (((String) this.licence).equals("gate.open")) {
                option = AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_SCAN_TYPE","");
            }

            app.api.ApiRequest call = new app.api.ApiRequest(new ApiCallbackAdapter(this, option), 4, false);
            call.apiCode = "MFA1004";

            call.addParam("licence", (String) this.licence);
            call.addParam("channel", "Android");

            if (((String) this.licence).equals("gate.open")) {
                call.addParam("scanType", option);
            }

            // identity carries the member id and, when known, the installation id.
            JSONObject identity = new JSONObject();
            JSONObject context = new JSONObject();
            try {
                identity.put("userId",mfUser.getMemberId());

                if(AppConfig.getInstallationId() != null){
                    identity.put("appInstallationId",AppConfig.getInstallationId());
                }

                call.addParam("identity", identity);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // Only the first external user is checked, and it adds externalIdentity only when
                // its provider type is "ES".
                AppUserModel externalUser = UserRepository.getFirstExternalUserForCurrentAccount();
                if (externalUser != null) {
                    if(externalUser.getProviderType().equals("ES")){
                        JSONObject externalIdentity = new JSONObject();

                        externalIdentity.put("token",externalUser.getToken());
                        externalIdentity.put("providerId",externalUser.getProviderId());
                        externalIdentity.put("externalId",externalUser.getMemberId());
                        identity.put("externalIdentity", externalIdentity);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // Booking keys are copied first, so token, id, accountId, clubId and
                // credentialsExistForProviders overwrite booking entries of the same name.
                if(referral != null){
                    Iterator<String> i = ((JSONObject) this.referral).keys();
                    while (i.hasNext()) {
                        String k = i.next();
                        try {
                            context.put(k, ((JSONObject) this.referral).get(k));
                        } catch (org.json.JSONException e) {
                        }
                    }
                }

                if (this.token != null) {
                    context.put("token", (String) this.token);
                }

                context.put("id", (String) this.sessionId);
                context.put("accountId", mfUser.getAccountId());
                context.put("clubId", String.valueOf(AppConfig.getInstance().getDefaultClubId()));

                // Lists the provider ids of all external users, so the server sees which providers
                // already have credentials.
                ArrayList<AppUserModel> externalUsers = UserRepository.getAllExternalUsers();

                JSONArray credentialsForProviders = new JSONArray();
                for (AppUserModel user : externalUsers) {
                    credentialsForProviders.put(user.getProviderId());
                }
                context.put("credentialsExistForProviders",credentialsForProviders);

                if (((String) this.licence).equals("gate.open")) {
                    // The linked booking goes through Jackson to JSON text and is parsed back as a
                    // JSONObject; a serialization error skips only that key.
                    if (AppConfig.getInstance().linkedMemberBooking != null) {
                        try {
                            ObjectMapper mapper = new ObjectMapper();
                            String memberBookingJson = mapper.writeValueAsString(AppConfig.getInstance().linkedMemberBooking);
                            context.put("faLinkedMemberDetails", new JSONObject(memberBookingJson));
                        } catch (JsonProcessingException e) {
                            e.printStackTrace();
                        }
                    }
                }
                call.addParam("context", context);
            }
            catch (Exception exception) {
            }

            // Runs even when building context failed, in which case the request has no context
            // parameter.
            call.execute();
        }
    }

    @Override
    public String toString() {
        // Type 1 prints its box text; every other type uses Object's default.
        switch (type) {
            case 1:
                return "BoundingBox min: " + (Vector3) sessionId + " max: " + (Vector3) token;
            default:
                return super.toString();
        }
    }

}
