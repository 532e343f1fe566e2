/*
 * Deferred Function0 bound at construction to a coordinator, an ApiError and a kind. Invoking it
 * ends the session through the coordinator's static finishSessionDefault helper.
 */
package app.clerk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import request.ApiError;

/**
 * Finishes the session with a LoginFailedState carrying the captured
 * ApiError. Every case does the same.
 */
public final class LoginPresentAction implements Function0 {
    /**
     * Selects the switch branch in invoke; 0 and every other value run identical code, so any int
     * is accepted.
     */
    public final int kind;
    public final ClerkAuthCoordinator coordinator;
    public final ApiError request;

    public LoginPresentAction(
            ClerkAuthCoordinator coordinator,
            ApiError request,
            int kind
    ) {
        this.kind = kind;
        this.coordinator = coordinator;
        this.request = request;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                LoginFailedState loginFailed = new LoginFailedState(request);
                // The static helper receives the coordinator explicitly along with the failure
                // state, null and 6, the same in both branches.
                ClerkAuthCoordinator.finishSessionDefault(coordinator, loginFailed, null, 6);
                break;
            }
            default: {
                LoginFailedState loginFailed = new LoginFailedState(request);
                ClerkAuthCoordinator.finishSessionDefault(coordinator, loginFailed, null, 6);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
