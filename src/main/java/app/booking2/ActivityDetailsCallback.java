/*
 * Receives the results of requests started from the activity details screen and posts a runnable
 * for each one through details.runOnUiThread. The action code fixed at construction decides how a
 * success result is cast and which task handles it. The flash-message listener clears the message
 * and redraws the screen.
 */
package app.booking2;

import com.albelix.gsClass.DeepLinkResultAction;
import com.albelix.gsClass.DeepLinkShareAction;
import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import app.activities.GsResponseTask;
import response.ActivityDetailResponseHandler;
import app.ralrilix.GsBookRequest;

public final class ActivityDetailsCallback implements RequestCallback,FlashMessageListener{

    /**
     * Selects the branch in both request callbacks: 0 and 1 have their own handling, and any other
     * value falls to the default branch.
     */
    public final int action;
    public final GSActivityScheduleDetails details;

    public ActivityDetailsCallback(GSActivityScheduleDetails details, int action) {
        this.action = action;
        this.details = details;
    }

    @Override
    public void onFlashMessage(FlashMessage message) {
        // Hides the flash message first, so updateView draws the screen without it.
        details.flashMessage.hide(true);
        details.updateView();
    }

    @Override
    public void onRequestFailed(final BaseRequest request, final ApiError error) {
        switch(action)
        {
            case 0:
            {
                // The trailing number tells GsResponseTask what happened: failures use 15 here and
                // 20 in the default branch, and successes use 14 and 19.
                GsResponseTask task = new GsResponseTask(this, error, request, 15);
                details.runOnUiThread(task);
                return;
            }
            case 1:
            {
                DeepLinkResultAction task = new DeepLinkResultAction(this,error);
                details.runOnUiThread(task);
                return;
            }
            default:
            {
                GsResponseTask task = new GsResponseTask(this, error, request, 20);
                details.runOnUiThread(task);
                return;
            }
        }

    }

    @Override
    public void onRequestSucceeded(final BaseRequest request, final Object result) {
        switch(action)
        {
            case 0:
            {
                // The cast assumes action 0 yields a GsBookRequest; any other type throws
                // ClassCastException before anything is posted.
                GsBookRequest gsBookRequest = (GsBookRequest) result;
                GsResponseTask gsResponseTask = new GsResponseTask(this,gsBookRequest,request,14);
                details.runOnUiThread(gsResponseTask);
                return;
            }
            case 1:
            {
                DeepLinkInfo task = (DeepLinkInfo) result;
                DeepLinkShareAction gsResponseTask = new DeepLinkShareAction(this,task);
                details.runOnUiThread(gsResponseTask);
                return;
            }
            default:
            {
                ActivityDetailResponseHandler task = (ActivityDetailResponseHandler) result;
                GsResponseTask gsResponseTask = new GsResponseTask(this,task,request,19);
                details.runOnUiThread(gsResponseTask);
                return;
            }
        }

    }
}
