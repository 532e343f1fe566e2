/*
 * Holds a restriction's info text and criteria plus the list of its pre-purchase waiver details,
 * parsed from JSON by readIO. readIO appends to the list created with the object and keeps only
 * entries of the waiver type. firstPrePurchaseWaiver returns the first waiver in list order, or
 * null when there is none.
 */
package com.albelix.mfClass.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MFRestrictions {

    public String infoText, criteria;
    public ArrayList<MFRestrictionDetail> restrictionDetails = new ArrayList<>();

    public MFRestrictions() {
    }

    public MFRestrictionDetail firstPrePurchaseWaiver() {
        for (MFRestrictionDetail rd : restrictionDetails) {
            if (rd.isPrePurchaseWaiver()) {
                return rd;
            }
        }
        return null;
    }




    /**
     * Appends rather than replaces, so a second call adds the new waivers after those already
     * held.
     */
    public void readIO(JSONObject jsonObject) {
        try {
            infoText = jsonObject.getString("infoText");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            criteria = jsonObject.getString("criteria");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //restrictionDetails, array add each to list
        try {
            JSONArray array = jsonObject.getJSONArray("restrictionDetails");
            if (array != null) {

                for (int i = 0; i < array.length(); i++) {
                    // optJSONObject gives null for entries that are not objects, and those are
                    // skipped instead of failing the whole array.
                    JSONObject obj = array.optJSONObject(i);
                    if (null != obj) {
                        MFRestrictionDetail restrictionDetail = new MFRestrictionDetail(obj);
                        //add only restrictions of type pre-purchase-waiver
                        if (restrictionDetail.isPrePurchaseWaiver()) {
                            restrictionDetails.add(restrictionDetail);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MFRestrictions(JSONObject jsonObject) {
        this.readIO(jsonObject);
    }


}
