/*
 * Session event wrapping a PermissionResponse grant action to process.
 */
package com.albelix.v2.sessions.viewmodel

import com.albelix.utils.PermissionResponse

data class ProcessGrantActionEvent(val grantAction: PermissionResponse) : SessionEvent() {
}
