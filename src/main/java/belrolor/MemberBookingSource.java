/*
 * Declares four operations over LinkedMemberBooking: two list getters, a getter for the scan user,
 * and an update taking one booking.
 */
package belrolor;

import com.albelix.gsClass.belroLor.LinkedMemberBooking;

import java.util.ArrayList;

public interface MemberBookingSource {

    ArrayList<LinkedMemberBooking> getBelroLorData();
    ArrayList<LinkedMemberBooking> getFilteredData();
    LinkedMemberBooking getUserForScan();
    void updateUsersForScan(LinkedMemberBooking user);
}
