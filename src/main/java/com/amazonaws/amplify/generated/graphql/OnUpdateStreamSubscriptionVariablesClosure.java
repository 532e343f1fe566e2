package com.amazonaws.amplify.generated.graphql;

import v6.LightColorResolver;

import v6.SlideController;

/**
 * Marshals the subscription's input variables.
 */
class OnUpdateStreamSubscriptionVariablesClosure implements SlideController {

    public final OnUpdateStreamSubscription.Variables variables;

    public OnUpdateStreamSubscriptionVariablesClosure(OnUpdateStreamSubscription.Variables variables){this.variables=variables;}

    @Override
    public final void marshal(LightColorResolver writer) {
        // Only id is written, under the literal name "id", which must match the variable name the
        // operation declares.
        writer.write("id", variables.idVariable);
    }
}
