/*
 * Unchecked exception for a failed schedule action that carries an optional title, description,
 * code and PermissionResponse plus a force-logout flag, all fixed at construction.
 */
package com.albelix.v2.sessions.actions;

import com.albelix.utils.PermissionResponse;

import org.jetbrains.annotations.Nullable;

public final class ScheduleActionException extends RuntimeException {
    public static final int $stable = 8;
    @Nullable
    private final Integer code;
    @Nullable
    private final String description;
    @Nullable
    private final PermissionResponse grantAction;
    private final boolean requiresForceLogout;
    @Nullable
    private final String title;

    public ScheduleActionException(@Nullable String title, @Nullable String description, @Nullable Integer code, boolean requiresForceLogout, @Nullable PermissionResponse grantAction) {
        // Message falls back from description to title to "Schedule action failed"; title "Busy"
        // with a null description gives "Busy", and both null give the fixed text.
        super(description != null ? description : title == null ? "Schedule action failed" : title);
        this.title = title;
        this.description = description;
        this.code = code;
        this.requiresForceLogout = requiresForceLogout;
        this.grantAction = grantAction;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getDescription() {
        // Returns the raw field, so it can be null even though the exception's message never is.
        return this.description;
    }

    @Nullable
    public final Integer getCode() {
        return this.code;
    }

    public final boolean isRequiresForceLogout() {
        return this.requiresForceLogout;
    }

    @Nullable
    public final PermissionResponse getGrantAction() {
        return this.grantAction;
    }
}
