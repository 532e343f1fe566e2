/*
 * A Module subtype that adds a reward program id, which readIO fills from JSON after the shared
 * Module fields.
 */
package com.albelix.module;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsModule extends Module {

    private String programId;
    public RewardsModule(){

    }
    public RewardsModule(JSONObject jsonObject) throws JSONException {
        readIO(jsonObject);
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    @Override
    public void readIO(JSONObject jsonObject) throws JSONException {
        super.readIO(jsonObject);
        // If "rewardProgramId" is missing, the JSONException is swallowed and programId keeps its
        // earlier value, null for a new instance.
        try{
            setProgramId(jsonObject.getString("rewardProgramId"));
        }catch (JSONException ex){}
    }

}
