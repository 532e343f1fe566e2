/*
 * Describes a GraphQL subscription that follows reaction updates for one itemId and maps each
 * pushed didReactionUpdated payload into typed objects. The constructor checks the itemId and
 * stores it in Variables, which exposes it both as a read-only value map and through an input
 * marshaller. Data.Mapper reads the payload with DidReactionUpdated.Mapper, and Data's marshaller
 * writes it back using the same position-indexed FIELDS. Only __typename is required in the
 * payload; every other field, including the integer count, may be null.
 */
package com.amazonaws.amplify.generated.graphql;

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



import com.apollographql.apollo.api.ResponseWriter;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.apollographql.apollo.api.internal.Utils;

public final class DidReactionUpdatedSubscription implements Subscription
{
    public static final OperationName OPERATION_NAME = new OperationName() {
      @Override
      public final String name() {
        return "DidReactionUpdated";
      }
    };

    public final DidReactionUpdatedSubscription.Variables variables;

    /**
     * A null itemId is rejected here because the query declares $itemId as String! and Variables
     * stores whatever it is given.
     */
    public DidReactionUpdatedSubscription(String itemId) {
        Utils.checkNotNull(itemId, "itemId == null");
        this.variables = new DidReactionUpdatedSubscription.Variables(itemId);
    }

    @Override
    public final String operationId() {
        // Constant identifier returned as is; it is not recomputed when queryDocument changes.
        return "f0c1ffb5d95709e58880f2b02ce05a89ac7cba71e166abf063b4e1a34fcb60fe";
    }

    @Override
    public final String queryDocument() {
        // The six selected fields match DidReactionUpdated.FIELDS in order, and both the reader
        // and the writer depend on that order.
        return "subscription DidReactionUpdated($itemId: String!) {\n  didReactionUpdated(itemId: $itemId) {\n    __typename\n    itemId\n    key\n    count\n    userId\n    ackId\n  }\n}";
    }

    @Override
    public final Operation.Variables variables() {
        return this.variables;
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // Returns the same object typed as this subscription's Data, which is the type that
        // Data.Mapper from responseFieldMapper produces.
        return (DidReactionUpdatedSubscription.Data) data;
    }

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public final ResponseFieldMapper responseFieldMapper() {
        // A fresh mapper is returned per call. Its only field is a mapper with no state.
        return new Data.Mapper();
    }

    public static final class Builder {
        public String itemId;
    }

    /**
     * One variable, itemId, exposed under the same key in valueMap and in the marshaller. That key
     * must match $itemId in queryDocument and the variableName bound in Data.FIELDS.
     */
    public static final class Variables extends Operation.Variables {
        public final String itemId;

        /**
         * Transient, so Java serialization skips it. It is filled once by the constructor, and the
         * marshaller reads the itemId field rather than this map.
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
            // Callers get a read-only view, so they cannot change the bound variables through it.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Wraps the single top-level field. It may hold null because FIELDS[0] is declared optional.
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
            // The maps are wrapped as unmodifiable because the static FIELDS array is shared by
            // every reader and writer of this class.
            Map<String, Object> unmodifiableArguments = Collections.unmodifiableMap(arguments);
            // The true flag lets the server send null for didReactionUpdated, and Data then stores
            // null.
            fields[0] = ResponseField.forObject("didReactionUpdated", "didReactionUpdated", unmodifiableArguments, true, Collections.emptyList());
            FIELDS = fields;
        }

        public final DidReactionUpdatedSubscription.DidReactionUpdated didReactionUpdated;

        /**
         * Lazily filled caches, consistent because the single payload field is final.
         */
        public volatile String toStringCache;

        public volatile int hashCodeCache;

        public volatile boolean hashCodeComputed;

