/*
 * An AppEvent that wraps one PermissionResponse as its grant action payload.
 */
package app.events2

import com.albelix.utils.PermissionResponse

data class RequestProcessGrantAction(val grantAction: PermissionResponse) : AppEvent()
