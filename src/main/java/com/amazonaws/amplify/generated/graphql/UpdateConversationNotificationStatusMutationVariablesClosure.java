package com.amazonaws.amplify.generated.graphql;

import api.InputFieldWriter;
import api.InputMarshaller;

/**
 * Turns the mutation variables into named input fields.
 */
class UpdateConversationNotificationStatusMutationVariablesClosure implements InputMarshaller {
    public final UpdateConversationNotificationStatusMutation.Variables variables;

    public UpdateConversationNotificationStatusMutationVariablesClosure(UpdateConversationNotificationStatusMutation.Variables variables) {
        this.variables = variables;
    }

    @Override
    public final void marshal(InputFieldWriter writer) {
        writer.writeString("conversationId", this.variables.conversationId);
        writer.writeString("userId", this.variables.userId);
        // status goes through writeEnum, not writeString, so it is sent as an enum value.
        writer.writeEnum("status", this.variables.status);
    }
}
