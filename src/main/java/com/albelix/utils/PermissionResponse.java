/*
 * Parses a permission reply JSON into public fields: whether it was granted, extra data, the
 * action to take with its url and provider, a message title and body, and a token. Each part is
 * read in its own try block, so a missing or mistyped key leaves only that field unset. If
 * grantAction and successAction are both present, successAction is read second and overrides
 * actionType, and can also override url and providerId.
 */
package com.albelix.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PermissionResponse {

    public Boolean hasSuccessAction;
    public Boolean granted;

    public NavigationType actionType;

    public String url;
    public String providerId;

    public String title;

    public String body;

    public String token;

    public JSONObject data;

    /**
     * Leaves every field null, including actionType and hasSuccessAction.
     */
    public PermissionResponse(){

    }

    public PermissionResponse (JSONObject jsonObject) {

        // Defaults that hold when neither action object is present or readable.
        this.actionType = NavigationType.NONE;
        this.hasSuccessAction = false;

        try {
            this.granted = jsonObject.getBoolean("granted");
        } catch (JSONException e) {

        }



        try {
            this.data = jsonObject.getJSONObject("data");
        } catch (JSONException e) {

        }

        try {
            jsonObject.getBoolean("getBoolean");
        } catch (JSONException e) {

        }


        try {

            String actionDescriptor = "";
            JSONObject grantAction = jsonObject.getJSONObject("grantAction");

            // urlType is preferred; if it is missing or empty, action is used instead, and action
            // also wins when it is exactly "openPaywall". For example, urlType "web" with action
            // "openPaywall" gives OPEN_PAYWALL, while no urlType and no action leave the
            // descriptor empty and so give NONE.
            try {
                actionDescriptor = grantAction.optString("urlType");
                if(actionDescriptor.isEmpty()){
                    actionDescriptor = grantAction.getString("action");
                } else if(grantAction.optString("action").equals("openPaywall")){
                    actionDescriptor = grantAction.getString("action");
                }
            } catch (Exception e){
            }


            // Matching ignores case, so "WEB" maps to WEB; any unrecognised value maps to NONE.
            if (actionDescriptor.equalsIgnoreCase("web")) {
              this.actionType = NavigationType.WEB;
            } else if (actionDescriptor.equalsIgnoreCase("externalWeb")) {
              this.actionType = NavigationType.EXTERNAL_WEB;
            } else if (actionDescriptor.equalsIgnoreCase("native")) {
              this.actionType = NavigationType.NATIVE;
            } else if (actionDescriptor.equalsIgnoreCase("updateToken")) {
              this.actionType = NavigationType.UPDATE_TOKEN;
            } else if (actionDescriptor.equalsIgnoreCase("openPaywall")) {
                this.actionType = NavigationType.OPEN_PAYWALL;
            } else if (actionDescriptor.equalsIgnoreCase("getLocation")) {
                this.actionType = NavigationType.GET_LOCATION;
            } else {
              this.actionType = NavigationType.NONE;
            }

            try {
                this.url = grantAction.getString("url");
            } catch (Exception er){

            }


            try {
                // A missing providerId becomes null, and an empty one is turned into null too, so
                // empty and missing look the same.
                String pidDescriptor = grantAction.optString("providerId", null);
                this.providerId = pidDescriptor;

                if (this.providerId != null && this.providerId.isEmpty()) {
                    this.providerId = null;
                }
            } catch (Exception e){

            }




        } catch (JSONException e) {

        }


        try {



            JSONObject successAction = jsonObject.getJSONObject("successAction");

            if (successAction != null) {

                // Set as soon as successAction is an object, even if none of its keys can be read.
                hasSuccessAction = true;


                String actionDescriptor = "";


                try {
                    actionDescriptor = successAction.optString("urlType");
                    if(actionDescriptor.isEmpty()){
                        actionDescriptor = successAction.getString("action");
                    } else if(successAction.optString("action").equals("openPaywall")){
                        actionDescriptor = successAction.getString("action");
                    }
                } catch (Exception e){

                }


                if (actionDescriptor.equalsIgnoreCase("web")) {
                    this.actionType = NavigationType.WEB;
                } else if (actionDescriptor.equalsIgnoreCase("externalWeb")) {
                    this.actionType = NavigationType.EXTERNAL_WEB;
                } else if (actionDescriptor.equalsIgnoreCase("native")) {
                    this.actionType = NavigationType.NATIVE;
                } else if (actionDescriptor.equalsIgnoreCase("updateToken")) {
                    this.actionType = NavigationType.UPDATE_TOKEN;
                } else if (actionDescriptor.equalsIgnoreCase("openPaywall")) {
                    this.actionType = NavigationType.OPEN_PAYWALL;
                } else if (actionDescriptor.equalsIgnoreCase("getLocation")) {
                    this.actionType = NavigationType.GET_LOCATION;
                } else {
                    this.actionType = NavigationType.NONE;
                }

                try {
                    // A successAction without a url keeps the url taken from grantAction, whereas
                    // a missing providerId here resets providerId to null.
                    this.url = successAction.getString("url");
                } catch (Exception er){

                }


                try {
                    String pidDescriptor = successAction.optString("providerId", null);
                    this.providerId = pidDescriptor;

                    if (this.providerId != null && this.providerId.isEmpty()) {
                        this.providerId = null;
                    }
                } catch (Exception e){

                }
            }


        } catch (JSONException e) {

        }


        try {
            JSONObject messageDescr = jsonObject.getJSONObject("message");

            // title is assigned before body is read, so a message with a title but no body keeps
            // the title and leaves body null.
            this.title = messageDescr.getString("title");
            this.body = messageDescr.getString("body");


        } catch (JSONException e) {

        }


        try {

            // token stays null when it is absent.
            this.token = jsonObject.getString("token");
        } catch (JSONException e) {

        }




    }

}
