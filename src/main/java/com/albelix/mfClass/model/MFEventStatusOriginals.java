/*
 * Holds status strings for an event, filled from JSON by readIO or field by field through setters;
 * the JSON constructor simply delegates to readIO.
 */
package com.albelix.mfClass.model;

import org.json.JSONException;
import org.json.JSONObject;

public class MFEventStatusOriginals {


    public MFEventStatusOriginals() {
    }

    public String getId() {
        return id;
    }
    private String id;
    public String getMsg() {
        return msg;
    }
    private String msg;
    public String getPreviousMsg() {
        return previousMsg;
    }
    private String previousMsg;

    public String getType() {
        return type;
    }
    private String type;
    private String value;

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPreviousMsg(String previousMsg) {
        this.previousMsg = previousMsg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void readIO(JSONObject object) {

        try{
            // Each key sits in its own try, so a missing or unreadable key leaves that field
            // unchanged and parsing goes on. Only a missing id is logged; the other keys fail
            // silently.
            this.setId(object.getString("id"));
        }catch (JSONException e) {
            e.printStackTrace();
        }
        try{
           this.value = object.getString("value");
        }catch(Exception excep){}

        try{
            this.msg = object.getString("msg");
        }catch(Exception excep){}
        try{
            this.previousMsg = object.getString("previousMsg");
        }catch(Exception excep){}

    }

    public MFEventStatusOriginals(JSONObject object) {
            readIO(object);

    }

}
