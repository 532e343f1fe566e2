/*
 * Module subtype that marks itself as AGREEMENTS and adds one flag, read from JSON, for whether
 * agreement cancellation is allowed.
 */
package com.albelix.module;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementsModule extends Module{

    private boolean allowAgreementCancellation = false;

    public AgreementsModule()
    {
        // Only the no-argument constructor sets the type directly; the JSON constructor gets it
        // through readIO.
        setType(ModuleType.AGREEMENTS);
    }

    public AgreementsModule(JSONObject json) throws JSONException {
        readIO(json);
    }

    @Override
    public void readIO(JSONObject json) throws JSONException {
        super.readIO(json);

        // Set after super.readIO, so the type ends as AGREEMENTS whatever the base parsing left.
        setType(ModuleType.AGREEMENTS);

        // A missing or non-boolean key throws JSONException, which is swallowed; the flag then
        // keeps its previous value (false by default).
        try { setAllowAgreementCancellation( json.getBoolean("allowAgreementCancellation")); } catch (JSONException e) {}
    }

    public boolean isAllowAgreementCancellation() {
        return allowAgreementCancellation;
    }

    public void setAllowAgreementCancellation(boolean allowAgreementCancellation) {
        this.allowAgreementCancellation = allowAgreementCancellation;
    }
}
