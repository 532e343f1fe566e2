/*
 * Reads account deletion options from a JSON config, after the IdentityProviderInfo constructor
 * has parsed the same object. Everything comes from the nested accountDeletionSettings object.
 * Each optional key is read in its own try block, so a missing key or a key of the wrong type
 * leaves only that field at its default.
 */
package app.settings;

import com.google.gson.Gson;
import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountDeletionSettings extends IdentityProviderInfo {

    public String acknowledgementMessage;
    public String deleteButtonTitle;

    public Map confirmationMessage;
    public String defaultConfirmationMessage;
    /**
     * Stays false unless enableAccountDeletion is present and holds a boolean.
     */
    public Boolean deletionEnabled = false;
    public AccountDeletionSettings(JSONObject config) {
        super(config);
        JSONObject deleteSettingDict;
        try {
            // When accountDeletionSettings is missing, getJSONObject throws and the outer catch
            // leaves every field unset. The null check below does not cover that case.
            deleteSettingDict = config.getJSONObject("accountDeletionSettings");
            if (deleteSettingDict != null) {
                try {
                    deletionEnabled = deleteSettingDict.getBoolean("enableAccountDeletion");
                } catch (JSONException ignored) {
                }
                try {
                    JSONObject confirmationMessageDict = deleteSettingDict.getJSONObject("deleteConfirmationMessage");


                    Gson gson = new Gson();
                    // The nested object is turned back into JSON text with toString, and Gson
                    // parses that text into a Map.
                    confirmationMessage = gson.fromJson(confirmationMessageDict.toString(), Map.class);
                } catch (JSONException ignored) {
                }
                try {
                    acknowledgementMessage = deleteSettingDict.getString("acknowledgementMessage");
                } catch (JSONException ignored) {
                }

                // The localized delete_account_confirm string is the fallback title. It is
                // replaced only when the config has a readable deleteButtonTitle.
                String deleteConfirmTitle = App.getAppContext().getString(R.string.delete_account_confirm);
                try {
                    deleteConfirmTitle = deleteSettingDict.getString("deleteButtonTitle");
                } catch (JSONException ignored) {
                }
                deleteButtonTitle = deleteConfirmTitle;
                // This read has no inner try. If the key is missing, the exception goes to the
                // outer catch, and because this is the last step, the fields set above keep their
                // values.
                defaultConfirmationMessage = deleteSettingDict.getString("defaultDeleteConfirmationMessage");
            }
        } catch (JSONException ignored) {

        }

    }
}
