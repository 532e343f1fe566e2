/*
 * Writes the mutation's single variable by nesting the input object's own marshaller under the
 * name "input", the key that Variables also uses in its value map.
 */
package com.amazonaws.amplify.generated.graphql;

import java.io.IOException;


import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputFieldMarshaller;

class UpdateReactionCountMutation$Variables$1 implements InputFieldMarshaller {
    public final UpdateReactionCountMutation.Variables variables;

    public UpdateReactionCountMutation$Variables$1(UpdateReactionCountMutation.Variables variables) {
        this.variables = variables;
    }

    @Override
    public final void marshal(InputFieldWriter writer) throws IOException {
        // input must be non-null here. UpdateReactionCountMutation's constructor checks this, but
        // a Variables created directly with null would throw NullPointerException at this call.
        writer.writeObject("input", this.variables.input.marshaller());
    }
}
