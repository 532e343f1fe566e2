/*
 * Module subtype holding an achievement id and a URL, which readIO fills from JSON after Module's
 * own fields.
 */
package com.albelix.module;

import org.json.JSONException;
import org.json.JSONObject;

public class AchievementsModule extends Module {

    public String achievementId;
    public String url;

    public AchievementsModule(){
        super();
    }

    public AchievementsModule(Module.ModuleType moduleType) {
        super(moduleType);
    }

    public AchievementsModule (JSONObject jo) throws JSONException {
        super();
        // readIO is final, so this constructor call cannot reach a subclass override.
        readIO(jo);
    }

    public String getAchievementId() {
        return achievementId;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public final void readIO(JSONObject jo) throws JSONException {
        super.readIO(jo);
        // With a null object only Module.readIO runs, and both fields keep their values.
        if (jo != null) {
            // Each key is read separately: a missing key throws JSONException, which is swallowed,
            // so the other key is still read and this field keeps its old value.
            try {
                this.setAchievementId(jo.getString("achievementId"));
            } catch (JSONException e) {

            }

            try {
                this.setUrl(jo.getString("url"));
            } catch (JSONException e) {

            }
        }
    }


    public void setAchievementId(String achievementId) {
        this.achievementId = achievementId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
