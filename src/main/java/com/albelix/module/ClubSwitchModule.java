/*
 * Holds how a club is chosen (a ClubSwitchType, defaulting to CLUB_SEARCH), a search term and an
 * optional parsed ClubModel, on top of the shared Module settings. The JSON constructor runs
 * readIO, which lets Module read its own keys first and then fills these three fields from the
 * same object.
 */
package com.albelix.module;

import club.ClubModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubSwitchModule extends Module{

    public enum ClubSwitchType {
        FIXED("FIXED"),
        AUTO("AUTO"),
        CLUB_SEARCH("CLUB_SEARCH");
        private final String name;

        ClubSwitchType(String name) {
            this.name = name;
        }
    }

    ClubSwitchType clubSwitchType = ClubSwitchType.CLUB_SEARCH;

    public ClubModel club = null;

    String searchTerm = null;

    public ClubSwitchType getClubSwitchType(){
        return clubSwitchType;
    }

    public String getSearchTerm(){
        return searchTerm;
    }

    public ClubSwitchModule(){
        super();
    }

    public ClubSwitchModule(Module.ModuleType type) {
        super(type);
    }

    public ClubSwitchModule(JSONObject jsonObject) throws JSONException{
        super();
        this.readIO(jsonObject);
    }

    @Override
    public void readIO(JSONObject jsonObject) throws JSONException {
        super.readIO(jsonObject);

        // optJSONObject yields null for a missing key or a non-object value, and in that case club
        // is left as it was.
        JSONObject club = jsonObject.optJSONObject("club");
        if(club!=null){
            this.club = ClubModel.fromJson(club);
        }

        // optString returns an empty string rather than null when the key is absent, so searchTerm
        // is never null after this call.
        this.searchTerm = jsonObject.optString("clubSearchTerm");

        // keeps the default switch type when the key is absent
        String cst = jsonObject.optString("clubSwitcherType", null);
        if(cst!=null){
            // valueOf throws IllegalArgumentException for any text that is not exactly FIXED, AUTO
            // or CLUB_SEARCH, and that exception is not caught here.
            this.clubSwitchType = ClubSwitchType.valueOf(cst);
        }
    }

    public void setClubSwitchType(ClubSwitchType clubSwitchType) {
        this.clubSwitchType = clubSwitchType;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

}
