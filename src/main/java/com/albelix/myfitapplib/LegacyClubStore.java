/*
 * Reads the club list left in the "CONFIG" shared preferences under "klubJSONDTOList" and turns
 * each JSON entry into a ClubDetails. Only the id, the name and the address fields are copied.
 * Anything else in an entry is ignored.
 */
package com.albelix.myfitapplib;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import model.ClubDetails;

/**
 * Clubs kept by the earlier app version in its "CONFIG" preferences, next to "active_club".
 */
public final class LegacyClubStore {

    /**
     * Only static members, so no instance is ever made.
     */
    private LegacyClubStore() {
    }

    /**
     * Reads the stored club list (the server's klubJSONDTOList entries); empty when nothing was
     * stored. Malformed JSON is thrown to the caller.
     */
    public static ArrayList<ClubDetails> readClubs() throws JSONException {
        ArrayList<ClubDetails> clubs = new ArrayList<>();
        // Reads from App.instance, so the application object must exist before this is called.
        String stored = App.instance.getSharedPreferences("CONFIG", Context.MODE_PRIVATE)
                .getString("klubJSONDTOList", null);
        if (stored == null) {
            return clubs;
        }
        JSONArray array = new JSONArray(stored);
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws JSONException when an entry is not an object, and that ends the
            // whole read.
            JSONObject json = array.getJSONObject(i);
            ClubDetails club = new ClubDetails();
            // optInt gives 0 for a missing or non-numeric id, and each optString gives null for a
            // missing key. A missing field therefore never throws.
            club.id = json.optInt("id");
            club.klubName = json.optString("klubName", null);
            club.zip = json.optString("zip", null);
            club.city = json.optString("city", null);
            club.street = json.optString("street", null);
            club.country = json.optString("country", null);
            clubs.add(club);
        }
        return clubs;
    }
}
