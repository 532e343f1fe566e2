/*
 * Routes the results of the details screen's cancel, session-list and single-item requests to the
 * UI thread, choosing the runnable by an action code fixed at construction. Action 0 answers a
 * cancel request, 1 a session list that ApplyScheduleListRunnable applies, and any other value a
 * single schedule item.
 */
package app.booking2;

import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.gsClass.modal.GSScheduleItem;

import app.activities.GsResponseTask;
import app.executor.DispatchTask;
import app.ralrilix.GsCancelRequest;
import app.ralrilix.GsSessionRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class ScheduleListCallback implements RequestCallback {
    public final int action;
    public final GSActivityScheduleDetails details;

    public ScheduleListCallback(GSActivityScheduleDetails details, int action) {
        this.action = action;
        this.details = details;
    }

    @Override
    public final void onRequestFailed(BaseRequest request, ApiError error) {
        switch(action)
        {
            case 0:
            {
                // Failure codes passed to GsResponseTask are 16 for action 0 and 24 for the
                // default; success uses 23.
                GsResponseTask gsResponseTask = new GsResponseTask(this, error, request,16);
                details.runOnUiThread(gsResponseTask);
                return;
            }
            case 1:
            {
                // Session list failures are handled by SingleClassErrorTask rather than a response
                // task.
                SingleClassErrorTask gsResponseTask = new SingleClassErrorTask( this, error, request);
                details.runOnUiThread(gsResponseTask);
                return;
            }
            default:
            {
                GsResponseTask gsResponseTask = new GsResponseTask(this, error, request,24);
                details.runOnUiThread(gsResponseTask);
                return;
            }
        }

    }

    @Override
    public final void onRequestSucceeded(final BaseRequest request, final Object result) {
        switch(action)
        {
            case 0:
            {
                // The cast throws ClassCastException unless a cancel returns a GsCancelRequest;
                // only the request itself is passed on, to a DispatchTask with code 1.
                GsCancelRequest responseHandler = (GsCancelRequest) result;
                DispatchTask task = new DispatchTask(1,this, request);

                details.runOnUiThread(task);
                return;
            }

            case 1:
            {
                GsSessionRequest responseHandler = (GsSessionRequest) result;
                // The runnable reads and writes the screen's fields and views, and it is posted to
                // the UI thread like every other branch.
                ApplyScheduleListRunnable applyScheduleListRunnable = new ApplyScheduleListRunnable(this, responseHandler, request);
                details.runOnUiThread(applyScheduleListRunnable);
                return;
            }

            default:
            {
                GSScheduleItem task = (GSScheduleItem) result;
                GsResponseTask gsResponseTask = new GsResponseTask(this,task,request,23);
                details.runOnUiThread(gsResponseTask);
                return;
            }

        }

    }
}
