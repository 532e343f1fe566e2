/*
 * Keeps the linked-member booking list in AppConfig and steps it through a scan, one member at a
 * time. saveLinkedMembersBookings fills the list from a JSON array. getScanningUser flags the
 * first unscanned member as scanning, and setLinkedMemberScannedResponse turns that member into
 * scanned. Calling these two in turn moves the scan along the list. Instances hold no state; only
 * the AppConfig list and the companion flag scanEnabled are shared.
 */
package app.belrolor

import app.config.AppConfig
import com.albelix.gsClass.belroLor.LinkedMemberBooking
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class BelroLorDataService {


    /**
     * Returns the list held in AppConfig, which updateData refills and saveLinkedMembersBookings
     * replaces.
     */
    fun getAllMembers(): ArrayList<LinkedMemberBooking> {
        return AppConfig.getInstance().FALinkedMembers
    }


    fun getLinkedMembersBooking(): ArrayList<LinkedMemberBooking> {
        val bookingList = ArrayList<LinkedMemberBooking>()

        //with booking
        for (member in AppConfig.getInstance().FALinkedMembers) {
            // Only an exact true result adds the member.
            if (member.hasBooking() == true) {
                bookingList.add(member)
            }


        }


        return bookingList
    }

    fun getScanningUser(): LinkedMemberBooking? {
        // While the scan is disabled, no member's flags are touched.
        if (!scanEnabled) { return null}
        // Example: scanned flags [true, true, null] clear scanning on the first two, and the third
        // is returned with pos 2.
        for (i in 0 until getAllMembers().size) {
            val linkedMemberBooking = getAllMembers().get(i)

            if (linkedMemberBooking.scanned != true) {
                // pos is reset to the current index, because updateData may have reordered the
                // list.
                linkedMemberBooking.pos = i

                linkedMemberBooking.scanning = true
                return linkedMemberBooking
            } else {
                linkedMemberBooking.scanning = false
            }
        }
        return null

    }

    fun updateData(memberList: ArrayList<LinkedMemberBooking>) {
        // The list is refilled in place, so anyone holding this list sees the new contents.
        AppConfig.getInstance().FALinkedMembers.clear()
        AppConfig.getInstance().FALinkedMembers.addAll(memberList)

    }

    /**
     * Finds the member that getScanningUser flagged, moves it from scanning to scanned and returns
     * it; returns null when no member is flagged.
     */
    fun setLinkedMemberScannedResponse(isScanned: Boolean): LinkedMemberBooking? {
        for (i in 0 until getAllMembers().size) {
            val linkedMemberBooking = getAllMembers().get(i)
            if (linkedMemberBooking.scanning == true) {
                linkedMemberBooking.scanning = false


                linkedMemberBooking.scanned = true

                return linkedMemberBooking
            }
        }

        return null
    }

    companion object {
        @JvmField
        var scanEnabled = false

        @JvmStatic
        fun saveLinkedMembersBookings(list: JSONArray) {
            // A fresh list replaces the old one, so lists fetched earlier keep the old members.
            AppConfig.getInstance().FALinkedMembers = ArrayList()
            try {
                val count = list.length()
                for (i in 0..count - 1) {
                    val item = list.get(i) as JSONObject
                    val b = LinkedMemberBooking(item)
                    b.pos = i
                    AppConfig.getInstance().FALinkedMembers.add(b)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }


        }
    }

}
