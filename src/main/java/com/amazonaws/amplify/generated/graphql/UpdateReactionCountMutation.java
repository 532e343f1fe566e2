/*
 * Defines an Apollo mutation that sends a StreamReactionUpdateCountInput as $input and reads back
 * one updateReactionCount object. The constructor checks the input and wraps it in Variables,
 * whose marshaller writes it under "input" when the request is built. To read the response,
 * responseFieldMapper returns a Data.Mapper, which reads FIELDS[0] through Data$Mapper$1 into
 * UpdateReactionCount.Mapper.parse. Data and UpdateReactionCount are immutable holders with a
 * cached hashCode and toString, and their marshallers write them back through the same FIELDS
 * arrays. The field order must therefore agree across FIELDS, parse, the marshallers and the
 * selection in queryDocument.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.Utils;

import com.apollographql.apollo.api.ResponseReader;

import inputs.StreamReactionUpdateCountInput;

import com.apollographql.apollo.api.Operation;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.alert.style.ThemeColors;


import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseFieldMapper;

/**
 * Mutation that sends a StreamReactionUpdateCountInput and reads back the updated reaction count.
 */
public final class UpdateReactionCountMutation implements Mutation {
    /**
     * The name returned here, UpdateReactionCount, is the same name the mutation has in
     * queryDocument.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "UpdateReactionCount";
        }
    };
    /**
     * Built once in the constructor and returned by variables(); it holds the only copy of the
     * input this operation sends.
     */
    public final Variables variables;

    public static final class Builder {
        public StreamReactionUpdateCountInput input;
    }

    public static class Data implements Operation.Data {
        /**
         * One descriptor for the result field; it is built in the static block below together with
         * its argument binding.
         */
        public static final ResponseField[] FIELDS;
        /**
         * Cached hash value, valid only once $hashCode$Mutated is true. Both fields are volatile
         * and the hash is written before the flag, so a thread that sees the flag set also sees
         * the hash. Threads racing on the first call all compute the same value from the final
         * fields.
         */
        public volatile int $hashCode;
        public volatile boolean $hashCode$Mutated;
        public volatile String $toString;
        public final UpdateReactionCount updateReactionCount;

        public static final class Mapper implements ResponseFieldMapper {
            public final UpdateReactionCount.Mapper updateReactionCountMapper = new UpdateReactionCount.Mapper();

            @Override
            public final Object map(ResponseReader reader) {
                // Reads the result object at FIELDS[0]; the reader passed in calls
                // UpdateReactionCount.Mapper.parse for the nested object, and the cast matches
                // what parse returns.
                return new Data((UpdateReactionCount) reader.readObject(Data.FIELDS[0], new UpdateReactionCountMutation$Data$Mapper$1(this)));
            }
        }

        static {
            // Builds the arguments {input: {kind: Variable, variableName: input}}. This tells
            // Apollo that the field's input argument takes its value from the variable named
            // input, which is the key Variables puts into its value map.
            Map arguments = new HashMap(1);
            Map variableReference = new HashMap(2);
            variableReference.put("kind", "Variable");
            variableReference.put("variableName", "input");
            arguments.put("input", Collections.unmodifiableMap(variableReference));
            Map argumentMap = Collections.unmodifiableMap(arguments);
            List list = Collections.EMPTY_LIST;
            // The field is declared optional (the boolean true), so a null updateReactionCount is
            // an accepted response; Data, equals, hashCode and the marshaller all handle null.
            FIELDS = new ResponseField[]{ResponseField.forObject("updateReactionCount", "updateReactionCount", argumentMap, true, Collections.emptyList())};
        }

