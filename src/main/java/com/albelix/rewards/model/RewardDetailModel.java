/*
 * Holds one reward's data, filled either key by key from a JSONObject or, through the no-argument
 * constructor, by the Parcelable reader setting fields reflectively. Display helpers compare
 * walletBalance with the outcome's value to give a capped progress percentage, an "x/y" label and
 * a text color. The redeemable flag alone picks the eligibility color and the button's text and
 * color.
 */
package com.albelix.rewards.model;

import androidx.compose.material3.v6_2;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardDetailModel {
    /**
     * These field names are also spelled as strings in RewardDetailModel$$Parcelable, so renaming
     * one here breaks parceling for that field.
     */
    private String id, name, imageUrl, accountId, description, longDesc, eligibilePoints, programId;

    private Outcome outcome;
    private boolean redeemable, isActive, isDeleted;
    /**
     * The JSON constructor never sets walletBalance, cssBaseUrl or defaultCssUrl, so these initial
     * values stay unless a setter or unparceling replaces them.
     */
    private int walletBalance = 0;
    private String cssBaseUrl = "https://cockpit.fitness-vendor.example";
    private String defaultCssUrl = "/content/defaultCss?ver=4759";

    public String getCssBaseUrl() {
        return cssBaseUrl;
    }
    public String getCssPath() {
        // With no default CSS path the result is null; otherwise it is whatever v6_2.D returns for
        // the base URL and the path.
        if (getDefaultCssUrl()!=null) {
            return v6_2.D(getCssBaseUrl(), getDefaultCssUrl());
        } else {
            return null;
        }
    }
    public String getDefaultCssUrl() {
        return defaultCssUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getProgramId() {
        return programId;
    }

    public String getDescription() {
        return description;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public String getEligibilePoints() {
        return eligibilePoints;
    }

    public Outcome getOutcome() {
        return outcome;
    }

    public boolean getRedeemable() {
        return redeemable;
    }

    public int getWalletBalance() {
        return walletBalance;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public boolean getIsDeleted() {
        return isDeleted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    public void setEligibilePoints(String eligibilePoints) {
        this.eligibilePoints = eligibilePoints;
    }

    public void setOutcome(Outcome outcome) {
        this.outcome = outcome;
    }

    public void setRedeemable(boolean redeemable) {
        this.redeemable = redeemable;
    }

    public void setWalletBalance(int walletBalance) {
        this.walletBalance = walletBalance;
    }

    public void setIsActive(boolean active) {
        isActive = active;
    }

    public void setIsDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    // Wallet balance capped at the outcome's value
    private int balance(){
        // Needs a non-null outcome, as does every helper below that reads it. With an outcome
        // value of 100, a balance of 150 gives 100 and a balance of 40 gives 40.
        return  walletBalance > outcome.getValue() ? outcome.getValue() : walletBalance;
    }

    public int progressValue(){
        // The capped balance is divided as doubles, scaled to percent and truncated by the cast: a
        // balance of 1 against a value of 3 gives 33.33, so 33. A value of 0 with a balance of 0
        // or more gives 0.0 / 0.0, which is NaN and casts to 0.
        return (int)( (double)balance() / (double)outcome.getValue() * 100);
    }

    // Capped balance over the outcome's value, e.g. "40/100"
    public  String eligibilty(){
        return balance() + "/" + outcome.getValue();
    }

    public  String textColor()
    {
        // Unlike the capped helpers, this compares the raw balance and picks the first color once
        // it reaches the outcome's value; it uses the same two colors as eligibiltyTextColor.
        return walletBalance >= outcome.getValue() ? "#1EC25E" : "#8C8C8C";

    }

    public  String eligibiltyTextColor(){

        return redeemable ? "#1EC25E" : "#8C8C8C";

    }

    public  String redeemButtonTitle()
    {
        // Reads string resources through App.instance, so that instance must exist before this is
        // called.
        return redeemable ? App.instance.getString(R.string.mf_redeem_button_text) : App.instance.getString(R.string.mf_getmore_button_text);
    }

    public  String redeemButtonBgColor()
    {
        return redeemable ? "#17A732" : "#0F5FFE" ;
     }

     public RewardDetailModel(JSONObject jsonObject){


         // Each key sits in its own try, so a missing or mistyped value leaves just that field at
         // its default while the remaining keys still load; the exception is ignored.
         try{
             this.setId(jsonObject.getString("id"));

         }catch (JSONException e){

         }

         try{
             this.setName(jsonObject.getString("name"));

         }catch (JSONException e){

         }
         try{
             this.setImageUrl(jsonObject.getString("imageUrl"));

         }catch (JSONException e){

         }
         try{
             this.setAccountId(jsonObject.getString("accountId"));

         }catch (JSONException e){

         }
         try{
             this.setProgramId(jsonObject.getString("programId"));

         }catch (JSONException e){

         }

         try{
             this.setDescription(jsonObject.getString("description"));

         }catch (JSONException e){

         }
         try{
             this.setLongDesc(jsonObject.getString("longDesc"));

         }catch (JSONException e){

         }
         try{
             this.setIsActive(jsonObject.getBoolean("isActive"));

         }catch (JSONException e){

         }
         try{
             this.setIsDeleted(jsonObject.getBoolean("isDeleted"));

         }catch (JSONException e){

         }
         try{
             this.setRedeemable(jsonObject.getBoolean("redeemable"));

         }catch (JSONException e){

         }
         try{
             this.setEligibilePoints(jsonObject.getString("eligibilePoints"));

         }catch (JSONException e){

         }

         try{
             // If outcome is absent or not an object, outcome stays null and the progress, label
             // and color helpers above cannot be used on this instance.
             JSONObject obj = jsonObject.getJSONObject("outcome");
             this.setOutcome(new Outcome(obj));

         }catch (JSONException e){

         }



     }

     public static final String PARCEL_KEY = "Rewards_PARCEL_KEY";
     /**
      * The Parcelable reader calls this and then overwrites the fields by reflection.
      */
     public RewardDetailModel(){

     }
}
