/*
 * Models the outcome of a payment: an id, title, message, app link and reload flag, parsed from
 * JSON by readIO or set through setters; the JSON constructor delegates to readIO.
 */
package com.albelix.mfClass.model;

import org.json.JSONException;
import org.json.JSONObject;

public class MFPaymentStatus {

    public MFPaymentStatus() {
    }

    public String getApplink() {
        return applink;
    }
    private String applink;


    public String getId() {
        return id;
    }
    private String id;

    public String getTitle() {
        return title;
    }
    private String title;



    public String getMessage() {
        return message;
    }
    private String message;

    public Boolean getReload() {
        return reload;
    }
    /**
     * Stays false unless a navigation object supplies a boolean reload.
     */
    private Boolean reload=false;

    public void setApplink(String applink) {
        this.applink = applink;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReload(Boolean reload) {
        this.reload = reload;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void readIO(JSONObject object) {

        try{
            // A missing id or title is logged and skipped; a missing message is ignored silently.
            this.setId(object.getString("id"));
        }catch (JSONException e) {
            e.printStackTrace();
        }
        try{
            this.setTitle(object.getString("title"));
        }catch (JSONException e) {
            e.printStackTrace();
        }
        try{
            this.setMessage(object.getString("message"));
        }catch(Exception excep){   }
        try {
            JSONObject nvgObj = object.getJSONObject("navigation");
            if(nvgObj!=null) {

                try{
                    this.applink = nvgObj.optString("applink");
                }catch(Exception excep){   }
                // applink is set before this line, so if reload is absent the outer catch keeps
                // the applink and reload stays false. For example, {"navigation":{"applink":"x"}}
                // gives applink x and reload false.
                this.reload = nvgObj.getBoolean("reload");
            }
        }catch(Exception excep){   }



    }

    public MFPaymentStatus(JSONObject object) {
        readIO(object);

    }

}
