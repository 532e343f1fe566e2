/*
 * An AppEvent carrying one encoded item id, with value-based equality.
 */
package app.events2

data class NavigateToSessionDetail(val encodedItemId: String) : AppEvent()
