/*
 * Acts as one adapter for many callback interfaces, holding a single payload in obj whose runtime
 * type depends on the constructor or role that built it. The type field picks the branch in the
 * methods that switch on it. Request, token, flash-message and HTTP results are cast back to their
 * screen or to an ApiRequest, and most are handed to UI-thread tasks. When obj is a
 * SharedPreferences store, a group of synchronized methods keeps heartbeat dates per user-agent
 * key, a running total under fire-count, and day markers under last-used-date and fire-global.
 * Other methods walk jsoup nodes into a StringBuilder, marshal installation inputs, apply app-bar
 * insets and reach library internals by reflection, and each method throws ClassCastException when
 * obj was built for another role.
 */
package app.dispatch2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import com.apollographql.apollo.api.Input;
import androidx.compose.material3.v6_2;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.albelix.abbeycroftleisure.R;
import com.albelix.agreements.MFAgreementsListActivity;
import com.albelix.gsActivity.SlotPickerActivity;
import com.albelix.module.LoginSettings;
import com.albelix.myfitapplib.gs.GSActivityPayment;
import com.albelix.trainer.TrainerLoginActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.runnables.DispatchRunnable;

import app.data.MultiTypeHolder;
import accounts.ResultDispatcher;
import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import app.layout.RegistrationStatusBuilder;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.firebase.heartbeatinfo.HeartBeatResult;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import app.activities.DetailScreen;
import app.activities.GsResponseTask;
import app.activities.MultiCallback;
import app.map.binder.ReedSolomonDecoder;
import app.booking.ui.BookingsData;
import inputs.AppInstallationInput;
import oq.InstallationsPayload;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.nodes.Node;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import api.client.TwoArgConsumer;
import response.AvailabilityResponseHandler;
import app.ui.LinkedMemberFragment;
import app.ui.SlotPickerBaseActivity;
import com.google.android.gms.common.internal.Preconditions;
import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import kotlin.text.StringsKt;
import app.ralrilix.GsRequest;
import app.ralrilix.GsTokenRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.UnknownHostException;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import static app.util.LibraryAccess.field;
import static app.util.LibraryAccess.setField;
import static app.util.LibraryAccess.call;

