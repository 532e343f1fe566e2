/*
 * Wraps one club id and writes it as the single "id" key of a GraphQL input object;
 * UpdateAppInstallationInput marshals one of these for each subscribed club and one for the
 * current club.
 */
package inputs;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

/**
 * GraphQL input naming one club by its id, as sent in an app installation's club lists.
 */
public final class ClubInput implements InputType {
    public final String id;

    public ClubInput(String id) {
        this.id = id;
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                writer.writeString("id", id);
            }
        };
    }
}
