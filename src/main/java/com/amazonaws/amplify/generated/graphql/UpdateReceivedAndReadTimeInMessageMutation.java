/*
 * Defines a GraphQL mutation that sends a conversation/user key, a message creation time and
 * optional id, sender, recipient, received and read times, then maps the returned message record
 * into immutable Java objects. Callers build the operation through the constructor or the Builder,
 * both of which reject a null conversationIdUserId or msgCreatedTime. Variables holds the inputs
 * in a fixed-order map for the request. On a response, Data.Mapper reads the single top-level
 * field and delegates to UpdateReceivedAndReadTimeInMessage.Mapper, which delegates the nested
 * notification object in turn. Each payload class keeps a static $fields array that its Mapper
 * reads by index, so the array order and the read order must agree.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.Utils;




import com.amazonaws.amplify.generated.graphql.type.CustomType;

import com.apollographql.apollo.api.Operation;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.InputFieldMarshaller;

/**
 * Implements Apollo's Mutation contract: the runtime gets the query text, the variables, the name
 * and a response mapper through the overrides below.
 */
public final class UpdateReceivedAndReadTimeInMessageMutation implements Mutation {
  /**
   * Query text sent to the server. The two variables declared String! are the ones the constructor
   * and Builder require. The selection set lists the same fields, in the same order, as
   * UpdateReceivedAndReadTimeInMessage.$fields.
   */
  public static final String
      OPERATION_DEFINITION = "mutation UpdateReceivedAndReadTimeInMessage($conversationIdUserId: String!, $msgCreatedTime: String!, $id: String, $from: String, $to: String, $receivedTime: String, $readTime: String) {\n"
      + "  updateReceivedAndReadTimeInMessage(conversationIdUserId: $conversationIdUserId, msgCreatedTime: $msgCreatedTime, id: $id, from: $from, to: $to, receivedTime: $receivedTime, readTime: $readTime) {\n"
      + "    __typename\n"
      + "    conversationId_userId\n"
      + "    conversationId\n"
      + "    from\n"
      + "    to\n"
      + "    toExtId\n"
      + "    id\n"
      + "    messageParts\n"
      + "    sendNotification\n"
      + "    notification {\n"
      + "      __typename\n"
      + "      title\n"
      + "      message\n"
      + "    }\n"
      + "    templateId\n"
      + "    createdTime\n"
      + "    receivedTime\n"
      + "    readTime\n"
      + "    campaignId\n"
      + "    extCampaignId\n"
      + "    extMessageId\n"
      + "    messageType\n"
      + "    expireAt\n"
      + "  }\n"
      + "}";

  /**
   * Shared instance returned by name(); its string matches the operation name written in
   * OPERATION_DEFINITION.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public final String name() {
      return "UpdateReceivedAndReadTimeInMessage";
    }
  };

  /**
   * Built once in the constructor and never replaced; variables() returns this same instance.
   */
  public final UpdateReceivedAndReadTimeInMessageMutation.Variables variables;

  /**
   * Only conversationIdUserId and msgCreatedTime are checked, matching their non-null declarations
   * in the query. The other five may be null and still go into the variable map as null entries.
   */
  public UpdateReceivedAndReadTimeInMessageMutation(final String conversationIdUserId,
      final String msgCreatedTime, final String id, final String from,
      final String to, final String receivedTime,
      final String readTime) {
    Utils.checkNotNull(conversationIdUserId, "conversationIdUserId == null");
    Utils.checkNotNull(msgCreatedTime, "msgCreatedTime == null");
    variables = new UpdateReceivedAndReadTimeInMessageMutation.Variables(conversationIdUserId, msgCreatedTime, id, from, to, receivedTime, readTime);
  }

  @Override
  public final String operationId() {
    // Fixed identifier string for this operation, returned unchanged on every call.
    return "07356c2974384fb031822afbe5a8e1776e579812b60fec2d46d3967188a6ee20";
  }

  @Override
  public final String queryDocument() {
    // Returns the full text, including the selection set that the response mappers below expect.
    return OPERATION_DEFINITION;
  }

  @Override
  public final Object wrapData(final Operation.Data data) {
    return (UpdateReceivedAndReadTimeInMessageMutation.Data) data;
  }

  @Override
  public final Operation.Variables variables() {
    return variables;
  }

