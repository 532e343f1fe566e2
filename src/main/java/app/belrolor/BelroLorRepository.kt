/*
 * Exposes the shared linked-member list in two forms, both built once at construction.
 * belroLorData holds every member. filteredFAData keeps only members that have a booking plus
 * activity and booking ids, merges repeated entries of one member in one booking, and sorts them
 * by start time. Scan calls go through to BelroLorDataService. updateUsersForScan picks an order
 * of members and writes it back through updateData, and getScanningUser then walks the list in
 * that order.
 */
package app.belrolor

import app.config.AppConfig
import app.ui.MemberSorter
import com.albelix.gsClass.belroLor.LinkedMemberBooking
import belrolor.MemberBookingSource
import java.text.SimpleDateFormat

class BelroLorRepository(private var dataService: BelroLorDataService): MemberBookingSource {
    private var belroLorData = ArrayList<LinkedMemberBooking>()
    private var filteredFAData = ArrayList<LinkedMemberBooking>()
    /**
     * Every kept entry's startTime must match this pattern, because the sort in init parses each
     * one.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    init {
        belroLorData = dataService.getAllMembers()
        val membersWithBooking = dataService.getLinkedMembersBooking()
        // Both ids must be non-null; members missing either are dropped before grouping.
        val filteredFAData1 = membersWithBooking.filter { member ->
            member.activityId != null &&
                    member.bookingId != null
        }.toCollection(ArrayList())

        // Several entries of one member in the same booking are merged into a single guest entry
        val grouped = filteredFAData1.groupBy { member ->
            "${member.bookingId}${member.memberId}"
        }
        // Example: three entries with bookingId B1 and memberId M7 share the key "B1M7" and become
        // one entry named "Guest x 3".
        val mergedList = grouped.values.map { memberGroup ->
            if (memberGroup.size > 1) {
                val first = memberGroup.first()
                val updatedName = "Guest x ${memberGroup.size}"

                // A new LinkedMemberBooking is built from the first entry and then marked as a
                // guest, rather than changing the first entry itself.
                LinkedMemberBooking(first).apply {
                    isGuest = true
                    name = updatedName
                }
            } else {
                memberGroup.first()
            }
        }

        // Sorted from earliest to latest start; the sort is stable, so entries with equal times
        // keep their grouping order.
        filteredFAData = mergedList.sortedWith(
            compareBy<LinkedMemberBooking> { format.parse(it.startTime) }
        ).toCollection(ArrayList())

    }

    fun clearData() {
        BelroLorDataService.scanEnabled = false
        AppConfig.getInstance().FALinkedMembers.clear()
    }

    /** The sheet's cancel button calls this: the scan stops and the linked members are cleared. */
    fun reset() {
        clearData()
    }

    // Member of the booking with a user account, otherwise any member with a user account
    fun findPrimaryUser(bookingId: String?): LinkedMemberBooking? {
        // When bookingId is null, the first filter matches only members without a booking id. If
        // no member has a userId, the result is null.
        return belroLorData.filter { member ->
            member.bookingId == bookingId && !member.userId.isNullOrEmpty()
        }.toList().ifEmpty {
            belroLorData
                .filter { member -> !member.userId.isNullOrEmpty() }
                .toList()
        }.firstOrNull()
    }

    fun getBelroLorCount(): Int {
        // Counts the current shared list, which can differ from belroLorData once
        // saveLinkedMembersBookings has replaced it.
        return dataService.getAllMembers().size
    }

    override
    fun getBelroLorData(): ArrayList<LinkedMemberBooking> {
        return belroLorData
    }

    override
    fun getFilteredData(): ArrayList<LinkedMemberBooking> {
        return filteredFAData
    }

    override
    fun getUserForScan(): LinkedMemberBooking? {
        return dataService.getScanningUser()
    }

    override
    fun updateUsersForScan(scanningUser: LinkedMemberBooking?) {

        if (scanningUser != null) {
            // For a guest, the new order is: members without an account, then the primary user,
            // then that member's guest entries.
            val bookings = if (scanningUser.isGuest == true) {
                // Reads belroLorData, not the merged list, so only entries already flagged isGuest
                // count as guest entries.
                val fullBookings = belroLorData.filter { member ->
                    member.bookingId == scanningUser.bookingId
                }

                // Guest entries of the same member in this booking
                val scannedNonPrimary = fullBookings.filter { member ->
                    member.memberId == scanningUser.memberId && member.isGuest == true
                }

                // Non-guest members without a user account
                val nonScannedNonPrimary = fullBookings.filter { member ->
                    member.isGuest == false && member.userId.isNullOrEmpty()
                }

                ArrayList<LinkedMemberBooking>().apply {
                    addAll(nonScannedNonPrimary)

                    val primaryUser = findPrimaryUser(scanningUser.bookingId)
                    primaryUser?.let { add(it) }

                    addAll(scannedNonPrimary)
                }
            } else {
                // For a non-guest, the scanning user comes first; a primary user is added only
                // when the scanning user has no account.
                ArrayList<LinkedMemberBooking>().apply {
                    add(scanningUser)

                    if (scanningUser.userId.isNullOrEmpty()) {
                        val primaryUser = findPrimaryUser(scanningUser.bookingId)
                        primaryUser?.let { add(it) }
                    }
                }
            }

            // The shared list now holds only these members, so the next getScanningUser call walks
            // them in this order.
            dataService.updateData(bookings)

        } else {
            // With no scanning user, entries sharing memberId and name collapse to the first one.
            val grouped = belroLorData.groupBy {
                "${it.memberId}${it.name}"
            }
            val mergedList = grouped.values.map { it.first() }

            var updatedList = ArrayList(mergedList)


            val primary = findPrimaryUser(null)


            if (primary != null) {

                val sortedGuestMembers = updatedList.filter { it.isGuest == true }
                    .sortedWith(MemberSorter(6))


                // Keeps non-guests whose userId differs from the primary's, then adds the primary
                // and the sorted guests. Example: with A as primary, [A, guest B, C without an
                // account] becomes [C, A, B].
                updatedList = updatedList.filter { it.isGuest == false && it.userId != primary.userId }
                    .toCollection(ArrayList())

                updatedList.add(primary)
                updatedList.addAll(sortedGuestMembers)
            }
            // If no member has an account, the deduplicated list is written unchanged.
            dataService.updateData(updatedList)

        }
    }


}
