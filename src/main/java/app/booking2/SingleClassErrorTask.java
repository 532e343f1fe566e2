/*
 * Runs on the UI thread after a request from the details screen fails. It hides the progress
 * indicator, shows the error to the user and records the failure for analytics. The message shown
 * depends on whether an item is already loaded and on error code 1005. The analytics event carries
 * the request's log fields, the error and, when the item has an id, its details.
 */
package app.booking2;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.module.Module;
import com.albelix.myfitapplib.App;
import com.albelix.utils.ApiResultType;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

import app.ralrilix.GsRequest;
import request.ApiError;
import request.BaseRequest;

public final class SingleClassErrorTask implements Runnable {

    public final ScheduleListCallback holder;
    public final ApiError response;
    public final BaseRequest request;

    public SingleClassErrorTask(ScheduleListCallback scheduleListCallback, ApiError apiError , BaseRequest baseRequest)
    {
        this.holder = scheduleListCallback;
        this.response = apiError;
        this.request = baseRequest;
    }

    @Override
    public final void run()
    {
        GSActivityScheduleDetails gsactivityschedulecard = this.holder.details;
        gsactivityschedulecard.hideProgress();
        GSScheduleItem gsscheduleitem = gsactivityschedulecard.scheduleItem;
        ApiError errorResponse = this.response;
        // With no item loaded, a flash message is shown. The generic unsupported-API text replaces
        // the API error only when single class info is unsupported, the module is not GS_LIST and
        // the code is 1005. With an item loaded, an error dialog is used instead.
        if(gsscheduleitem == null) {
            if(ThemePrefs.getGsInstance().isSingleClassInfoSupported() || gsactivityschedulecard.getModule().getType() == Module.ModuleType.GS_LIST || errorResponse.getCode() != 1005)
                GSActivityScheduleDetails.showFlashMessage(gsactivityschedulecard, errorResponse.getError(), errorResponse.getDescription(), true);
            else
                GSActivityScheduleDetails.showFlashMessage(gsactivityschedulecard, null, App.instance.getString(R.string.api_not_supporting_single_class_api), false);
        } else {
            GSActivityScheduleDetails.showErrorDialog(gsactivityschedulecard, errorResponse);

        }
        // The failure is recorded both here and in the event below. The cast to GsRequest requires
        // the failed request to be one.
        GSActivityScheduleDetails.logRequestError(gsactivityschedulecard, ApiResultType.LIST_ERROR, errorResponse.getDescription(), request.url);
        BaseRequest baserequest = this.request;
        AnalyticsEventRecorder analyticseventrecorder = gsactivityschedulecard.buildRequestLog((GsRequest)baserequest);
        analyticseventrecorder.putHeadParam(AnalyticsEvent.GS_SINGLE_CLASS_FAILURE.getValue(), "eventType");
        analyticseventrecorder.putErrorParams(errorResponse);
        // Item fields are added only when the item and its id exist, since addItemDetail reads the
        // item's fields.
        if(gsactivityschedulecard.scheduleItem != null && gsactivityschedulecard.scheduleItem.getId() != null)
        {
            analyticseventrecorder.putHeadParam(gsactivityschedulecard.scheduleItem.getId(), "sourceId");
            gsactivityschedulecard.addItemDetail(gsactivityschedulecard.scheduleItem, analyticseventrecorder);
        }
        analyticseventrecorder.sendEvent();
        analyticseventrecorder.submitRecordsAsync();
    }


}