        public Data(DidReactionUpdatedSubscription.DidReactionUpdated didReactionUpdated) {
            this.didReactionUpdated = didReactionUpdated;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null payload passes a null marshaller, so the field is written as null.
                    // Otherwise the values go out in FIELDS order.
                    writer.writeObject(FIELDS[0], didReactionUpdated != null ? new ResponseFieldMarshaller() {

                        @Override
                        public void marshal(ResponseWriter writer) {
                            writer.writeString(DidReactionUpdated.FIELDS[0], didReactionUpdated.typename);
                            writer.writeString(DidReactionUpdated.FIELDS[1], didReactionUpdated.itemId);
                            writer.writeString(DidReactionUpdated.FIELDS[2], didReactionUpdated.key);
                            // count is written with writeInt to match its forInt descriptor. A
                            // null count is passed on as null.
                            writer.writeInt(DidReactionUpdated.FIELDS[3], didReactionUpdated.count);
                            writer.writeString(DidReactionUpdated.FIELDS[4], didReactionUpdated.userId);
                            writer.writeString(DidReactionUpdated.FIELDS[5], didReactionUpdated.ackId);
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
                // Only the payload decides equality. Two null payloads compare equal, and the
                // caches are ignored.
                return this.didReactionUpdated == null ? that.didReactionUpdated == null : this.didReactionUpdated.equals(that.didReactionUpdated);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Stores the value before setting the volatile flag, so a reader that sees the flag
            // also sees the value. A null payload yields 1 * 1000003 ^ 0 = 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (didReactionUpdated == null) ? 0 : didReactionUpdated.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        @Override
        public final String toString() {
            if (toStringCache == null) {
                // Built once. A null payload prints as didReactionUpdated=null.
                toStringCache = "Data{"
                        + "didReactionUpdated=" + didReactionUpdated
                        + "}";
            }
            return toStringCache;
        }

        public static final class Mapper implements ResponseFieldMapper {
            public final DidReactionUpdatedSubscription.DidReactionUpdated.Mapper didReactionUpdatedFieldMapper = new DidReactionUpdatedSubscription.DidReactionUpdated.Mapper();

            @Override
            public final Object map(ResponseReader reader) {
                // The inner reader maps the nested object. A null result passes the cast and is
                // kept in Data.
                final DidReactionUpdatedSubscription.DidReactionUpdated didReactionUpdated = (DidReactionUpdatedSubscription.DidReactionUpdated) reader.readObject(FIELDS[0], new ResponseReader.ObjectReader() {

                    @Override
                    public Object read(ResponseReader reader) {
                        return didReactionUpdatedFieldMapper.map(reader);
                    }
                });
                return new DidReactionUpdatedSubscription.Data(didReactionUpdated);
            }
        }
    }

    public static class DidReactionUpdated {
        /**
         * Only __typename is non-optional, which matches the single null check in the constructor.
         * count is the only integer field.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("itemId", "itemId", null, true, Collections.emptyList()),
                ResponseField.forString("key", "key", null, true, Collections.emptyList()),
                ResponseField.forInt("count", "count", null, true, Collections.emptyList()),
                ResponseField.forString("userId", "userId", null, true, Collections.emptyList()),
                ResponseField.forString("ackId", "ackId", null, true, Collections.emptyList())
        };
        public final String typename;
        public final String itemId;
        public final String key;
        /**
         * Integer rather than int, so a missing count stays null instead of becoming 0.
         */
        public final Integer count;
        public final String userId;
        public final String ackId;
        public volatile String toStringCache;
        public volatile int hashCodeCache;
        public volatile boolean hashCodeComputed;

        /**
         * Only typename is checked. The other five values may be null, and equals, hashCode and
         * toString all handle that.
         */
        public DidReactionUpdated(String typename, String itemId, String key, Integer count, String userId, String ackId) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            this.itemId = itemId;
            this.key = key;
            this.count = count;
            this.userId = userId;
            this.ackId = ackId;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DidReactionUpdated) {
                DidReactionUpdated that = (DidReactionUpdated) o;
                // typename can be compared directly because the constructor forbids null. Every
                // other field uses a null-aware comparison.
                return this.typename.equals(that.typename)
                        && ((this.itemId == null) ? (that.itemId == null) : this.itemId.equals(that.itemId))
                        && ((this.key == null) ? (that.key == null) : this.key.equals(that.key))
                        && ((this.count == null) ? (that.count == null) : this.count.equals(that.count))
                        && ((this.userId == null) ? (that.userId == null) : this.userId.equals(that.userId))
                        && ((this.ackId == null) ? (that.ackId == null) : this.ackId.equals(that.ackId));
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // Each step multiplies by 1000003 and XORs the next field's hash, using 0 for null
                // fields. Overflow wraps silently. Example: the first step gives 1000003 ^
                // typename.hashCode(). The result is cached with the flag set last.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.itemId == null) ? 0 : this.itemId.hashCode();
                h *= 1000003;
                h ^= (this.key == null) ? 0 : this.key.hashCode();
                h *= 1000003;
                h ^= (this.count == null) ? 0 : this.count.hashCode();
                h *= 1000003;
                h ^= (this.userId == null) ? 0 : this.userId.hashCode();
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
                // Built once. Null fields print as the text null.
                this.toStringCache = "DidReactionUpdated{"
                        + "__typename=" + this.typename + ", "
                        + "itemId=" + this.itemId + ", "
                        + "key=" + this.key + ", "
                        + "count=" + this.count + ", "
                        + "userId=" + this.userId + ", "
                        + "ackId=" + this.ackId
                        + "}";
            }
            return this.toStringCache;
        }

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * Reads the six values in FIELDS order, using readInt for count, then builds the
             * object. A missing __typename fails in the constructor's check.
             */
            public static DidReactionUpdated fromReader(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String itemId = reader.readString(FIELDS[1]);
                final String key = reader.readString(FIELDS[2]);
                // readInt returns an Integer, so a null count from the response is preserved.
                final Integer count = reader.readInt(FIELDS[3]);
                final String userId = reader.readString(FIELDS[4]);
                final String ackId = reader.readString(FIELDS[5]);
                return new DidReactionUpdated(__typename, itemId, key, count, userId, ackId);
            }

            @Override
            public final Object map(ResponseReader reader) {
                // Delegates to fromReader, so no state is kept between responses.
                return fromReader(reader);
            }
        }
    }
}
