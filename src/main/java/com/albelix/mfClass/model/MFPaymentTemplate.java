/*
 * Holds a payment template: button labels, three JSON sections kept as strings, an update flag,
 * success and failure string lists, a WebModule and a list of payment expressions. readIO fills it
 * from a JSONObject, and each section has its own try block, so a bad or missing section leaves
 * the others intact. The JSON sections are stored as text and parsed again on every get call. The
 * no-argument constructor and the public fields let the parcel reader rebuild an instance
 * directly.
 */
package com.albelix.mfClass.model;

import com.albelix.module.WebModule;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MFPaymentTemplate {
    public String proceedButton;
    public String cancelButton;
    public String paymentMetaString;
    public String ssoTemplateString;
    public String paymentTemplateString;
    /**
     * Boxed, so a setter can store null; the parcel format keeps null distinct from false.
     */
    public Boolean shouldCallUpdateTransactionAPI = false;
    /**
     * Package-private, unlike the other fields, but reachable through getWebModule and
     * setWebModule.
     */
    WebModule webModule = new WebModule();
    public ArrayList<MFPaymentTemplateResult> paymentExpressions = new ArrayList<>();
    public ArrayList<String> success = new ArrayList<>();
    public ArrayList<String> failure = new ArrayList<>();

    public MFPaymentTemplate(){}


    public String getCancelButton() {
        return cancelButton;
    }

    public void setCancelButton(String cancelButton) {
        this.cancelButton = cancelButton;
    }

    /**
     * Parses the stored string each time, so changes to the returned object do not reach
     * paymentMetaString. Returns null when the string is null or is not valid JSON.
     */
    public JSONObject getPaymentMeta() {
        if (paymentMetaString == null) return null;
        try {
            JSONObject jsonObject = new JSONObject(paymentMetaString);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getPaymentMetaString() {
        return paymentMetaString;
    }

    public void setPaymentMetaString(String paymentMetaString) {
        this.paymentMetaString = paymentMetaString;
    }

    public JSONObject getPaymentTemplate(){
        if (paymentTemplateString == null) return null;
        try {
            JSONObject jsonObject = new JSONObject(paymentTemplateString);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getPaymentTemplateString(){
        return paymentTemplateString;
    }

    public void setPaymentTemplateString(String paymentTemplateString) {
        this.paymentTemplateString = paymentTemplateString;
    }

    public String getProceedButton() {
        return proceedButton;
    }

    public void setProceedButton(String proceedButton) {
        this.proceedButton = proceedButton;
    }

    public JSONObject getSSOTemplate() {
        if (ssoTemplateString == null) return null;
        try {
            JSONObject jsonObject = new JSONObject(ssoTemplateString);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Boolean getShouldCallUpdateTransactionAPI() {
        return shouldCallUpdateTransactionAPI;
    }

    public void setShouldCallUpdateTransactionAPI(Boolean shouldCallUpdateTransactionAPI) {
        this.shouldCallUpdateTransactionAPI = shouldCallUpdateTransactionAPI;
    }

    public String getSsoTemplateString() {
        return ssoTemplateString;
    }

    public void setSsoTemplateString(String ssoTemplateString) {
        this.ssoTemplateString = ssoTemplateString;
    }

    public WebModule getWebModule() {
        return webModule;
    }

    public void setWebModule(WebModule webModule) {
        this.webModule = webModule;
    }

    /**
     * Absent keys leave fields at their current values. readIO does not set paymentTemplateString,
     * success or failure.
     */
    public void readIO(JSONObject jsonObject){
        try {
            JSONObject sso_template = jsonObject.optJSONObject("sso_template");
            if(sso_template!=null){
                setSsoTemplateString(sso_template.toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // optBoolean yields false when the key is missing or not a boolean. The strict read
            // further down then overwrites this value only when the key holds a real boolean.
            setShouldCallUpdateTransactionAPI(jsonObject.optBoolean("shouldCallUpdateTransactionAPI"));
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // The WebModule is built from the whole object, not from a sub-object. If that throws,
            // the existing WebModule is kept and nothing is logged.
            setWebModule(new WebModule(jsonObject));
        }catch (Exception e){
        }
        try {
            // getJSONArray throws when the key is missing, which skips the loop. Items are
            // appended to the current list, and a non-object element ends the loop while keeping
            // the items added before it.
            JSONArray paymentExpressions = jsonObject.getJSONArray("paymentExpressions");
            for(int i=0;i<paymentExpressions.length();i++){
                this.paymentExpressions.add(new MFPaymentTemplateResult((JSONObject) paymentExpressions.get(i)));
            }
        }catch (Exception e){

        }
        try {
            JSONObject paymentPopup = jsonObject.optJSONObject("paymentPopup");
            if(paymentPopup!=null){
                // Both labels use getString. If proceedButton is present but cancelButton is
                // missing, proceedButton is already stored when the exception is caught.
                this.proceedButton = paymentPopup.getString("proceedButton");
                this.cancelButton = paymentPopup.getString("cancelButton");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            JSONObject paymentMeta = jsonObject.optJSONObject("paymentMeta");
            if(paymentMeta!=null){
                this.setPaymentMetaString(paymentMeta.toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // getBoolean throws when the key is missing or is not a boolean or "true"/"false"
            // string. In that case the optBoolean result from above stays.
            this.shouldCallUpdateTransactionAPI = jsonObject.getBoolean("shouldCallUpdateTransactionAPI");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public MFPaymentTemplate(JSONObject jsonObject){
        readIO(jsonObject);
    }

}
