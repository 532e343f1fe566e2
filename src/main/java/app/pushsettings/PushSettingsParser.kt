/*
 * Finds the ClubViewMode whose value equals the input; input matching no entry yields
 * SELECTED_CLUB.
 */
package app.pushsettings

class PushSettingsParser {
    fun fromValue(value: String?): ClubViewMode =
        ClubViewMode.entries.firstOrNull { it.value == value } ?: ClubViewMode.SELECTED_CLUB
}
