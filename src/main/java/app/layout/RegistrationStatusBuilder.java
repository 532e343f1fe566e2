/*
 * Stores seven untyped fields whose meaning depends on the constructor used, then reads them back
 * through one of three paths. The seven-argument constructor can hold registration values for
 * build(), which checks three of them and casts all seven into a RegistrationInfo. It can instead
 * hold providers for get(), which pulls each one and assembles an Uploader with two fresh clocks.
 * The five-argument constructor stores sign-in scopes, a map, two names and options, and getRoot()
 * treats token as the root RelativeLayout. Calling a reader on fields filled for another path can
 * fail with ClassCastException.
 */
package app.layout;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;
import androidx.compose.material3.v6_2;

import androidx.viewbinding.ViewBinding;
import com.google.android.gms.signin.SignInOptions;
import app.provider.Provider;
import app.registration.RegistrationInfo;
import app.registration.RegistrationStatus;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class RegistrationStatusBuilder implements ViewBinding, javax.inject.Provider {

    // the fields hold different values depending on the constructor that was used
    public Object token;
    public Object registrationStatus;
    public Object tokenSecret;
    public Object deviceId;
    public Object expiresInSecs;
    public Object tokenCreationEpochInSecs;
    public Object userId;

    public RegistrationStatusBuilder() { }

    public RegistrationStatusBuilder(Object token, Object registrationStatus, Object tokenSecret, Object deviceId,
            Object expiresInSecs, Object tokenCreationEpochInSecs, Object userId) {
        this.token = token;
        this.registrationStatus = registrationStatus;
        this.tokenSecret = tokenSecret;
        this.deviceId = deviceId;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.userId = userId;
    }

    /**
     * A null set becomes an empty set, a null map becomes an empty map, and null options become
     * the default sign-in options.
     */
    public RegistrationStatusBuilder(Set set, ArrayMap arrayMap, String primaryName, String secondaryName,
            SignInOptions options) {
        // map starts as an alias of arrayMap, so a null argument can be swapped for the empty map
        // without touching the parameter.
        Map map = arrayMap;
        Set items;
        if (set == null) {
            items = Collections.EMPTY_SET;
        } else {
            // This is an unmodifiable view, not a copy, so later changes to the caller's set show
            // through token.
            items = Collections.unmodifiableSet(set);
        }
        token = items;
        if (arrayMap == null) {
            map = Collections.EMPTY_MAP;
        }
        // tokenSecret keeps the map, or the empty map, and the loop below walks its values to
        // collect more items.
        tokenSecret = map;
        deviceId = primaryName;
        expiresInSecs = secondaryName;
        tokenCreationEpochInSecs = options == null ? SignInOptions.zaa : options;
        // A separate HashSet lets the map contents be added without changing token's set or the
        // caller's set. With a null set and a null map, registrationStatus ends up as an empty
        // unmodifiable set.
        HashSet allItems = new HashSet<>(items);
        // Each optional API's scopes join the required ones.
        Iterator iterator = map.values().iterator();
        while (iterator.hasNext()) {
            allItems.addAll(((com.google.android.gms.common.internal.zab) iterator.next()).zaa);
        }
        registrationStatus = Collections.unmodifiableSet(allItems);
    }

    public void setRegistrationStatus(RegistrationStatus registrationStatus) {
        // Null is rejected here, although direct writes to the public field can still leave it
        // null for build() to report.
        if (registrationStatus == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.registrationStatus = registrationStatus;
    }

    // ViewBinding implementation
    @Override
    public View getRoot() {
        return (RelativeLayout) token;
    }

    // Checks the required values and creates the RegistrationInfo
    public RegistrationInfo build() {
        // Each null required field appends a space and its name. For example, with only
        // registrationStatus null the message reads "Missing required properties:
        // registrationStatus". token, tokenSecret, deviceId and userId are not checked and may be
        // null.
        String missing = "";
        if (this.registrationStatus == null) {
            missing += " registrationStatus";
        }
        if (this.expiresInSecs == null) {
            missing += " expiresInSecs";
        }
        if (this.tokenCreationEpochInSecs == null) {
            missing = v6_2.D(missing, " tokenCreationEpochInSecs");
        }
        if (
                !missing.isEmpty()
        ) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        // The casts need String, RegistrationStatus and Long values in these positions, which the
        // seven-argument constructor and the setter can supply.
        return new RegistrationInfo(
                (String) token,
                (RegistrationStatus) registrationStatus,
                (String) tokenSecret,
                (String) deviceId,
                (Long) expiresInSecs,
                (Long) tokenCreationEpochInSecs,
                (String) userId
        );
    }

    // Creates a new instance from the values of the stored providers
    @Override
    public Object get() {
        // This works only after the seven-argument constructor was given providers.
        Context context = (Context) ((Provider) token).get();
        // Each field must hold a Provider, and their get() results fill the Uploader arguments in
        // field order, with userId supplying the ClientHealthMetricsStore.
        BackendRegistry viewModelProvider = (BackendRegistry) ((Provider) registrationStatus).get();
        EventStore configRepository = (EventStore) ((Provider) tokenSecret).get();
        WorkScheduler imageLoader = (WorkScheduler) ((Provider) deviceId).get();
        Executor executor = (Executor) ((Provider) expiresInSecs).get();
        SynchronizationGuard analytics = (SynchronizationGuard) ((Provider) tokenCreationEpochInSecs).get();
        // A new wall clock and uptime clock are created on each call, so instances are never shared
        // between results.
        Clock layoutHelper = TimeModule_EventClockFactory.eventClock();
        Clock appHelper = TimeModule_UptimeClockFactory.uptimeClock();
        ClientHealthMetricsStore resourceProvider = (ClientHealthMetricsStore) ((Provider) userId).get();
        return new Uploader(context, viewModelProvider, configRepository, imageLoader, executor, analytics, layoutHelper,
                appHelper, resourceProvider);
    }
}