  @Override
  public final ResponseFieldMapper responseFieldMapper() {
    // Returns a new Data.Mapper on each call, and each one creates its own nested field mapper.
    return new UpdateReceivedAndReadTimeInMessageMutation.Data.Mapper();
  }

  @Override
  public final OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Mutable holder whose public fields are set directly before build(); any field left unset stays
   * null.
   */
  public static final class Builder {
    public String conversationIdUserId;

    public String msgCreatedTime;

    public String id;

    public String from;

    public String to;

    public String receivedTime;

    public String readTime;

    /**
     * Fails fast on the two required fields, then passes all seven values to the constructor,
     * which repeats the same checks.
     */
    public final UpdateReceivedAndReadTimeInMessageMutation build() {
      Utils.checkNotNull(conversationIdUserId, "conversationIdUserId == null");
      Utils.checkNotNull(msgCreatedTime, "msgCreatedTime == null");
      return new UpdateReceivedAndReadTimeInMessageMutation(conversationIdUserId, msgCreatedTime, id, from, to, receivedTime, readTime);
    }
  }

  /**
   * Immutable snapshot of the seven inputs, kept both as fields and as a name-to-value map.
   */
  public static final class Variables extends Operation.Variables {
    public final String conversationIdUserId;

    public final String msgCreatedTime;

    public final String id;

    public final String from;

    public final String to;

    public final String receivedTime;

    public final String readTime;

    /**
     * Insertion order fixes the variable order as written in the constructor below; transient
     * keeps the map out of Java serialization.
     */
    public final transient LinkedHashMap<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(String conversationIdUserId, String msgCreatedTime, String id, String from, String to,
        String receivedTime, String readTime) {
      this.conversationIdUserId = conversationIdUserId;
      this.msgCreatedTime = msgCreatedTime;
      this.id = id;
      this.from = from;
      this.to = to;
      this.receivedTime = receivedTime;
      this.readTime = readTime;
      // Every variable is put, including null ones, so the map always holds exactly seven keys.
      this.valueMap.put("conversationIdUserId", conversationIdUserId);
      this.valueMap.put("msgCreatedTime", msgCreatedTime);
      this.valueMap.put("id", id);
      this.valueMap.put("from", from);
      this.valueMap.put("to", to);
      this.valueMap.put("receivedTime", receivedTime);
      this.valueMap.put("readTime", readTime);
    }

    @Override
    public final Map<String, Object> valueMap() {
      // Read-only view over the live map; callers cannot add, remove or replace variables through
      // it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public final InputFieldMarshaller marshaller() {
      // Passes this instance to the variables closure, which is returned as the input marshaller
      // for the request.
      return new UpdateReceivedAndReadTimeInMessageMutationVariablesClosure(this);
    }
  }

  /**
   * Top-level response holder. Its payload field may be null, which the optional flag on its
   * $fields entry allows.
   */
  public static class Data implements Operation.Data {
    public static final ResponseField[] $fields;

