package com.amazonaws.amplify.generated.graphql;

import v6.c_2;
import v6.f_2;

/**
 * Writes the mutation's seven input variables under the names the operation declares.
 */
class UpdateReceivedAndReadTimeInMessageMutationVariablesClosure implements c_2 {


    public final UpdateReceivedAndReadTimeInMessageMutation.Variables variables;

    public UpdateReceivedAndReadTimeInMessageMutationVariablesClosure(final UpdateReceivedAndReadTimeInMessageMutation.Variables vars) {
        this.variables = vars;
    }

    @Override
    public final void d(final f_2 writer) {
        // These key strings must match the variable names in the operation text, or the values are
        // not bound.
        writer.j("conversationIdUserId", variables.conversationIdUserId);
        writer.j("msgCreatedTime", variables.msgCreatedTime);
        writer.j("id", variables.id);
        writer.j("from", variables.from);
        writer.j("to", variables.to);
        writer.j("receivedTime", variables.receivedTime);
        writer.j("readTime", variables.readTime);
    }
}
