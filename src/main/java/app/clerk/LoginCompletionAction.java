/*
 * Closes out a login session once its result is known. invoke reports analytics and a logged-in
 * flag to AppConfig's event subject, then launches a web module Activity when the result is a
 * CompletedStep. It then hands the result to the host's onDone callback and finally shows any
 * error message in an alert. Every input is captured in final fields at construction, so invoke
 * works only on that snapshot.
 */
package app.clerk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.albelix.abbeycroftleisure.R;
import com.albelix.auth.clerk.ClerkLoginPresenterVC;
import com.albelix.module.WebModule;
import com.albelix.myfitapplib.ActivityWebModule;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.SSOActivityWebView;
import com.albelix.utils.AnalyticsEvent;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.config.AppConfig;
import org.parceler.Parcels;

/**
 * Final completion step of a login session: records the analytics event and
 * the logged-in state, opens the configured web module on success, notifies
 * the host and shows the error message, if any.
 */
public final class LoginCompletionAction implements Function0 {
    public final boolean loggedIn;
    public final ClerkSession failureCause;
    public final LoginStep result;
    public final ClerkAuthCoordinator coordinator;
    public final ClerkLoginPresenterVC presenter;
    public final WebModule webModule;
    public final Function1<LoginStep, Unit> onDone;
    public final String errorMessage;

    public LoginCompletionAction(
            boolean loggedIn,
            ClerkSession failureCause,
            LoginStep result,
            ClerkAuthCoordinator coordinator,
            ClerkLoginPresenterVC presenter,
            WebModule webModule,
            Function1<LoginStep, Unit> onDone,
            String errorMessage
    ) {
        this.loggedIn = loggedIn;
        this.failureCause = failureCause;
        this.result = result;
        this.coordinator = coordinator;
        this.presenter = presenter;
        this.webModule = webModule;
        this.onDone = onDone;
        this.errorMessage = errorMessage;
    }

    @Override
    public Object invoke() {
        // An exchange failure without a login skips the analytics event; a
        // completed result still reports the logged-in state.
        boolean exchangeFailedOnEntry = !loggedIn && failureCause != null;
        // Example: loggedIn false with a non-null failureCause skips both analytics events, and
        // only a CompletedStep still pushes true to the event subject. When loggedIn is true,
        // failureCause plays no part.
        if (!exchangeFailedOnEntry) {
            if (result instanceof CompletedStep) {
                coordinator.trackEvent(
                        AnalyticsEvent.CLERK_LOGIN_COMPLETED,
                        MapsKt.mapOf(TuplesKt.to("loginSuccess", true)));
                AppConfig.getInstance().eventSubject.onNext(true);
            } else if (result instanceof CancelledStep || result instanceof LoginFailedState) {
                // A cancelled or failed result is tracked and pushes false only when the user had
                // been logged in; otherwise no event is sent for it.
                if (loggedIn) {
                    coordinator.trackEvent(
                            AnalyticsEvent.CLERK_LOGIN_COMPLETED,
                            MapsKt.mapOf(TuplesKt.to("loginSuccess", false)));
                    AppConfig.getInstance().eventSubject.onNext(false);
                }
            }
        } else if (result instanceof CompletedStep) {
            AppConfig.getInstance().eventSubject.onNext(true);
        }

        // Open the web module on success, from the presenter or else the top Activity.
        if (result instanceof CompletedStep) {
            // The presenter is itself an Activity. When it is null the coordinator's top Activity
            // is used, and if that is also null nothing is launched.
            Activity presentFrom = (presenter != null)
                    ? presenter
                    : ClerkAuthCoordinator.Companion.topActivityForPresentation();
            if (presentFrom != null) {
                if (webModule != null && !TextUtils.isEmpty(webModule.getWebViewUrl())) {
                    // Any exception from wrapping the module or starting the Activity is
                    // swallowed, so onDone and the alert below still run.
                    try {
                        // A non-empty SSO template routes to SSOActivityWebView, otherwise to
                        // ActivityWebModule; a null module or empty URL skips the launch entirely.
                        Class<?> target = TextUtils.isEmpty(webModule.getSsoTemplateString())
                                ? ActivityWebModule.class
                                : SSOActivityWebView.class;
                        Intent intent = new Intent(presentFrom, target);
                        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, webModule));
                        presentFrom.startActivity(intent);
                    } catch (Throwable ignored) {
                        // Launch failures are ignored.
                    }
                }
            }
        }

        // Host dismissal.
        if (onDone != null) {
            // Runs for every result, whether or not the web module launched, and always before the
            // alert below.
            onDone.invoke(result);
        }

        // Error alert, shown on the current top Activity.
        if (errorMessage != null && !errorMessage.isEmpty()) {
            // Looked up after onDone rather than reusing presentFrom, so the alert goes to
            // whichever Activity is on top at this point; with none, the message is not shown.
            Activity top = ClerkAuthCoordinator.Companion.topActivityForPresentation();
            if (top != null) {
                new AlertDialog.Builder(top)
                        .setTitle(App.instance.getString(R.string.legend_login_invalid_credentials_title))
                        .setMessage(errorMessage)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }

        return Unit.INSTANCE;
    }
}
