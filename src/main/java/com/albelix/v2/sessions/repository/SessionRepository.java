package com.albelix.v2.sessions.repository;

import com.albelix.mfClass.model.MFEventScheduleButtons;
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

/**
 * Each call takes a Continuation and returns either a value or the suspend marker.
 */
public interface SessionRepository {
    @Nullable
    Object executeScheduleButtonAction_BWLJW6A(@NotNull MFEventScheduleButtons button, @NotNull String sessionId, @NotNull String memberId, @NotNull Continuation continuation);

    /**
     * params may be null; endpoint must not be.
     */
    @Nullable
    Object fetchClassSessions_0E7RQCE(@Nullable Map<String, ? extends Object> params, @NotNull String endpoint, @NotNull Continuation continuation);

    /**
     * params must not be null.
     */
    @Nullable
    Object fetchLinkedMembers_gIAlu_s(@NotNull Map<String, ? extends Object> params, @NotNull Continuation continuation);

    @Nullable
    Object fetchPaymentStatus_gIAlu_s(@NotNull PaymentStatusRequestPayload payload, @NotNull Continuation continuation);
}
