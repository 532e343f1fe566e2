/*
 * Module subtype carrying a survey id that readIO fills from JSON after the base fields, so any
 * substitute value comes from whatever super.readIO left in the generic parameter.
 */
package com.albelix.module;

import org.json.JSONException;
import org.json.JSONObject;

public class NPSModule extends Module{

    public String surveyId;
    public NPSModule(){
        super();
    }

    public String getSurveyId(){
        return this.surveyId;
    }
    public void setSurveyId(String surveyId){
        this.surveyId=surveyId;
    }

    public NPSModule(ModuleType typeId){

        super(typeId);
    }
    public NPSModule(JSONObject jsonObject)throws JSONException {
        super();

        readIO(jsonObject);

    }
    @Override
    public final void readIO(JSONObject jsonObject)throws JSONException{
        super.readIO(jsonObject);
        // A missing surveyId key throws JSONException, which is swallowed, so the check below
        // decides the value.
        try {
            this.setSurveyId(jsonObject.getString("surveyId"));

        }catch (JSONException e){
        }
        // fall back to the generic module parameter when no survey id is given
        if(this.getSurveyId() == null || this.getSurveyId().isEmpty()  ){
            this.setSurveyId(this.getParam1());
        }
    }
}
