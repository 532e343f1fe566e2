/*
 * Turns the callback result of a member items request into the result of a suspended coroutine.
 * onSuccess ignores result and reads the parsed list from the request itself, which must be a
 * MemberItemsRequest. onError wraps the ApiError in a failure Result instead.
 */
package android.support.v4.media.session;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import com.albelix.v2.sessions.repository.MemberItemsRequest;
import com.albelix.v2.sessions.repository.SessionRepositoryImpl;
import errors.ApiErrorException;
import java.util.List;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import request.ApiError;

/**
 * Callbacks of the member items request of a member (kind 25, the only one): success resumes the
 * waiting coroutine with the parsed items; an error resumes it with an ApiErrorException.
 */
public final class MFMemberItemsResponseCallback implements ApiCallback {
    public final CancellableContinuation<List<Object>> continuation;
    public final String memberId;
    public final SessionRepositoryImpl repository;
    public final int kind;

    public MFMemberItemsResponseCallback(CancellableContinuation<List<Object>> continuation, String memberId,
            SessionRepositoryImpl repository, int kind) {
        this.continuation = continuation;
        this.memberId = memberId;
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public void onSuccess(ApiRequest request, Object result) {
        // isActive turns false once the coroutine is cancelled or resumed, so a late callback is
        // dropped instead of resuming twice.
        if (continuation.isActive()) {
            continuation.resumeWith(((MemberItemsRequest) request).items);
        }
    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        if (continuation.isActive()) {
            // createFailure wraps the exception, so resumeWith makes the suspended caller throw
            // ApiErrorException where it awaits.
            continuation.resumeWith(ResultKt.createFailure(new ApiErrorException(error)));
        }
    }
}
