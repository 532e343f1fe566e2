/*
 * Writes the subscription's input variables, a single id string, into an Apollo InputFieldWriter
 * when the subscription request is built.
 */
package com.amazonaws.amplify.generated.graphql;

import java.io.IOException;

import com.apollographql.apollo.api.InputFieldWriter;

import com.apollographql.apollo.api.InputFieldMarshaller;

class OnUpdateStreamSubscriptionVariablesClosure implements InputFieldMarshaller {

    public final OnUpdateStreamSubscription.Variables variables;

    public OnUpdateStreamSubscriptionVariablesClosure(OnUpdateStreamSubscription.Variables variables){this.variables=variables;}

    @Override
    public final void marshal(InputFieldWriter writer) throws IOException {
        // The key "id" is a literal and must match the variable name that the subscription's
        // GraphQL document declares.
        writer.writeString("id", variables.idVariable);
    }
}
