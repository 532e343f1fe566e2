/*
 * Bridges the callback-style challenge detail request into a suspended coroutine. The caller
 * builds this handler with the continuation and the ids, and onSuccess or onError resumes that
 * continuation once. Successful loads and errors are logged through the repository's static
 * helpers before resuming.
 */
package handlers;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.challenge4.ChallengeDetailResponse;
import com.albelix.v2.fitness.challengeDetail.repository.ChallengeRepository;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import request.ApiError;

/**
 * Callback of the challenge detail request: logs the load outcome through the repository and
 * resumes the waiting coroutine with the detail, or with the error as an exception.
 */
public final class ActionHandler implements ApiCallback {

    private final CancellableContinuation<Object> cont;
    private final ChallengeRepository repository;
    private final String userId;
    private final String challengeId;
    private final String challengeBradalorId;

    @SuppressWarnings("unchecked")
    public ActionHandler(CancellableContinuation<?> cont, ChallengeRepository repository, String userId,
            String challengeId, String challengeBradalorId) {
        this.cont = (CancellableContinuation<Object>) cont;
        this.repository = repository;
        this.userId = userId;
        this.challengeId = challengeId;
        this.challengeBradalorId = challengeBradalorId;
    }

    @Override
    public void onSuccess(ApiRequest request, Object result) {
        // A result of any other type, or a null result, counts as an empty response.
        ChallengeDetailResponse detail = result instanceof ChallengeDetailResponse ? (ChallengeDetailResponse) result : null;
        // A continuation that is already cancelled or completed is left alone, and nothing is
        // logged in that case.
        if (!cont.isActive()) {
            return;
        }
        // Only a valid detail is logged. The empty case resumes with a RuntimeException and logs
        // nothing.
        if (detail != null) {
            ChallengeRepository.logDetailLoadSuccess(repository, request, challengeId, detail, challengeBradalorId);
            cont.resumeWith(detail);
        } else {
            cont.resumeWith(ResultKt.createFailure(new RuntimeException("Empty/invalid response")));
        }
    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        // Unlike successes, failures are logged even when the coroutine is no longer active.
        ChallengeRepository.logDetailLoadFailure(repository, request, error, challengeId);
        if (cont.isActive()) {
            // A fixed message is used when the error has no description. The error itself must be
            // non-null here.
            String message = error.getDescription() != null ? error.getDescription() : "Failed to load challenge";
            cont.resumeWith(ResultKt.createFailure(new RuntimeException(message)));
        }
    }
}
