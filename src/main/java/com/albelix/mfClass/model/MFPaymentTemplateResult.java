/*
 * One payment expression: a type, a regex and success and failure titles and messages. The fields
 * are filled from a JSONObject by readIO or by the JSON constructor.
 */
package com.albelix.mfClass.model;

import org.json.JSONObject;

public class MFPaymentTemplateResult {
    public String type;
    public String regex;
    public String successTitle;
    public String successMessage;
    public String failureTitle;
    public String failureMessage;


    public MFPaymentTemplateResult() {

    }

    public String getFailureMessage() {
        return failureMessage;
    }

    public String getFailureTitle() {
        return failureTitle;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    public String getSuccessTitle() {
        return successTitle;
    }

    /**
     * optString returns "" for a missing key, so after readIO every field is non-null. If
     * jsonObject itself is null, each call throws, the exception is caught silently and the fields
     * stay null.
     */
    public void readIO(JSONObject jsonObject){
        try {
            this.type = jsonObject.optString("type");
        }catch (Exception e){
        }
        try {
            // The regex field is read from the JSON key "expression", not "regex".
            this.regex = jsonObject.optString("expression");
        }catch (Exception e){
        }
        try {
            this.successTitle = jsonObject.optString("successTitle");
        }catch (Exception e){
        }
        try {
            this.successMessage = jsonObject.optString("successMessage");
        }catch (Exception e){
        }
        try {
            this.failureTitle = jsonObject.optString("failureTitle");
        }catch (Exception e){
        }
        try {
            this.failureMessage = jsonObject.optString("failureMessage");
        }catch (Exception e){
        }
    }

    public void setFailureMessage(String failureMessage) {
        this.failureMessage = failureMessage;
    }

    public void setFailureTitle(String failureTitle) {
        this.failureTitle = failureTitle;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    public void setSuccessTitle(String successTitle) {
        this.successTitle = successTitle;
    }

    /**
     * Same as the no-argument constructor followed by readIO on the given object.
     */
    public MFPaymentTemplateResult(JSONObject jsonObject){
        readIO(jsonObject);
    }
}
