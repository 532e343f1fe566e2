/*
 * Writes the three mutation variables into an Apollo InputFieldWriter. The string keys are the
 * names under which the values are sent, so each key must match the corresponding variable name in
 * the mutation.
 */
package com.amazonaws.amplify.generated.graphql;

import java.io.IOException;

import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputFieldMarshaller;

class UpdateConversationNotificationStatusMutationVariablesClosure implements InputFieldMarshaller {
    public final UpdateConversationNotificationStatusMutation.Variables variables;

    public UpdateConversationNotificationStatusMutationVariablesClosure(UpdateConversationNotificationStatusMutation.Variables variables) {
        this.variables = variables;
    }

    @Override
    public final void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("conversationId", this.variables.conversationId);
        writer.writeString("userId", this.variables.userId);
        // status is sent as a boolean, so the variable's declared type must stay boolean for this
        // write to match.
        writer.writeBoolean("status", this.variables.status);
    }
}
