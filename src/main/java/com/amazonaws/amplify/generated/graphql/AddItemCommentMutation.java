/*
 * Defines one GraphQL mutation for the Apollo client, pairing a fixed query text and operation id
 * with an AckInput variable and mapping the reply into immutable value objects. On the way out,
 * the constructor fills Variables, and VariablesMarshaller writes it as the input argument. On the
 * way back, Data.Mapper reads the addItemComment object through DataMapperAdapter into
 * AddItemComment.Mapper, which reads nine string fields in FIELDS order. Data and AddItemComment
 * compute their hash code and string form lazily and cache them in volatile fields.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.Utils;

import com.apollographql.apollo.api.ResponseReader;


import com.apollographql.apollo.api.Operation;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import inputs.AckInput;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;

/**
 * The AddItemComment mutation. It sends one required AckInput and maps the reply into
 * Data, which holds a single AddItemComment.
 */
public final class AddItemCommentMutation implements Mutation {

    /**
     * Set once in the constructor and returned by variables().
     */
    public final Variables variables;

    /**
     * One shared name object, so every instance reports the same operation name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "AddItemComment";
        }
    };

    public AddItemCommentMutation(AckInput input) {
        // The query declares $input as non-null (AckInput!), so null is rejected here
        // instead of at the server.
        Utils.checkNotNull(input, "input == null");
        variables = new Variables(input);
    }

    @Override
    public String operationId() {
        // Returns the same constant for every instance, whatever the input value.
        return "6f98ea49c56872bb5af12b090821e687017a061051f740de309ed9116c0dc8d1";
    }

    @Override
    public String queryDocument() {
        // The selection lists the same nine fields, in the same order, as AddItemComment.FIELDS.
        // Adding a field here also requires adding it to that array, to the constructor, to
        // Mapper.readFrom and to AddItemCommentSerializer.
        return "mutation AddItemComment($input: AckInput!) {\n" +
                "  addItemComment(input: $input) {\n" +
                "    __typename\n" +
                "    id\n" +
                "    itemId\n" +
                "    content\n" +
                "    itemType\n" +
                "    createdTime\n" +
                "    userId\n" +
                "    name\n" +
                "    ackId\n" +
                "  }\n" +
                "}";
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    @Override
    public Object wrapData(Operation.Data data) {
        // Assumes data was built by Data.Mapper; any other Operation.Data throws
        // ClassCastException.
        return (Data) data;
    }

    @Override
    public ResponseFieldMapper responseFieldMapper() {
        // Returns a new mapper on each call, which creates its own nested AddItemComment.Mapper.
        return new Data.Mapper();
    }

    // Variables
    public static final class Variables extends Operation.Variables {
        /**
         * Transient, so Java serialization skips it. It mirrors input under its variable name for
         * access by name.
         */
        public final transient LinkedHashMap valueMap = new LinkedHashMap();
        public final AckInput input;

        public Variables(AckInput input) {
            this.input = input;
            // The key "input" matches the $input variable in the query text.
            valueMap.put("input", input);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new VariablesMarshaller(this);
        }

