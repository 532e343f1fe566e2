/*
 * Pairs the currently selected club view mode with the choices offered.
 */
package app.pushsettings

data class PushSettingsInfo(
    val selected: ClubViewMode,
    val options: List<PushSettingsOption>
)
