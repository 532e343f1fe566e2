/*
 * Routes MainActivity's asynchronous results: request success and failure are both handed to the
 * UI thread as runnables, and a completed string task supplies the messaging token. A successful
 * token is stored through MFFcmMessagingService, and the stored registration id is then passed to
 * a RegisterEndpointTask unless preferences already hold a value under that id. A failed token
 * task does nothing.
 */
package app.home;

import app.booking2.CallbackRunnable;
import app.config.AppConfig;
import app.push.RegisterEndpointTask;

import com.albelix.fcm.MFFcmMessagingService;
import com.albelix.home.MainActivity;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

import app.executor.DispatchTask;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MainCallbacks implements OnCompleteListener<String>, RequestCallback {
    public final MainActivity activity;

    public MainCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {
        // runOnUiThread runs the runnable at once when already on the UI thread and otherwise
        // posts it there, so both outcomes reach the activity on its main thread.
        activity.runOnUiThread(new CallbackRunnable(this, request, error, 14));
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object response) {
        activity.runOnUiThread(new DispatchTask(21, this, request));
    }

    @Override
    public void onComplete(Task<String> result) {
        if (!result.isSuccessful()) {
            return;
        } else {
            String token = result.getResult();
            MFFcmMessagingService.storeRegistrationId(activity, token);
            AppConfig config = AppConfig.getInstance();
            String registrationId = MFFcmMessagingService.getRegistrationId();
            // The registration id itself is the preference key, so a non-null stored value marks
            // that id as already handled.
            String storedValue = config.getPreferences().getString(registrationId, (String) null);
            registrationId = MFFcmMessagingService.getRegistrationId();
            // Register the endpoint only once for the current registration id.
            if (registrationId != null && registrationId.length() > 0) {
                if (storedValue == null) {
                    // Nothing is sent for a null or empty id, or for an id that already has a
                    // stored value.
                    RegisterEndpointTask task = new RegisterEndpointTask();
                    String[] params;
                    params = new String[1];
                    params[0] = registrationId;
                    task.execute(params);
                }
            }
        }

    }
}
