/*
 * Carries a permission response to the appointments view contract.
 */
package com.albelix.v2.appointments.viewmodel

import com.albelix.utils.PermissionResponse

data class ProcessGrantAction(
    val grantAction: PermissionResponse,
) : AppointmentsViewContract
