/*
 * Builds a member's payment record from a JSON object; the only value it keeps is a GSPayOption
 * built from the nested "payOption" object.
 */
package com.albelix.gsClass.modal;

import org.json.JSONException;
import org.json.JSONObject;

public final class MemberPayInfo {
    public final GSPayOption payOption;

    public MemberPayInfo(JSONObject testObj) {
        JSONObject jsonObject;
        // Only the pay option is kept; the member details are read and discarded.
        try {
            String memberId = testObj.getString("memberId");
        } catch (JSONException ignored) {
        }

        try {
            String firstName = testObj.getString("firstName");
        } catch (JSONException ignored) {
        }

        try {
            String lastName = testObj.getString("lastName");
        } catch (JSONException ignored) {
        }

        try {
            String tokenValue = testObj.getString("tokenValue");
        } catch (JSONException ignored) {
        }

        try {
            String email = testObj.getString("email");
        } catch (JSONException ignored) {
        }

        try {
            String address = testObj.getString("address");
        } catch (JSONException ignored) {
        }

        // Stays null when "payOption" is missing or is not a JSON object, so callers must check
        // payOption before use.
        GSPayOption option = null;
        try {
            jsonObject = testObj.getJSONObject("payOption");
            option = new GSPayOption(jsonObject);
        } catch (JSONException ignored) {
        }
        // Assigned once, after the try, so the final field is set on both the success and the
        // failure path.
        payOption = option;
    }
}
