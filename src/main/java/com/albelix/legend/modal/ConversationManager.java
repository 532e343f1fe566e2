/*
 * Parses a strike and ban summary from JSON: the active strike count, strikes left before a ban,
 * whether a ban is in force, the ban's start and end, a message for the user, and the active
 * strikes as ScheduleSourceInfo entries. Every field is typed Object, so readers must cast to what
 * the JSON constructor stores. Counts are Integer, the ban flag is Boolean, dates and message are
 * String, banEndDateValue is a Date and activeStrikes is an ArrayList. The class also implements
 * ViewBinding, and its getRoot reads activeStrikeCount.
 */
package com.albelix.legend.modal;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.albelix.views.CustomSwipeRefreshMotionLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConversationManager implements ViewBinding {
    public Object activeStrikeCount;
    public Object strikesLeftToBan;
    public Object currentlyBanned;
    public Object banStartDate;
    public Object banEndDate;
    public Object banEndDateValue;
    public Object activeStrikes;
    public Object userMessage;

    /**
     * Leaves every field null, activeStrikes included.
     */
    public ConversationManager(){

    }

    public ConversationManager(JSONObject strikeAlerts) {
        // The list is created before any parsing, so a JSON-built instance always has a non-null,
        // possibly empty list, even when the array is absent.
        this.activeStrikes = new ArrayList<ScheduleSourceInfo>();
        try {
            Boolean status = strikeAlerts.getBoolean("strikesEnabled");
        } catch (JSONException ignored) {
        }

        try {
            this.userMessage = strikeAlerts.getString("userMessage");
        } catch (JSONException ignored) {
        }

        try {
            Boolean status = strikeAlerts.getBoolean("lateCancellationApplied");
        } catch (JSONException ignored) {
        }

        try {
            this.activeStrikeCount = strikeAlerts.getInt("activeStrikesCount");
        } catch (JSONException ignored) {
        }

        try {
            this.strikesLeftToBan = strikeAlerts.getInt("strikesLeftToBan");
        } catch (JSONException ignored) {
        }

        try {
            this.currentlyBanned = strikeAlerts.getBoolean("currentlyBanned");
        } catch (JSONException ignored) {
        }

        try {
            String str = strikeAlerts.getString("banStartDate");
            // The pattern expects a numeric offset such as +0000 after the seconds.
            SimpleDateFormat jsonFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

            if (str != null) {
                this.banStartDate = str;
                Date date = jsonFormat.parse(str);
            }
        } catch (JSONException | ParseException ignored) {

        }

        try {
            String str = strikeAlerts.getString("banEndDate");
            SimpleDateFormat jsonFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

            if (str != null) {
                // The raw string is stored before parsing, so a badly formatted end date leaves
                // banEndDate set but banEndDateValue null.
                this.banEndDate = str;
                this.banEndDateValue = jsonFormat.parse(str);
            }
        } catch (JSONException | ParseException ignored) {

        }

        JSONArray array;
        try {
            array = strikeAlerts.getJSONArray("activeStrikes");
            // A non-object element throws out of the loop, and the strikes added before it are
            // kept.
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ScheduleSourceInfo info = new ScheduleSourceInfo(object);
                ArrayList<ScheduleSourceInfo> list = (ArrayList<ScheduleSourceInfo>)this.activeStrikes;
                list.add(info);
            }

        } catch (JSONException ignored) {
        }
    }

    @Override
    public View getRoot(){
        // The cast succeeds only when activeStrikeCount is null or holds a
        // CustomSwipeRefreshMotionLayout; otherwise it throws ClassCastException.
        return (CustomSwipeRefreshMotionLayout) this.activeStrikeCount;
    }
}
