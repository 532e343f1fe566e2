/*
 * One push-setting choice: an optional title and the mode it selects.
 */
package app.pushsettings

data class PushSettingsOption(
    val title: String?,
    val value: ClubViewMode
)
