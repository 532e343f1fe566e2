/*
 * Models one reward with identifiers, texts, flags, a wallet balance and an Outcome giving the
 * value needed. It is filled from JSON, from setters or by its parcel wrapper through reflection.
 * Display helpers compare walletBalance against the outcome value to give a progress fraction, a
 * percentage and a colour, so each of them needs a non-null outcome.
 */
package com.albelix.rewards.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Reward {


    public static final String PARCEL_KEY = "Rewards_PARCEL_KEY";
    public static final String PARCEL_RESULT_KEY = "REWARD_PARCEL_RESULT_KEY";


    private String id, accountId, imageUrl, name, description, programId, longDesc;


    private boolean isActive, isDeleted;

    /**
     * Starts at 0. The JSON constructor never reads walletBalance or longDesc, so after JSON
     * parsing both keep their defaults until a setter or the parcel sets them.
     */
    private int walletBalance = 0;
    private Outcome outcome;

    public Reward() {
    }

    public String getAccountId() {
        return accountId;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public boolean getIsDeleted() {
        return isDeleted;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public String getName() {
        return name;
    }

    public Outcome getOutcome() {
        return outcome;
    }

    public String getProgramId() {
        return programId;
    }

    public int getWalletBalance() {
        return walletBalance;
    }


    /**
     * Caps the wallet balance at the outcome value. With value 100, a wallet of 120 gives 100 and
     * a wallet of 40 gives 40.
     */
    private int balance() {
        if (walletBalance > outcome.getValue()) {
            return outcome.getValue();
        }
        return walletBalance;
    }

    /**
     * Formats the capped balance over the required value, so a wallet of 40 against 100 gives
     * "40/100" and a wallet of 150 gives "100/100".
     */
    public String eligibilty() {
        return balance() + "/" + outcome.getValue();
    }

    /**
     * Uses double division and truncates. 40 of 100 gives 40 and 1 of 3 gives 33. The cap in
     * balance keeps the result at most 100. A value of 0 with a non-negative wallet gives 0.0/0.0,
     * which is NaN and casts to 0.
     */
    public int progressValue() {
        return (int) (((double) balance() / (double) outcome.getValue()) * 100.0);
    }

    public String textColor() {
        // Uses the uncapped walletBalance with >=, so the green string appears once the wallet
        // reaches the value, 100 of 100 included, and grey appears below it.
        if (walletBalance >= outcome.getValue()) {
            return "#1EC25E";
        }
        return "#8C8C8C";
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutcome(Outcome outcome) {
        this.outcome = outcome;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setWalletBalance(int walletBalance) {
        this.walletBalance = walletBalance;
    }

    /**
     * Each key sits in its own try, so a missing or wrongly typed key leaves that field at its
     * default while the others still load.
     */
    public Reward(JSONObject response) {
        try {
            setId(response.getString("id"));
        } catch (JSONException e) {
        }
        try {
            setName(response.getString("name"));
        } catch (JSONException e) {
        }
        try {
            setImageUrl(response.getString("imageUrl"));
        } catch (JSONException e) {
        }
        try {
            setAccountId(response.getString("accountId"));
        } catch (JSONException e) {
        }
        try {
            setProgramId(response.getString("programId"));
        } catch (JSONException e) {
        }
        try {
            setDescription(response.getString("description"));
        } catch (JSONException e) {
        }
        try {
            setIsActive(response.getBoolean("isActive"));
        } catch (JSONException e) {
        }
        try {
            setIsDeleted(response.getBoolean("isDeleted"));
        } catch (JSONException e) {
        }
        try {
            // A missing "outcome" leaves outcome null, and balance, eligibilty, progressValue and
            // textColor all read it.
            setOutcome(new Outcome(response.getJSONObject("outcome")));
        } catch (JSONException e) {
        }
    }
}
