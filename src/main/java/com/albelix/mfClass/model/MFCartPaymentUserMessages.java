/*
 * Titles and messages to show after a cart payment succeeds or fails. Each starts from a string
 * resource and is replaced by values from a JSON object when present. Because the field
 * initialisers call App.instance.getString, App.instance must be set before any constructor runs,
 * including the no-argument one.
 */
package com.albelix.mfClass.model;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import org.json.JSONException;
import org.json.JSONObject;

public class MFCartPaymentUserMessages {

    /**
     * Initialisers run before any constructor body, so readIO always starts from these resource
     * defaults.
     */
    public String successTitle = App.instance.getString(R.string.mf_agreement_cancellation_error_406_message);
    public String successMessage = App.instance.getString(R.string.mf_agreement_cancellation_error_406_message);
    public String failureTitle = App.instance.getString(R.string.mf_agreement_cancellation_error_406_message);
    public String failureMessage = App.instance.getString(R.string.mf_agreement_cancellation_error_406_message);

    public MFCartPaymentUserMessages(JSONObject jsonObject) {
        readIO(jsonObject);
    }

    /**
     * A null json keeps every default. The success and failure blocks are read separately, so one
     * block failing leaves the other unaffected.
     */
    public final void readIO(JSONObject json) {
        if (json != null) {
            try {
                JSONObject successObject = json.getJSONObject("success");
                // The fields are set one at a time, so if successTitle exists but successMessage
                // is missing, the new title is kept and the message stays at its default.
                successTitle = successObject.getString("successTitle");
                successMessage = successObject.getString("successMessage");
            } catch (JSONException | NullPointerException ignore) {
            }

            try {
                JSONObject failureObject = json.getJSONObject("failure");
                // The same partial rule applies here: failureTitle may be replaced even when
                // failureMessage then fails.
                failureTitle = failureObject.getString("failureTitle");
                failureMessage = failureObject.getString("failureMessage");
            } catch (JSONException | NullPointerException ignore) {
            }
        }
    }

    public MFCartPaymentUserMessages() {}
}