    static {
      // Each argument is a two-entry map of kind Variable plus the variable's name, so the field's
      // arguments refer to operation variables by name instead of holding values. Both the inner
      // and the outer maps are wrapped read-only before being stored.
      HashMap<String, Object> arguments = new HashMap<>(7);
      HashMap<String, Object> receivedTimeArgument = new HashMap<>(2);
      receivedTimeArgument.put("kind", "Variable");
      receivedTimeArgument.put("variableName", "receivedTime");
      arguments.put("receivedTime", Collections.unmodifiableMap(receivedTimeArgument));
      HashMap<String, Object> readTimeArgument = new HashMap<>(2);
      readTimeArgument.put("kind", "Variable");
      readTimeArgument.put("variableName", "readTime");
      arguments.put("readTime", Collections.unmodifiableMap(readTimeArgument));
      HashMap<String, Object> fromArgument = new HashMap<>(2);
      fromArgument.put("kind", "Variable");
      fromArgument.put("variableName", "from");
      arguments.put("from", Collections.unmodifiableMap(fromArgument));
      HashMap<String, Object> idArgument = new HashMap<>(2);
      idArgument.put("kind", "Variable");
      idArgument.put("variableName", "id");
      arguments.put("id", Collections.unmodifiableMap(idArgument));
      HashMap<String, Object> toArgument = new HashMap<>(2);
      toArgument.put("kind", "Variable");
      toArgument.put("variableName", "to");
      arguments.put("to", Collections.unmodifiableMap(toArgument));
      HashMap<String, Object> msgCreatedTimeArgument = new HashMap<>(2);
      msgCreatedTimeArgument.put("kind", "Variable");
      msgCreatedTimeArgument.put("variableName", "msgCreatedTime");
      arguments.put("msgCreatedTime", Collections.unmodifiableMap(msgCreatedTimeArgument));
      HashMap<String, Object> conversationIdUserIdArgument = new HashMap<>(2);
      conversationIdUserIdArgument.put("kind", "Variable");
      conversationIdUserIdArgument.put("variableName", "conversationIdUserId");
      arguments.put("conversationIdUserId", Collections.unmodifiableMap(conversationIdUserIdArgument));
      Map<String, Object> unmodifiableArguments = Collections.unmodifiableMap(arguments);
      List conditions = Collections.EMPTY_LIST;
      // Holds a single entry, marked optional by the true flag; marshaller() and Mapper both
      // address it as index 0.
      $fields = new ResponseField[] {
        ResponseField.forObject("updateReceivedAndReadTimeInMessage", "updateReceivedAndReadTimeInMessage", unmodifiableArguments, true, Collections.emptyList())
      };
    }

    /**
     * Null when the mutation result is null; equals, hashCode and toString each handle that case.
     */
    public final UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage updateReceivedAndReadTimeInMessage;

    /**
     * Caches the toString output. The held value is final, so a racing second computation produces
     * the same string.
     */
    public volatile String $toString;

    public volatile int $hashCode;

    /**
     * Set only after $hashCode is written. Because both fields are volatile, a thread that sees
     * true also sees the stored hash.
     */
    public volatile boolean $hashCodeMemoized;

    public Data(
        final UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage updateReceivedAndReadTimeInMessage) {
      this.updateReceivedAndReadTimeInMessage = updateReceivedAndReadTimeInMessage;
    }

