/*
 * Defines a subscription that carries one optional string variable, to, and turns each pushed
 * event into typed objects. queryDocument and variables supply the request; responseFieldMapper
 * returns a Data.Mapper, which reads the single onCreateMessageForUser object through
 * OnCreateMessageForUser.Mapper, and that mapper reads the nested notification object through
 * Notification.Mapper. Each marshaller walks the same path in reverse and writes fields in the
 * same order they are read. In every model class, the order of RESPONSE_FIELDS, the mapper's
 * reads, the constructor's parameters and the marshaller's writes must stay aligned, because
 * fields are matched by array index. The model classes build toString and hashCode lazily and
 * cache them in volatile fields.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import java.io.IOException;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.OperationName;

import com.apollographql.apollo.api.internal.Utils;


import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.apollographql.apollo.api.Operation;


import com.amazonaws.amplify.generated.graphql.type.CustomType;


public final class OnCreateMessageForUserSubscription implements Subscription {
    /**
     * Shared instance returned by name(); its string equals the operation name declared in
     * queryDocument.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "OnCreateMessageForUser";
        }
    };
    /**
     * Built once by the constructor and returned as-is by variables(), so every request made from
     * this instance sends the same value for to.
     */
    public final Variables variables;

    public static final class Builder {
        public String to;
    }

    /**
     * Keeps the variable in two forms: the field, which the marshaller writes, and valueMap, which
     * valueMap() exposes by name.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps insertion order and accepts a null value, so a null to is still
         * stored as an entry under the key "to".
         */
        public final transient LinkedHashMap<String, Object> valueMap = new LinkedHashMap<>();
        public final String to;

        public Variables(String to) {
            this.to = to;
            // The key must equal the $to variable in queryDocument and the variableName in Data's
            // argument map; otherwise the field argument binds to nothing.
            this.valueMap.put("to", to);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            // The marshaller is a new anonymous object on each call, and it reads the outer to
            // field when marshal runs.
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("to", Variables.this.to);
                }
            };
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Returns a read-only view of the backing map rather than a copy, so callers cannot
            // add or remove variables through it.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Root of a subscription event; its only content is the onCreateMessageForUser object, which
     * may be null.
     */
    public static class Data implements Operation.Data {
        public static final ResponseField[] RESPONSE_FIELDS;
        public final OnCreateMessageForUser onCreateMessageForUser;
        /**
         * Holds the cached toString output. If two threads race on the first call, both build the
         * same string, so either write is correct.
         */
        public volatile String toString;
        /**
         * Read only after hashCodeMemoized is seen as true; hashCode writes this field before the
         * flag.
         */
        public volatile int hashCodeCache;
        public volatile boolean hashCodeMemoized;

        static {
            // Builds the argument map {to: {kind: Variable, variableName: to}}, which binds the
            // field's to argument to the operation variable $to instead of a literal. The
            // capacities 1 and 2 match the number of entries each map receives.
            ResponseField[] fields = new ResponseField[1];
            HashMap<String, Object> arguments = new HashMap<>(1);
            HashMap<String, Object> toArgument = new HashMap<>(2);
            toArgument.put("kind", "Variable");
            toArgument.put("variableName", "to");
            arguments.put("to", Collections.unmodifiableMap(toArgument));
            Map<String, Object> argumentMap = Collections.unmodifiableMap(arguments);
            // The nullable flag is true, so an event whose onCreateMessageForUser is null still
            // maps to a Data instance with a null field.
            fields[0] = ResponseField.forObject("onCreateMessageForUser", "onCreateMessageForUser", argumentMap, true, Collections.emptyList());
            RESPONSE_FIELDS = fields;
        }

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * Created once per Data.Mapper and reused on every map call.
             */
            public final OnCreateMessageForUser.Mapper onCreateMessageForUserFieldMapper = new OnCreateMessageForUser.Mapper();

            @Override
            public final Object map(ResponseReader responseReader) {
                // Reads field 0 as a nested object and delegates its contents to the held
                // OnCreateMessageForUser.Mapper; the cast matches that mapper's return type.
                return new Data((OnCreateMessageForUser) responseReader.readObject(Data.RESPONSE_FIELDS[0], new ResponseReader.ObjectReader() {
                    @Override
                    public final Object read(ResponseReader responseReader) {
                        return Mapper.this.onCreateMessageForUserFieldMapper.map(responseReader);
                    }
                }));
            }
        }

        /**
         * No null check, which agrees with the field's nullable flag in RESPONSE_FIELDS.
         */
        public Data(OnCreateMessageForUser onCreateMessageForUser) {
            this.onCreateMessageForUser = onCreateMessageForUser;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter multiTypeHolder) {
                    ResponseField field = Data.RESPONSE_FIELDS[0];
                    OnCreateMessageForUser onCreateMessageForUser = Data.this.onCreateMessageForUser;
                    // A null object passes a null marshaller, so the writer receives null for the
                    // field instead of a nested marshaller.
                    multiTypeHolder.writeObject(field, onCreateMessageForUser != null ? onCreateMessageForUser.marshaller() : null);
                }
            };
        }

        @Override
        public final String toString() {
            // Built on the first call and then reused. This is valid because
            // onCreateMessageForUser is final, and that object caches its own toString too.
            if (this.toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Data{onCreateMessageForUser=");
                sb.append(this.onCreateMessageForUser);
                sb.append("}");
                this.toString = sb.toString();
            }
            return this.toString;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Compares the wrapped objects null-safely: null equals only null, and a non-null
            // value delegates to OnCreateMessageForUser.equals.
            if (obj instanceof Data) {
                OnCreateMessageForUser otherMessage = ((Data) obj).onCreateMessageForUser;
                OnCreateMessageForUser ownMessage = this.onCreateMessageForUser;
                if (ownMessage == null) {
                    return otherMessage == null;
                }
                return ownMessage.equals(otherMessage);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeMemoized) {
                OnCreateMessageForUser ownMessage = this.onCreateMessageForUser;
                // Equivalent to starting at 1, multiplying by 1000003 and xoring the single
                // field's hash. For a null message the result is 0 ^ 1000003 = 1000003.
                this.hashCodeCache = (ownMessage == null ? 0 : ownMessage.hashCode()) ^ 1000003;
                // The flag is written after the cache. Because both fields are volatile, a thread
                // that sees true also sees the stored hash.
                this.hashCodeMemoized = true;
            }
            return this.hashCodeCache;
        }
    }

    /**
     * The event payload itself. The scalar fields are 17 strings, one boolean and one integer, and
     * notification is the single nested object.
     */
    public static class OnCreateMessageForUser {
        /**
         * The entry order here is the wire contract that the mapper, the marshaller and the
         * constructor all rely on. Entry 7 is a ResponseField.CustomTypeField for CustomType.AWSJSON rather
         * than a plain string field, so both the reader and the writer cast it back to that type.
         * The trailing boolean on each entry marks whether the field may be null.
         */
        public static final ResponseField[] RESPONSE_FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("conversationId_userId", "conversationId_userId", null, true, Collections.emptyList()), ResponseField.forString("conversationId", "conversationId", null, false, Collections.emptyList()), ResponseField.forString("from", "from", null, false, Collections.emptyList()), ResponseField.forString("to", "to", null, true, Collections.emptyList()), ResponseField.forString("toExtId", "toExtId", null, true, Collections.emptyList()), ResponseField.forString("id", "id", null, false, Collections.emptyList()), ResponseField.forCustomType("messageParts", "messageParts", null, false, CustomType.AWSJSON, Collections.emptyList()), ResponseField.forBoolean("sendNotification", "sendNotification", null, false, Collections.emptyList()), ResponseField.forObject("notification", "notification", null, true, Collections.emptyList()), ResponseField.forString("templateId", "templateId", null, true, Collections.emptyList()), ResponseField.forString("createdTime", "createdTime", null, false, Collections.emptyList()), ResponseField.forString("receivedTime", "receivedTime", null, true, Collections.emptyList()), ResponseField.forString("readTime", "readTime", null, true, Collections.emptyList()), ResponseField.forString("campaignId", "campaignId", null, true, Collections.emptyList()), ResponseField.forString("extCampaignId", "extCampaignId", null, true, Collections.emptyList()), ResponseField.forString("extMessageId", "extMessageId", null, true, Collections.emptyList()), ResponseField.forString("messageType", "messageType", null, true, Collections.emptyList()), ResponseField.forInt("expireAt", "expireAt", null, true, Collections.emptyList())};
        /**
         * Fields are declared alphabetically, but the constructor parameters follow
         * RESPONSE_FIELDS order. When adding a field, match the array index, not this list.
         */
        public final String __typename;
        public final String campaignId;
        public final String conversationId;
        public final String conversationId_userId;
        public final String createdTime;
        /**
         * Boxed so it can hold null, because entry 18 is nullable; it is written back with
         * writeInt.
         */
        public final Integer expireAt;
        public final String extCampaignId;
        public final String extMessageId;
        public final String from;
        public final String id;
        /**
         * Kept as a String even though entry 7 is a custom-type field. Whatever readCustomType
         * returns for it must be a String, or the cast in the mapper throws ClassCastException.
         */
        public final String messageParts;
        public final String messageType;
        public final Notification notification;
        public final String readTime;
        public final String receivedTime;
        /**
         * Primitive, so it can never be null; this matches entry 8's non-nullable flag, and equals
         * and hashCode compare it without a null branch.
         */
        public final boolean sendNotification;
        public final String templateId;
        public final String to;
        public final String toExtId;
        public volatile String toString;
        public volatile boolean hashCodeMemoized;
        public volatile int hashCodeCache;

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * Reused for every nested notification that this mapper reads.
             */
            public final Notification.Mapper notificationFieldMapper = new Notification.Mapper();

            @Override
            public final OnCreateMessageForUser map(ResponseReader responseReader) {
                // Java evaluates arguments left to right, so the reads happen in index order 0
                // through 18 and land in the constructor's parameters at the same positions. Entry
                // 9 is the only nested read and is delegated to notificationFieldMapper.
                return new OnCreateMessageForUser(responseReader.readString(OnCreateMessageForUser.RESPONSE_FIELDS[0]), responseReader.readString(OnCreateMessageForUser.RESPONSE_FIELDS[1]), responseReader.readString(OnCreateMessageForUser.RESPONSE_FIELDS[2]), responseReader.readString(OnCreateMessageForUser.RESPONSE_FIELDS[3]), responseReader.readString(OnCreateMessageForUser.RESPONSE_FIELDS[4]), responseReader.readString(OnCreateMessageForUser.RESPONSE_FIELDS[5]), responseReader.readString(OnCreateMessageForUser.RESPONSE_FIELDS[6]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) OnCreateMessageForUser.RESPONSE_FIELDS[7]), responseReader.readBoolean(OnCreateMessageForUser.RESPONSE_FIELDS[8]), (Notification) responseReader.readObject(OnCreateMessageForUser.RESPONSE_FIELDS[9], new ResponseReader.ObjectReader() {
                    @Override
                    public final Object read(ResponseReader responseReader) {
                        return Mapper.this.notificationFieldMapper.map(responseReader);
                    }
                }), responseReader.readString(OnCreateMessageForUser.RESPONSE_FIELDS[10]), responseReader.readString(OnCreateMessageForUser.RESPONSE_FIELDS[11]), responseReader.readString(OnCreateMessageForUser.RESPONSE_FIELDS[12]), responseReader.readString(OnCreateMessageForUser.RESPONSE_FIELDS[13]), responseReader.readString(OnCreateMessageForUser.RESPONSE_FIELDS[14]), responseReader.readString(OnCreateMessageForUser.RESPONSE_FIELDS[15]), responseReader.readString(OnCreateMessageForUser.RESPONSE_FIELDS[16]), responseReader.readString(OnCreateMessageForUser.RESPONSE_FIELDS[17]), responseReader.readInt(OnCreateMessageForUser.RESPONSE_FIELDS[18]));
            }
        }

        /**
         * Rejects null for the six reference fields whose nullable flag is false: __typename,
         * conversationId, from, id, messageParts and createdTime. The remaining strings,
         * notification and expireAt may be null.
         */
        public OnCreateMessageForUser(String __typename, String conversationId_userId, String conversationId, String from, String to, String toExtId, String id, String messageParts, boolean sendNotification, Notification notification, String templateId, String createdTime, String receivedTime, String readTime, String campaignId, String extCampaignId, String extMessageId, String messageType, Integer expireAt) {
            // Utils.checkNotNull fails with the given message, so a malformed event stops mapping
            // at the first missing required field.
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            this.conversationId_userId = conversationId_userId;
            Utils.checkNotNull(conversationId, "conversationId == null");
            this.conversationId = conversationId;
            Utils.checkNotNull(from, "from == null");
            this.from = from;
            this.to = to;
            this.toExtId = toExtId;
            Utils.checkNotNull(id, "id == null");
            this.id = id;
            Utils.checkNotNull(messageParts, "messageParts == null");
            this.messageParts = messageParts;
            this.sendNotification = sendNotification;
            this.notification = notification;
            this.templateId = templateId;
            Utils.checkNotNull(createdTime, "createdTime == null");
            this.createdTime = createdTime;
            this.receivedTime = receivedTime;
            this.readTime = readTime;
            this.campaignId = campaignId;
            this.extCampaignId = extCampaignId;
            this.extMessageId = extMessageId;
            this.messageType = messageType;
            this.expireAt = expireAt;
        }

        /**
         * Writes all 19 entries in index order, choosing the writer call by field kind: string,
         * custom, boolean, object or int.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    writer.writeString(OnCreateMessageForUser.RESPONSE_FIELDS[0], OnCreateMessageForUser.this.__typename);
                    writer.writeString(OnCreateMessageForUser.RESPONSE_FIELDS[1], OnCreateMessageForUser.this.conversationId_userId);
                    writer.writeString(OnCreateMessageForUser.RESPONSE_FIELDS[2], OnCreateMessageForUser.this.conversationId);
                    writer.writeString(OnCreateMessageForUser.RESPONSE_FIELDS[3], OnCreateMessageForUser.this.from);
                    writer.writeString(OnCreateMessageForUser.RESPONSE_FIELDS[4], OnCreateMessageForUser.this.to);
                    writer.writeString(OnCreateMessageForUser.RESPONSE_FIELDS[5], OnCreateMessageForUser.this.toExtId);
                    writer.writeString(OnCreateMessageForUser.RESPONSE_FIELDS[6], OnCreateMessageForUser.this.id);
                    // The cast is needed because writeCustom takes a CustomTypeField, and only
                    // entry 7 is declared as one.
                    writer.writeCustom((ResponseField.CustomTypeField) OnCreateMessageForUser.RESPONSE_FIELDS[7], OnCreateMessageForUser.this.messageParts);
                    writer.writeBoolean(OnCreateMessageForUser.RESPONSE_FIELDS[8], OnCreateMessageForUser.this.sendNotification);
                    ResponseField field = OnCreateMessageForUser.RESPONSE_FIELDS[9];
                    Notification notification = OnCreateMessageForUser.this.notification;
                    // A null notification passes a null marshaller, in the same way Data writes a
                    // null root object.
                    writer.writeObject(field, notification != null ? notification.marshaller() : null);
                    writer.writeString(OnCreateMessageForUser.RESPONSE_FIELDS[10], OnCreateMessageForUser.this.templateId);
                    writer.writeString(OnCreateMessageForUser.RESPONSE_FIELDS[11], OnCreateMessageForUser.this.createdTime);
                    writer.writeString(OnCreateMessageForUser.RESPONSE_FIELDS[12], OnCreateMessageForUser.this.receivedTime);
                    writer.writeString(OnCreateMessageForUser.RESPONSE_FIELDS[13], OnCreateMessageForUser.this.readTime);
                    writer.writeString(OnCreateMessageForUser.RESPONSE_FIELDS[14], OnCreateMessageForUser.this.campaignId);
                    writer.writeString(OnCreateMessageForUser.RESPONSE_FIELDS[15], OnCreateMessageForUser.this.extCampaignId);
                    writer.writeString(OnCreateMessageForUser.RESPONSE_FIELDS[16], OnCreateMessageForUser.this.extMessageId);
                    writer.writeString(OnCreateMessageForUser.RESPONSE_FIELDS[17], OnCreateMessageForUser.this.messageType);
                    // expireAt is an Integer, so a null value reaches writeInt unchanged.
                    writer.writeInt(OnCreateMessageForUser.RESPONSE_FIELDS[18], OnCreateMessageForUser.this.expireAt);
                }
            };
        }

        @Override
        public final String toString() {
            // Cached after the first build. This is valid because every field is final, and the
            // nested notification caches its own string.
            if (this.toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("OnCreateMessageForUser{__typename=");
                sb.append(this.__typename);
                sb.append(", conversationId_userId=");
                sb.append(this.conversationId_userId);
                sb.append(", conversationId=");
                sb.append(this.conversationId);
                sb.append(", from=");
                sb.append(this.from);
                sb.append(", to=");
                sb.append(this.to);
                sb.append(", toExtId=");
                sb.append(this.toExtId);
                sb.append(", id=");
                sb.append(this.id);
                sb.append(", messageParts=");
                sb.append(this.messageParts);
                sb.append(", sendNotification=");
                sb.append(this.sendNotification);
                sb.append(", notification=");
                sb.append(this.notification);
                sb.append(", templateId=");
                sb.append(this.templateId);
                sb.append(", createdTime=");
                sb.append(this.createdTime);
                sb.append(", receivedTime=");
                sb.append(this.receivedTime);
                sb.append(", readTime=");
                sb.append(this.readTime);
                sb.append(", campaignId=");
                sb.append(this.campaignId);
                sb.append(", extCampaignId=");
                sb.append(this.extCampaignId);
                sb.append(", extMessageId=");
                sb.append(this.extMessageId);
                sb.append(", messageType=");
                sb.append(this.messageType);
                sb.append(", expireAt=");
                sb.append(this.expireAt);
                sb.append("}");
                this.toString = sb.toString();
            }
            return this.toString;
        }

        /**
         * Non-nullable fields are compared with a direct equals because the constructor guarantees
         * they are set. Nullable ones use the pattern where null equals only null.
         */
        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof OnCreateMessageForUser) {
                OnCreateMessageForUser other = (OnCreateMessageForUser) obj;
                // The chain short-circuits at the first mismatch and checks fields in wire order;
                // notification is compared through Notification.equals.
                return this.__typename.equals(other.__typename)
                        && (this.conversationId_userId == null ? other.conversationId_userId == null : this.conversationId_userId.equals(other.conversationId_userId))
                        && this.conversationId.equals(other.conversationId)
                        && this.from.equals(other.from)
                        && (this.to == null ? other.to == null : this.to.equals(other.to))
                        && (this.toExtId == null ? other.toExtId == null : this.toExtId.equals(other.toExtId))
                        && this.id.equals(other.id)
                        && this.messageParts.equals(other.messageParts)
                        && this.sendNotification == other.sendNotification
                        && (this.notification == null ? other.notification == null : this.notification.equals(other.notification))
                        && (this.templateId == null ? other.templateId == null : this.templateId.equals(other.templateId))
                        && this.createdTime.equals(other.createdTime)
                        && (this.receivedTime == null ? other.receivedTime == null : this.receivedTime.equals(other.receivedTime))
                        && (this.readTime == null ? other.readTime == null : this.readTime.equals(other.readTime))
                        && (this.campaignId == null ? other.campaignId == null : this.campaignId.equals(other.campaignId))
                        && (this.extCampaignId == null ? other.extCampaignId == null : this.extCampaignId.equals(other.extCampaignId))
                        && (this.extMessageId == null ? other.extMessageId == null : this.extMessageId.equals(other.extMessageId))
                        && (this.messageType == null ? other.messageType == null : this.messageType.equals(other.messageType))
                        && (this.expireAt == null ? other.expireAt == null : this.expireAt.equals(other.expireAt));
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Starting from 1, each of the 19 fields multiplies the running value by 1000003 and
            // then xors in the field's hash, with 0 for null. The first step gives 1000003 ^
            // __typename.hashCode(). Overflow wraps silently in int arithmetic, and every field
            // that equals compares feeds the hash, so equal objects hash alike.
            if (!this.hashCodeMemoized) {
                int hash = 1;
                hash *= 1000003;
                hash ^= this.__typename.hashCode();
                hash *= 1000003;
                hash ^= this.conversationId_userId == null ? 0 : this.conversationId_userId.hashCode();
                hash *= 1000003;
                hash ^= this.conversationId.hashCode();
                hash *= 1000003;
                hash ^= this.from.hashCode();
                hash *= 1000003;
                hash ^= this.to == null ? 0 : this.to.hashCode();
                hash *= 1000003;
                hash ^= this.toExtId == null ? 0 : this.toExtId.hashCode();
                hash *= 1000003;
                hash ^= this.id.hashCode();
                hash *= 1000003;
                hash ^= this.messageParts.hashCode();
                hash *= 1000003;
                // Boolean.hashCode is 1231 for true and 1237 for false, so the two values always
                // change the hash.
                hash ^= Boolean.valueOf(this.sendNotification).hashCode();
                hash *= 1000003;
                hash ^= this.notification == null ? 0 : this.notification.hashCode();
                hash *= 1000003;
                hash ^= this.templateId == null ? 0 : this.templateId.hashCode();
                hash *= 1000003;
                hash ^= this.createdTime.hashCode();
                hash *= 1000003;
                hash ^= this.receivedTime == null ? 0 : this.receivedTime.hashCode();
                hash *= 1000003;
                hash ^= this.readTime == null ? 0 : this.readTime.hashCode();
                hash *= 1000003;
                hash ^= this.campaignId == null ? 0 : this.campaignId.hashCode();
                hash *= 1000003;
                hash ^= this.extCampaignId == null ? 0 : this.extCampaignId.hashCode();
                hash *= 1000003;
                hash ^= this.extMessageId == null ? 0 : this.extMessageId.hashCode();
                hash *= 1000003;
                hash ^= this.messageType == null ? 0 : this.messageType.hashCode();
                hash *= 1000003;
                hash ^= this.expireAt == null ? 0 : this.expireAt.hashCode();
                // The hash is stored before the flag is set, which gives the same visibility order
                // as Data.hashCode.
                this.hashCodeCache = hash;
                this.hashCodeMemoized = true;
            }
            return this.hashCodeCache;
        }
    }

    /**
     * Optional nested object of a message. Only __typename is required; title and message may both
     * be null.
     */
    public static class Notification {
        /**
         * The order here, __typename, title, message, is the order the mapper reads, the
         * constructor takes and the marshaller writes.
         */
        public static final ResponseField[] RESPONSE_FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forString("message", "message", null, true, Collections.emptyList())};
        public final String __typename;
        public final String message;
        public final String title;
        public volatile String toString;
        public volatile int hashCodeCache;
        public volatile boolean hashCodeMemoized;

        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public final Object map(ResponseReader responseReader) {
                // Reads the three strings in index order and passes them positionally to the
                // constructor, which rejects a null __typename.
                return new Notification(responseReader.readString(Notification.RESPONSE_FIELDS[0]), responseReader.readString(Notification.RESPONSE_FIELDS[1]), responseReader.readString(Notification.RESPONSE_FIELDS[2]));
            }
        }

        public Notification(String __typename, String title, String message) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            this.title = title;
            this.message = message;
        }

        /**
         * Writes the same three entries in index order, passing null title or message through as
         * null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    writer.writeString(Notification.RESPONSE_FIELDS[0], Notification.this.__typename);
                    writer.writeString(Notification.RESPONSE_FIELDS[1], Notification.this.title);
                    writer.writeString(Notification.RESPONSE_FIELDS[2], Notification.this.message);
                }
            };
        }

        @Override
        public final String toString() {
            // Cached after the first build; all three fields are final.
            if (this.toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Notification{__typename=");
                sb.append(this.__typename);
                sb.append(", title=");
                sb.append(this.title);
                sb.append(", message=");
                sb.append(this.message);
                sb.append("}");
                this.toString = sb.toString();
            }
            return this.toString;
        }

        @Override
        public final boolean equals(Object obj) {
            String title;
            if (obj == this) {
                return true;
            }
            if (obj instanceof Notification) {
                Notification notification = (Notification) obj;
                // Assigns title inside the condition and then compares it null-safely; message is
                // checked only after __typename and title match.
                if (this.__typename.equals(notification.__typename) && ((title = this.title) == null ? notification.title == null : title.equals(notification.title))) {
                    String message = this.message;
                    String otherMessage = notification.message;
                    return message == null ? otherMessage == null : message.equals(otherMessage);
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeMemoized) {
                // This unrolls the scheme in OnCreateMessageForUser.hashCode, because 1 * 1000003
                // ^ h equals h ^ 1000003. With title and message both null, the result is ((h ^
                // 1000003) * 1000003) * 1000003, where h is __typename's hash.
                int hashCode = (((this.__typename.hashCode() ^ 1000003) * 1000003) ^ (this.title == null ? 0 : this.title.hashCode())) * 1000003;
                String message = this.message;
                this.hashCodeCache = hashCode ^ (message == null ? 0 : message.hashCode());
                // The hash is stored before the flag is set, so a reader that sees the flag also
                // sees the value.
                this.hashCodeMemoized = true;
            }
            return this.hashCodeCache;
        }
    }

    /**
     * to may be null, which fits the nullable String type declared for $to in queryDocument.
     */
    public OnCreateMessageForUserSubscription(String to) {
        this.variables = new Variables(to);
    }

    /**
     * A fixed literal, not computed from queryDocument at runtime, so changing the document text
     * does not change this value.
     */
    @Override
    public final String operationId() {
        return "b4679041aba87787db05d90972837337418f5d8dc492b6715ad1904dd084d50c";
    }

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * The selection set lists the payload fields in the same order as
     * OnCreateMessageForUser.RESPONSE_FIELDS, and the notification sub-selection matches
     * Notification.RESPONSE_FIELDS. A field added here also needs an entry, a mapper read, a
     * constructor parameter and a marshaller write.
     */
    @Override
    public final String queryDocument() {
        return "subscription OnCreateMessageForUser($to: String) {\n  onCreateMessageForUser(to: $to) {\n    __typename\n    conversationId_userId\n    conversationId\n    from\n    to\n    toExtId\n    id\n    messageParts\n    sendNotification\n    notification {\n      __typename\n      title\n      message\n    }\n    templateId\n    createdTime\n    receivedTime\n    readTime\n    campaignId\n    extCampaignId\n    extMessageId\n    messageType\n    expireAt\n  }\n}";
    }

    @Override
    public final Operation.Variables variables() {
        return this.variables;
    }

    /**
     * Plain cast: passing a Data instance that belongs to another operation throws
     * ClassCastException.
     */
    @Override
    public final Object wrapData(Operation.Data data) {
        return (Data) data;
    }

    /**
     * Returns a new Data.Mapper on each call, which in turn creates its own nested mappers.
     */
    @Override
    public final ResponseFieldMapper responseFieldMapper() {
        return new Data.Mapper();
    }
}
