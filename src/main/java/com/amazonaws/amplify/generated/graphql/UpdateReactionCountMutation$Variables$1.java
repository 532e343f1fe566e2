package com.amazonaws.amplify.generated.graphql;

import app.map.binder.ReedSolomonDecoder;

import api.InputFieldWriter;
import api.InputMarshaller;

/**
 * Writes the single input variable as an object field.
 */
class UpdateReactionCountMutation$Variables$1 implements InputMarshaller {
    public final UpdateReactionCountMutation.Variables variables;

    public UpdateReactionCountMutation$Variables$1(UpdateReactionCountMutation.Variables variables) {
        this.variables = variables;
    }

    @Override
    public final void marshal(InputFieldWriter writer) {
        // The field name "input" must match the $input variable in the query.
        writer.writeObject("input", new ReedSolomonDecoder(this.variables.input, 24));
    }
}
