package com.amazonaws.amplify.generated.graphql;

import v6.SlideController;
import v6.LightColorResolver;

/**
 * Marshals the query variables; only the id is sent.
 */
class GetUserIdentityQueryVariablesClosure
    implements SlideController
{

    public final GetUserIdentityQuery.Variables variables;

    public GetUserIdentityQueryVariablesClosure(GetUserIdentityQuery.Variables variables)
    {
        this.variables = variables;
    }

    @Override
    public final void marshal(LightColorResolver lightcolorresolver)
    {
        // The key "id" must match the variable name the query declares.
        lightcolorresolver.writeString("id", variables.id);
    }
}
