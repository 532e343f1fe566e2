/*
 * Describes one restriction entry parsed from JSON by readIO, and isPrePurchaseWaiver compares
 * type against the single known constant. Each key is read in its own try, so a missing key leaves
 * that field null. The two button actions are looked up under a nested "action" object when there
 * is one, and otherwise on the entry itself.
 */
package com.albelix.mfClass.model;

import org.json.JSONObject;

public class MFRestrictionDetail {

    public static final String TYPE_PRE_PURCHASE_WAIVER = "pre-purchase-waiver";

   public String id, type, name, terms, checkboxLabel;
    public MFEventScheduleButtons restrictionAction;
    public MFEventScheduleButtons modalAction;


    public MFRestrictionDetail() {
    }


    /**
     * Putting the constant first makes equals return false, not throw, when type is null.
     */
    public boolean isPrePurchaseWaiver() {
        return TYPE_PRE_PURCHASE_WAIVER.equals(type);
    }



    public void readIO(JSONObject jsonObject) {


        // String.valueOf accepts any JSON value type, so a numeric id such as 42 becomes "42".
        try {
            // We have to test isNull like this first before using .get or we'll get "null" string
            if(!jsonObject.isNull("id")) id = String.valueOf(jsonObject.get("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            type = jsonObject.getString("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if(!jsonObject.isNull("name")) name = jsonObject.getString("name");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if(!jsonObject.isNull("terms")) terms = jsonObject.getString("terms");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if(!jsonObject.isNull("checkboxLabel")) checkboxLabel = jsonObject.getString("checkboxLabel");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // optJSONObject returns null when "action" holds no object, so the lookups fall back to
        // the top-level object. For example, both {"modalAction":{...}} and
        // {"action":{"modalAction":{...}}} fill modalAction.
        JSONObject o2 = jsonObject.optJSONObject("action");
        if(null == o2) {
            o2 = jsonObject;
        }

        try {
            JSONObject objRestrictionAction = o2.optJSONObject("restrictionAction");
            if (objRestrictionAction != null) {
                restrictionAction = new MFEventScheduleButtons(objRestrictionAction);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject objModalAction = o2.optJSONObject("modalAction");
            if (objModalAction != null) {
                modalAction = new MFEventScheduleButtons(objModalAction);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    public MFRestrictionDetail(JSONObject jsonObject) {
        this.readIO(jsonObject);
    }

}
