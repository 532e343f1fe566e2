/*
 * Wraps a PermissionResponse in a SessionActionDefaults subtype, with value equality.
 */
package com.albelix.v2.sessions.actions

import com.albelix.utils.PermissionResponse

data class RequestProcessGrantAction(
    val grantAction: PermissionResponse
): SessionActionDefaults()
