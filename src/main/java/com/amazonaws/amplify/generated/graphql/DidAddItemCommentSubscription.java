/*
 * Describes one GraphQL subscription for the Apollo client: the query text, the operation's name
 * and id, one required itemId variable, and the code that turns each pushed response into typed
 * objects and back. A caller builds it with an itemId, which Variables keeps both as a field and
 * in a value map, and writes out through its marshaller. When a response arrives,
 * responseFieldMapper supplies Data.Mapper, which reads the didAddItemComment object through
 * DidAddItemComment.Mapper. Data's marshaller writes the same fields back out. Both directions
 * index the static FIELDS arrays by position, so those arrays, the selection set in queryDocument
 * and the constructor arguments must stay in the same order.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import java.io.IOException;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;




import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.apollographql.apollo.api.internal.Utils;

public final class DidAddItemCommentSubscription implements Subscription {
    /**
     * One shared instance is returned by name(); its string matches the operation name written in
     * queryDocument.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
      @Override
      public final String name() {
        return "DidAddItemComment";
      }
    };

    public final Variables variables;

    /**
     * Rejects a null itemId before Variables is built, because the query declares $itemId as
     * String! and the Variables constructor does no check of its own.
     */
    public DidAddItemCommentSubscription(String itemId) {
        Utils.checkNotNull(itemId, "itemId == null");
        this.variables = new Variables(itemId);
    }

    @Override
    public final String operationId() {
        // Fixed identifier returned as is. It is not derived from queryDocument at run time, so
        // editing the query text does not change it.
        return "d7dba020aa8c0c446551871ecc107e08d1ab02acb6674090fedeb0f4f4a2bfca";
    }

    @Override
    public final String queryDocument() {
        // The selection set lists the nine payload fields in the same order as
        // DidAddItemComment.FIELDS, which the mapper and the marshaller index by position.
        return "subscription DidAddItemComment($itemId: String!) {\n  didAddItemComment(itemId: $itemId) {\n    __typename\n    id\n    itemId\n    content\n    itemType\n    createdTime\n    userId\n    name\n    ackId\n  }\n}";
    }

    @Override
    public final Operation.Variables variables() {
        return variables;
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // This is an unchecked cast, so passing Operation.Data of another operation throws
        // ClassCastException.
        return (Data) data;
    }

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public final ResponseFieldMapper responseFieldMapper() {
        // A new Data.Mapper is returned on each call. Its nested DidAddItemComment.Mapper has no
        // fields, so each response costs only the allocation.
        return new Data.Mapper();
    }

    public static final class Builder {
        public String itemId;
    }

    /**
     * Holds the single input variable. valueMap and marshaller expose the same itemId under the
     * key itemId, which is the name used in queryDocument and in Data's argument binding.
     */
    public static final class Variables extends Operation.Variables {
        public final String itemId;

        /**
         * Insertion-ordered and transient, so Java serialization of Variables leaves it out. It is
         * filled once, in the constructor.
         */
        public final transient LinkedHashMap<String, Object> valueMap = new LinkedHashMap<>();

        public Variables(String itemId) {
            this.itemId = itemId;
            this.valueMap.put("itemId", itemId);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("itemId", itemId);
                }
            };
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Read-only view over the backing map, so callers cannot add, remove or replace
            // variables through it.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Root of a response. It holds the one top-level field, which may be null because FIELDS[0] is
     * declared optional.
     */
    public static class Data implements Operation.Data {
        public static final ResponseField[] FIELDS;

        // The itemId argument is bound to the subscription variable of the same name.
        static {
            ResponseField[] fields = new ResponseField[1];
            HashMap<String, Object> arguments = new HashMap<>(1);
            HashMap<String, Object> itemIdVariable = new HashMap<>(2);
            itemIdVariable.put("kind", "Variable");
            itemIdVariable.put("variableName", "itemId");
            arguments.put("itemId", Collections.unmodifiableMap(itemIdVariable));
            // The argument maps are wrapped as unmodifiable because FIELDS is a static array
            // shared by every mapper and marshaller of this class.
            Map<String, Object> unmodifiableArguments = Collections.unmodifiableMap(arguments);
            // The true flag marks didAddItemComment as optional, so a null payload is accepted and
            // stored in Data.
            fields[0] = ResponseField.forObject("didAddItemComment", "didAddItemComment", unmodifiableArguments, true, Collections.emptyList());
            FIELDS = fields;
        }

        public final DidAddItemComment didAddItemComment;

        /**
         * The caches for toString and hashCode can be filled lazily because the payload field is
         * final and never changes after construction.
         */
        public volatile String toStringCache;

        public volatile int hashCodeCache;

        public volatile boolean hashCodeComputed;

        public Data(DidAddItemComment didAddItemComment) {
            this.didAddItemComment = didAddItemComment;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null payload is passed as a null marshaller, so the field is written as
                    // null. Otherwise the nine values are written in FIELDS order.
                    writer.writeObject(FIELDS[0], didAddItemComment != null ? new ResponseFieldMarshaller() {

                        @Override
                        public void marshal(ResponseWriter writer) {
                            writer.writeString(DidAddItemComment.FIELDS[0], didAddItemComment.typename);
                            writer.writeString(DidAddItemComment.FIELDS[1], didAddItemComment.id);
                            writer.writeString(DidAddItemComment.FIELDS[2], didAddItemComment.itemId);
                            writer.writeString(DidAddItemComment.FIELDS[3], didAddItemComment.content);
                            writer.writeString(DidAddItemComment.FIELDS[4], didAddItemComment.itemType);
                            writer.writeString(DidAddItemComment.FIELDS[5], didAddItemComment.createdTime);
                            writer.writeString(DidAddItemComment.FIELDS[6], didAddItemComment.userId);
                            writer.writeString(DidAddItemComment.FIELDS[7], didAddItemComment.name);
                            writer.writeString(DidAddItemComment.FIELDS[8], didAddItemComment.ackId);
                        }
                    } : null);
                }
            };
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Equality rests only on the payload, and the caches take no part in it. Two Data
                // objects whose payloads are both null are equal.
                return this.didAddItemComment == null ? that.didAddItemComment == null : this.didAddItemComment.equals(that.didAddItemComment);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // The hash is computed once. The value is stored before the flag and both fields are
            // volatile, so a thread that sees the flag set also sees the value. Two racing threads
            // compute the same number from the final field. Example: a null payload gives 1 *
            // 1000003 ^ 0 = 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (didAddItemComment == null) ? 0 : didAddItemComment.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        @Override
        public final String toString() {
            if (toStringCache == null) {
                // Built once. A null payload prints as didAddItemComment=null.
                toStringCache = "Data{"
                        + "didAddItemComment=" + didAddItemComment
                        + "}";
            }
            return toStringCache;
        }

        public static final class Mapper implements ResponseFieldMapper {
            public final DidAddItemComment.Mapper didAddItemCommentFieldMapper = new DidAddItemComment.Mapper();

            @Override
            public final Object map(ResponseReader reader) {
                // readObject hands the field's nested object to the inner reader. The cast also
                // accepts a null result, which Data stores unchanged.
                final DidAddItemComment didAddItemComment = (DidAddItemComment) reader.readObject(FIELDS[0], new ResponseReader.ObjectReader() {

                    @Override
                    public Object read(ResponseReader reader) {
                        return didAddItemCommentFieldMapper.map(reader);
                    }
                });
                return new Data(didAddItemComment);
            }
        }
    }

    public static class DidAddItemComment {
        /**
         * Only name and ackId are marked optional, which matches the seven fields the constructor
         * null-checks.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("id", "id", null, false, Collections.emptyList()),
                ResponseField.forString("itemId", "itemId", null, false, Collections.emptyList()),
                ResponseField.forString("content", "content", null, false, Collections.emptyList()),
                ResponseField.forString("itemType", "itemType", null, false, Collections.emptyList()),
                ResponseField.forString("createdTime", "createdTime", null, false, Collections.emptyList()),
                ResponseField.forString("userId", "userId", null, false, Collections.emptyList()),
                ResponseField.forString("name", "name", null, true, Collections.emptyList()),
                ResponseField.forString("ackId", "ackId", null, true, Collections.emptyList())
        };
        public final String typename;
        public final String id;
        public final String itemId;
        public final String content;
        public final String itemType;
        public final String createdTime;
        public final String userId;
        public final String name;
        public final String ackId;
        public volatile String toStringCache;
        public volatile int hashCodeCache;
        public volatile boolean hashCodeComputed;

        /**
         * Utils.checkNotNull rejects a null value in any of the seven required fields, while name
         * and ackId may be null. A response that lacks a required field therefore fails inside
         * Mapper.fromReader.
         */
        public DidAddItemComment(String typename, String id, String itemId, String content, String itemType, String createdTime, String userId, String name, String ackId) {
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
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DidAddItemComment) {
                DidAddItemComment that = (DidAddItemComment) o;
                // Required fields are compared directly because the constructor forbids null for
                // them. name and ackId use a null-aware comparison.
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
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // Uses the same lazy, value-before-flag caching as Data.hashCode. Each step
                // multiplies by 1000003 and then XORs the next field's hash, using 0 for a null
                // name or ackId. Integer overflow wraps without error. Starting from h = 1, the
                // first step gives 1000003 ^ typename.hashCode().
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= this.itemId.hashCode();
                h *= 1000003;
                h ^= this.content.hashCode();
                h *= 1000003;
                h ^= this.itemType.hashCode();
                h *= 1000003;
                h ^= this.createdTime.hashCode();
                h *= 1000003;
                h ^= this.userId.hashCode();
                h *= 1000003;
                h ^= (this.name == null) ? 0 : this.name.hashCode();
                h *= 1000003;
                h ^= (this.ackId == null) ? 0 : this.ackId.hashCode();
                this.hashCodeCache = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        @Override
        public final String toString() {
            if (this.toStringCache == null) {
                // Built once. A null name or ackId appears as the text null.
                this.toStringCache = "DidAddItemComment{"
                        + "__typename=" + this.typename + ", "
                        + "id=" + this.id + ", "
                        + "itemId=" + this.itemId + ", "
                        + "content=" + this.content + ", "
                        + "itemType=" + this.itemType + ", "
                        + "createdTime=" + this.createdTime + ", "
                        + "userId=" + this.userId + ", "
                        + "name=" + this.name + ", "
                        + "ackId=" + this.ackId
                        + "}";
            }
            return this.toStringCache;
        }

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * Reads the nine values in FIELDS order and passes them straight to the constructor,
             * which enforces the required ones.
             */
            public static DidAddItemComment fromReader(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String id = reader.readString(FIELDS[1]);
                final String itemId = reader.readString(FIELDS[2]);
                final String content = reader.readString(FIELDS[3]);
                final String itemType = reader.readString(FIELDS[4]);
                final String createdTime = reader.readString(FIELDS[5]);
                final String userId = reader.readString(FIELDS[6]);
                final String name = reader.readString(FIELDS[7]);
                final String ackId = reader.readString(FIELDS[8]);
                return new DidAddItemComment(__typename, id, itemId, content, itemType, createdTime, userId, name, ackId);
            }

            @Override
            public final Object map(ResponseReader reader) {
                // Delegates to fromReader, so the mapper keeps no state between responses.
                return fromReader(reader);
            }
        }
    }
}
