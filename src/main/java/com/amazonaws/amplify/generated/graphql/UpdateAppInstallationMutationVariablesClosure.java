package com.amazonaws.amplify.generated.graphql;

import app.activities.MultiCallback;

import input.InputObject;

import v6.Marshaller;
import v6.InputFieldWriter;

class UpdateAppInstallationMutationVariablesClosure implements Marshaller {
    public final UpdateAppInstallationMutation.Variables variables;

    public UpdateAppInstallationMutationVariablesClosure(UpdateAppInstallationMutation.Variables variables) {
        this.variables = variables;
    }

    @Override
    public final void marshal(InputFieldWriter inputFieldWriter) {
        InputObject inputObject = this.variables.input;
        // Null input fails here with NullPointerException before anything is written under
        // "input".
        inputObject.getClass();
        // The input object is passed on for writing under the key "input", with 6 as the second
        // argument.
        inputFieldWriter.writeObject("input", new MultiCallback(inputObject, 6));
    }
}
