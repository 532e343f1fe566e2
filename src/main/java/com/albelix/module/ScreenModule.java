/*
 * A Module for a single screen that also keeps tab state. It marks itself SCREEN_MODULE whether
 * built empty or from JSON.
 */
package com.albelix.module;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenModule extends Module {

    private String screenId;
    /**
     * isTabRoot and selectedTabIndex start as false and 0, and only their setters change them;
     * readIO never touches either one.
     */
    private Boolean isTabRoot = false;

    public Boolean getIsTabRoot() {
        return isTabRoot;
    }

    private int selectedTabIndex = 0;

    public ScreenModule(){
        setType(ModuleType.SCREEN_MODULE);
    }
    public String getScreenId() {
        return screenId;
    }

    public ScreenModule(JSONObject jsonObject) throws JSONException {
        readIO(jsonObject);
    }
    public int getSelectedTabIndex() {
        return selectedTabIndex;
    }
    @Override
    public void readIO(JSONObject jsonObject) throws JSONException {
        super.readIO(jsonObject);
        // type is set after super.readIO so SCREEN_MODULE wins over anything the parent set. A
        // missing "screenId" is ignored, keeping the earlier value.
        setType(ModuleType.SCREEN_MODULE);
        try{
            setScreenId(jsonObject.getString("screenId"));
        }catch (JSONException ex){

        }
    }

    public void setIsTabRoot(Boolean isTabRoot) {
        this.isTabRoot = isTabRoot;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public void setSelectedTabIndex(int selectedTabIndex) {
        this.selectedTabIndex = selectedTabIndex;
    }
}