        @Override
        public Map valueMap() {
            // Callers get a read-only view, where writes throw UnsupportedOperationException,
            // while the backing map stays owned by this object.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    // Response
    public static class Data implements Operation.Data {
        /**
         * A single descriptor for the addItemComment object, built once in the static block.
         */
        public static final ResponseField[] FIELDS;

        static {
            // The argument map records that the field's input argument is taken from the variable
            // named input, matching addItemComment(input: $input). Both maps are wrapped as
            // unmodifiable so the shared descriptor cannot be altered.
            HashMap<String, Object> arguments = new HashMap<>(1);
            HashMap<String, Object> inputArgument = new HashMap<>(2);
            inputArgument.put("kind", "Variable");
            inputArgument.put("variableName", "input");
            arguments.put("input", Collections.unmodifiableMap(inputArgument));
            // The true flag marks the field optional, so a reply whose addItemComment is null is
            // accepted.
            FIELDS = new ResponseField[]{ResponseField.forObject("addItemComment", "addItemComment", Collections.unmodifiableMap(arguments), true, Collections.emptyList())};
        }

        /**
         * May be null; equals, hashCode and toString each handle that case.
         */
        public final AddItemComment addItemComment;

        /**
         * Lazy caches over a final field. Racing threads may each compute a value, but they store
         * equal results.
         */
        public volatile String cachedToString;
        public volatile int cachedHashCode;
        public volatile boolean hashCodeComputed;

        public Data(AddItemComment addItemComment) {
            this.addItemComment = addItemComment;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new AddItemCommentDataSerializer(this);
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.addItemComment == null) ? (that.addItemComment == null) : this.addItemComment.equals(that.addItemComment));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // A separate flag is needed because a computed hash of 0 would otherwise look
            // uncomputed. The hash is written before the flag, and both are volatile, so a thread
            // that sees the flag set also sees the hash.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // Example: with a null comment, h = (1 × 1000003) ^ 0 = 1000003.
                h ^= ((addItemComment == null) ? 0 : addItemComment.hashCode());
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // Built on first use; a null comment renders as addItemComment=null.
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "addItemComment=" + addItemComment
                        + "}";
            }
            return cachedToString;
        }

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * Created once per Data.Mapper and reused by DataMapperAdapter for the nested object.
             */
            public final AddItemComment.Mapper addItemCommentMapper = new AddItemComment.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // readObject passes a nested reader to DataMapperAdapter, which calls
                // addItemCommentMapper. The cast holds because that path returns AddItemComment,
                // and a null object passes straight into Data.
                AddItemComment addItemComment = (AddItemComment) reader.readObject(FIELDS[0], new DataMapperAdapter(this));
                return new Data(addItemComment);
            }
        }
    }

    public static class AddItemComment {
        /**
         * Mapper.readFrom and AddItemCommentSerializer address these entries by index 0 to 8, so
         * order matters. The first seven are non-optional and name and ackId are optional,
         * matching the constructor's null checks.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("id", "id", null, false, Collections.emptyList()),
                ResponseField.forString("itemId", "itemId", null, false, Collections.emptyList()),
                ResponseField.forString("content", "content", null, false, Collections.emptyList()),
                ResponseField.forString("itemType", "itemType", null, false, Collections.emptyList()),
                ResponseField.forString("createdTime", "createdTime", null, false, Collections.emptyList()),
                ResponseField.forString("userId", "userId", null, false, Collections.emptyList()),
                ResponseField.forString("name", "name", null, true, Collections.emptyList()),
                ResponseField.forString("ackId", "ackId", null, true, Collections.emptyList())};

        public final String typename;
        public final String id;
        public final String itemId;
        public final String content;
        public final String itemType;
        public final String createdTime;
        public final String userId;
        public final String name;
        public final String ackId;

        public volatile String cachedToString;
        public volatile int cachedHashCode;
        public volatile boolean hashCodeComputed;

        /**
         * Throws on null in any of the seven required fields, with a message that names the field,
         * such as "id == null". name and ackId accept null.
         */
        public AddItemComment(String typename, String id, String itemId, String content, String itemType, String createdTime, String userId, String name, String ackId) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(id, "id == null");
            this.id = id;
            Utils.checkNotNull(itemId, "itemId == null");
            this.itemId = itemId;
            Utils.checkNotNull(content, "content == null");
            this.content = content;
            Utils.checkNotNull(itemType, "itemType == null");
            this.itemType = itemType;
            Utils.checkNotNull(createdTime, "createdTime == null");
            this.createdTime = createdTime;
            Utils.checkNotNull(userId, "userId == null");
            this.userId = userId;
            this.name = name;
            this.ackId = ackId;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AddItemComment) {
                AddItemComment that = (AddItemComment) o;
                // The constructor guarantees the required fields are non-null, so they are
                // compared directly; only name and ackId need null-aware checks.
                return this.typename.equals(that.typename)
                        && this.id.equals(that.id)
                        && this.itemId.equals(that.itemId)
                        && this.content.equals(that.content)
                        && this.itemType.equals(that.itemType)
                        && this.createdTime.equals(that.createdTime)
                        && this.userId.equals(that.userId)
                        && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
                        && ((this.ackId == null) ? (that.ackId == null) : this.ackId.equals(that.ackId));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each step multiplies by 1000003 and then XORs in the next field's hash, so field
            // order affects the result. Null optional fields contribute 0. The flag and caching
            // work as in Data.hashCode.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= itemId.hashCode();
                h *= 1000003;
                h ^= content.hashCode();
                h *= 1000003;
                h ^= itemType.hashCode();
                h *= 1000003;
                h ^= createdTime.hashCode();
                h *= 1000003;
                h ^= userId.hashCode();
                h *= 1000003;
                h ^= ((name == null) ? 0 : name.hashCode());
                h *= 1000003;
                h ^= ((ackId == null) ? 0 : ackId.hashCode());
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // Cached on first use like Data.toString; null optional fields print as null.
            if (cachedToString == null) {
                cachedToString = "AddItemComment{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "itemId=" + itemId + ", "
                        + "content=" + content + ", "
                        + "itemType=" + itemType + ", "
                        + "createdTime=" + createdTime + ", "
                        + "userId=" + userId + ", "
                        + "name=" + name + ", "
                        + "ackId=" + ackId
                        + "}";
            }
            return cachedToString;
        }

        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public AddItemComment map(ResponseReader reader) {
                // Delegates to the static readFrom, which can also be called without a Mapper
                // instance.
                return AddItemComment.Mapper.readFrom(reader);
            }

            public static AddItemComment readFrom(ResponseReader reader) {
                // Values are read in FIELDS order. If the reader returns null for any of the first
                // seven, the constructor throws.
                return new AddItemComment(
                        reader.readString(FIELDS[0]),
                        reader.readString(FIELDS[1]),
                        reader.readString(FIELDS[2]),
                        reader.readString(FIELDS[3]),
                        reader.readString(FIELDS[4]),
                        reader.readString(FIELDS[5]),
                        reader.readString(FIELDS[6]),
                        reader.readString(FIELDS[7]),
                        reader.readString(FIELDS[8]));
            }
        }
    }

    public static final class Builder {
        public AckInput input;
    }
}
