/*
 * Writes the mutation's variables into the request, emitting the input object under the name
 * "input" through AckInput's own marshaller.
 */
package com.amazonaws.amplify.generated.graphql;

import java.io.IOException;


import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;

class VariablesMarshaller implements InputFieldMarshaller {

    public final AddItemCommentMutation.Variables variables;

    public VariablesMarshaller(AddItemCommentMutation.Variables variables) {
        this.variables = variables;
    }

    @Override
    public void marshal(InputFieldWriter writer) throws IOException {
        // When Variables was built by the mutation's constructor, input is non-null, because that
        // constructor rejects null.
        writer.writeObject("input", variables.input.marshaller());
    }
}
