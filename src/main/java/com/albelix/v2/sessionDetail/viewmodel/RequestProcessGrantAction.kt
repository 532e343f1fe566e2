/*
 * A SessionDetailDefaults value that wraps one PermissionResponse to be processed.
 */
package com.albelix.v2.sessionDetail.viewmodel

import com.albelix.utils.PermissionResponse

data class RequestProcessGrantAction(val grantAction: PermissionResponse) : SessionDetailDefaults()
