/*
 * Parses a profile response into a guest flag, user name, initials, email, raw profile text, a
 * display holder, a master identity and a list of account summaries. Most keys are read in their
 * own try block, so a missing key leaves only that field unset instead of ending the parse.
 * accounts starts as an empty list and only grows. Parsing a masterIdentity also stores its JSON
 * in AppConfig under the current club's account id, as a side effect of construction.
 */
package accounts;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import club.ClubModel;
import app.config.AppConfig;
import app.data.MultiTypeHolder;

public final class UserProfile {
    public Boolean guestUser;
    public String email;
    public String initials;
    public String rawProfile;
    public String name;
    public String userName;
    public DisplayInfo identity;
    public MultiTypeHolder displayInfo;
    public ArrayList<AccountSummary> accounts;
    public UserProfile(JSONObject jsonObject)
    {
        super();

        accounts = new ArrayList<>();
        try {
            // A missing id throws here and skips reading isGuestUser too, so guestUser stays null.
            jsonObject.getString("id");
            this.guestUser = jsonObject.getBoolean("isGuestUser");
        } catch (JSONException e) {
        }
        try {
            JSONObject profileObject = jsonObject.getJSONObject("profile");
            try {
                profileObject.getString("firstName");
            } catch (JSONException e) {
            }
            try {
                this.userName = profileObject.getString("userName");
            } catch (JSONException e) {
            }
            try {
                profileObject.getString("middleName");
            } catch (JSONException e) {
            }
            try {
                this.initials = profileObject.getString("initials");
            } catch (JSONException e) {
            }
            try {
                this.email = profileObject.getString("email");
            } catch (JSONException e) {
            }
            try {
                profileObject.getString("mobileNumber");
            } catch (JSONException e) {
            }
            // displayInfo stays null when the profile has no display object, and rawProfile keeps
            // the whole profile object as text.
            JSONObject displayObject = profileObject.optJSONObject("display");
            if (displayObject != null) {
                displayInfo = new MultiTypeHolder(displayObject);
            }
            this.rawProfile = profileObject.toString();

        } catch (JSONException e) {
        }
        JSONObject identityJson = jsonObject.optJSONObject("masterIdentity");
        if (identityJson != null) {
            identity = new DisplayInfo(identityJson);
            ClubModel club = AppConfig.getInstance().getCurrentClub();
            // The master identity is stored only when a current club with an account id exists.
            if (club != null && club.getAccountId() != null) {
                AppConfig.getInstance().setMasterIdentity(club.getAccountId(),identityJson.toString());
            }
        }
        try {
            JSONArray accountArray = jsonObject.getJSONArray("accounts");
            // Example: an accounts array of three objects yields three summaries in the same
            // order. A non-object element throws and ends the loop, keeping those already added.
            for (int i = 0; i < accountArray.length(); i++) {
                JSONObject acctObj = accountArray.getJSONObject(i);
                AccountSummary ac = new AccountSummary(acctObj);
                accounts.add(ac);
            }
        } catch (JSONException e) {
        }

    }
    public UserProfile(){}

}
