/*
 * Filters session items by a case-insensitive substring match on a text index built per item from
 * its title, start time, trainer, site, activity group, location, weekday name and short date.
 */
package app.sessions.status

import com.albelix.v2.sessions.model.SessionListItemPresentable

import java.text.SimpleDateFormat
import java.util.Locale

fun filterBySearchQuery(items: List<SessionListItemPresentable>, query: String): List<SessionListItemPresentable> {
    if (query.isEmpty()) return emptyList()
    // Regex.escape makes characters such as '.' or '(' in the query match literally, and the
    // surrounding .* turn matches() into a contains test, so "yo" matches "Yoga, 09:00".
    val regex = "(?i:.*${Regex.escape(query)}.*)".toRegex()
    return items.filter { item -> regex.matches(buildSearchIndex(item)) }
}

fun buildSearchIndex(presentable: SessionListItemPresentable): String = buildString {
    append(presentable.title)

    // A blank start time is skipped, and the later fields use " ," as their separator.
    if (presentable.startTime.isNotBlank()) {
        append(", ")
        append(presentable.startTime)
    }

    // trainer
    presentable.trainer?.takeIf { it.isNotBlank() }?.let { trainer ->
        append(" ,").append(trainer)
    }

    // site
    presentable.site?.takeIf { it.isNotBlank() }?.let { site ->
        append(" ,").append(site)
    }

    // activity group
    presentable.activityGroup?.takeIf { it.isNotBlank() }?.let { group ->
        append(" ,").append(group)
    }

    // location
    presentable.location?.takeIf { it.isNotBlank() }?.let { loc ->
        append(" ,").append(loc)
    }

    // day name
    val dayName = try {
        // The weekday name follows the default locale, so the words that match it depend on the
        // device language.
        SimpleDateFormat("EEEE", Locale.getDefault()).format(presentable.date)
    } catch (_: Exception) {
        null
    }

    // short date
    val shortDate = try {
        SimpleDateFormat("dd-MM-yy", Locale.getDefault()).format(presentable.date)
    } catch (_: Exception) {
        null
    }

    // The date part is appended only when both formats succeed.
    if (dayName != null && shortDate != null){
        append(" ,")
        append("$dayName - $shortDate")
    }

}