    @Override
    public final ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public final void marshal(ResponseWriter writer) {
          // Writes null when there is no payload rather than wrapping null in a closure.
          writer.writeObject($fields[0], updateReceivedAndReadTimeInMessage != null ? new UpdateReceivedAndReadTimeInMessageMutationUpdateReceivedAndReadTimeInMessageClosure(updateReceivedAndReadTimeInMessage) : null);
        }
      };
    }

    @Override
    public final String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "updateReceivedAndReadTimeInMessage=" + updateReceivedAndReadTimeInMessage
          + "}";
      }
      return $toString;
    }

    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateReceivedAndReadTimeInMessageMutation.Data) {
        UpdateReceivedAndReadTimeInMessageMutation.Data that = (UpdateReceivedAndReadTimeInMessageMutation.Data) o;
        return ((this.updateReceivedAndReadTimeInMessage == null) ? (that.updateReceivedAndReadTimeInMessage == null) : this.updateReceivedAndReadTimeInMessage.equals(that.updateReceivedAndReadTimeInMessage));
      }
      return false;
    }

    @Override
    public final int hashCode() {
      // Worked example: with a null payload, h = 1 * 1000003 ^ 0 = 1000003, and that value is then
      // cached.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (updateReceivedAndReadTimeInMessage == null) ? 0 : updateReceivedAndReadTimeInMessage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper {
      /**
       * Created once per Data.Mapper and reused for every object it reads.
       */
      public final UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage.Mapper updateReceivedAndReadTimeInMessageFieldMapper = new UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage.Mapper();

      @Override
      public final Object map(ResponseReader reader) {
        // The anonymous ObjectReader forwards the nested reader to the shared field mapper; the
        // cast relies on that mapper returning an UpdateReceivedAndReadTimeInMessage.
        final UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage updateReceivedAndReadTimeInMessage = (UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage) reader.readObject($fields[0], new ResponseReader.ObjectReader() {
          @Override
          public final Object read(ResponseReader reader) {
            return updateReceivedAndReadTimeInMessageFieldMapper.map(reader);
          }
        });
        return new UpdateReceivedAndReadTimeInMessageMutation.Data(updateReceivedAndReadTimeInMessage);
      }
    }
  }

  /**
   * The message record returned by the mutation. The constructor's null checks follow the optional
   * flags in $fields, where false marks a field that must be present.
   */
  public static class UpdateReceivedAndReadTimeInMessage {
    public static final ResponseField[] $fields;

    static {
      List conditions = Collections.EMPTY_LIST;
      // Positions here are the contract with Mapper.map: index 7 is the AWSJSON custom type, 8 a
      // boolean, 9 the nested notification object and 18 an integer. The fourth argument of each
      // entry is its optional flag.
      $fields = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("conversationId_userId", "conversationId_userId", null, true, Collections.emptyList()),
        ResponseField.forString("conversationId", "conversationId", null, false, Collections.emptyList()),
        ResponseField.forString("from", "from", null, false, Collections.emptyList()),
        ResponseField.forString("to", "to", null, true, Collections.emptyList()),
        ResponseField.forString("toExtId", "toExtId", null, true, Collections.emptyList()),
        ResponseField.forString("id", "id", null, false, Collections.emptyList()),
        ResponseField.forCustomType("messageParts", "messageParts", null, false, CustomType.AWSJSON, Collections.emptyList()),
        ResponseField.forBoolean("sendNotification", "sendNotification", null, false, Collections.emptyList()),
        ResponseField.forObject("notification", "notification", null, true, Collections.emptyList()),
        ResponseField.forString("templateId", "templateId", null, true, Collections.emptyList()),
        ResponseField.forString("createdTime", "createdTime", null, false, Collections.emptyList()),
        ResponseField.forString("receivedTime", "receivedTime", null, true, Collections.emptyList()),
        ResponseField.forString("readTime", "readTime", null, true, Collections.emptyList()),
        ResponseField.forString("campaignId", "campaignId", null, true, Collections.emptyList()),
        ResponseField.forString("extCampaignId", "extCampaignId", null, true, Collections.emptyList()),
        ResponseField.forString("extMessageId", "extMessageId", null, true, Collections.emptyList()),
        ResponseField.forString("messageType", "messageType", null, true, Collections.emptyList()),
        ResponseField.forInt("expireAt", "expireAt", null, true, Collections.emptyList())
      };
    }

    /**
     * Holds __typename; it is required, so it is never null after construction.
     */
    public final String typename;

    public final String conversationIdUserId;

    public final String conversationId;

    public final String from;

    public final String to;

    public final String toExtId;

    public final String id;

    /**
     * Holds the AWSJSON value as the String that the custom-type read produces.
     */
    public final String messageParts;

    public final boolean sendNotification;

    /**
     * Null when no notification object is returned, which the optional flag at index 9 allows.
     */
    public final UpdateReceivedAndReadTimeInMessageMutation.Notification notification;

    public final String templateId;

    public final String createdTime;

    public final String receivedTime;

    public final String readTime;

    public final String campaignId;

    public final String extCampaignId;

    public final String extMessageId;

    public final String messageType;

    /**
     * Boxed, so a missing expireAt stays null instead of becoming zero.
     */
    public final Integer expireAt;

    public volatile String $toString;

    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    public UpdateReceivedAndReadTimeInMessage(final String typename,
        final String conversationIdUserId, final String conversationId,
        final String from, final String to, final String toExtId,
        final String id, final String messageParts,
        final boolean sendNotification,
        final UpdateReceivedAndReadTimeInMessageMutation.Notification notification,
        final String templateId, final String createdTime,
        final String receivedTime, final String readTime,
        final String campaignId, final String extCampaignId,
        final String extMessageId, final String messageType,
        final Integer expireAt) {
      // Checks run for the six reference fields marked non-optional; sendNotification is a
      // primitive and cannot be null.
      Utils.checkNotNull(typename, "__typename == null");
      this.typename = typename;
      this.conversationIdUserId = conversationIdUserId;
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

    @Override
    public final String toString() {
      if ($toString == null) {
        // Built once; the nested notification contributes its own cached toString text.
        $toString = "UpdateReceivedAndReadTimeInMessage{"
          + "__typename=" + typename + ", "
          + "conversationId_userId=" + conversationIdUserId + ", "
          + "conversationId=" + conversationId + ", "
          + "from=" + from + ", "
          + "to=" + to + ", "
          + "toExtId=" + toExtId + ", "
          + "id=" + id + ", "
          + "messageParts=" + messageParts + ", "
          + "sendNotification=" + sendNotification + ", "
          + "notification=" + notification + ", "
          + "templateId=" + templateId + ", "
          + "createdTime=" + createdTime + ", "
          + "receivedTime=" + receivedTime + ", "
          + "readTime=" + readTime + ", "
          + "campaignId=" + campaignId + ", "
          + "extCampaignId=" + extCampaignId + ", "
          + "extMessageId=" + extMessageId + ", "
          + "messageType=" + messageType + ", "
          + "expireAt=" + expireAt
          + "}";
      }
      return $toString;
    }

    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage) {
        UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage that = (UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage) o;
        // Required fields are compared with equals directly because the constructor guarantees
        // they are non-null. Optional fields use a null-aware comparison, so two nulls count as
        // equal.
        return this.typename.equals(that.typename)
         && ((this.conversationIdUserId == null) ? (that.conversationIdUserId == null) : this.conversationIdUserId.equals(that.conversationIdUserId))
         && this.conversationId.equals(that.conversationId)
         && this.from.equals(that.from)
         && ((this.to == null) ? (that.to == null) : this.to.equals(that.to))
         && ((this.toExtId == null) ? (that.toExtId == null) : this.toExtId.equals(that.toExtId))
         && this.id.equals(that.id)
         && this.messageParts.equals(that.messageParts)
         && this.sendNotification == that.sendNotification
         && ((this.notification == null) ? (that.notification == null) : this.notification.equals(that.notification))
         && ((this.templateId == null) ? (that.templateId == null) : this.templateId.equals(that.templateId))
         && this.createdTime.equals(that.createdTime)
         && ((this.receivedTime == null) ? (that.receivedTime == null) : this.receivedTime.equals(that.receivedTime))
         && ((this.readTime == null) ? (that.readTime == null) : this.readTime.equals(that.readTime))
         && ((this.campaignId == null) ? (that.campaignId == null) : this.campaignId.equals(that.campaignId))
         && ((this.extCampaignId == null) ? (that.extCampaignId == null) : this.extCampaignId.equals(that.extCampaignId))
         && ((this.extMessageId == null) ? (that.extMessageId == null) : this.extMessageId.equals(that.extMessageId))
         && ((this.messageType == null) ? (that.messageType == null) : this.messageType.equals(that.messageType))
         && ((this.expireAt == null) ? (that.expireAt == null) : this.expireAt.equals(that.expireAt));
      }
      return false;
    }

    @Override
    public final int hashCode() {
      // Mixes the fields in declaration order, multiplying by 1000003 before each XOR. A null
      // optional field contributes 0, and Boolean.valueOf gives 1231 for true and 1237 for false.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (conversationIdUserId == null) ? 0 : conversationIdUserId.hashCode();
        h *= 1000003;
        h ^= conversationId.hashCode();
        h *= 1000003;
        h ^= from.hashCode();
        h *= 1000003;
        h ^= (to == null) ? 0 : to.hashCode();
        h *= 1000003;
        h ^= (toExtId == null) ? 0 : toExtId.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= messageParts.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(sendNotification).hashCode();
        h *= 1000003;
        h ^= (notification == null) ? 0 : notification.hashCode();
        h *= 1000003;
        h ^= (templateId == null) ? 0 : templateId.hashCode();
        h *= 1000003;
        h ^= createdTime.hashCode();
        h *= 1000003;
        h ^= (receivedTime == null) ? 0 : receivedTime.hashCode();
        h *= 1000003;
        h ^= (readTime == null) ? 0 : readTime.hashCode();
        h *= 1000003;
        h ^= (campaignId == null) ? 0 : campaignId.hashCode();
        h *= 1000003;
        h ^= (extCampaignId == null) ? 0 : extCampaignId.hashCode();
        h *= 1000003;
        h ^= (extMessageId == null) ? 0 : extMessageId.hashCode();
        h *= 1000003;
        h ^= (messageType == null) ? 0 : messageType.hashCode();
        h *= 1000003;
        h ^= (expireAt == null) ? 0 : expireAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper {
      /**
       * One nested mapper per instance, reused for each notification object read.
       */
      public final UpdateReceivedAndReadTimeInMessageMutation.Notification.Mapper notificationFieldMapper = new UpdateReceivedAndReadTimeInMessageMutation.Notification.Mapper();

      @Override
      public final UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage map(ResponseReader reader) {
        // Reads follow $fields from index 0 to 18, and the values go to the constructor in the
        // same order. The constructor throws if a required field came back null.
        final String __typename = reader.readString($fields[0]);
        final String conversationIdUserId = reader.readString($fields[1]);
        final String conversationId = reader.readString($fields[2]);
        final String from = reader.readString($fields[3]);
        final String to = reader.readString($fields[4]);
        final String toExtId = reader.readString($fields[5]);
        final String id = reader.readString($fields[6]);
        // Cast to ResponseField.CustomTypeField to read index 7 as the AWSJSON custom type; moving that entry
        // breaks this cast.
        final String messageParts = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[7]);
        final boolean sendNotification = reader.readBoolean($fields[8]);
        // Passes this mapper to the closure, so notificationFieldMapper stays reachable while
        // index 9 is read; the cast expects a Notification back.
        final UpdateReceivedAndReadTimeInMessageMutation.Notification notification = (UpdateReceivedAndReadTimeInMessageMutation.Notification) reader.readObject($fields[9], new UpdateReceivedAndReadTimeInMessageMutationUpdateReceivedAndReadTimeInMessageMapperClosure(this));
        final String templateId = reader.readString($fields[10]);
        final String createdTime = reader.readString($fields[11]);
        final String receivedTime = reader.readString($fields[12]);
        final String readTime = reader.readString($fields[13]);
        final String campaignId = reader.readString($fields[14]);
        final String extCampaignId = reader.readString($fields[15]);
        final String extMessageId = reader.readString($fields[16]);
        final String messageType = reader.readString($fields[17]);
        // readInt yields a boxed Integer, which stays null when expireAt is absent.
        final Integer expireAt = reader.readInt($fields[18]);
        return new UpdateReceivedAndReadTimeInMessageMutation.UpdateReceivedAndReadTimeInMessage(__typename, conversationIdUserId, conversationId, from, to, toExtId, id, messageParts, sendNotification, notification, templateId, createdTime, receivedTime, readTime, campaignId, extCampaignId, extMessageId, messageType, expireAt);
      }
    }
  }

  /**
   * Nested notification object: only __typename is required, while title and message may be null.
   */
  public static class Notification {
    public static final ResponseField[] $fields;

    static {
      List conditions = Collections.EMPTY_LIST;
      // Mapper.map and the notification closure both index this array, so its order must stay as
      // written.
      $fields = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("title", "title", null, true, Collections.emptyList()),
        ResponseField.forString("message", "message", null, true, Collections.emptyList())
      };
    }

    public final String typename;

    public final String title;

    public final String message;

    public volatile String $toString;

    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    public Notification(final String typename, final String title,
        final String message) {
      Utils.checkNotNull(typename, "__typename == null");
      this.typename = typename;
      this.title = title;
      this.message = message;
    }

    @Override
    public final String toString() {
      if ($toString == null) {
        $toString = "Notification{"
          + "__typename=" + typename + ", "
          + "title=" + title + ", "
          + "message=" + message
          + "}";
      }
      return $toString;
    }

    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateReceivedAndReadTimeInMessageMutation.Notification) {
        UpdateReceivedAndReadTimeInMessageMutation.Notification that = (UpdateReceivedAndReadTimeInMessageMutation.Notification) o;
        // typename is compared directly because the constructor rejects null; title and message
        // use a null-tolerant comparison.
        return this.typename.equals(that.typename)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.message == null) ? (that.message == null) : this.message.equals(that.message));
      }
      return false;
    }

    @Override
    public final int hashCode() {
      // Uses the same memoized scheme as the other payload classes: three rounds of multiplying by
      // 1000003, then XOR with a field hash or 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper {
      @Override
      public final Object map(ResponseReader reader) {
        // Reads in $fields order; the constructor then throws if __typename is null.
        final String __typename = reader.readString($fields[0]);
        final String title = reader.readString($fields[1]);
        final String message = reader.readString($fields[2]);
        return new UpdateReceivedAndReadTimeInMessageMutation.Notification(__typename, title, message);
      }
    }
  }
}
