/*
 * Adds card display settings to Module and fills them from JSON after Module's own parsing. The
 * banner image comes from the JSON key "image" and the code display type from "codeDisplayType". A
 * missing key is skipped and leaves the current value.
 */
package com.albelix.module;

import org.json.JSONException;
import org.json.JSONObject;

public class MembershipCardModule extends Module {

    private  String bannerImage;
    private String codeDisplayType;
    /** Seconds between refreshes of the shown card; null when the module sets none. */
    private Integer updateFrequency;

    public Integer getUpdateFrequency() {
        return updateFrequency;
    }

    public void setUpdateFrequency(Integer updateFrequency) {
        this.updateFrequency = updateFrequency;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getCodeDisplayType() {
        return codeDisplayType;
    }

    @Override
    public final void readIO(JSONObject jsonObject) throws JSONException {
        super.readIO(jsonObject);

        if (jsonObject != null) {
            try {
                setBannerImage(jsonObject.getString("image"));
            }catch (JSONException e){
                //not important
            }
            try {
                setCodeDisplayType(jsonObject.getString("codeDisplayType"));
            }catch(JSONException e){
                //not important
            }
            // has is checked first, so an absent key leaves updateFrequency unchanged. optInt
            // gives 0 for a present value it cannot read as an int; for example, a JSON null
            // becomes 0.
            if (jsonObject.has("updateFrequency")) {
                setUpdateFrequency(jsonObject.optInt("updateFrequency"));
            }

        }
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setCodeDisplayType(String codeDisplayType) {
        this.codeDisplayType = codeDisplayType;
    }





    public MembershipCardModule(ModuleType type) {
        super(type);
    }

    public MembershipCardModule() {

    }

    public MembershipCardModule(JSONObject jsonObject) throws JSONException{
        // The whole state comes from readIO, run after Module's no-argument constructor.
        readIO(jsonObject);
    }
}
