/*
 * Wraps display info as a list row of type 6.
 */
package app.accounts

import accounts.DisplayInfo

data class MasterIdentity(
    val profile: DisplayInfo
) : Row() {
    override fun rowType(): Int = 6
}
