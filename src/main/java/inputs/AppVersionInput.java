/*
 * Carries an installation's app version name and build code, and writes them into a GraphQL input
 * object under the keys "version" and "build" when Apollo calls the marshaller.
 */
package inputs;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

/**
 * GraphQL input for the app version of an installation: the version name and the build code.
 */
public final class AppVersionInput implements InputType {
    public final String version;
    public final String build;

    public AppVersionInput(String version, String build) {
        this.version = version;
        this.build = build;
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // Both keys are written on every marshal, with no defined check of the kind the
                // optional fields of the other inputs go through.
                writer.writeString("version", version);
                writer.writeString("build", build);
            }
        };
    }
}
