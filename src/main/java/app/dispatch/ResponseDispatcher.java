/*
 * Request callback for the schedule screen: id 0 handles the group members request and any other
 * id handles the deep link lookup. Each outcome is wrapped in a LegendResponseHandler with its own
 * code and run on the host's UI thread. Group members use codes 16 for success and 17 for failure,
 * and the deep link uses 20 and 21.
 */
package app.dispatch;

import com.albelix.splash.DeepLinkInfo;

import app.legend.api.GetGroupMembersRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class ResponseDispatcher implements RequestCallback {


    public final com.albelix.legend.LegendScheduleBaseActivity host;

    public final int id;


    public ResponseDispatcher(com.albelix.legend.LegendScheduleBaseActivity host, int id) {
        this.id = id;
        this.host = host;
    }

    @Override
    public final void onRequestFailed(BaseRequest request, ApiError error) {
        switch (id) {
            case 0 -> {
                LegendResponseHandler responseHandler = new LegendResponseHandler(this, error, request, 17);
                host.runOnUiThread(responseHandler);
            }
            default -> {
                // Here the request is passed before the error, the reverse of case 0, so the
                // handler receives the two in different positions depending on the code.
                LegendResponseHandler responseHandler = new LegendResponseHandler(this, request, error, 21);
                host.runOnUiThread(responseHandler);
            }
        }
    }

    @Override
    public final void onRequestSucceeded(BaseRequest request, Object object) {
        switch (id) {
            case 0 -> {
                // A response that is not a GetGroupMembersRequest throws ClassCastException before
                // anything is posted.
                GetGroupMembersRequest res = (GetGroupMembersRequest) object;
                LegendResponseHandler responseHandler = new LegendResponseHandler((Object) this, (Object) res, (Object) request, 16);
                host.runOnUiThread(responseHandler);
            }
            default -> {
                // A response that is not a DeepLinkInfo throws ClassCastException before anything
                // is posted.
                DeepLinkInfo res = (DeepLinkInfo) object;
                LegendResponseHandler responseHandler = new LegendResponseHandler(this, request, res, 20);
                host.runOnUiThread(responseHandler);
            }
        }
    }
}
