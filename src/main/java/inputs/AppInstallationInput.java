/*
 * Builds the GraphQL input that describes an app installation. It always writes the installation
 * id, and adds the push endpoint and the device name only when their Input wrappers are defined.
 */
package inputs;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

/**
 * GraphQL input for one app installation of a user identity: its id, plus the push endpoint and
 * device name when known.
 */
public final class AppInstallationInput implements InputType {
    public final String appInstallationId;
    public final Input<String> activePushArn;
    public final Input<String> deviceName;

    public AppInstallationInput(String appInstallationId, Input<String> activePushArn, Input<String> deviceName) {
        this.appInstallationId = appInstallationId;
        this.activePushArn = activePushArn;
        this.deviceName = deviceName;
    }

    /** The push endpoint and device name are sent only when defined. */
    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                writer.writeString("appInstallationId", appInstallationId);
                if (activePushArn.defined) {
                    // The key written is activePushARN, capitalised differently from the Java
                    // field. It must match the input type's field name, so rename the field
                    // without touching this key.
                    writer.writeString("activePushARN", activePushArn.value);
                }
                if (deviceName.defined) {
                    writer.writeString("deviceName", deviceName.value);
                }
            }
        };
    }
}
