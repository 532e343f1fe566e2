/*
 * Bridges the callback-based request API into a suspended coroutine. Whichever of onSuccess or
 * onError runs first resumes the continuation once, either with the request or with a failure. The
 * other fields travel with the callback; these two methods do not read them.
 */
package callback;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.network.DynamicPathRequest;
import com.albelix.mfClass.model.MFEventScheduleButtons;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.v2.sessions.repository.SessionRepositoryImpl;
import errors.ApiErrorException;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import request.ApiError;

/**
 * Callbacks of a schedule button's DynamicPathRequest sent from the sessions repository: success
 * resumes the waiting coroutine with the request itself (callers read its title, message, matrix
 * and payment template); an error resumes it with an ApiErrorException carrying the ApiError.
 */
public final class DynamicPathRequestCallbackContainer implements ApiCallback {
    public final CancellableContinuation<DynamicPathRequest> continuation;
    public final SessionRepositoryImpl repository;
    /** The cached schedule item of the event, or null when none was found. */
    public final MFScheduleItem scheduleItem;
    public final String eventId;
    public final MFEventScheduleButtons button;
    public final boolean flag;

    public DynamicPathRequestCallbackContainer(CancellableContinuation<DynamicPathRequest> continuation,
            SessionRepositoryImpl repository, MFScheduleItem scheduleItem, String eventId,
            MFEventScheduleButtons button, boolean flag) {
        this.continuation = continuation;
        this.repository = repository;
        this.scheduleItem = scheduleItem;
        this.eventId = eventId;
        this.button = button;
        this.flag = flag;
    }

    @Override
    public void onSuccess(ApiRequest request, Object result) {
        // A continuation that is already resumed or cancelled must not be resumed again. So a late
        // or second callback, or one that arrives after the coroutine was cancelled, is dropped.
        if (continuation.isActive()) {
            // Kotlin's Result is an inline class, so passing the value itself from Java resumes
            // the coroutine with success, and the awaiting code receives this request object.
            continuation.resumeWith((DynamicPathRequest) request);
        }
    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        if (continuation.isActive()) {
            // createFailure wraps the exception, so the suspended call throws ApiErrorException at
            // the point where it waits.
            continuation.resumeWith(ResultKt.createFailure(new ApiErrorException(error)));
        }
    }
}
