/*
 * Writes the query's input variables to an InputFieldWriter: a single string variable keyed "id",
 * taken from Variables.id.
 */
package com.amazonaws.amplify.generated.graphql;

import java.io.IOException;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;

class GetUserIdentityQueryVariablesClosure
    implements InputFieldMarshaller
{

    public final GetUserIdentityQuery.Variables variables;

    public GetUserIdentityQueryVariablesClosure(GetUserIdentityQuery.Variables variables)
    {
        this.variables = variables;
    }

    @Override
    public final void marshal(InputFieldWriter lightcolorresolver) throws IOException
    {
        // The key is the GraphQL variable name, so renaming the Java field does not change what is
        // sent; only this literal does.
        lightcolorresolver.writeString("id", variables.id);
    }
}
