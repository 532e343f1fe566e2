/*
 * Writes the mutation's variables for sending. The single input value goes out under the key
 * "input" through the marshaller that UpdateAppInstallationInput supplies.
 */
package com.amazonaws.amplify.generated.graphql;

import java.io.IOException;


import inputs.UpdateAppInstallationInput;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;

class UpdateAppInstallationMutationVariablesClosure implements InputFieldMarshaller {
    public final UpdateAppInstallationMutation.Variables variables;

    public UpdateAppInstallationMutationVariablesClosure(UpdateAppInstallationMutation.Variables variables) {
        this.variables = variables;
    }

    @Override
    public final void marshal(InputFieldWriter inputFieldWriter) throws IOException {
        UpdateAppInstallationInput inputObject = this.variables.input;
        // getClass() throws NullPointerException before any write if input is null, so nothing is
        // written in that case.
        inputObject.getClass();
        inputFieldWriter.writeObject("input", inputObject.marshaller());
    }
}
