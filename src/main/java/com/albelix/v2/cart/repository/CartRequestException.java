/*
 * An unchecked exception that carries the details of a failed cart request: title, description, an
 * optional numeric code, a force-logout flag and a PermissionResponse. Its message uses the
 * description, then the title, then a fixed fallback.
 */
package com.albelix.v2.cart.repository;

import com.albelix.utils.PermissionResponse;

public final class CartRequestException extends RuntimeException {
    public static final int $stable = 8;
    /**
     * Held as a boxed Integer, so null is allowed.
     */
    private final Integer code;
    private final String description;
    private final PermissionResponse grantAction;
    private final boolean requiresForceLogout;
    private final String title;

    public CartRequestException(String title, String description, Integer code, boolean requiresForceLogout, PermissionResponse grantAction) {
        // For example, title "Expired" with a null description gives the message "Expired", and
        // when both are null the message is "Cart request failed".
        super(description != null ? description : title != null ? title : "Cart request failed");
        this.title = title;
        this.description = description;
        this.code = code;
        this.requiresForceLogout = requiresForceLogout;
        this.grantAction = grantAction;
    }

    public final boolean getRequiresForceLogout() {
        return this.requiresForceLogout;
    }

    public final Integer getCode() {
        return this.code;
    }

    public final String getDescription() {
        return this.description;
    }

    public final PermissionResponse getGrantAction() {
        return this.grantAction;
    }

    public final String getTitle() {
        return this.title;
    }
}
