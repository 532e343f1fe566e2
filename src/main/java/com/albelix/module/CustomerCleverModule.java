/*
 * Module that adds a single customerCleverUrl string. readIO reads it from JSON after Module has
 * read its own keys; because readIO is final, subclasses cannot change this order.
 */
package com.albelix.module;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerCleverModule extends Module{

    private String customerCleverUrl;

    public String getCustomerCleverUrl() {
        return customerCleverUrl;
    }

    public CustomerCleverModule() {
        super();
    }

    public CustomerCleverModule(Module.ModuleType type) {
        super(type);
    }

    public CustomerCleverModule(JSONObject jsonObject) throws JSONException
    {
        super();
        readIO(jsonObject);
    }

    @Override
    public final void readIO(JSONObject jsonObject) throws JSONException {
        super.readIO(jsonObject);
        try{
            // getString throws JSONException when the key is missing. The catch then leaves
            // customerCleverUrl unchanged, which is null on a new instance.
            setCustomerCleverUrl(jsonObject.getString("customerCleverUrl"));
        }catch(JSONException e){
        }
    }

    public void setCustomerCleverUrl(String customerCleverUrl) {
        this.customerCleverUrl = customerCleverUrl;
    }
}
