/*
 * Defines a GraphQL subscription for the Apollo runtime that takes one optional string argument,
 * to, and turns each pushed event into an immutable value object. The subscription object supplies
 * the query text, a fixed identifier and its Variables. The runtime calls responseFieldMapper to
 * get a Data.Mapper, which reads the single top-level object field and hands its contents to
 * OnCreateInappMessageForUser.Mapper. The marshaller methods work in the other direction and write
 * fields by index into the same FIELDS arrays the mappers read, so array order, query selection
 * order and constructor parameter order must stay aligned.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.internal.Utils;

import com.apollographql.apollo.api.ResponseWriter;

import java.io.IOException;

import com.apollographql.apollo.api.ResponseField;


import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.amazonaws.amplify.generated.graphql.type.CustomType;

import com.apollographql.apollo.api.Operation;

import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputFieldMarshaller;

public final class OnCreateInappMessageForUserSubscription implements Subscription {
  /**
   * A single shared instance, returned by name() for every subscription object.
   */
  public static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      // Must match the operation name declared in queryDocument.
      return "OnCreateInappMessageForUser";
    }
  };

  public final OnCreateInappMessageForUserSubscription.Variables variables;

  /**
   * The query declares $to as String with no "!", so to may be null; null is stored in valueMap
   * and passed to the writer like any other value.
   */
  public OnCreateInappMessageForUserSubscription(String to) {
    variables = new OnCreateInappMessageForUserSubscription.Variables(to);
  }

  @Override
  public String operationId() {
    // Returned verbatim as the operation identifier. Nothing here computes it from queryDocument,
    // so editing the query text leaves it unchanged.
    return "e4eed40d88405ea408e18c8a8405a264eeabc8205e8ddad221dd565482b5a4c7";
  }

  @Override
  public String queryDocument() {
    // The selection order here matches the FIELDS order in OnCreateInappMessageForUser, which the
    // mapper and marshaller both index by position.
    return "subscription OnCreateInappMessageForUser($to: String) {\n"
        + "  onCreateInappMessageForUser(to: $to) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    messageParts\n"
        + "    createdTime\n"
        + "    from\n"
        + "    to\n"
        + "    toExtId\n"
        + "    campaignId\n"
        + "    extCampaignId\n"
        + "    extMessageId\n"
        + "    messageType\n"
        + "  }\n"
        + "}";
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // This cast throws ClassCastException if given any Operation.Data other than Data.
    return (OnCreateInappMessageForUserSubscription.Data) data;
  }

  @Override
  public ResponseFieldMapper responseFieldMapper() {
    // Each call creates a new mapper, which holds only its nested field mapper.
    return new OnCreateInappMessageForUserSubscription.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  public static final class Builder {
    public String to;
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered and marked transient, so Java serialization skips it. The constructor
     * fills it with exactly one key, "to", even when the value is null.
     */
    public final transient LinkedHashMap<String, Object> valueMap = new LinkedHashMap<String, Object>();

    public final String to;

    public Variables(String to) {
      this.to = to;
      this.valueMap.put("to", to);
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view, so callers cannot add or remove variables, though it still reflects the
      // backing map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Reads the final field, so it always writes the same value the constructor put into
          // valueMap.
          writer.writeString("to", to);
        }
      };
    }
  }

  public static class OnCreateInappMessageForUser {
    /**
     * The fourth argument of each entry is the nullable flag: the first five entries are false and
     * match the checkNotNull calls in the constructor, and the last six are true. Indices 0 to 10
     * are hard-coded in marshaller and Mapper.read.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.emptyList()),
      ResponseField.forCustomType("messageParts", "messageParts", null, false, CustomType.AWSJSON, Collections.emptyList()),
      ResponseField.forString("createdTime", "createdTime", null, false, Collections.emptyList()),
      ResponseField.forString("from", "from", null, false, Collections.emptyList()),
      ResponseField.forString("to", "to", null, true, Collections.emptyList()),
      ResponseField.forString("toExtId", "toExtId", null, true, Collections.emptyList()),
      ResponseField.forString("campaignId", "campaignId", null, true, Collections.emptyList()),
      ResponseField.forString("extCampaignId", "extCampaignId", null, true, Collections.emptyList()),
      ResponseField.forString("extMessageId", "extMessageId", null, true, Collections.emptyList()),
      ResponseField.forString("messageType", "messageType", null, true, Collections.emptyList())
    };

    public final String typename;

    public final String id;

    /**
     * Declared in FIELDS as the AWSJSON custom type but stored here as a raw String, with no
     * parsing.
     */
    public final String messageParts;

    public final String createdTime;

    public final String from;

    public final String to;

    public final String toExtId;

    public final String campaignId;

    public final String extCampaignId;

    public final String extMessageId;

    public final String messageType;

    /**
     * Filled on the first toString call. Every field is final, so two threads that race to fill it
     * build identical strings.
     */
    public volatile String cachedToString;

    public volatile int cachedHashCode;

    public volatile boolean hashCodeComputed;

    public OnCreateInappMessageForUser(String typename, String id,
        String messageParts, String createdTime, String from,
        String to, String toExtId, String campaignId,
        String extCampaignId, String extMessageId,
        String messageType) {
      // The five fields marked non-nullable in FIELDS are checked here. A null in any of them
      // rejects the whole object with the given message.
      Utils.checkNotNull(typename, "__typename == null");
      this.typename = typename;
      Utils.checkNotNull(id, "id == null");
      this.id = id;
      Utils.checkNotNull(messageParts, "messageParts == null");
      this.messageParts = messageParts;
      Utils.checkNotNull(createdTime, "createdTime == null");
      this.createdTime = createdTime;
      Utils.checkNotNull(from, "from == null");
      this.from = from;
      // The optional fields are stored as given, null included. equals and hashCode handle null
      // for these fields only.
      this.to = to;
      this.toExtId = toExtId;
      this.campaignId = campaignId;
      this.extCampaignId = extCampaignId;
      this.extMessageId = extMessageId;
      this.messageType = messageType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], id);
          // The cast holds because FIELDS[2] was built with forCustomType. Every other entry goes
          // through writeString.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], messageParts);
          writer.writeString(FIELDS[3], createdTime);
          writer.writeString(FIELDS[4], from);
          writer.writeString(FIELDS[5], to);
          writer.writeString(FIELDS[6], toExtId);
          writer.writeString(FIELDS[7], campaignId);
          writer.writeString(FIELDS[8], extCampaignId);
          writer.writeString(FIELDS[9], extMessageId);
          writer.writeString(FIELDS[10], messageType);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "OnCreateInappMessageForUser{"
          + "__typename=" + this.typename + ", "
          + "id=" + this.id + ", "
          + "messageParts=" + this.messageParts + ", "
          + "createdTime=" + this.createdTime + ", "
          + "from=" + this.from + ", "
          + "to=" + this.to + ", "
          + "toExtId=" + this.toExtId + ", "
          + "campaignId=" + this.campaignId + ", "
          + "extCampaignId=" + this.extCampaignId + ", "
          + "extMessageId=" + this.extMessageId + ", "
          + "messageType=" + this.messageType
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OnCreateInappMessageForUserSubscription.OnCreateInappMessageForUser) {
        OnCreateInappMessageForUserSubscription.OnCreateInappMessageForUser that = (OnCreateInappMessageForUserSubscription.OnCreateInappMessageForUser) o;
        // Required fields are compared directly because the constructor guarantees they are
        // non-null. Optional fields use a null-safe comparison, so two nulls count as equal.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.messageParts.equals(that.messageParts)
         && this.createdTime.equals(that.createdTime)
         && this.from.equals(that.from)
         && ((this.to == null) ? (that.to == null) : this.to.equals(that.to))
         && ((this.toExtId == null) ? (that.toExtId == null) : this.toExtId.equals(that.toExtId))
         && ((this.campaignId == null) ? (that.campaignId == null) : this.campaignId.equals(that.campaignId))
         && ((this.extCampaignId == null) ? (that.extCampaignId == null) : this.extCampaignId.equals(that.extCampaignId))
         && ((this.extMessageId == null) ? (that.extMessageId == null) : this.extMessageId.equals(that.extMessageId))
         && ((this.messageType == null) ? (that.messageType == null) : this.messageType.equals(that.messageType));
      }
      return false;
    }

    // Computed once and cached; all fields are final.
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Each field is folded in by multiplying by 1000003 and then XOR-ing in the field's hash.
        // For a single field with hash x the result would be 1000003 ^ x. A null optional field
        // adds 0 but still takes its multiply step, so field position still matters.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.messageParts.hashCode();
        h *= 1000003;
        h ^= this.createdTime.hashCode();
        h *= 1000003;
        h ^= this.from.hashCode();
        h *= 1000003;
        // A null to and an empty to both add 0 here, because "".hashCode() is 0. The two objects
        // then share a hash code, and equals still tells them apart.
        h ^= (this.to == null) ? 0 : this.to.hashCode();
        h *= 1000003;
        h ^= (this.toExtId == null) ? 0 : this.toExtId.hashCode();
        h *= 1000003;
        h ^= (this.campaignId == null) ? 0 : this.campaignId.hashCode();
        h *= 1000003;
        h ^= (this.extCampaignId == null) ? 0 : this.extCampaignId.hashCode();
        h *= 1000003;
        h ^= (this.extMessageId == null) ? 0 : this.extMessageId.hashCode();
        h *= 1000003;
        h ^= (this.messageType == null) ? 0 : this.messageType.hashCode();
        // The hash is stored before the volatile flag is set, so any thread that sees
        // hashCodeComputed as true also sees the finished value.
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper {
      public static OnCreateInappMessageForUserSubscription.OnCreateInappMessageForUser read(
          ResponseReader reader) {
        // Values are read in FIELDS order and passed to the constructor in the same order. If the
        // reader returns null for a required field, the constructor rejects the event.
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readString(FIELDS[1]);
        // The cast to ResponseField.CustomTypeField relies on FIELDS[2] being built with that type; moving
        // the entry breaks this cast at runtime.
        final String messageParts = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String createdTime = reader.readString(FIELDS[3]);
        final String from = reader.readString(FIELDS[4]);
        final String to = reader.readString(FIELDS[5]);
        final String toExtId = reader.readString(FIELDS[6]);
        final String campaignId = reader.readString(FIELDS[7]);
        final String extCampaignId = reader.readString(FIELDS[8]);
        final String extMessageId = reader.readString(FIELDS[9]);
        final String messageType = reader.readString(FIELDS[10]);
        // Arguments are positional and all of type String, so swapping two of them compiles
        // without error and silently puts values in the wrong fields.
        return new OnCreateInappMessageForUserSubscription.OnCreateInappMessageForUser(__typename, id, messageParts, createdTime, from, to, toExtId, campaignId, extCampaignId, extMessageId, messageType);
      }

      @Override
      public Object map(ResponseReader reader) {
        // Delegates to the static read, so callers that hold a mapper instance and callers that
        // use read directly get the same result.
        return read(reader);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Assigned in a static block because the argument map needs several put calls before the array
     * can be built.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS;

    static {
      // Argument map for the "to" variable of the subscription field.
      HashMap<String, Object> arguments = new HashMap<String, Object>(1);
      HashMap<String, Object> toArgument = new HashMap<String, Object>(2);
      // The kind Variable entry, with variableName to, tells the runtime to take the argument from
      // the Variables value map rather than treat it as a literal.
      toArgument.put("kind", "Variable");
      toArgument.put("variableName", "to");
      arguments.put("to", Collections.unmodifiableMap(toArgument));
      // This top-level field is marked nullable (true), which matches the Data constructor
      // accepting null.
      FIELDS = new com.apollographql.apollo.api.ResponseField[] {
        ResponseField.forObject("onCreateInappMessageForUser", "onCreateInappMessageForUser", Collections.unmodifiableMap(arguments), true, Collections.emptyList())
      };
    }

    public final OnCreateInappMessageForUserSubscription.OnCreateInappMessageForUser onCreateInappMessageForUser;

    public volatile String cachedToString;

    public volatile int cachedHashCode;

    public volatile boolean hashCodeComputed;

    public Data(OnCreateInappMessageForUserSubscription.OnCreateInappMessageForUser onCreateInappMessageForUser) {
      this.onCreateInappMessageForUser = onCreateInappMessageForUser;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          // When the event object is null, null is passed instead of calling marshaller on it, so
          // a Data with no payload still marshals.
          writer.writeObject(FIELDS[0], onCreateInappMessageForUser != null ? onCreateInappMessageForUser.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Data{"
          + "onCreateInappMessageForUser=" + this.onCreateInappMessageForUser
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OnCreateInappMessageForUserSubscription.Data) {
        OnCreateInappMessageForUserSubscription.Data that = (OnCreateInappMessageForUserSubscription.Data) o;
        // Data has only one field to compare, and the comparison is null-safe. Two Data instances
        // that both hold null are equal.
        return (this.onCreateInappMessageForUser == null) ? (that.onCreateInappMessageForUser == null) : this.onCreateInappMessageForUser.equals(that.onCreateInappMessageForUser);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // A null payload gives h = 1 × 1000003 ^ 0 = 1000003.
        h ^= (this.onCreateInappMessageForUser == null) ? 0 : this.onCreateInappMessageForUser.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper {
      /**
       * Created once per Data.Mapper and reused for every event that mapper reads.
       */
      public final OnCreateInappMessageForUserSubscription.OnCreateInappMessageForUser.Mapper onCreateInappMessageForUserFieldMapper = new OnCreateInappMessageForUserSubscription.OnCreateInappMessageForUser.Mapper();

      @Override
      public Object map(ResponseReader reader) {
        // readObject calls the anonymous ObjectReader with a reader scoped to the nested object.
        // The cast matches what the nested mapper returns.
        final OnCreateInappMessageForUserSubscription.OnCreateInappMessageForUser onCreateInappMessageForUser = (OnCreateInappMessageForUserSubscription.OnCreateInappMessageForUser) reader.readObject(FIELDS[0], new ResponseReader.ObjectReader() {
          @Override
          public Object read(ResponseReader reader) {
            return onCreateInappMessageForUserFieldMapper.map(reader);
          }
        });
        // The payload may be null here when the response carries no object for the field.
        return new OnCreateInappMessageForUserSubscription.Data(onCreateInappMessageForUser);
      }
    }
  }
}
