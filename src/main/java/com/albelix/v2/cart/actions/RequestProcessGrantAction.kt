/*
 * Event that passes a permission response to the grant handling.
 */
package com.albelix.v2.cart.actions

import com.albelix.utils.PermissionResponse

data class RequestProcessGrantAction(
    val grantAction: PermissionResponse
) : CartAction()
