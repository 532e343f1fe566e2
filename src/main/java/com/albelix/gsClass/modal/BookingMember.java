/*
 * Parses a booking member from a JSON object that may use either of two key sets,
 * "id"/"firstName"/"lastName" or "memberId"/"fName"/"lName", and builds a display name from it.
 * Each key is read in its own try block, so a missing or mistyped key just keeps its default and
 * never aborts construction.
 */
package com.albelix.gsClass.modal;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ComposeUtils;

public final class BookingMember {
    /**
     * Set only when the "memberId" key is present, the same event that sets isMe.
     */
    public boolean hasMemberId = false;
    public final boolean blockLinkedBookings;

    public final String firstName;
    public final String lastName;
    public final String memberId;
    public final boolean isMe;

    public BookingMember(JSONObject memberBlocks) {
        String memberId = null, firstName = "", lastName = "";

        boolean isMe = false;
        boolean blockLinkedBookings = false;

        try {
            memberId = String.valueOf(memberBlocks.getInt("id"));
        } catch (JSONException e) {

        }
        try {
            firstName = memberBlocks.getString("firstName");
        } catch (JSONException e) {

        }
        try {
            lastName = memberBlocks.getString("lastName");
        } catch (JSONException e) {

        }
        try {
            memberBlocks.getBoolean("canBookForOthersInd");
        } catch (JSONException e) {

        }
        try {
            blockLinkedBookings = memberBlocks.getBoolean("blockLinkedBookingsInd");
        } catch (JSONException e) {

        }

        // The second key set is read after the first, so where both are present "fName", "lName"
        // and "memberId" win; for example {"id":7,"memberId":"A1"} yields memberId "A1" with isMe
        // true.
        try {
            firstName = memberBlocks.getString("fName");
        }
        catch (JSONException e) {}
        try {
            lastName = memberBlocks.getString("lName");
        }
        catch (JSONException e) {}
        try {
            memberId = memberBlocks.getString("memberId");
            isMe = true;
            hasMemberId = true;
        }
        catch (JSONException e) {}

        this.memberId = memberId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.isMe = isMe;

        this.blockLinkedBookings = blockLinkedBookings;
    }

    public final String getDisplayName() {
        String title = firstName.isEmpty() ? "" : firstName;

        if (!lastName.isEmpty()) {
            title = ComposeUtils.concatStrings(title, " ", lastName);
        }

        // Members parsed from the "memberId" key get the " (me)" suffix.
        if (isMe) {
            title += " (me)";
        }

        return title;
    }
}
