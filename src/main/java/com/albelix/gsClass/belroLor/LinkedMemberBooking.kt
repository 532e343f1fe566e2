/*
 * Holds one linked member's booking, built either from a JSON object or by copying another
 * instance. The JSON constructor reads each key in its own try block, so a missing or mistyped key
 * leaves only that field at its default. getTimeToDisplay turns startTime into a 12-hour clock
 * string, and hasBooking checks that both booking and activity ids are present. Neither
 * constructor sets scanned, scanning or pos.
 */
package com.albelix.gsClass.belroLor

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class LinkedMemberBooking() {
    var activityId: String? = null
    var name: String? = null
    var memberId: String? = null
    var bookingId: String? = null
        private set
    var startTime: String? = null
        private set
    var className: String? = null
        private set

    var userId: String? = null
        private set
    var isGuest: Boolean? = false
        internal set
    var scanned: Boolean? = false
    var scanning: Boolean? = false
    var pos: Int? = null


    constructor(json: JSONObject) : this() {
        // keys missing from the json leave the field at its default
        try {
            activityId = json.getString("activityId")
        } catch (e: JSONException) {
        }
        try {
            name = json.getString("userName")
        } catch (e: JSONException) {
        }

        try {
            memberId = json.getString("memberId")
        } catch (e: JSONException) {
        }
        try {
            bookingId = json.getString("bookingId")
        } catch (e: JSONException) {
        }
        try {
            startTime = json.getString("startTime")
        } catch (e: JSONException) {
        }
        try {
            className = json.getString("className")
        } catch (e: JSONException) {
        }
        try {
            // Unlike the other keys, optString does not throw, so a missing userId becomes an
            // empty string rather than staying null.
            userId = json.optString("userId")
        }catch (e: JSONException) {

        }
        try {
            isGuest = json.getBoolean("isGuest")
        }catch (e: JSONException) {

        }
    }
    fun getTimeToDisplay(): String?{
        var timeString: String? = null
       val dateString = startTime
        if (dateString != null) {
            // The trailing Z is matched as a literal character, so the time is read in the
            // device's default zone; a value ending T14:05:00.000Z formats as 02:05 PM in an
            // English locale.
            val inputFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            try {
                val date = inputFormat.parse(dateString)

                val outputFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
                timeString = outputFormat.format(date!!)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        return timeString
    }
    fun hasBooking(): Boolean? {
        // Never returns null despite the nullable return type.
        return (bookingId != null && activityId != null)
    }
    /**
     * Copies the eight booking fields; scanned, scanning and pos stay at their defaults.
     */
    constructor(member: LinkedMemberBooking)
            : this() {
        activityId = member.activityId
        name = member.name
        memberId = member.memberId
        bookingId = member.bookingId
        startTime = member.startTime
        className = member.className
        userId = member.userId
        isGuest = member.isGuest
    }
}