        public Data(UpdateReactionCount updateReactionCount) {
            this.updateReactionCount = updateReactionCount;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            // A new marshaller is returned on each call; it reads this Data's field when marshal
            // runs.
            return new UpdateReactionCountMutation$Data$1(this);
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Data)) {
                return false;
            }
            UpdateReactionCount updateReactionCount = ((Data) o).updateReactionCount;
            UpdateReactionCount updateReactionCount2 = this.updateReactionCount;
            // Compares the results in a null-safe way: two Data objects with null results are
            // equal, and a null result never equals a non-null one.
            return updateReactionCount2 == null ? updateReactionCount == null : updateReactionCount2.equals(updateReactionCount);
        }

        @Override
        public final int hashCode() {
            if (!this.$hashCode$Mutated) {
                UpdateReactionCount updateReactionCount = this.updateReactionCount;
                // Example: with a null result the hash is 0 ^ 1000003 = 1000003; otherwise the
                // result's own hash is XORed with 1000003.
                this.$hashCode = (updateReactionCount == null ? 0 : updateReactionCount.hashCode()) ^ 1000003;
                this.$hashCode$Mutated = true;
            }
            return this.$hashCode;
        }

        @Override
        public final String toString() {
            // Built on first use and cached. A null result prints as
            // Data{updateReactionCount=null}, because StringBuilder.append(Object) writes "null".
            String str = this.$toString;
            if (str == null) {
                StringBuilder builder = new StringBuilder("Data{updateReactionCount=");
                builder.append(this.updateReactionCount);
                builder.append("}");
                str = builder.toString();
                this.$toString = str;
            }
            return str;
        }
    }

    /**
     * Immutable holder for the returned reaction count. Only typename is required; the other five
     * fields may be null, as FIELDS declares.
     */
    public static class UpdateReactionCount {
        public static final ResponseField[] FIELDS;
        public volatile int $hashCode;
        public volatile boolean $hashCode$Mutated;
        public volatile String $toString;
        public final String ackId;
        public final Integer count;
        public final String key;
        public final String itemId;
        public final String typename;
        public final String userId;

        public static final class Mapper implements ResponseFieldMapper {
            public static UpdateReactionCount parse(ResponseReader reader) {
                // Reads FIELDS[0] to FIELDS[5] in order and passes them positionally to the
                // constructor, whose parameter order (typename, itemId, key, count, userId, ackId)
                // matches FIELDS. Reordering either one without the other would place values in
                // the wrong fields.
                return new UpdateReactionCount(reader.readString(UpdateReactionCount.FIELDS[0]), reader.readString(UpdateReactionCount.FIELDS[1]), reader.readString(UpdateReactionCount.FIELDS[2]), reader.readInt(UpdateReactionCount.FIELDS[3]), reader.readString(UpdateReactionCount.FIELDS[4]), reader.readString(UpdateReactionCount.FIELDS[5]));
            }

            @Override
            public final Object map(ResponseReader reader) {
                return parse(reader);
            }
        }

        static {
            List list = Collections.EMPTY_LIST;
            // __typename is the only non-optional entry (false); itemId, key, count, userId and
            // ackId are optional (true).
            FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("itemId", "itemId", null, true, Collections.emptyList()), ResponseField.forString("key", "key", null, true, Collections.emptyList()), ResponseField.forInt("count", "count", null, true, Collections.emptyList()), ResponseField.forString("userId", "userId", null, true, Collections.emptyList()), ResponseField.forString("ackId", "ackId", null, true, Collections.emptyList())};
        }

        public UpdateReactionCount(String typename, String itemId, String key, Integer count, String userId, String ackId) {
            // Rejects a null typename. Because of this check, equals and hashCode call methods on
            // typename without checking it for null.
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
            // The same instance skips the field checks and falls through to return true.
            if (o != this) {
                if (!(o instanceof UpdateReactionCount)) {
                    return false;
                }
                UpdateReactionCount updateReactionCount = (UpdateReactionCount) o;
                // typename is compared directly because the constructor guarantees it is non-null;
                // the remaining fields use null-safe comparisons, where two nulls count as equal.
                if (!this.typename.equals(updateReactionCount.typename)) {
                    return false;
                }
                String str = this.itemId;
                String str2 = updateReactionCount.itemId;
                if (str != null ? !str.equals(str2) : str2 != null) {
                    return false;
                }
                String str3 = this.key;
                String str4 = updateReactionCount.key;
                if (str3 != null ? !str3.equals(str4) : str4 != null) {
                    return false;
                }
                Integer num = this.count;
                Integer num2 = updateReactionCount.count;
                if (num != null ? !num.equals(num2) : num2 != null) {
                    return false;
                }
                String str5 = this.userId;
                String str6 = updateReactionCount.userId;
                if (str5 != null ? !str5.equals(str6) : str6 != null) {
                    return false;
                }
                String str7 = this.ackId;
                String str8 = updateReactionCount.ackId;
                if (str7 == null) {
                    if (str8 != null) {
                        return false;
                    }
                } else if (!str7.equals(str8)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            if (!this.$hashCode$Mutated) {
                // Each step XORs the next field's hash into the running value and multiplies by
                // 1000003, with ordinary int overflow; a null field contributes 0. The last field,
                // ackId, is XORed in without a final multiply.
                int hash1 = (this.typename.hashCode() ^ 1000003) * 1000003;
                String str = this.itemId;
                int hash2 = (hash1 ^ (str == null ? 0 : str.hashCode())) * 1000003;
                String str2 = this.key;
                int hash3 = (hash2 ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
                Integer num = this.count;
                int hash4 = (hash3 ^ (num == null ? 0 : num.hashCode())) * 1000003;
                String str3 = this.userId;
                int hash5 = (hash4 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
                String str4 = this.ackId;
                this.$hashCode = hash5 ^ (str4 != null ? str4.hashCode() : 0);
                this.$hashCode$Mutated = true;
            }
            return this.$hashCode;
        }

        @Override
        public final String toString() {
            if (this.$toString == null) {
                StringBuilder builder = new StringBuilder("UpdateReactionCount{__typename=");
                builder.append(this.typename);
                builder.append(", itemId=");
                builder.append(this.itemId);
                builder.append(", key=");
                builder.append(this.key);
                builder.append(", count=");
                builder.append(this.count);
                builder.append(", userId=");
                builder.append(this.userId);
                builder.append(", ackId=");
                // The assembled string is stored in $toString, so later calls return it without
                // rebuilding.
                this.$toString = ThemeColors.appendTwo(builder, this.ackId, "}");
            }
            return this.$toString;
        }
    }

    public static final class Variables extends Operation.Variables {
        public final StreamReactionUpdateCountInput input;
        /**
         * The LinkedHashMap keeps insertion order, and transient leaves it out of Java
         * serialization. It holds the single entry added in the constructor.
         */
        public final transient LinkedHashMap<String, Object> valueMap;

        public Variables(StreamReactionUpdateCountInput input) {
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            this.valueMap = map;
            this.input = input;
            // The key "input" must match the variableName in Data.FIELDS' arguments and the $input
            // in queryDocument, so that the reference resolves to this value.
            map.put("input", input);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            return new UpdateReactionCountMutation$Variables$1(this);
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Callers receive a read-only view of the map, not a copy; any attempt to modify it
            // throws UnsupportedOperationException.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public UpdateReactionCountMutation(StreamReactionUpdateCountInput input) {
        // A null input is rejected here, before Variables is built, so the variables marshaller
        // can call input.marshaller() without a null check.
        Utils.checkNotNull(input, "input == null");
        this.variables = new Variables(input);
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // Returns the parsed data unchanged; a Data of any other class would fail this cast with
        // ClassCastException.
        return (Data) data;
    }

    @Override
    public final String operationId() {
        return "07a5b98909e3ca2b69c4d1d0642041f12cd027578280a4415d739b267fe25414";
    }

    @Override
    public final String queryDocument() {
        // The selection lists the same six fields, in the same order, as
        // UpdateReactionCount.FIELDS. $input is declared non-null (!), which matches the
        // constructor check.
        return "mutation UpdateReactionCount($input: StreamReactionUpdateCountInput!) {\n  updateReactionCount(input: $input) {\n    __typename\n    itemId\n    key\n    count\n    userId\n    ackId\n  }\n}";
    }

    @Override
    public final ResponseFieldMapper responseFieldMapper() {
        // A new Data.Mapper is returned on each call to parse a response.
        return new Data.Mapper();
    }

    @Override
    public final Operation.Variables variables() {
        return this.variables;
    }

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }
}
