/*
 * Side effect carrying a URL to open, flagged when it comes from the licence-check path.
 */
package com.albelix.v2.sessions.actions

data class OpenAppLink(val url: String, val fromLicenseCheck: Boolean) : SideEffect()
