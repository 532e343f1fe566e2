/*
 * Carries one reaction count update and writes it as a GraphQL input object. The item, the
 * reaction key and the user are always written; the ack id is written only when its Input is
 * defined.
 */
package inputs;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

/**
 * GraphQL input of the UpdateReactionCount mutation: one reaction (key) on an item by a user,
 * with an optional ack id that lets the sender recognise its own update.
 */
public final class StreamReactionUpdateCountInput implements InputType {
    public final Input<String> ackId;
    public final String itemId;
    public final String key;
    public final String userId;

    public StreamReactionUpdateCountInput(Input<String> ackId, String itemId, String key, String userId) {
        this.ackId = ackId;
        this.itemId = itemId;
        this.key = key;
        this.userId = userId;
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // ackId has to be an Input and never null, because .defined is read with no null
                // check; an Input that is defined with a null value still reaches writeString,
                // with null as the value.
                if (ackId.defined) {
                    writer.writeString("ackId", ackId.value);
                }
                writer.writeString("itemId", itemId);
                writer.writeString("key", key);
                writer.writeString("userId", userId);
            }
        };
    }
}
