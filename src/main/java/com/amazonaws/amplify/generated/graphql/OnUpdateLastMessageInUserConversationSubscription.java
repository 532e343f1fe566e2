/*
 * Defines an Apollo GraphQL subscription that, for one userId, receives updates to a
 * conversation's last-message summary. The constructor wraps the userId in Variables, whose
 * marshaller writes it as the only input, and queryDocument supplies the subscription text.
 * Incoming responses go through Data.Mapper, which reads the single top-level object field and
 * hands the nested reader to OnUpdateLastMessageInUserConversation.Mapper, which reads nine
 * scalars by index from that class's static fields array. The marshallers write the same indices
 * back out, so the initializer order, the reader calls, the writer calls and the constructor
 * parameter order must all agree. Both value classes cache hashCode and toString lazily because
 * every data field is final.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import java.io.IOException;

import com.apollographql.apollo.api.internal.Utils;


import app.alert.style.ThemeColors;


import com.apollographql.apollo.api.ResponseField;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.apollographql.apollo.api.Operation;

import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.api.InputFieldMarshaller;

public final class OnUpdateLastMessageInUserConversationSubscription implements Subscription {
    /**
     * A single shared anonymous instance returns the fixed operation name, and name() hands back
     * this same object for every subscription instance.
     */
    public static final OperationName operationName = new OperationName() {
        @Override
        public final String name() {
            return "OnUpdateLastMessageInUserConversation";
        }
    };
    /**
     * Built once in the constructor, and variables() returns this same instance.
     */
    public final Variables variables;

    public static final class Builder {
        public String userId;
    }

    /**
     * Immutable payload of one update event. The constructor requires typename, conversationId and
     * userId to be non-null, and the other six values may be null.
     */
    public static class OnUpdateLastMessageInUserConversation {
        public static final ResponseField[] fields;
        /**
         * These three caches start empty. cachedToString stays null until the first toString call,
         * and cachedHashCode is valid only once hashCodeComputed is true. All inputs are final, so
         * two threads that compute at the same time store the same value.
         */
        public volatile String cachedToString;
        public volatile int cachedHashCode;
        public volatile boolean hashCodeComputed;
        public final Boolean notification;
        public final String typename;
        public final String conversationId;
        public final String userId;
        public final String lastMessageAt;
        public final String lastMessageText;
        public final Integer unread;
        public final Integer total;
        public final String updatedAt;

        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public final Object map(ResponseReader reader) {
                return read(reader);
            }

            /**
             * Reads the fields in array order 0 to 8 and passes them positionally. For example,
             * fields[7] is read with readBoolean and becomes the notification argument, which is
             * the constructor's eighth parameter.
             */
            public static OnUpdateLastMessageInUserConversation read(ResponseReader reader) {
                return new OnUpdateLastMessageInUserConversation(reader.readString(OnUpdateLastMessageInUserConversation.fields[0]), reader.readString(OnUpdateLastMessageInUserConversation.fields[1]), reader.readString(OnUpdateLastMessageInUserConversation.fields[2]), reader.readString(OnUpdateLastMessageInUserConversation.fields[3]), reader.readString(OnUpdateLastMessageInUserConversation.fields[4]), reader.readInt(OnUpdateLastMessageInUserConversation.fields[5]), reader.readInt(OnUpdateLastMessageInUserConversation.fields[6]), reader.readBoolean(OnUpdateLastMessageInUserConversation.fields[7]), reader.readString(OnUpdateLastMessageInUserConversation.fields[8]));
            }
        }

        static {
            // Each array index is the position that read() and marshal() use. Reordering entries
            // here means changing both of them and the constructor call.
            ResponseField[] fieldArray = new ResponseField[9];
            // The fourth argument, false, marks this field as non-optional. The first three
            // entries use false, which matches the checkNotNull calls in the constructor.
            fieldArray[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            fieldArray[1] = ResponseField.forString("conversationId", "conversationId", null, false, Collections.emptyList());
            fieldArray[2] = ResponseField.forString("userId", "userId", null, false, Collections.emptyList());
            // From here on the fourth argument is true, so these fields are optional and the
            // reader may return null for them.
            fieldArray[3] = ResponseField.forString("lastMessageAt", "lastMessageAt", null, true, Collections.emptyList());
            fieldArray[4] = ResponseField.forString("lastMessageText", "lastMessageText", null, true, Collections.emptyList());
            fieldArray[5] = ResponseField.forInt("unread", "unread", null, true, Collections.emptyList());
            fieldArray[6] = ResponseField.forInt("total", "total", null, true, Collections.emptyList());
            fieldArray[7] = ResponseField.forBoolean("notification", "notification", null, true, Collections.emptyList());
            fieldArray[8] = ResponseField.forString("updatedAt", "updatedAt", null, true, Collections.emptyList());
            fields = fieldArray;
        }

        /**
         * Any null among the three required arguments fails in Utils.checkNotNull before an
         * instance exists. The six optional values are stored as given, including null.
         */
        public OnUpdateLastMessageInUserConversation(String __typename, String conversationId, String userId, String lastMessageAt, String lastMessageText, Integer unread, Integer total, Boolean notification, String updatedAt) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.typename = __typename;
            Utils.checkNotNull(conversationId, "conversationId == null");
            this.conversationId = conversationId;
            Utils.checkNotNull(userId, "userId == null");
            this.userId = userId;
            this.lastMessageAt = lastMessageAt;
            this.lastMessageText = lastMessageText;
            this.unread = unread;
            this.total = total;
            this.notification = notification;
            this.updatedAt = updatedAt;
        }

        /**
         * Each call creates a new marshaller bound to this instance. It writes the values in
         * fields order so the output mirrors what read() consumes.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeString(fields[1], conversationId);
                    writer.writeString(fields[2], userId);
                    writer.writeString(fields[3], lastMessageAt);
                    writer.writeString(fields[4], lastMessageText);
                    writer.writeInt(fields[5], unread);
                    writer.writeInt(fields[6], total);
                    writer.writeBoolean(fields[7], notification);
                    writer.writeString(fields[8], updatedAt);
                }
            };
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof OnUpdateLastMessageInUserConversation)) {
                return false;
            }
            OnUpdateLastMessageInUserConversation that = (OnUpdateLastMessageInUserConversation) o;
            // The three required fields are compared with equals directly because the constructor
            // guarantees they are non-null. The optional fields use a null-safe comparison in
            // which two nulls count as equal. The method returns true only when all nine values
            // match.
            if (this.typename.equals(that.typename) && this.conversationId.equals(that.conversationId) && this.userId.equals(that.userId) && (this.lastMessageAt != null ? this.lastMessageAt.equals(that.lastMessageAt) : that.lastMessageAt == null)) {
                if (this.lastMessageText != null ? this.lastMessageText.equals(that.lastMessageText) : that.lastMessageText == null) {
                    if (this.unread != null ? this.unread.equals(that.unread) : that.unread == null) {
                        if (this.total != null ? this.total.equals(that.total) : that.total == null) {
                            if (this.notification != null ? this.notification.equals(that.notification) : that.notification == null) {
                                if (this.updatedAt == null) {
                                    if (that.updatedAt == null) {
                                        return true;
                                    }
                                } else if (this.updatedAt.equals(that.updatedAt)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // i holds updatedAt's contribution and stays 0 when updatedAt is null.
            int i = 0;
            if (!this.hashCodeComputed) {
                int f;
                // The hash starts as typename.hashCode() ^ 1000003. Each following field is folded
                // in by multiplying by 1000003 and then XOR-ing that field's hash, with null
                // counting as 0, and int overflow simply wraps. For example, if all six optional
                // fields are null, each of those steps is only a multiply by 1000003.
                int hashCode = (((((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.conversationId.hashCode()) * 1000003) ^ this.userId.hashCode()) * 1000003) ^ (this.lastMessageAt == null ? 0 : this.lastMessageAt.hashCode())) * 1000003;
                if (this.lastMessageText == null) {
                    f = 0;
                } else {
                    f = this.lastMessageText.hashCode();
                }
                hashCode = (hashCode ^ f) * 1000003;
                if (this.unread == null) {
                    f = 0;
                } else {
                    f = this.unread.hashCode();
                }
                hashCode = (hashCode ^ f) * 1000003;
                if (this.total == null) {
                    f = 0;
                } else {
                    f = this.total.hashCode();
                }
                hashCode = (hashCode ^ f) * 1000003;
                if (this.notification == null) {
                    f = 0;
                } else {
                    f = this.notification.hashCode();
                }
                // f is reused here to hold the running hash after notification, so the result
                // stored on the next lines is that value XOR updatedAt's hash.
                f = (hashCode ^ f) * 1000003;
                if (this.updatedAt != null) {
                    i = this.updatedAt.hashCode();
                }
                this.cachedHashCode = f ^ i;
                // The flag is set after cachedHashCode is written, so a caller that sees true
                // reads the computed value.
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public final String toString() {
            // The string is built once and then reused. Fields appear in declaration order, and
            // StringBuilder.append renders null values as the text null.
            if (this.cachedToString == null) {
                StringBuilder stringBuilder = new StringBuilder("OnUpdateLastMessageInUserConversation{__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", conversationId=");
                stringBuilder.append(this.conversationId);
                stringBuilder.append(", userId=");
                stringBuilder.append(this.userId);
                stringBuilder.append(", lastMessageAt=");
                stringBuilder.append(this.lastMessageAt);
                stringBuilder.append(", lastMessageText=");
                stringBuilder.append(this.lastMessageText);
                stringBuilder.append(", unread=");
                stringBuilder.append(this.unread);
                stringBuilder.append(", total=");
                stringBuilder.append(this.total);
                stringBuilder.append(", notification=");
                stringBuilder.append(this.notification);
                stringBuilder.append(", updatedAt=");
                // The finished string comes from ThemeColors.appendTwo, which receives the
                // builder, updatedAt and the closing brace, and its return value becomes the
                // cached string.
                this.cachedToString = ThemeColors.appendTwo(stringBuilder, this.updatedAt, "}");
            }
            return this.cachedToString;
        }
    }

    /**
     * Holds the single userId input. No null check is made, which matches the nullable $userId:
     * String declared in queryDocument.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * A LinkedHashMap keeps entries in insertion order, and transient leaves the map out of
         * Java serialization.
         */
        public final transient LinkedHashMap valueMap = new LinkedHashMap();
        public final String userId;

        public Variables(String userId) {
            this.userId = userId;
            // The entry is stored even when userId is null, since LinkedHashMap accepts null
            // values.
            this.valueMap.put("userId", userId);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the same value that the constructor put into valueMap, under the same
                    // key userId.
                    writer.writeString("userId", Variables.this.userId);
                }
            };
        }

        @Override
        public final Map valueMap() {
            // Callers get a read-only view that wraps the live map, so they cannot add or change
            // variables through it.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Root of a subscription response. It holds one nullable payload object, which is null when
     * the server sends no object for the field.
     */
    public static class Data implements Operation.Data {
        public static final ResponseField[] fields;
        public volatile String cachedToString;
        public volatile int cachedHashCode;
        public volatile boolean hashCodeComputed;
        public final OnUpdateLastMessageInUserConversation onUpdateLastMessageInUserConversation;

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * Created once per Data.Mapper and reused for each nested object that this mapper
             * reads.
             */
            public final OnUpdateLastMessageInUserConversation.Mapper onUpdateLastMessageInUserConversationFieldMapper = new OnUpdateLastMessageInUserConversation.Mapper();

            @Override
            public final Object map(ResponseReader reader) {
                // The anonymous ObjectReader lets readObject pass a reader positioned on the
                // nested object, which the payload mapper turns into fields.
                return new Data((OnUpdateLastMessageInUserConversation) reader.readObject(Data.fields[0], new ResponseReader.ObjectReader() {
                    @Override
                    public final Object read(ResponseReader reader) {
                        return Mapper.this.onUpdateLastMessageInUserConversationFieldMapper.map(reader);
                    }
                }));
            }
        }

        static {
            // Describes the field's userId argument as a reference to the operation variable named
            // userId, not as a literal value.
            HashMap userIdArgument = new HashMap<>(2);
            userIdArgument.put("kind", "Variable");
            userIdArgument.put("variableName", "userId");
            HashMap arguments = new HashMap<>(1);
            arguments.put("userId", Collections.unmodifiableMap(userIdArgument));
            // The single root field carries the arguments map and is marked optional (true), which
            // is why Data accepts a null payload.
            fields = new ResponseField[]{ResponseField.forObject("onUpdateLastMessageInUserConversation", "onUpdateLastMessageInUserConversation", Collections.unmodifiableMap(arguments), true, Collections.emptyList())};
        }

        public Data(OnUpdateLastMessageInUserConversation onUpdateLastMessageInUserConversation) {
            this.onUpdateLastMessageInUserConversation = onUpdateLastMessageInUserConversation;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    // When there is no payload, null is written in place of a nested marshaller.
                    writer.writeObject(Data.fields[0], Data.this.onUpdateLastMessageInUserConversation != null ? Data.this.onUpdateLastMessageInUserConversation.marshaller() : null);
                }
            };
        }

        @Override
        public final boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            // Two Data objects are equal when both payloads are null or the payloads are equal by
            // their own equals. Any object that is not a Data gives false.
            if (o instanceof Data) {
                Data that = (Data) o;
                if (this.onUpdateLastMessageInUserConversation != null) {
                    if (this.onUpdateLastMessageInUserConversation.equals(that.onUpdateLastMessageInUserConversation)) {
                        return z;
                    }
                } else if (that.onUpdateLastMessageInUserConversation == null) {
                    return z;
                }
                z = false;
                return z;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // A null payload counts as 0, so such a Data hashes to 0 ^ 1000003, which is
                // 1000003. Otherwise the payload's cached hash is XOR-ed with 1000003.
                this.cachedHashCode = (this.onUpdateLastMessageInUserConversation == null ? 0 : this.onUpdateLastMessageInUserConversation.hashCode()) ^ 1000003;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public final String toString() {
            if (this.cachedToString == null) {
                // String concatenation renders a null payload as null, giving
                // Data{onUpdateLastMessageInUserConversation=null}.
                this.cachedToString = "Data{onUpdateLastMessageInUserConversation=" + this.onUpdateLastMessageInUserConversation + "}";
            }
            return this.cachedToString;
        }
    }

    /**
     * The only setup step: userId goes straight into a new Variables and may be null.
     */
    public OnUpdateLastMessageInUserConversationSubscription(String userId) {
        this.variables = new Variables(userId);
    }

    @Override
    public final String operationId() {
        // Returns a constant identifier string as is. Nothing in this class derives it from the
        // query text.
        return "697f4b94fee06e2dba2ce4f7c2fc4f0506049560b1af4903d4245a17ec44d66d";
    }

    @Override
    public final String queryDocument() {
        // The selection set lists the same nine fields in the same order as
        // OnUpdateLastMessageInUserConversation.fields, and $userId is declared as a nullable
        // String argument.
        return "subscription OnUpdateLastMessageInUserConversation($userId: String) {\n  onUpdateLastMessageInUserConversation(userId: $userId) {\n    __typename\n    conversationId\n    userId\n    lastMessageAt\n    lastMessageText\n    unread\n    total\n    notification\n    updatedAt\n  }\n}";
    }

    @Override
    public final OperationName name() {
        return operationName;
    }

    @Override
    public final ResponseFieldMapper responseFieldMapper() {
        // Each call returns a new Data.Mapper, so each one carries its own nested payload mapper.
        return new Data.Mapper();
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // The cast assumes the mapper from responseFieldMapper produced the data; any other
        // Operation.Data fails with a ClassCastException.
        return (Data) data;
    }

    @Override
    public final Operation.Variables variables() {
        // Returns the Variables built in the constructor, whose marshaller supplies the userId
        // input.
        return this.variables;
    }
}