public class ProviderCallback implements RequestCallback, TwoArgConsumer, FlashMessageListener,
        OnSuccessListener, OnFailureListener,
        ApiCallback, OnApplyWindowInsetsListener, Callback, InputFieldMarshaller, InputFieldWriter.ListWriter {
    /**
     * Role selector read by the switching methods; values with no matching case fall to each
     * switch's default, so one number can mean different targets in different methods.
     */
    public final int type;
    /**
     * Payload whose runtime type must match the cast in whichever method is called; it is never
     * reassigned after construction.
     */
    public final Object obj;

    /**
     * Generic constructor: the caller pairs a payload with the type code that the switching
     * methods expect for it.
     */
    public ProviderCallback(Object obj, int type) {
        this.type = type;
        this.obj = obj;
    }

    /**
     * Both arguments are checked before delegating, so a null listener or looper fails here rather
     * than inside the holder; type is passed through as the holder's listener type.
     */
    public static ListenerHolder createListenerHolder(Looper looper, Object obj, String type) {
        Preconditions.checkNotNull(obj, "Listener must not be null");
        Preconditions.checkNotNull(looper, "Looper must not be null");
        return ListenerHolders.createListenerHolder(obj, looper, type);
    }

    /**
     * Rejects a null listener or an empty type caption before building the key that identifies
     * this listener registration.
     */
    public static ListenerHolder.ListenerKey createListenerRegistration(Object obj, String caption) {
        Preconditions.checkNotNull(obj, "Listener must not be null");
        Preconditions.checkNotEmpty(caption, "Listener type must not be empty");
        return ListenerHolders.createListenerKey(obj, caption);
    }

    /**
     * Stores currentMillis under fire-global and returns true when nothing is stored yet or the
     * stored time falls on a different UTC day; on the same day it returns false and keeps the old
     * time. Example: stored 86399000 (1970-01-01) and current 86401000 (1970-01-02) format to
     * different dates, so the new time is written and true returned.
     */
    public boolean updateGlobalHeartBeat(long currentMillis) {
        synchronized (this) {
            if (((SharedPreferences) obj).contains("fire-global")) {
                long storedMillis = (long) ((SharedPreferences) obj).getLong("fire-global", -1L);
                boolean isSameDay;
                synchronized (this) {
                    // Days are compared as formatted UTC date strings rather than by elapsed time,
                    // so two moments one second apart across midnight count as different days.
                    isSameDay = formatDate(storedMillis).equals(formatDate(currentMillis)) ? true : false;
                }
                if (!isSameDay) {
                    ((SharedPreferences) obj).edit().putLong("fire-global", currentMillis).commit();
                    return true;
                } else {
                    return false;
                }
            } else {
                ((SharedPreferences) obj).edit().putLong("fire-global", currentMillis).commit();
                return true;
            }
        }
    }

    /**
     * Records at most one new heartbeat per UTC day: the first call of a day adds the date to the
     * userAgent's set and raises fire-count, while later calls that day can only move that date to
     * a different agent, leaving the count unchanged.
     */
    public synchronized void recordHeartBeat(long currentMillis, String userAgent) {
        String formattedDate = formatDate(currentMillis);
        String lastDate = (String) ((SharedPreferences) obj).getString("last-used-date", "");
        // Same day as the last record: no new entry is made, and it returns early when no agent
        // holds today's date or when the date is already filed under this agent.
        if (lastDate.equals(formattedDate)) {
            String existingAgent = findAgentForDate(formattedDate);
            if (existingAgent == null) {
                return;
            }
            if (existingAgent.equals(userAgent)) {
                return;
            }
            moveHeartBeatToAgent(userAgent, formattedDate);
        } else {
            long heartBeats = (long) ((SharedPreferences) obj).getLong("fire-count", 0L);
            // Stored heart beats are capped; drop the oldest one before reaching the limit
            if (heartBeats + 1L == 30L) {
                // With the limit at 30, a stored count of 29 triggers eviction down to 28, and the
                // write below brings it back to 29, so growth along this path stops below 30.
                evictOldestHeartBeat();
                // Re-read because eviction has just lowered the stored count by one.
                heartBeats = (long) ((SharedPreferences) obj).getLong("fire-count", 0L);
            }
            // The stored set is copied before editing because the set returned by getStringSet
            // must not be changed in place; the set, the count and last-used-date then go out in
            // one editor and one commit.
            Set dates = new HashSet((Collection) ((SharedPreferences) obj).getStringSet(userAgent, new HashSet()));
            dates.add(formattedDate);
            ((SharedPreferences) obj).edit().putStringSet(userAgent, dates).putLong("fire-count", heartBeats + 1L).putString("last-used-date", formattedDate).commit();
        }
    }

    /**
     * Moves a date from whichever agent holds it to newAgent; fire-count is not touched because
     * the number of stored dates stays the same.
     */
    public synchronized void moveHeartBeatToAgent(String newAgent, String date) {
        removeHeartBeat(date);
        Set dates = new HashSet((Collection) ((SharedPreferences) obj).getStringSet(newAgent, new HashSet()));
        dates.add(date);
        ((SharedPreferences) obj).edit().putStringSet(newAgent, dates).commit();
    }

    /**
     * Returns the key of the first Set-valued preference containing date, or null; every
     * Set-valued entry counts as an agent, and getAll gives no defined order, so when several
     * agents hold the date the one returned is not fixed.
     */
    public synchronized String findAgentForDate(String date) {
        for (Map.Entry<String, ?> entry : ((SharedPreferences) obj).getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                for (String storedDate : (Set<String>) entry.getValue()) {
                    if (date.equals(storedDate)) {
                        return entry.getKey();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError apiError) {
        // Type chooses the screen obj is cast to; types 0 and 8 and the default post their work to
        // that screen's UI thread, while type 6 acts on the payment activity directly.
        switch (type) {
            case 0:
                ((TrainerLoginActivity) this.obj).runOnUiThread(new DispatchRunnable(this, 21));
                break;

            case 6:
                // Type 6 switches the payment screen to its bearer fallback, shows loading, adds
                // auth headers and re-renders the pending request, then records a token-failure
                // analytics event.
                GSActivityPayment gSActivityPayment = (GSActivityPayment) obj;
                gSActivityPayment.bearerFallback = true;
                gSActivityPayment.resetState();
                gSActivityPayment.progress.setLoading(true);
                gSActivityPayment.addAuthHeaders();
                gSActivityPayment.updateView(gSActivityPayment.pendingRequest);

                // The recorder is seeded from the failed request's parameters, and the error
                // details are added before the event is sent and its records are submitted.
                AnalyticsEventRecorder eventRecorder = gSActivityPayment.addRequestParams((GsRequest) request);
                v6_2.v(AnalyticsEvent.GS_TOKEN_FAILURE, eventRecorder, "eventType", "sourceId", null);

                eventRecorder.putErrorParams(apiError);
                eventRecorder.sendEvent();
                eventRecorder.submitRecordsAsync();
            break;

            case 8:
                DetailScreen detailScreen = (DetailScreen) this.obj;
                // The fragment may no longer be attached when the request fails; with no activity
                // the error is dropped.
                if (detailScreen.getActivity() != null) {
                    detailScreen.getActivity().runOnUiThread(new GsResponseTask(this, apiError, request, 6));
                }
            break;

            default:
                ((SlotPickerActivity) obj).runOnUiThread(new GsResponseTask(this, apiError, request, 10));
            break;
        }
    }

    /**
     * Failure and success both count the latch down, so a waiting thread wakes either way; with
     * the single-count latch that type 19 creates, whichever arrives first releases it.
     */
    @Override
    public void onFailure(Exception ie) {
        ((CountDownLatch) obj).countDown();
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // obj here is the String[] set by the ConnectionCallbacks constructor; the client argument
        // supplies the Context, and both arguments are forwarded unchanged to the reflectively
        // built call.
        com.google.android.gms.common.internal.GmsClient apiContext = (com.google.android.gms.common.internal.GmsClient) obj;
        String[] strArr = (String[]) this.obj;
        Context context = apiContext.getContext();
        // The status callback, options and parcel writers of this call are library internals with no
        // public form: the cast library's own remote call for these names sends the same transaction.
        try {
            // Any lookup, access or construction failure, and any exception from the forwarded
            // accept, is rethrown wrapped in a RuntimeException.
            java.lang.reflect.Constructor<?> call = Class.forName("com.google.android.gms.cast.internal.zzg")
                    .getDeclaredConstructor(com.google.android.gms.cast.internal.zzn.class, String[].class);
            call.setAccessible(true);
            ((com.google.android.gms.common.api.internal.RemoteCall) call.newInstance(new com.google.android.gms.cast.internal.zzn(context), strArr)).accept(obj, obj2);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Pre-order half of a text walk over jsoup nodes into the StringBuilder in obj: text nodes are
     * appended in normalised form, and a block element or br adds one separating space unless the
     * buffer is empty or already ends in whitespace.
     */
    public void head(Node node, int depth) {
        StringBuilder accum = (StringBuilder) this.obj;
        if (node instanceof TextNode) {
            // appendNormalisedText is not public in jsoup, so it is reached by reflection in the
            // same way as lastCharIsWhitespace.
            call(null, "org.jsoup.nodes.Element", "appendNormalisedText", new Class<?>[]{StringBuilder.class, TextNode.class}, accum, (TextNode) node);
        } else if (node instanceof Element) {
            Element element = (Element) node;
            if (accum.length() > 0 && (element.tag().isBlock() || element.nameIs("br")) && !lastCharIsWhitespace(accum)) {
                accum.append(' ');
            }
        }
    }

    public Object create() {
        // Each provider is resolved through provided, so a failing get() surfaces as a
        // RuntimeException; the argument order must match the Uploader constructor.
        app.layout.RegistrationStatusBuilder builder = (app.layout.RegistrationStatusBuilder) this.obj;
        // The builder holds the uploader's providers (context, backend registry, event store, work
        // scheduler, executor, guard, metrics store); the library's merged factory has no public form,
        // so the public Uploader is built from them, with the wall and uptime clocks.
        return new com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader(
                (Context) provided(builder.token),
                (com.google.android.datatransport.runtime.backends.BackendRegistry) provided(builder.registrationStatus),
                (com.google.android.datatransport.runtime.scheduling.persistence.EventStore) provided(builder.tokenSecret),
                (com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler) provided(builder.deviceId),
                (java.util.concurrent.Executor) provided(builder.expiresInSecs),
                (com.google.android.datatransport.runtime.synchronization.SynchronizationGuard) provided(builder.tokenCreationEpochInSecs),
                new com.google.android.datatransport.runtime.time.WallTimeClock(),
                new com.google.android.datatransport.runtime.time.UptimeClock(),
                (com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore) provided(builder.userId));
    }

    /** The value a provider gives; the providers here are of several unrelated types, each with get(). */
    private static Object provided(Object provider) {
        // getMethod finds only public get() methods, inherited ones included; setAccessible is
        // still needed when the provider's own class is not public. A null provider fails with
        // NullPointerException before the lookup.
        try {
            java.lang.reflect.Method get = provider.getClass().getMethod("get");
            get.setAccessible(true);
            return get.invoke(provider);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Type 13 instances wrap a single AppInstallationInput and write only its id; any other type
     * expects an InstallationsPayload and writes its id plus the appInstallations list, or a null
     * list when the installs input holds no value.
     */
    @Override
    public void marshal(InputFieldWriter writer) throws IOException {
        switch (this.type) {
            case 13:
                writer.writeString("id", ((AppInstallationInput) this.obj).appInstallationId);
                break;

            default:
                InstallationsPayload installationsPayload = (InstallationsPayload) this.obj;
                writer.writeString("id", (String) ((Input) installationsPayload.idField).value);
                writer.writeList("appInstallations", ((Input) installationsPayload.installsField).value != null ? new ReedSolomonDecoder(this, 25) : null);
        }
    }

    /**
     * Type 5 reaches the agreements screen through the dispatcher's owner, shows the refresh
     * spinner, refetches agreements with false and hides the flash message; other types open login
     * on the slot picker and discard any exception it throws.
     */
    @Override
    public void onFlashMessage(FlashMessage flashMessage) {
        switch (this.type) {
            case 5:
                ReedSolomonDecoder dailyAgreementAdapter = (ReedSolomonDecoder) ((ResultDispatcher) this.obj).owner;
                ((MFAgreementsListActivity) dailyAgreementAdapter.getTarget()).swipeRefresh.setRefreshing(true);
                ((MFAgreementsListActivity) dailyAgreementAdapter.getTarget()).fetchAgreements(false);
                ((MFAgreementsListActivity) dailyAgreementAdapter.getTarget()).flashMessage.hide(true);
                break;

            default:
                try {
                    ((SlotPickerBaseActivity) ((MultiCallback) this.obj).obj).launchLogin();
                } catch (Exception ignored) {
                }
                break;
        }
    }

    /**
     * Releases the latch in the same way as onFailure and onDone.
     */
    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.obj).countDown();
    }

    /**
     * Uses the same type mapping as onRequestFailed but carries the success result instead of the
     * error: login settings for type 0, the request for type 6, bookings for type 8 and
     * availability for the default slot picker.
     */
    @Override
    public void onRequestSucceeded(BaseRequest request, Object obj) {
        switch (type) {
            case 0:
                LoginSettings loginSettings = (LoginSettings) obj;
                ((TrainerLoginActivity) this.obj).runOnUiThread(new TaskRunnable(1, this, loginSettings));
                break;

            case 6:
                GsTokenRequest gsTokenRequest = (GsTokenRequest) obj;
                ((GSActivityPayment) this.obj).runOnUiThread(new TaskRunnable(8, this, request));
                break;

            case 8:
                DetailScreen detailScreen = (DetailScreen) this.obj;
                // Skipped when the fragment has no activity, as in the failure path.
                if (detailScreen.getActivity() != null) {
                    detailScreen.getActivity().runOnUiThread(new GsResponseTask(this, (BookingsData) obj, request, 5));
                }
                break;

            default:
                AvailabilityResponseHandler availabilityResult = (AvailabilityResponseHandler) obj;
                ((SlotPickerActivity) this.obj).runOnUiThread(new GsResponseTask(this, availabilityResult, request, 9));
                break;
        }
    }

    /**
     * Returns the payload as is, for callers that treat this instance as a provider of obj.
     */
    public Object get() {
        return this.obj;
    }

    /**
     * Closes view with animation and returns true when it is a drawer of the layout in obj and is
     * not locked open (lock mode 2); otherwise it returns false and leaves the drawer alone.
     * isDrawerView is not public on DrawerLayout, so it is called by reflection.
     */
    public boolean toggleDrawer(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) this.obj;
        if ((Boolean) call(drawerLayout, "androidx.drawerlayout.widget.DrawerLayout", "isDrawerView", new Class<?>[]{View.class}, view) && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view, true);
            return true;
        }
        return false;
    }

    /**
     * Post-order half of the walk: after a block element whose next sibling is text or an inline
     * element, one space is added unless the buffer already ends in whitespace. Example: for a p
     * element holding a, followed by text b, head appends a, tail of p sees text b next and
     * appends a space, and the result is a b.
     */
    public void tail(Node node, int depth) {
        StringBuilder accum = (StringBuilder) this.obj;
        if (node instanceof Element) {
            Element element = (Element) node;
            Node next = node.nextSibling();
            if (element.tag().isBlock()) {
                if ((next instanceof TextNode) || ((next instanceof Element) && !((Element) next).tag().isBlock())) {
                    if (!lastCharIsWhitespace(accum)) {
                        accum.append(' ');
                    }
                }
            }
        }
    }

    /** TextNode.lastCharIsWhitespace is not public in jsoup: reached by reflection. */
    private static boolean lastCharIsWhitespace(StringBuilder accum) {
        return (Boolean) call(null, "org.jsoup.nodes.TextNode", "lastCharIsWhitespace", new Class<?>[]{StringBuilder.class}, accum);
    }

    /**
     * The page-change callbacks are no-ops here.
     */
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Third way to release the latch, alongside onSuccess and onFailure.
     */
    public void onDone() {
        ((CountDownLatch) obj).countDown();
    }

    public void onPageSelected(int i) {
    }

    public void onPageScrolled(int i, float f) {
    }

    @Override
    public void write(InputFieldWriter.ListItemWriter collector) throws IOException {
        // Expects obj to be a MultiCallback wrapping an InstallationsPayload whose installs value
        // is non-null; each item is wrapped in a new type-13 instance so that marshal writes only
        // its id.
        Iterator<AppInstallationInput> it = ((List<AppInstallationInput>) ((InstallationsPayload) ((MultiCallback) this.obj).obj).installsField.value).iterator();
        while (it.hasNext()) {
            collector.writeObject(new ProviderCallback(it.next(), 13));
        }
    }

    /**
     * Finds the earliest date across all Set-valued entries by string comparison, which matches
     * date order for the yyyy-MM-dd strings formatDate produces, removes it from its agent and
     * lowers fire-count by one. Example: with sets {1970-01-03} and {1970-01-02, 1970-01-05},
     * 1970-01-02 is removed from the second agent.
     */
    public synchronized void evictOldestHeartBeat() {
        long heartBeats = ((SharedPreferences) obj).getLong("fire-count", 0L);
        String oldestAgent = "";
        String oldestDate = null;
        for (Map.Entry<String, ?> prefEntry : ((SharedPreferences) obj).getAll().entrySet()) {
            if (prefEntry.getValue() instanceof Set) {
                for (String date : (Set<String>) prefEntry.getValue()) {
                    // Strict greater-than keeps the first match found when two agents hold the
                    // same earliest date.
                    if (oldestDate == null || oldestDate.compareTo(date) > 0) {
                        oldestDate = date;
                        oldestAgent = prefEntry.getKey();
                    }
                }
            }
        }
        Set dates = new HashSet((Collection) ((SharedPreferences) obj).getStringSet(oldestAgent, new HashSet()));
        dates.remove(oldestDate);
        ((SharedPreferences) obj).edit().putStringSet(oldestAgent, dates).putLong("fire-count", heartBeats - 1L).commit();
    }

    /**
     * Insets are kept only while the app bar fits system windows, and null is stored otherwise;
     * work is done only when that value differs from the stored lastInsets. The incoming insets
     * are returned unchanged, so none are consumed here.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        AppBarLayout createListPresenter = (AppBarLayout) this.obj;
        WeakHashMap viewMap = (WeakHashMap) field(null, "androidx.core.view.ViewCompat", "sViewPropertyAnimatorMap");
        WindowInsetsCompat newInsets = createListPresenter.getFitsSystemWindows() ? windowInsetsCompat : null;
        String appBar = "com.google.android.material.appbar.AppBarLayout";
        if (!Objects.equals(field(createListPresenter, appBar, "lastInsets"), newInsets)) {
            setField(createListPresenter, appBar, "lastInsets", newInsets);
            boolean drawsForeground = false;
            // The bar draws itself only when a status-bar foreground exists and the top inset is
            // positive; otherwise willNotDraw stays true. lastInsets, statusBarForeground and
            // getTopInset are private in AppBarLayout, hence the reflective access.
            if (field(createListPresenter, appBar, "statusBarForeground") != null && (Integer) call(createListPresenter, appBar, "getTopInset", new Class<?>[0]) > 0) {
                drawsForeground = true;
            }
            createListPresenter.setWillNotDraw(drawsForeground ^ true);
            createListPresenter.requestLayout();
        }
        return windowInsetsCompat;
    }

    /**
     * Transport failure: records the duration since startTime, tags unknown-host errors with code
     * 1002 and reports failure with no response.
     */
    @Override
    public void onFailure(Call httpCall, IOException iOException) {
        ApiRequest request = (ApiRequest) this.obj;
        request.durationMs = System.currentTimeMillis() - request.startTime;
        if (iOException instanceof UnknownHostException) {
            request.getError().setCode(1002);
        }
        request.notifyFailure(null);
    }

    /**
     * Records duration, request id and HTTP status, reads the whole body, and either hands a JSON
     * object to handleSuccessResponse or reports failure with the response. A status of 400 or
     * more never reaches the success handler; its body is only parsed for a requestId, which
     * replaces the header value.
     */
    @Override
    public void onResponse(Call httpCall, Response httpResponse) throws IOException {
        ApiRequest request = (ApiRequest) this.obj;
        request.durationMs = System.currentTimeMillis() - request.startTime;
        // When the header is absent, the value falls back to the literal requestid.
        request.requestId = httpResponse.header("requestid", "requestid");
        request.getError().setHttpStatusCode(httpResponse.code());
        boolean isJsonData = false;
        ResponseBody responseBody = httpResponse.body();
        try {
            // string() reads the body in full, and the text is kept on the request as
            // responseBody.
            String body = responseBody.string();
            request.responseBody = body;
            if (httpResponse.code() >= 400) {
                try {
                    JSONObject jSONObject = new JSONObject(body);
                    request.requestId = jSONObject.getString("requestId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject jSONObject2 = new JSONObject(body);
                    jSONObject2.toString();
                    isJsonData = true;
                    request.handleSuccessResponse(jSONObject2);
                } catch (JSONException e2) {
                    // Not a JSON object on its own: wrap the body under a "data" key
                    try {
                        // Example: a body of [1,2] becomes { 'data' : [1,2]}, which org.json
                        // accepts because it allows single-quoted keys; a body that is not a valid
                        // JSON value fails here too and leaves isJsonData false.
                        JSONObject jSONObject3 = new JSONObject("{ 'data' : " + body + "}");
                        isJsonData = true;
                        request.handleSuccessResponse(jSONObject3);
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                }
            }
        } catch (Throwable error) {
            // Any throwable from reading or handling closes the body before it is rethrown, with a
            // close failure attached as suppressed; on the normal path the body is closed just
            // below.
            if (responseBody != null) {
                try {
                    responseBody.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
            }
            throw error;
        }
        responseBody.close();

        // Reached both for error statuses and for bodies that could not be parsed; successful JSON
        // responses have already been handled.
        if (!isJsonData) {
            request.notifyFailure(httpResponse);
        }
    }

    /**
     * Posts the result to the linked member fragment's UI thread with task code 22, and drops it
     * when the fragment is detached.
     */
    @Override
    public void onSuccess(ApiRequest request, Object res) {
        LinkedMemberFragment linkedMemberFragment = (LinkedMemberFragment) obj;
        if (linkedMemberFragment.getActivity() != null) {
            linkedMemberFragment.getActivity().runOnUiThread(new TaskRunnable(22, this, request));
        }
    }

    /**
     * callbacks is not stored; only the string array is kept, under type 3, for accept to use.
     */
    public ProviderCallback(ConnectionCallbacks callbacks, String[] strArr) {
        this.type = 3;
        this.obj = strArr;
    }

    /**
     * Keeps only agents that have today's UTC date, shrinking each set to just today, removes all
     * other Set-valued entries, and sets fire-count to the number of agents kept, or removes it
     * when none remain. Example: A {d1, today} and B {d1} become A {today}, with B removed and
     * fire-count 1.
     */
    public synchronized void cleanUpOldHeartBeats() {
        SharedPreferences.Editor updates = ((SharedPreferences) this.obj).edit();
        int agentCount = 0;
        for (Map.Entry<String, ?> prefEntry : ((SharedPreferences) this.obj).getAll().entrySet()) {
            if (prefEntry.getValue() instanceof Set) {
                Set<String> dates = (Set<String>) prefEntry.getValue();
                String today = formatDate(System.currentTimeMillis());
                String agentKey = prefEntry.getKey();
                if (dates.contains(today)) {
                    Set<String> keepDates = new HashSet<>();
                    keepDates.add(today);
                    agentCount++;
                    updates.putStringSet(agentKey, keepDates);
                } else {
                    updates.remove(agentKey);
                }
            }
        }
        if (agentCount == 0) {
            updates.remove("fire-count");
        } else {
            updates.putLong("fire-count", (long) agentCount);
        }
        updates.commit();
    }

    /**
     * Type 1 treats obj as an Iterable; any other type iterates obj's characters as a
     * CharSequence.
     */
    public Iterator sourceIterator() {
        switch (this.type) {
            case 1:
                return ((Iterable) this.obj).iterator();
            default:
                return StringsKt.iterator((CharSequence) this.obj);
        }
    }

    /**
     * Reports, for each agent, its stored dates other than today, skipping agents left with none,
     * then stamps fire-global with the current time. Stored dates are not removed here, and
     * today's date is only left out of the report.
     */
    public ArrayList getAllHeartBeats() {
        synchronized (this) {
            ArrayList heartBeatInfoList = new ArrayList();
            for (Map.Entry<String, ?> prefEntry : ((SharedPreferences) obj).getAll().entrySet()) {
                if (prefEntry.getValue() instanceof Set) {
                    Set heartBeats = (Set) prefEntry.getValue();
                    Set previousBeats = new HashSet((Collection) heartBeats);
                    previousBeats.remove(formatDate(System.currentTimeMillis()));
                    if (!previousBeats.isEmpty()) {
                        heartBeatInfoList.add(HeartBeatResult.create(prefEntry.getKey(), new ArrayList(previousBeats)));
                    }
                }
            }
            long currentTimeMillis = System.currentTimeMillis();
            synchronized (this) {
                ((SharedPreferences) obj).edit().putLong("fire-global", currentTimeMillis).commit();
            }
            return heartBeatInfoList;
        }
    }

    /**
     * Formats as the UTC calendar date yyyy-MM-dd regardless of the device time zone, so 0 gives
     * 1970-01-01 and 86400000 gives 1970-01-02; these strings are the dates this class writes into
     * agent sets and last-used-date.
     */
    public synchronized String formatDate(long millis) {
        return new Date(millis).toInstant().atOffset(ZoneOffset.UTC).toLocalDateTime().format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    /**
     * Error counterpart of onSuccess: it posts task code 11, but only while the fragment is
     * attached.
     */
    @Override
    public void onError(ApiRequest request, ApiError error) {
        LinkedMemberFragment linkedMemberFragment = (LinkedMemberFragment) obj;
        if (linkedMemberFragment.getActivity() != null) {
            linkedMemberFragment.getActivity().runOnUiThread(new GsResponseTask(this, error, request, 11));
        }
    }

    /**
     * Hides the view only when it still has a parent (8 is View.GONE), then sets state 0 on obj
     * whether or not the view was hidden.
     */
    public void hideViewAndNotify(View view) {
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        // The state holder is a library class with no public form here: its setState(int) is called by reflection.
        try {
            this.obj.getClass().getMethod("setState", int.class).invoke(this.obj, 0);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void sendPreviewFailed() {
        String decoderThread = "com.journeyapps.barcodescanner.DecoderThread";
        // Reading running and sending the message both happen while holding the decoder thread's
        // LOCK, so the preview-failed message goes to its handler only while the decoder is marked
        // running. These fields are private in DecoderThread, hence the reflective reads.
        synchronized (field(this.obj, decoderThread, "LOCK")) {
            if ((Boolean) field(this.obj, decoderThread, "running")) {
                ((android.os.Handler) field(this.obj, decoderThread, "handler")).obtainMessage(R.id.zxing_preview_failed).sendToTarget();
            }
        }
    }

    /**
     * Removes date from the agent holding it and deletes the agent key when its set becomes empty;
     * it does nothing when no agent has the date and leaves fire-count unchanged.
     */
    public synchronized void removeHeartBeat(String date) {
        String agent = findAgentForDate(date);
        if (agent == null) {
            return;
        }
        Set dates = new HashSet((Collection) ((SharedPreferences) obj).getStringSet(agent, new HashSet()));
        dates.remove(date);
        if (dates.isEmpty()) {
            ((SharedPreferences) obj).edit().remove(agent).commit();
        } else {
            ((SharedPreferences) obj).edit().putStringSet(agent, dates).commit();
        }
    }

    /**
     * Type 22, with an ElveZoTask built around the username field.
     */
    public ProviderCallback(EditText editUsername) {
        this.type = 22;
        this.obj = new ElveZoTask(editUsername);
    }

    /**
     * Builds obj from the type alone: 19 gets a single-count latch for the latch callbacks, 27 an
     * empty ArrayDeque, and any other value a set backed by a WeakHashMap, whose members can be
     * dropped once nothing else strongly references them.
     */
    public ProviderCallback(int i1) {
        this.type = i1;
        switch (this.type) {
            case 19:
                this.obj = new CountDownLatch(1);
                break;
            case 27:
                this.obj = new ArrayDeque();
                break;
            default:
                this.obj = Collections.newSetFromMap(new WeakHashMap());
                break;
        }
    }

    /**
     * Type 4 opens the preferences file named FirebaseHeartBeat plus str in mode 0 (private),
     * which is the kind of store the heartbeat methods expect in obj.
     */
    public ProviderCallback(Context context, String str) {
        this.type = 4;
        this.obj = context.getSharedPreferences("FirebaseHeartBeat" + str, 0);
    }
}
