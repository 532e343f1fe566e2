package com.albelix.v2.sessions.actions

/**
 * The action chain's events under the names the handler's continuation functions use; each one
 * builds the matching [SideEffect].
 */
object MFEventsActionEvent {
    /**
     * allowExternalNavigation is set only for links from the licence grant step, which is what
     * [com.albelix.v2.sessions.actions.OpenAppLink.fromLicenseCheck] records.
     */
    fun OpenAppLink(url: String, allowExternalNavigation: Boolean): SideEffect =
        com.albelix.v2.sessions.actions.OpenAppLink(url = url, fromLicenseCheck = allowExternalNavigation)

    /** A step that needs nothing from the screen. */
    val NoOpAction: SideEffect
        get() = com.albelix.v2.sessions.actions.NoOpAction
}
