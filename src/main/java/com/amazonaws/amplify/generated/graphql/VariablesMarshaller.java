package com.amazonaws.amplify.generated.graphql;

import app.activities.MultiCallback;

import operation.InputMarshaller;
import operation.InputWriter;

class VariablesMarshaller implements InputMarshaller {

    public final AddItemCommentMutation.Variables variables;

    public VariablesMarshaller(AddItemCommentMutation.Variables variables) {
        this.variables = variables;
    }

    @Override
    public void marshal(InputWriter writer) {
        // Written under "input", the same name as $input in the query document.
        writer.writeObject("input", new MultiCallback(variables.input, 5));
    }
}
