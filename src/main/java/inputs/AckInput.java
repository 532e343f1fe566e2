/*
 * Serializes an acknowledgement for a GraphQL operation. The marshaller always writes the item id,
 * content and user id, and writes the four Input-wrapped fields only when they are defined. A
 * defined Input is written even if its value is null, so being left out and being null stay
 * distinct.
 */
package inputs;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

/**
 * GraphQL input acknowledging an item (such as a message) for a user; type, ack id and locale are
 * optional.
 */
public final class AckInput implements InputType {
    public final Input<String> status;
    public final Input<String> itemType;
    public final String itemId;
    public final String content;
    public final String userId;
    public final Input<String> ackId;
    public final Input<String> locale;

    public AckInput(Input<String> status, Input<String> itemType, String itemId, String content, String userId,
            Input<String> ackId, Input<String> locale) {
        this.status = status;
        this.itemType = itemType;
        this.itemId = itemId;
        this.content = content;
        this.userId = userId;
        this.ackId = ackId;
        this.locale = locale;
    }

    /**
     * The anonymous marshaller reads this instance's final fields when marshal runs. It writes
     * them in declaration order.
     */
    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                if (status.defined) {
                    writer.writeString("status", status.value);
                }
                if (itemType.defined) {
                    writer.writeString("itemType", itemType.value);
                }
                // The three required fields are written unconditionally, so a null in any of them
                // is sent as the value instead of being left out.
                writer.writeString("itemId", itemId);
                writer.writeString("content", content);
                writer.writeString("userId", userId);
                if (ackId.defined) {
                    writer.writeString("ackId", ackId.value);
                }
                if (locale.defined) {
                    writer.writeString("locale", locale.value);
                }
            }
        };
    }
}
