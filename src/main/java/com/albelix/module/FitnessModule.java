/*
 * Extends Module with three string identifiers, filled from JSON by readIO and flattened for
 * Parcel transport by FitnessModule$$Parcelable.
 */
package com.albelix.module;

import org.json.JSONException;
import org.json.JSONObject;

public class FitnessModule extends Module {

    public String bradaLorId;
    public String achievementModuleId;
    public String achievementModuleName;

    /**
     * FitnessModule$$Parcelable.read builds through this constructor and then sets every field
     * itself.
     */
    public FitnessModule(){}

    public FitnessModule(JSONObject obj) throws JSONException {

        // readIO is final here, so this constructor call cannot dispatch into a subclass override.
        readIO(obj);

    }



    public String getAchievementModuleId() {
        return achievementModuleId;
    }

    public String getAchievementModuleName() {
        return achievementModuleName;
    }

    public String getBradaLorId() {
        return bradaLorId;
    }

    @Override
    public final void readIO(JSONObject obj) throws JSONException {

        // The shared Module fields are filled first, then the three keys of this subtype.
        super.readIO(obj);

        // A missing key throws JSONException. Each key has its own try, so that field keeps its
        // current value and the remaining keys are still read. The JSON key is spelled bradalorId.
        try {

            setBradaLorId(obj.getString("bradalorId"));

        } catch (JSONException ignore) {

        }

        try {

            setAchievementModuleId(obj.getString("achievementModuleId"));

        } catch (JSONException ignore) {

        }

        try {

            setAchievementModuleName(obj.getString("achievementModuleName"));

        } catch (JSONException ignore) {

        }
    }

    public void setAchievementModuleId(String achievementModuleId) {
        this.achievementModuleId = achievementModuleId;
    }

    public void setAchievementModuleName(String achievementModuleName) {
        this.achievementModuleName = achievementModuleName;
    }

    public void setBradaLorId(String bradaLorId) {
        this.bradaLorId = bradaLorId;
    }

    /**
     * Only the type is passed on to Module; the three fields here stay null.
     */
    public FitnessModule(ModuleType astype ) {
        super(astype );

    }
}
