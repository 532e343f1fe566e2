/*
 * Holds three booking card lists, each defaulting to empty, and exposes each again through a
 * read-only alias property.
 */
package app.booking

data class MyBookingsListsState(
    val upcoming: List<BookingCardModel> = emptyList(),
    val past: List<BookingCardModel> = emptyList(),
    val waiting: List<BookingCardModel> = emptyList()
)
{
    /**
     * Each alias getter returns the same list as its constructor field.
     */
    val upcomingList: List<BookingCardModel> get() = upcoming

    /** The waiting list. */
    val pendingList: List<BookingCardModel> get() = waiting

    val pastList: List<BookingCardModel> get() = past
}
