/*
 * Describes one GraphQL mutation for the Apollo client: it holds three input variables, the query
 * text and a constant operation identifier, and turns the response into immutable value objects. A
 * caller builds the mutation with a conversation id, a user id and a boolean status. Variables
 * stores these in an ordered map whose keys match the variable names used in the query and in the
 * argument map of Data. On a response, responseFieldMapper supplies a Data.Mapper, which reads the
 * single top-level field and passes nested reading to UpdateConversationNotificationStatus.Mapper
 * and then Conversation.Mapper. Each mapper reads its fields by position in that class's
 * $responseFields array, so the array order and the indexes in map must change together. The value
 * objects compute their hash code and string form once and reuse them.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.Utils;

import com.apollographql.apollo.api.ResponseReader;

import com.apollographql.apollo.api.Operation;


import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.InputFieldMarshaller;

public final class UpdateConversationNotificationStatusMutation implements Mutation {
    
    /**
     * Public mutable fields holding the same three values the mutation constructor takes. Nothing
     * here validates them, so the strings start as null and status starts as false until assigned.
     */
    public static final class Builder {
        public String conversationId;
public String userId;
public boolean status;

        
    }

    /**
     * Constant name returned by name() for every instance; it matches the name after the mutation
     * keyword in queryDocument.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "UpdateConversationNotificationStatus";
        }
    };

    /**
     * Set once in the constructor and returned by variables(); it is final, so callers can read it
     * but not replace it.
     */
    public final UpdateConversationNotificationStatusMutation.Variables variables;

    /**
     * conversationId and userId must be non-null, matching the String! types in the query, and
     * Utils.checkNotNull throws NullPointerException with the given message otherwise. status is a
     * primitive, so it can never be null and always satisfies Boolean!.
     */
    public UpdateConversationNotificationStatusMutation(String conversationId,String  userId, boolean status) {
        Utils.checkNotNull(conversationId, "conversationId == null");
Utils.checkNotNull(userId, "userId == null");
        // The checks run before Variables is built because the Variables constructor itself
        // accepts nulls.
        variables = new UpdateConversationNotificationStatusMutation.Variables(conversationId,userId, status);
    }

    @Override
    public final String operationId() {
        // Returns the same constant identifier for every instance, whatever the variables.
        return "fe9719066bdde74809506c77cb4bce91697115c2dbea7d552c24662bfa1ff83e";
    }

    @Override
    public final String queryDocument() {
        // The selection set matches the two $responseFields arrays field for field. When a field
        // is added or removed here, the matching array, the value class's constructor and its
        // mapper's indexes need the same change.
        return "mutation UpdateConversationNotificationStatus($conversationId: String!, $userId: String!, $status: Boolean!) {\n  updateConversationNotificationStatus(conversationId: $conversationId, userId: $userId, status: $status) {\n    __typename\n    id\n    conversationId\n    conversation {\n      __typename\n      id\n      accountId\n      name\n      isPublicConversation\n      participantsCanPost\n      description\n      displayPictureUrl\n      mediaId\n      adminUsers\n      deleted\n      status\n      inboxId\n      read\n      lastMessageAt\n      lastMessageText\n      updatedDate\n    }\n    userId\n    isAdmin\n    notification\n    snoozeNotificationUntil\n    lastMessageAt\n    lastMessageText\n    unread\n    total\n  }\n}";
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // The cast assumes the response was produced by Data.Mapper; any other Operation.Data
        // fails with ClassCastException.
        return (UpdateConversationNotificationStatusMutation.Data) data;
    }

    @Override
    public final Operation.Variables variables() {
        // Returns the same Variables instance on every call, not a copy.
        return variables;
    }

    @Override
    public final ResponseFieldMapper responseFieldMapper() {
        // A new mapper on each call; each mapper creates its own nested mapper instances, so
        // mapper objects are not shared between calls.
        return new UpdateConversationNotificationStatusMutation.Data.Mapper();
    }

    @Override
    public final OperationName name() {
        // Returns the shared static OPERATION_NAME, so every instance reports the same name.
        return OPERATION_NAME;
    }

    
    /**
     * Top-level response holder with one field for the mutation result, which may be null.
     */
    public static class Data implements Operation.Data {
        /**
         * Filled once in the static block below; Data.Mapper reads its only entry, index 0.
         */
        public static final ResponseField[] $responseFields;

        static {
            ResponseField[] fields = new ResponseField[1];
            // Each argument refers to an operation variable by name instead of a literal value.
            // For example, kind Variable with variableName conversationId points at the
            // conversationId key in Variables.valueMap. The map capacities 3 and 2 match the
            // number of entries each one receives.
            HashMap<String, Object> arguments = new HashMap<>(3);
            HashMap<String, Object> conversationIdArgument = new HashMap<>(2);
            conversationIdArgument.put("kind", "Variable");
            conversationIdArgument.put("variableName", "conversationId");
            arguments.put("conversationId", Collections.unmodifiableMap(conversationIdArgument));
            HashMap<String, Object> userIdArgument = new HashMap<>(2);
            userIdArgument.put("kind", "Variable");
            userIdArgument.put("variableName", "userId");
            arguments.put("userId", Collections.unmodifiableMap(userIdArgument));
            HashMap<String, Object> statusArgument = new HashMap<>(2);
            statusArgument.put("kind", "Variable");
            statusArgument.put("variableName", "status");
            arguments.put("status", Collections.unmodifiableMap(statusArgument));
            // The fourth argument, true, marks the field as optional, so a null result is accepted
            // and Data then holds null. The argument maps are wrapped unmodifiable so the shared
            // static descriptor cannot be altered through them.
            fields[0] = ResponseField.forObject("updateConversationNotificationStatus", "updateConversationNotificationStatus", Collections.unmodifiableMap(arguments), true, Collections.emptyList());
            $responseFields = fields;
        }

        public final UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus updateConversationNotificationStatus;
        /**
         * Cache for toString; it stays null until the first call.
         */
        public volatile String $toString;
        /**
         * Meaningful only once $hashCodeMemoized is true. hashCode writes the value before setting
         * the flag, and because both are volatile, a thread that sees the flag set also sees the
         * value.
         */
        public volatile int $hashCode;
        public volatile boolean $hashCodeMemoized;

        public Data(UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus updateConversationNotificationStatus) {
            this.updateConversationNotificationStatus = updateConversationNotificationStatus;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            // A new marshaller on each call, built around this Data instance.
            return new UpdateConversationNotificationStatusMutationDataClosure(this);
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateConversationNotificationStatusMutation.Data) {
                UpdateConversationNotificationStatusMutation.Data that = (UpdateConversationNotificationStatusMutation.Data) o;
                // Null-safe comparison, so two Data objects whose results are both null are equal.
                return ((this.updateConversationNotificationStatus == null) ? (that.updateConversationNotificationStatus == null) : this.updateConversationNotificationStatus.equals(that.updateConversationNotificationStatus));
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!$hashCodeMemoized) {
                // Starts at 1 and multiplies by 1000003 before mixing in the field, so a null
                // result gives 1 * 1000003 ^ 0 = 1000003. Two threads racing here compute the same
                // value because the field is final.
                int h = 1;
                h *= 1000003;
                h ^= (updateConversationNotificationStatus == null) ? 0 : updateConversationNotificationStatus.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public final String toString() {
            if ($toString == null) {
                // Built once and reused; the nested object's toString is inserted by string
                // concatenation, and null prints as "null".
                $toString = "Data{"
                        + "updateConversationNotificationStatus=" + updateConversationNotificationStatus
                        + "}";
            }
            return $toString;
        }

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * Nested mapper for the result object, created once per Data.Mapper.
             */
            public final UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus.Mapper updateConversationNotificationStatusFieldMapper = new UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus.Mapper();

            @Override
            public final Object map(ResponseReader reader) {
                // readObject takes the field descriptor and a callback object built from this
                // mapper, and the cast fixes the result type. Because the descriptor is optional,
                // a null field in the response yields null here and Data accepts it.
                final UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus updateConversationNotificationStatus = (UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus) reader.readObject($responseFields[0], new UpdateConversationNotificationStatusMutationDataMapperClosure(this));
                return new UpdateConversationNotificationStatusMutation.Data(updateConversationNotificationStatus);
            }
        }
    }

    /**
     * Result of the updateConversationNotificationStatus mutation.
     */
    public static class UpdateConversationNotificationStatus {
        /**
         * Order matters: Mapper.map reads entry i into the i-th constructor argument, from 0 for
         * __typename through 11 for total. Entries whose fourth argument is false (__typename,
         * conversationId, userId, isAdmin, notification) are required, and the rest may be null.
         */
        public static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("id", "id", null, true, Collections.emptyList()),
                ResponseField.forString("conversationId", "conversationId", null, false, Collections.emptyList()),
                ResponseField.forObject("conversation", "conversation", null, true, Collections.emptyList()),
                ResponseField.forString("userId", "userId", null, false, Collections.emptyList()),
                ResponseField.forBoolean("isAdmin", "isAdmin", null, false, Collections.emptyList()),
                ResponseField.forBoolean("notification", "notification", null, false, Collections.emptyList()),
                ResponseField.forString("snoozeNotificationUntil", "snoozeNotificationUntil", null, true, Collections.emptyList()),
                ResponseField.forString("lastMessageAt", "lastMessageAt", null, true, Collections.emptyList()),
                ResponseField.forString("lastMessageText", "lastMessageText", null, true, Collections.emptyList()),
                ResponseField.forInt("unread", "unread", null, true, Collections.emptyList()),
                ResponseField.forInt("total", "total", null, true, Collections.emptyList())
        };

        public final String __typename;
        
        public final String id;
        
        public final String conversationId;
        
        public final UpdateConversationNotificationStatusMutation.Conversation conversation;
        
        public final String userId;
        
        /**
         * Primitive, unlike the Integer counters below; the descriptor marks isAdmin and
         * notification as required, so they have no null state.
         */
        public final boolean isAdmin;
        
        public final boolean notification;
        
        public final String snoozeNotificationUntil;
        
        public final String lastMessageAt;
        
        public final String lastMessageText;
        
        /**
         * Boxed because the descriptor allows the count to be absent, which keeps null distinct
         * from 0.
         */
        public final Integer unread;
        
        public final Integer total;

        public volatile String $toString;
        public volatile int $hashCode;
        public volatile boolean $hashCodeMemoized;

        /**
         * Only __typename, conversationId and userId are null-checked, matching the required
         * string descriptors; id and conversation may be null.
         */
        public UpdateConversationNotificationStatus(String __typename, String id, String conversationId, UpdateConversationNotificationStatusMutation.Conversation conversation, String userId, boolean isAdmin, boolean notification, String snoozeNotificationUntil, String lastMessageAt, String lastMessageText, Integer unread, Integer total) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            this.id = id;
            Utils.checkNotNull(conversationId, "conversationId == null");
            this.conversationId = conversationId;
            this.conversation = conversation;
            Utils.checkNotNull(userId, "userId == null");
            this.userId = userId;
            this.isAdmin = isAdmin;
            this.notification = notification;
            this.snoozeNotificationUntil = snoozeNotificationUntil;
            this.lastMessageAt = lastMessageAt;
            this.lastMessageText = lastMessageText;
            this.unread = unread;
            this.total = total;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus) {
                UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus that = (UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus) o;
                // Required strings are compared with plain equals, relying on the constructor's
                // checks. Optional ones use the null-safe form, so null equals only null.
                return this.__typename.equals(that.__typename)
                 && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
                 && this.conversationId.equals(that.conversationId)
                 && ((this.conversation == null) ? (that.conversation == null) : this.conversation.equals(that.conversation))
                 && this.userId.equals(that.userId)
                 && this.isAdmin == that.isAdmin
                 && this.notification == that.notification
                 && ((this.snoozeNotificationUntil == null) ? (that.snoozeNotificationUntil == null) : this.snoozeNotificationUntil.equals(that.snoozeNotificationUntil))
                 && ((this.lastMessageAt == null) ? (that.lastMessageAt == null) : this.lastMessageAt.equals(that.lastMessageAt))
                 && ((this.lastMessageText == null) ? (that.lastMessageText == null) : this.lastMessageText.equals(that.lastMessageText))
                 && ((this.unread == null) ? (that.unread == null) : this.unread.equals(that.unread))
                 && ((this.total == null) ? (that.total == null) : this.total.equals(that.total));
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!$hashCodeMemoized) {
                // Same scheme as Data.hashCode over twelve fields in declaration order: for each
                // field, multiply by 1000003 and then XOR in its hash, using 0 for null. Booleans
                // contribute Boolean.hashCode, which is 1231 for true and 1237 for false. int
                // overflow wraps silently.
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (id == null) ? 0 : id.hashCode();
                h *= 1000003;
                h ^= conversationId.hashCode();
                h *= 1000003;
                h ^= (conversation == null) ? 0 : conversation.hashCode();
                h *= 1000003;
                h ^= userId.hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(isAdmin).hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(notification).hashCode();
                h *= 1000003;
                h ^= (snoozeNotificationUntil == null) ? 0 : snoozeNotificationUntil.hashCode();
                h *= 1000003;
                h ^= (lastMessageAt == null) ? 0 : lastMessageAt.hashCode();
                h *= 1000003;
                h ^= (lastMessageText == null) ? 0 : lastMessageText.hashCode();
                h *= 1000003;
                h ^= (unread == null) ? 0 : unread.hashCode();
                h *= 1000003;
                h ^= (total == null) ? 0 : total.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public final String toString() {
            if ($toString == null) {
                // Concatenation prints null for absent fields and calls Conversation.toString for
                // the nested object.
                $toString = "UpdateConversationNotificationStatus{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "conversationId=" + conversationId + ", "
                        + "conversation=" + conversation + ", "
                        + "userId=" + userId + ", "
                        + "isAdmin=" + isAdmin + ", "
                        + "notification=" + notification + ", "
                        + "snoozeNotificationUntil=" + snoozeNotificationUntil + ", "
                        + "lastMessageAt=" + lastMessageAt + ", "
                        + "lastMessageText=" + lastMessageText + ", "
                        + "unread=" + unread + ", "
                        + "total=" + total
                        + "}";
            }
            return $toString;
        }

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * Nested mapper for the conversation field, created once per
             * UpdateConversationNotificationStatus.Mapper.
             */
            public final UpdateConversationNotificationStatusMutation.Conversation.Mapper conversationFieldMapper = new UpdateConversationNotificationStatusMutation.Conversation.Mapper();

            @Override
            public final UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus map(ResponseReader reader) {
                // Fields are read in array order and passed positionally to the constructor. A
                // required string that the reader returns as null makes the constructor throw, so
                // no partial object is built.
                final String __typename = reader.readString($responseFields[0]);
                final String id = reader.readString($responseFields[1]);
                final String conversationId = reader.readString($responseFields[2]);
                final UpdateConversationNotificationStatusMutation.Conversation conversation = (UpdateConversationNotificationStatusMutation.Conversation) reader.readObject($responseFields[3], new UpdateConversationNotificationStatusMutationUpdateConversationNotificationStatusMapperClosure(this));
                final String userId = reader.readString($responseFields[4]);
                // readBoolean returns a Boolean, and assigning it to a primitive unboxes it, so a
                // null value for isAdmin or notification throws NullPointerException here.
                final boolean isAdmin = reader.readBoolean($responseFields[5]);
                final boolean notification = reader.readBoolean($responseFields[6]);
                final String snoozeNotificationUntil = reader.readString($responseFields[7]);
                final String lastMessageAt = reader.readString($responseFields[8]);
                final String lastMessageText = reader.readString($responseFields[9]);
                // readInt returns an Integer, which stays boxed so an absent count remains null.
                final Integer unread = reader.readInt($responseFields[10]);
                final Integer total = reader.readInt($responseFields[11]);
                return new UpdateConversationNotificationStatusMutation.UpdateConversationNotificationStatus(__typename, id, conversationId, conversation, userId, isAdmin, notification, snoozeNotificationUntil, lastMessageAt, lastMessageText, unread, total);
            }
        }
    }

    /**
     * Conversation returned with the updated notification status.
     */
    public static class Conversation {
        /**
         * Index order matches readConversation. adminUsers at index 9 is a required list, and it
         * is null-checked in the constructor along with the four required strings __typename, id,
         * accountId and name.
         */
        public static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("id", "id", null, false, Collections.emptyList()),
                ResponseField.forString("accountId", "accountId", null, false, Collections.emptyList()),
                ResponseField.forString("name", "name", null, false, Collections.emptyList()),
                ResponseField.forBoolean("isPublicConversation", "isPublicConversation", null, true, Collections.emptyList()),
                ResponseField.forBoolean("participantsCanPost", "participantsCanPost", null, true, Collections.emptyList()),
                ResponseField.forString("description", "description", null, true, Collections.emptyList()),
                ResponseField.forString("displayPictureUrl", "displayPictureUrl", null, true, Collections.emptyList()),
                ResponseField.forString("mediaId", "mediaId", null, true, Collections.emptyList()),
                ResponseField.forList("adminUsers", "adminUsers", null, false, Collections.emptyList()),
                ResponseField.forBoolean("deleted", "deleted", null, true, Collections.emptyList()),
                ResponseField.forString("status", "status", null, true, Collections.emptyList()),
                ResponseField.forString("inboxId", "inboxId", null, true, Collections.emptyList()),
                ResponseField.forBoolean("read", "read", null, true, Collections.emptyList()),
                ResponseField.forString("lastMessageAt", "lastMessageAt", null, true, Collections.emptyList()),
                ResponseField.forString("lastMessageText", "lastMessageText", null, true, Collections.emptyList()),
                ResponseField.forString("updatedDate", "updatedDate", null, true, Collections.emptyList())
        };

        public final String __typename;
        
        public final String id;
        
        public final String accountId;
        
        public final String name;
        
        public final Boolean isPublicConversation;
        
        public final Boolean participantsCanPost;
        
        public final String description;
        
        public final String displayPictureUrl;
        
        public final String mediaId;
        
        /**
         * Raw List filled by the list reader in readConversation; the constructor stores the
         * reference as given.
         */
        public final List adminUsers;
        
        public final Boolean deleted;
        
        public final String status;
        
        public final String inboxId;
        
        public final Boolean read;
        
        public final String lastMessageAt;
        
        public final String lastMessageText;
        
        public final String updatedDate;

        public volatile String $toString;
        public volatile int $hashCode;
        public volatile boolean $hashCodeMemoized;

        /**
         * Five values are null-checked: __typename, id, accountId, name and adminUsers. The
         * Boolean flags stay boxed so an absent flag is null rather than false.
         */
        public Conversation(String __typename, String id, String accountId, String name, Boolean isPublicConversation, Boolean participantsCanPost, String description, String displayPictureUrl, String mediaId, List adminUsers, Boolean deleted, String status, String inboxId, Boolean read, String lastMessageAt, String lastMessageText, String updatedDate) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            Utils.checkNotNull(id, "id == null");
            this.id = id;
            Utils.checkNotNull(accountId, "accountId == null");
            this.accountId = accountId;
            Utils.checkNotNull(name, "name == null");
            this.name = name;
            this.isPublicConversation = isPublicConversation;
            this.participantsCanPost = participantsCanPost;
            this.description = description;
            this.displayPictureUrl = displayPictureUrl;
            this.mediaId = mediaId;
            Utils.checkNotNull(adminUsers, "adminUsers == null");
            this.adminUsers = adminUsers;
            this.deleted = deleted;
            this.status = status;
            this.inboxId = inboxId;
            this.read = read;
            this.lastMessageAt = lastMessageAt;
            this.lastMessageText = lastMessageText;
            this.updatedDate = updatedDate;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateConversationNotificationStatusMutation.Conversation) {
                UpdateConversationNotificationStatusMutation.Conversation that = (UpdateConversationNotificationStatusMutation.Conversation) o;
                // adminUsers is compared with List.equals, element by element and in order.
                return this.__typename.equals(that.__typename)
                 && this.id.equals(that.id)
                 && this.accountId.equals(that.accountId)
                 && this.name.equals(that.name)
                 && ((this.isPublicConversation == null) ? (that.isPublicConversation == null) : this.isPublicConversation.equals(that.isPublicConversation))
                 && ((this.participantsCanPost == null) ? (that.participantsCanPost == null) : this.participantsCanPost.equals(that.participantsCanPost))
                 && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
                 && ((this.displayPictureUrl == null) ? (that.displayPictureUrl == null) : this.displayPictureUrl.equals(that.displayPictureUrl))
                 && ((this.mediaId == null) ? (that.mediaId == null) : this.mediaId.equals(that.mediaId))
                 && this.adminUsers.equals(that.adminUsers)
                 && ((this.deleted == null) ? (that.deleted == null) : this.deleted.equals(that.deleted))
                 && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
                 && ((this.inboxId == null) ? (that.inboxId == null) : this.inboxId.equals(that.inboxId))
                 && ((this.read == null) ? (that.read == null) : this.read.equals(that.read))
                 && ((this.lastMessageAt == null) ? (that.lastMessageAt == null) : this.lastMessageAt.equals(that.lastMessageAt))
                 && ((this.lastMessageText == null) ? (that.lastMessageText == null) : this.lastMessageText.equals(that.lastMessageText))
                 && ((this.updatedDate == null) ? (that.updatedDate == null) : this.updatedDate.equals(that.updatedDate));
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!$hashCodeMemoized) {
                // Seventeen fields are mixed in declaration order with the same multiply-then-XOR
                // step. adminUsers contributes List.hashCode, so an empty list adds 1.
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= this.accountId.hashCode();
                h *= 1000003;
                h ^= this.name.hashCode();
                h *= 1000003;
                h ^= (isPublicConversation == null) ? 0 : isPublicConversation.hashCode();
                h *= 1000003;
                h ^= (participantsCanPost == null) ? 0 : participantsCanPost.hashCode();
                h *= 1000003;
                h ^= (description == null) ? 0 : description.hashCode();
                h *= 1000003;
                h ^= (displayPictureUrl == null) ? 0 : displayPictureUrl.hashCode();
                h *= 1000003;
                h ^= (mediaId == null) ? 0 : mediaId.hashCode();
                h *= 1000003;
                h ^= adminUsers.hashCode();
                h *= 1000003;
                h ^= (deleted == null) ? 0 : deleted.hashCode();
                h *= 1000003;
                h ^= (status == null) ? 0 : status.hashCode();
                h *= 1000003;
                h ^= (inboxId == null) ? 0 : inboxId.hashCode();
                h *= 1000003;
                h ^= (read == null) ? 0 : read.hashCode();
                h *= 1000003;
                h ^= (lastMessageAt == null) ? 0 : lastMessageAt.hashCode();
                h *= 1000003;
                h ^= (lastMessageText == null) ? 0 : lastMessageText.hashCode();
                h *= 1000003;
                h ^= (updatedDate == null) ? 0 : updatedDate.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public final String toString() {
            if ($toString == null) {
                $toString = "Conversation{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "accountId=" + accountId + ", "
                        + "name=" + name + ", "
                        + "isPublicConversation=" + isPublicConversation + ", "
                        + "participantsCanPost=" + participantsCanPost + ", "
                        + "description=" + description + ", "
                        + "displayPictureUrl=" + displayPictureUrl + ", "
                        + "mediaId=" + mediaId + ", "
                        + "adminUsers=" + adminUsers + ", "
                        + "deleted=" + deleted + ", "
                        + "status=" + status + ", "
                        + "inboxId=" + inboxId + ", "
                        + "read=" + read + ", "
                        + "lastMessageAt=" + lastMessageAt + ", "
                        + "lastMessageText=" + lastMessageText + ", "
                        + "updatedDate=" + updatedDate
                        + "}";
            }
            return $toString;
        }

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * Static, so the reading logic needs only a reader and no mapper instance; map
             * delegates to it.
             */
            public static UpdateConversationNotificationStatusMutation.Conversation readConversation(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String id = reader.readString($responseFields[1]);
                final String accountId = reader.readString($responseFields[2]);
                final String name = reader.readString($responseFields[3]);
                final Boolean isPublicConversation = reader.readBoolean($responseFields[4]);
                final Boolean participantsCanPost = reader.readBoolean($responseFields[5]);
                final String description = reader.readString($responseFields[6]);
                final String displayPictureUrl = reader.readString($responseFields[7]);
                final String mediaId = reader.readString($responseFields[8]);
                // The list is read through a separate item callback. Because the descriptor is
                // required, a null list fails the constructor's adminUsers check.
                final List adminUsers = reader.readList($responseFields[9], new UpdateConversationNotificationStatusMutationConversationMapperClosure());
                final Boolean deleted = reader.readBoolean($responseFields[10]);
                final String status = reader.readString($responseFields[11]);
                final String inboxId = reader.readString($responseFields[12]);
                final Boolean read = reader.readBoolean($responseFields[13]);
                final String lastMessageAt = reader.readString($responseFields[14]);
                final String lastMessageText = reader.readString($responseFields[15]);
                final String updatedDate = reader.readString($responseFields[16]);
                // Arguments follow the constructor's parameter order, which is also the descriptor
                // order.
                return new UpdateConversationNotificationStatusMutation.Conversation(__typename, id, accountId, name, isPublicConversation, participantsCanPost, description, displayPictureUrl, mediaId, adminUsers, deleted, status, inboxId, read, lastMessageAt, lastMessageText, updatedDate);
            }

            @Override
            public final Object map(ResponseReader reader) {
                return readConversation(reader);
            }
        }
    }

    /**
     * Holds the three values both as typed final fields and in valueMap; the constructor fills
     * both together.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps insertion order, so entries come out as conversationId, userId,
         * status. transient leaves the map out of Java serialization.
         */
        public final transient LinkedHashMap valueMap = new LinkedHashMap<>();

        public final String conversationId;

        public final String userId;

        public final boolean status;

        

        /**
         * No null checks here; the mutation constructor checks both strings before calling this.
         */
        public Variables(final String conversationId,final String userId, final boolean status) {

            this.conversationId = conversationId;
          this.userId = userId;
            this.status = status;
            valueMap.put("conversationId", conversationId);
          valueMap.put("userId", userId);
            // The boolean is autoboxed to Boolean when stored in the map.
            valueMap.put("status", status);
        }

        @Override
        public final Map valueMap() {
            // Returns a read-only view backed by valueMap, not a copy; callers cannot modify the
            // map through it.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            // A new marshaller on each call, built around this instance.
            return new UpdateConversationNotificationStatusMutationVariablesClosure(this);
        }
    }
}
