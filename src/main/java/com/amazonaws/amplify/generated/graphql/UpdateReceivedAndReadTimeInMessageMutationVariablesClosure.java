/*
 * Writes the mutation's seven variables as named string input fields to an InputFieldWriter,
 * taking each value from the held Variables object.
 */
package com.amazonaws.amplify.generated.graphql;

import java.io.IOException;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;

class UpdateReceivedAndReadTimeInMessageMutationVariablesClosure implements InputFieldMarshaller {


    /**
     * The variables whose values marshal writes; assigned once in the constructor.
     */
    public final UpdateReceivedAndReadTimeInMessageMutation.Variables variables;

    public UpdateReceivedAndReadTimeInMessageMutationVariablesClosure(final UpdateReceivedAndReadTimeInMessageMutation.Variables vars) {
        this.variables = vars;
    }

    @Override
    public final void marshal(final InputFieldWriter writer) throws IOException {
        writer.writeString("conversationIdUserId", variables.conversationIdUserId);
        writer.writeString("msgCreatedTime", variables.msgCreatedTime);
        writer.writeString("id", variables.id);
        writer.writeString("from", variables.from);
        writer.writeString("to", variables.to);
        writer.writeString("receivedTime", variables.receivedTime);
        writer.writeString("readTime", variables.readTime);
    }
}
