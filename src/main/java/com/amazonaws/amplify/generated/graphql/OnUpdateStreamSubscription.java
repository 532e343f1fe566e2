/*
 * Defines a GraphQL subscription that sends the OnUpdateStream document with one optional id
 * variable and turns each pushed payload into immutable value objects. Apollo takes the document
 * from queryDocument(), the variables from variables() and a Data.Mapper from
 * responseFieldMapper(). That mapper reads the single onUpdateStream object, whose own mapper
 * reads its scalar fields and hands the nested ingestSettings, commentConfig and reactions values
 * to closures. Each value class pairs a static FIELDS array with a mapper that reads those fields
 * by index into the constructor, so the document, FIELDS, the read order and the constructor
 * parameters must stay aligned. Each value class also caches its hash code and string form in
 * volatile fields on first use.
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

import app.alert.style.ThemeColors;

import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.InputFieldMarshaller;

public final class OnUpdateStreamSubscription implements Subscription {
    /**
     * The raw GraphQL text returned by queryDocument(); every field selected here has a matching
     * entry in the corresponding FIELDS array, and $id is filled from Variables under the key
     * "id". A field added here also needs a FIELDS entry, a mapper read and a constructor
     * parameter before its value reaches the model objects.
     */
    public static final String OPERATION_DEFINITION = "subscription OnUpdateStream($id: String) {\n  onUpdateStream(id: $id) {\n    __typename\n    id\n    viewersCount\n    status\n    typeStatusActiveScope\n    accountTypeSubLocationActiveScope\n    subLocationId\n    type\n    isActive\n    recordStream\n    name\n    description\n    absoluteEnd\n    earilestStart\n    plannedEnd\n    plannedStart\n    posterImage\n    subTitle\n    title\n    updatedAt\n    streamUpdated\n    ingestSettings {\n      __typename\n      kbpsVideo\n      maxResolution\n      frameRate\n      kbpsAudio\n      width\n      height\n    }\n    createdAt\n    accountId\n    hlsUrl\n    ingestBaseUrl\n    ingestUrl\n    streamToken\n    commentConfig {\n      __typename\n      reactionsEnabled\n      commentsEnabled\n    }\n    reactions {\n      __typename\n      key\n      count\n      url\n    }\n    eventTypeId\n    programId\n    ruleId\n    ackId\n  }\n}";
    /**
     * Static OperationName returned by name(); its name() yields "OnUpdateStream", matching the
     * operation name in the document. It shares its identifier with the operationId() method,
     * which returns a different string.
     */
    public static final OperationName operationId = new OperationName() {
        @Override
        public final String name() {
            return "OnUpdateStream";
        }
    };
    /**
     * Created once in the constructor from the id argument and returned unchanged by variables().
     */
    public final Variables variables;

    public static final class Builder {
        public String value;
    }

    /**
     * Root result that holds the single nullable onUpdateStream object read from one payload;
     * equals and hashCode depend only on that object, so two payloads with equal stream data
     * compare equal.
     */
    public static class Data implements Operation.Data {
        /**
         * One-entry descriptor array built in the static block below; Mapper reads FIELDS[0].
         */
        public static final ResponseField[] FIELDS;
        /**
         * Lazy caches for toString and hashCode, volatile so other threads see stored values; two
         * threads racing on first use may both compute, but they store the same result.
         */
        public volatile String toString;
        public volatile int hashCode;
        public volatile boolean hashCodeMemoized;
        public final OnUpdateStream onUpdateStream;

        static {
            // Builds the argument map {"id": {"kind": "Variable", "variableName": "id"}}, which
            // binds the onUpdateStream field's id argument to the operation's $id variable instead
            // of a literal; both maps are wrapped unmodifiable before being stored.
            ResponseField[] fields = new ResponseField[1];
            HashMap arguments = new HashMap<>(1);
            HashMap idVariable = new HashMap<>(2);
            idVariable.put("kind", "Variable");
            idVariable.put("variableName", "id");
            arguments.put("id", Collections.unmodifiableMap(idVariable));
            Map unmodifiableArguments = Collections.unmodifiableMap(arguments);
            // Object field marked optional (true), so a payload whose onUpdateStream is null is
            // read as null instead of failing.
            fields[0] = ResponseField.forObject("onUpdateStream", "onUpdateStream", unmodifiableArguments, true, Collections.emptyList());
            FIELDS = fields;
        }

        public Data(OnUpdateStream onUpdateStream) {
            this.onUpdateStream = onUpdateStream;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            // Serialization is delegated to a closure that holds this Data; a new closure is built
            // on each call.
            return new OnUpdateStreamSubscriptionDataClosure(this);
        }

        @Override
        public final boolean equals(Object obj) {
            // Same reference short-circuits to true; after that, any non-Data argument, including
            // null, is unequal because instanceof is false for null.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            OnUpdateStream other = ((Data) obj).onUpdateStream;
            // Null-safe comparison: two Data objects whose onUpdateStream is null are equal.
            if (this.onUpdateStream == null) {
                return other == null;
            }
            return this.onUpdateStream.equals(other);
        }

        @Override
        public final int hashCode() {
            // Computed once as the stream's hash, or 0 when absent, XORed with 1000003; for
            // example, with onUpdateStream null the result is 0 ^ 1000003 = 1000003. A separate
            // flag marks memoization because a computed hash may be 0, and the value is written
            // before the flag, so a thread that sees the flag set also sees the value.
            if (!this.hashCodeMemoized) {
                this.hashCode = (this.onUpdateStream == null ? 0 : this.onUpdateStream.hashCode()) ^ 1000003;
                this.hashCodeMemoized = true;
            }
            return this.hashCode;
        }

        @Override
        public final String toString() {
            // Built once and cached; this relies on onUpdateStream being final, so the reference
            // printed never changes after construction.
            if (this.toString == null) {
                this.toString = "Data{onUpdateStream=" + this.onUpdateStream + "}";
            }
            return this.toString;
        }

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * One OnUpdateStream.Mapper per Data.Mapper; the closure built below receives this
             * Mapper instance.
             */
            public final OnUpdateStream.Mapper onUpdateStreamFieldMapper = new OnUpdateStream.Mapper();

            @Override
            public final Object map(ResponseReader responseReader) {
                // readObject calls the supplied closure with a reader positioned on the nested
                // object and returns its result, or null when the payload field is null; the cast
                // assumes the closure yields an OnUpdateStream.
                OnUpdateStream onUpdateStream = (OnUpdateStream) responseReader.readObject(Data.FIELDS[0],
                        new OnUpdateStreamSubscriptionDataMapperClosure(this));
                return new Data(onUpdateStream);
            }
        }
    }

    /**
     * Value object for the commentConfig sub-selection: a required __typename and two nullable
     * flags.
     */
    public static class CommentConfig {
        /**
         * Order fixes the indices Mapper uses: 0 is the required __typename, 1 reactionsEnabled
         * and 2 commentsEnabled, both optional booleans.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forBoolean("reactionsEnabled", "reactionsEnabled", null, true, Collections.emptyList()), ResponseField.forBoolean("commentsEnabled", "commentsEnabled", null, true, Collections.emptyList())};
        public volatile String toString;
        public volatile int hashCode;
        public volatile boolean hashCodeMemoized;
        public final String __typename;
        public final Boolean reactionsEnabled;
        public final Boolean commentsEnabled;

        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public final Object map(ResponseReader responseReader) {
                // Java evaluates the arguments left to right, so the three fields are read in
                // FIELDS order and passed positionally to the constructor.
                return new CommentConfig(responseReader.readString(CommentConfig.FIELDS[0]), responseReader.readBoolean(CommentConfig.FIELDS[1]), responseReader.readBoolean(CommentConfig.FIELDS[2]));
            }
        }

        public CommentConfig(String str, Boolean bool, Boolean bool2) {
            // __typename is the one required field; a null fails here with the message "__typename
            // == null", and equals and hashCode rely on it never being null.
            Utils.checkNotNull(str, "__typename == null");
            this.__typename = str;
            this.reactionsEnabled = bool;
            this.commentsEnabled = bool2;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CommentConfig)) {
                return false;
            }
            CommentConfig commentConfig = (CommentConfig) obj;
            // __typename is compared directly because the constructor rules out null; each Boolean
            // is compared null-safely, so null matches only null and TRUE never matches null.
            return this.__typename.equals(commentConfig.__typename)
                    && (this.reactionsEnabled == null ? commentConfig.reactionsEnabled == null : this.reactionsEnabled.equals(commentConfig.reactionsEnabled))
                    && (this.commentsEnabled == null ? commentConfig.commentsEnabled == null : this.commentsEnabled.equals(commentConfig.commentsEnabled));
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeMemoized) {
                // The 1000003 fold used by every class here: start with the typename hash ^
                // 1000003, then for each further field multiply by 1000003 and XOR its hash (0 for
                // null), letting int overflow wrap. A TRUE flag contributes 1231 and FALSE 1237,
                // so null and FALSE hash differently.
                int hashCode = (((this.__typename.hashCode() ^ 1000003) * 1000003) ^ (this.reactionsEnabled == null ? 0 : this.reactionsEnabled.hashCode())) * 1000003;
                this.hashCode = hashCode ^ (this.commentsEnabled == null ? 0 : this.commentsEnabled.hashCode());
                this.hashCodeMemoized = true;
            }
            return this.hashCode;
        }

        @Override
        public final String toString() {
            if (this.toString == null) {
                this.toString = "CommentConfig{__typename=" + this.__typename + ", reactionsEnabled=" + this.reactionsEnabled + ", commentsEnabled=" + this.commentsEnabled + "}";
            }
            return this.toString;
        }
    }

    /**
     * Value object for ingestSettings: a required __typename plus six nullable Integers read from
     * the payload.
     */
    public static class IngestSettings {
        /**
         * Indices 1 to 6 are optional ints in the order kbpsVideo, maxResolution, frameRate,
         * kbpsAudio, width, height, matching both parse and the constructor's num to num6
         * parameters.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("kbpsVideo", "kbpsVideo", null, true, Collections.emptyList()), ResponseField.forInt("maxResolution", "maxResolution", null, true, Collections.emptyList()), ResponseField.forInt("frameRate", "frameRate", null, true, Collections.emptyList()), ResponseField.forInt("kbpsAudio", "kbpsAudio", null, true, Collections.emptyList()), ResponseField.forInt("width", "width", null, true, Collections.emptyList()), ResponseField.forInt("height", "height", null, true, Collections.emptyList())};
        public volatile String toString;
        public volatile int hashCode;
        public volatile boolean hashCodeMemoized;
        public final String typename;
        public final Integer kbpsVideo;
        public final Integer maxResolution;
        public final Integer frameRate;
        public final Integer kbpsAudio;
        public final Integer width;
        public final Integer height;

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * Static so it can be called without a Mapper instance, and map() delegates to it;
             * each index is read once, in order.
             */
            public static IngestSettings parse(ResponseReader responseReader) {
                return new IngestSettings(responseReader.readString(IngestSettings.FIELDS[0]), responseReader.readInt(IngestSettings.FIELDS[1]), responseReader.readInt(IngestSettings.FIELDS[2]), responseReader.readInt(IngestSettings.FIELDS[3]), responseReader.readInt(IngestSettings.FIELDS[4]), responseReader.readInt(IngestSettings.FIELDS[5]), responseReader.readInt(IngestSettings.FIELDS[6]));
            }

            @Override
            public final Object map(ResponseReader responseReader) {
                return parse(responseReader);
            }
        }

        public IngestSettings(String str, Integer num, Integer num2, Integer num3, Integer num4, Integer num5, Integer num6) {
            // Only __typename is checked; any of the six numbers may be null, and null values stay
            // null.
            Utils.checkNotNull(str, "__typename == null");
            this.typename = str;
            this.kbpsVideo = num;
            this.maxResolution = num2;
            this.frameRate = num3;
            this.kbpsAudio = num4;
            this.width = num5;
            this.height = num6;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof IngestSettings)) {
                return false;
            }
            IngestSettings ingestSettings = (IngestSettings) obj;
            // Integer.equals compares values, not references, so two separately boxed equal
            // numbers match.
            return this.typename.equals(ingestSettings.typename)
                    && (this.kbpsVideo != null ? this.kbpsVideo.equals(ingestSettings.kbpsVideo) : ingestSettings.kbpsVideo == null)
                    && (this.maxResolution != null ? this.maxResolution.equals(ingestSettings.maxResolution) : ingestSettings.maxResolution == null)
                    && (this.frameRate != null ? this.frameRate.equals(ingestSettings.frameRate) : ingestSettings.frameRate == null)
                    && (this.kbpsAudio != null ? this.kbpsAudio.equals(ingestSettings.kbpsAudio) : ingestSettings.kbpsAudio == null)
                    && (this.width != null ? this.width.equals(ingestSettings.width) : ingestSettings.width == null)
                    && (this.height != null ? this.height.equals(ingestSettings.height) : ingestSettings.height == null);
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeMemoized) {
                // Folds all seven fields in declaration order; reordering these lines changes the
                // hash values but not which objects are equal.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                hashCode = (hashCode ^ (this.kbpsVideo == null ? 0 : this.kbpsVideo.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.maxResolution == null ? 0 : this.maxResolution.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.frameRate == null ? 0 : this.frameRate.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.kbpsAudio == null ? 0 : this.kbpsAudio.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.width == null ? 0 : this.width.hashCode())) * 1000003;
                this.hashCode = hashCode ^ (this.height == null ? 0 : this.height.hashCode());
                this.hashCodeMemoized = true;
            }
            return this.hashCode;
        }

        @Override
        public final String toString() {
            if (this.toString == null) {
                // The label reads __typename while the field is named typename, matching the name
                // used in the document.
                this.toString = "IngestSettings{__typename=" + this.typename + ", kbpsVideo=" + this.kbpsVideo + ", maxResolution=" + this.maxResolution + ", frameRate=" + this.frameRate + ", kbpsAudio=" + this.kbpsAudio + ", width=" + this.width + ", height=" + this.height + "}";
            }
            return this.toString;
        }
    }

    /**
     * Value object for one entry of the reactions list: a required __typename and optional key,
     * count and url.
     */
    public static class Reaction {
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("key", "key", null, true, Collections.emptyList()), ResponseField.forInt("count", "count", null, true, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList())};
        public volatile String toString;
        public volatile int hashCode;
        public volatile boolean hashCodeMemoized;
        public final String typename;
        public final String key;
        public final Integer count;
        public final String url;

        public static final class Mapper implements ResponseFieldMapper {
            public static Reaction parse(ResponseReader responseReader) {
                // Reads the four fields by index in order; count uses readInt and the others
                // readString.
                return new Reaction(responseReader.readString(Reaction.FIELDS[0]), responseReader.readString(Reaction.FIELDS[1]), responseReader.readInt(Reaction.FIELDS[2]), responseReader.readString(Reaction.FIELDS[3]));
            }

            @Override
            public final Object map(ResponseReader responseReader) {
                return parse(responseReader);
            }
        }

        public Reaction(String str, String str2, Integer num, String str3) {
            // Rejects a null __typename so that the direct equals and hashCode calls on typename
            // cannot throw.
            Utils.checkNotNull(str, "__typename == null");
            this.typename = str;
            this.key = str2;
            this.count = num;
            this.url = str3;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Reaction)) {
                return false;
            }
            Reaction reaction = (Reaction) obj;
            return this.typename.equals(reaction.typename)
                    && (this.key != null ? this.key.equals(reaction.key) : reaction.key == null)
                    && (this.count != null ? this.count.equals(reaction.count) : reaction.count == null)
                    && (this.url != null ? this.url.equals(reaction.url) : reaction.url == null);
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeMemoized) {
                // Folds typename, key and count into the running value, each step an XOR followed
                // by a multiply by 1000003; url is XORed last without a final multiply, as in the
                // other classes.
                int hashCode = (((((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.key == null ? 0 : this.key.hashCode())) * 1000003) ^ (this.count == null ? 0 : this.count.hashCode())) * 1000003;
                this.hashCode = hashCode ^ (this.url == null ? 0 : this.url.hashCode());
                this.hashCodeMemoized = true;
            }
            return this.hashCode;
        }

        @Override
        public final String toString() {
            if (this.toString == null) {
                // Builds the prefix up to ", url=" in a StringBuilder and passes it, the url value
                // and "}" to ThemeColors.appendTwo, whose returned string is cached.
                this.toString = ThemeColors.appendTwo(new StringBuilder("Reaction{__typename=").append(this.typename).append(", key=").append(this.key)
                        .append(", count=").append(this.count).append(", url="), this.url, "}");
            }
            return this.toString;
        }
    }

    /**
     * Value object for the onUpdateStream payload: two required strings (__typename and id) and
     * thirty-two nullable members, three of them nested (ingestSettings, commentConfig and
     * reactions).
     */
    public static class OnUpdateStream {
        /**
         * 34 descriptors at indices 0 to 33; only 0 (__typename) and 1 (id) are non-optional.
         * Index 21 is the ingestSettings object, 28 commentConfig and 29 the reactions list; the
         * mapper relies on these exact positions, so inserting a field shifts every later index in
         * the mapper call.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("id", "id", null, false, Collections.emptyList()), ResponseField.forInt("viewersCount", "viewersCount", null, true, Collections.emptyList()), ResponseField.forString("status", "status", null, true, Collections.emptyList()), ResponseField.forString("typeStatusActiveScope", "typeStatusActiveScope", null, true, Collections.emptyList()), ResponseField.forString("accountTypeSubLocationActiveScope", "accountTypeSubLocationActiveScope", null, true, Collections.emptyList()), ResponseField.forString("subLocationId", "subLocationId", null, true, Collections.emptyList()), ResponseField.forString("type", "type", null, true, Collections.emptyList()), ResponseField.forBoolean("isActive", "isActive", null, true, Collections.emptyList()), ResponseField.forBoolean("recordStream", "recordStream", null, true, Collections.emptyList()), ResponseField.forString("name", "name", null, true, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList()), ResponseField.forString("absoluteEnd", "absoluteEnd", null, true, Collections.emptyList()), ResponseField.forString("earilestStart", "earilestStart", null, true, Collections.emptyList()), ResponseField.forString("plannedEnd", "plannedEnd", null, true, Collections.emptyList()), ResponseField.forString("plannedStart", "plannedStart", null, true, Collections.emptyList()), ResponseField.forString("posterImage", "posterImage", null, true, Collections.emptyList()), ResponseField.forString("subTitle", "subTitle", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forString("updatedAt", "updatedAt", null, true, Collections.emptyList()), ResponseField.forString("streamUpdated", "streamUpdated", null, true, Collections.emptyList()), ResponseField.forObject("ingestSettings", "ingestSettings", null, true, Collections.emptyList()), ResponseField.forString("createdAt", "createdAt", null, true, Collections.emptyList()), ResponseField.forString("accountId", "accountId", null, true, Collections.emptyList()), ResponseField.forString("hlsUrl", "hlsUrl", null, true, Collections.emptyList()), ResponseField.forString("ingestBaseUrl", "ingestBaseUrl", null, true, Collections.emptyList()), ResponseField.forString("ingestUrl", "ingestUrl", null, true, Collections.emptyList()), ResponseField.forString("streamToken", "streamToken", null, true, Collections.emptyList()), ResponseField.forObject("commentConfig", "commentConfig", null, true, Collections.emptyList()), ResponseField.forList("reactions", "reactions", null, true, Collections.emptyList()), ResponseField.forString("eventTypeId", "eventTypeId", null, true, Collections.emptyList()), ResponseField.forString("programId", "programId", null, true, Collections.emptyList()), ResponseField.forString("ruleId", "ruleId", null, true, Collections.emptyList()), ResponseField.forString("ackId", "ackId", null, true, Collections.emptyList())};
        public volatile String toString;
        public volatile int hashCode;
        public volatile boolean hashCodeMemoized;
        public final String typename;
        public final String id;
        public final Integer viewersCount;
        public final String status;
        public final String typeStatusActiveScope;
        public final String accountTypeSubLocationActiveScope;
        public final String subLocationId;
        public final String type;
        public final Boolean isActive;
        public final Boolean recordStream;
        public final String name;
        public final String description;
        public final String absoluteEnd;
        public final String earilestStart;
        public final String plannedEnd;
        public final String plannedStart;
        public final String posterImage;
        public final String subTitle;
        public final String title;
        public final String updatedAt;
        public final String streamUpdated;
        public final IngestSettings ingestSettings;
        public final String createdAt;
        public final String accountId;
        public final String hlsUrl;
        public final String ingestBaseUrl;
        public final String ingestUrl;
        public final String streamToken;
        public final CommentConfig commentConfig;
        /**
         * Raw List as returned by the reader's readList call; elements come from the third mapper
         * closure, and comparison goes through List.equals, so both order and element equality
         * matter.
         */
        public final List reactions;
        public final String eventTypeId;
        public final String programId;
        public final String ruleId;
        public final String ackId;

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * One nested mapper per child type, created with this Mapper; each closure in map()
             * receives this Mapper instance.
             */
            public final IngestSettings.Mapper ingestSettingsFieldMapper = new IngestSettings.Mapper();
            public final CommentConfig.Mapper commentConfigFieldMapper = new CommentConfig.Mapper();
            public final Reaction.Mapper reactionFieldMapper = new Reaction.Mapper();

            @Override
            public final OnUpdateStream map(ResponseReader responseReader) {
                // Arguments are evaluated left to right, so fields are read in index order 0 to
                // 33, and the constructor's positional parameters must follow the same order. The
                // three nested values go through closures built around this Mapper: readObject for
                // ingestSettings (21) and commentConfig (28) and readList for reactions (29), each
                // yielding null when the payload field is null.
                return new OnUpdateStream(responseReader.readString(OnUpdateStream.FIELDS[0]), responseReader.readString(OnUpdateStream.FIELDS[1]), responseReader.readInt(OnUpdateStream.FIELDS[2]), responseReader.readString(OnUpdateStream.FIELDS[3]), responseReader.readString(OnUpdateStream.FIELDS[4]), responseReader.readString(OnUpdateStream.FIELDS[5]), responseReader.readString(OnUpdateStream.FIELDS[6]), responseReader.readString(OnUpdateStream.FIELDS[7]), responseReader.readBoolean(OnUpdateStream.FIELDS[8]), responseReader.readBoolean(OnUpdateStream.FIELDS[9]), responseReader.readString(OnUpdateStream.FIELDS[10]), responseReader.readString(OnUpdateStream.FIELDS[11]), responseReader.readString(OnUpdateStream.FIELDS[12]), responseReader.readString(OnUpdateStream.FIELDS[13]), responseReader.readString(OnUpdateStream.FIELDS[14]), responseReader.readString(OnUpdateStream.FIELDS[15]), responseReader.readString(OnUpdateStream.FIELDS[16]), responseReader.readString(OnUpdateStream.FIELDS[17]), responseReader.readString(OnUpdateStream.FIELDS[18]), responseReader.readString(OnUpdateStream.FIELDS[19]), responseReader.readString(OnUpdateStream.FIELDS[20]), (IngestSettings) responseReader.readObject(OnUpdateStream.FIELDS[21], new OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure(this)), responseReader.readString(OnUpdateStream.FIELDS[22]), responseReader.readString(OnUpdateStream.FIELDS[23]), responseReader.readString(OnUpdateStream.FIELDS[24]), responseReader.readString(OnUpdateStream.FIELDS[25]), responseReader.readString(OnUpdateStream.FIELDS[26]), responseReader.readString(OnUpdateStream.FIELDS[27]), (CommentConfig) responseReader.readObject(OnUpdateStream.FIELDS[28], new OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure2(this)), responseReader.readList(OnUpdateStream.FIELDS[29], new OnUpdateStreamSubscriptionOnUpdateStreamMapperClosure3(this)), responseReader.readString(OnUpdateStream.FIELDS[30]), responseReader.readString(OnUpdateStream.FIELDS[31]), responseReader.readString(OnUpdateStream.FIELDS[32]), responseReader.readString(OnUpdateStream.FIELDS[33]));
            }
        }

        /**
         * Parameters are positional and mostly Strings, so swapping two adjacent arguments still
         * compiles; the assignments below give the mapping from each strN to its field.
         */
        public OnUpdateStream(String str, String str2, Integer num, String str3, String str4, String str5, String str6, String str7, Boolean bool, Boolean bool2, String str8, String str9, String str10, String str11, String str12, String str13, String str14, String str15, String str16, String str17, String str18, IngestSettings ingestSettings2, String str19, String str20, String str21, String str22, String str23, String str24, CommentConfig commentConfig2, List list, String str25, String str26, String str27, String str28) {
            // Both __typename and id are required; either one being null fails here before later
            // fields are set, and equals and hashCode call both without null checks.
            Utils.checkNotNull(str, "__typename == null");
            this.typename = str;
            Utils.checkNotNull(str2, "id == null");
            this.id = str2;
            this.viewersCount = num;
            this.status = str3;
            this.typeStatusActiveScope = str4;
            this.accountTypeSubLocationActiveScope = str5;
            this.subLocationId = str6;
            this.type = str7;
            this.isActive = bool;
            this.recordStream = bool2;
            this.name = str8;
            this.description = str9;
            this.absoluteEnd = str10;
            this.earilestStart = str11;
            this.plannedEnd = str12;
            this.plannedStart = str13;
            this.posterImage = str14;
            this.subTitle = str15;
            this.title = str16;
            this.updatedAt = str17;
            this.streamUpdated = str18;
            this.ingestSettings = ingestSettings2;
            this.createdAt = str19;
            this.accountId = str20;
            this.hlsUrl = str21;
            this.ingestBaseUrl = str22;
            this.ingestUrl = str23;
            this.streamToken = str24;
            this.commentConfig = commentConfig2;
            this.reactions = list;
            this.eventTypeId = str25;
            this.programId = str26;
            this.ruleId = str27;
            this.ackId = str28;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof OnUpdateStream)) {
                return false;
            }
            OnUpdateStream other = (OnUpdateStream) obj;
            // typename and id are compared directly, and every other member uses the null-safe
            // pattern, so null equals only null; nested values use their own equals, and reactions
            // uses List.equals.
            return this.typename.equals(other.typename) && this.id.equals(other.id)
                    && (this.viewersCount == null ? other.viewersCount == null : this.viewersCount.equals(other.viewersCount))
                    && (this.status == null ? other.status == null : this.status.equals(other.status))
                    && (this.typeStatusActiveScope == null ? other.typeStatusActiveScope == null : this.typeStatusActiveScope.equals(other.typeStatusActiveScope))
                    && (this.accountTypeSubLocationActiveScope == null ? other.accountTypeSubLocationActiveScope == null : this.accountTypeSubLocationActiveScope.equals(other.accountTypeSubLocationActiveScope))
                    && (this.subLocationId == null ? other.subLocationId == null : this.subLocationId.equals(other.subLocationId))
                    && (this.type == null ? other.type == null : this.type.equals(other.type))
                    && (this.isActive == null ? other.isActive == null : this.isActive.equals(other.isActive))
                    && (this.recordStream == null ? other.recordStream == null : this.recordStream.equals(other.recordStream))
                    && (this.name == null ? other.name == null : this.name.equals(other.name))
                    && (this.description == null ? other.description == null : this.description.equals(other.description))
                    && (this.absoluteEnd == null ? other.absoluteEnd == null : this.absoluteEnd.equals(other.absoluteEnd))
                    && (this.earilestStart == null ? other.earilestStart == null : this.earilestStart.equals(other.earilestStart))
                    && (this.plannedEnd == null ? other.plannedEnd == null : this.plannedEnd.equals(other.plannedEnd))
                    && (this.plannedStart == null ? other.plannedStart == null : this.plannedStart.equals(other.plannedStart))
                    && (this.posterImage == null ? other.posterImage == null : this.posterImage.equals(other.posterImage))
                    && (this.subTitle == null ? other.subTitle == null : this.subTitle.equals(other.subTitle))
                    && (this.title == null ? other.title == null : this.title.equals(other.title))
                    && (this.updatedAt == null ? other.updatedAt == null : this.updatedAt.equals(other.updatedAt))
                    && (this.streamUpdated == null ? other.streamUpdated == null : this.streamUpdated.equals(other.streamUpdated))
                    && (this.ingestSettings == null ? other.ingestSettings == null : this.ingestSettings.equals(other.ingestSettings))
                    && (this.createdAt == null ? other.createdAt == null : this.createdAt.equals(other.createdAt))
                    && (this.accountId == null ? other.accountId == null : this.accountId.equals(other.accountId))
                    && (this.hlsUrl == null ? other.hlsUrl == null : this.hlsUrl.equals(other.hlsUrl))
                    && (this.ingestBaseUrl == null ? other.ingestBaseUrl == null : this.ingestBaseUrl.equals(other.ingestBaseUrl))
                    && (this.ingestUrl == null ? other.ingestUrl == null : this.ingestUrl.equals(other.ingestUrl))
                    && (this.streamToken == null ? other.streamToken == null : this.streamToken.equals(other.streamToken))
                    && (this.commentConfig == null ? other.commentConfig == null : this.commentConfig.equals(other.commentConfig))
                    && (this.reactions == null ? other.reactions == null : this.reactions.equals(other.reactions))
                    && (this.eventTypeId == null ? other.eventTypeId == null : this.eventTypeId.equals(other.eventTypeId))
                    && (this.programId == null ? other.programId == null : this.programId.equals(other.programId))
                    && (this.ruleId == null ? other.ruleId == null : this.ruleId.equals(other.ruleId))
                    && (this.ackId == null ? other.ackId == null : this.ackId.equals(other.ackId));
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeMemoized) {
                // Folds typename and id first, then each remaining member in declaration order
                // with XOR followed by a multiply by 1000003, and XORs ackId last; absent members
                // contribute 0. Nested objects add their own memoized hash codes, so the first
                // call here also computes theirs once.
                int hashCode = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003;
                hashCode = (hashCode ^ (this.viewersCount == null ? 0 : this.viewersCount.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.status == null ? 0 : this.status.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.typeStatusActiveScope == null ? 0 : this.typeStatusActiveScope.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.accountTypeSubLocationActiveScope == null ? 0 : this.accountTypeSubLocationActiveScope.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.subLocationId == null ? 0 : this.subLocationId.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.type == null ? 0 : this.type.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.isActive == null ? 0 : this.isActive.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.recordStream == null ? 0 : this.recordStream.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.name == null ? 0 : this.name.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.description == null ? 0 : this.description.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.absoluteEnd == null ? 0 : this.absoluteEnd.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.earilestStart == null ? 0 : this.earilestStart.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.plannedEnd == null ? 0 : this.plannedEnd.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.plannedStart == null ? 0 : this.plannedStart.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.posterImage == null ? 0 : this.posterImage.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.subTitle == null ? 0 : this.subTitle.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.title == null ? 0 : this.title.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.updatedAt == null ? 0 : this.updatedAt.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.streamUpdated == null ? 0 : this.streamUpdated.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.ingestSettings == null ? 0 : this.ingestSettings.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.createdAt == null ? 0 : this.createdAt.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.accountId == null ? 0 : this.accountId.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.hlsUrl == null ? 0 : this.hlsUrl.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.ingestBaseUrl == null ? 0 : this.ingestBaseUrl.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.ingestUrl == null ? 0 : this.ingestUrl.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.streamToken == null ? 0 : this.streamToken.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.commentConfig == null ? 0 : this.commentConfig.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.reactions == null ? 0 : this.reactions.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.eventTypeId == null ? 0 : this.eventTypeId.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.programId == null ? 0 : this.programId.hashCode())) * 1000003;
                hashCode = (hashCode ^ (this.ruleId == null ? 0 : this.ruleId.hashCode())) * 1000003;
                this.hashCode = hashCode ^ (this.ackId == null ? 0 : this.ackId.hashCode());
                this.hashCodeMemoized = true;
            }
            return this.hashCode;
        }

        @Override
        public final String toString() {
            if (this.toString == null) {
                // Appends every member label in declaration order, with nested values printed
                // through their own cached toString, then passes the builder, ackId and "}" to
                // ThemeColors.appendTwo; the result is computed once and cached.
                this.toString = ThemeColors.appendTwo(new StringBuilder("OnUpdateStream{__typename=").append(this.typename).append(", id=").append(this.id)
                        .append(", viewersCount=").append(this.viewersCount).append(", status=").append(this.status)
                        .append(", typeStatusActiveScope=").append(this.typeStatusActiveScope).append(", accountTypeSubLocationActiveScope=")
                        .append(this.accountTypeSubLocationActiveScope).append(", subLocationId=").append(this.subLocationId).append(", type=").append(this.type)
                        .append(", isActive=").append(this.isActive).append(", recordStream=").append(this.recordStream).append(", name=").append(this.name)
                        .append(", description=").append(this.description).append(", absoluteEnd=").append(this.absoluteEnd)
                        .append(", earilestStart=").append(this.earilestStart).append(", plannedEnd=").append(this.plannedEnd)
                        .append(", plannedStart=").append(this.plannedStart).append(", posterImage=").append(this.posterImage).append(", subTitle=")
                        .append(this.subTitle).append(", title=").append(this.title).append(", updatedAt=").append(this.updatedAt)
                        .append(", streamUpdated=").append(this.streamUpdated).append(", ingestSettings=").append(this.ingestSettings)
                        .append(", createdAt=").append(this.createdAt).append(", accountId=").append(this.accountId).append(", hlsUrl=").append(this.hlsUrl)
                        .append(", ingestBaseUrl=").append(this.ingestBaseUrl).append(", ingestUrl=").append(this.ingestUrl).append(", streamToken=")
                        .append(this.streamToken).append(", commentConfig=").append(this.commentConfig).append(", reactions=").append(this.reactions)
                        .append(", eventTypeId=").append(this.eventTypeId).append(", programId=").append(this.programId).append(", ruleId=")
                        .append(this.ruleId).append(", ackId="), this.ackId, "}");
            }
            return this.toString;
        }
    }

    /**
     * Holds the single id variable both as a field and in the insertion-ordered map returned by
     * valueMap().
     */
    public static final class Variables extends Operation.Variables {
        /**
         * transient keeps the map out of Java serialization; LinkedHashMap keeps insertion order
         * and accepts null values, so a null id is stored as an explicit null entry.
         */
        public final transient LinkedHashMap valueMap = new LinkedHashMap<>();
        public final String idVariable;

        public Variables(String str) {
            this.idVariable = str;
            // The key "id" must match $id in OPERATION_DEFINITION and the variableName in Data's
            // argument map.
            this.valueMap.put("id", str);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            // Writing the variables is delegated to a closure that holds this instance; a new
            // closure is built on each call.
            return new OnUpdateStreamSubscriptionVariablesClosure(this);
        }

        @Override
        public final Map valueMap() {
            // Returns a read-only view of the map, not a copy; only the constructor writes to the
            // backing map.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    @Override
    public final String operationId() {
        // Fixed identifier string for this operation, distinct from name(), which returns the
        // OperationName held in the static field of the same name.
        return "1510c639e879ac14a5335f60bc90597ccc9e66da093d190d3b77518d40900797";
    }

    public OnUpdateStreamSubscription(String str) {
        // id may be null; it is passed to Variables as is.
        this.variables = new Variables(str);
    }

    @Override
    public final String queryDocument() {
        return OPERATION_DEFINITION;
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // The cast fails with ClassCastException if a caller passes Operation.Data that is not this
        // class's Data.
        return (Data) data;
    }

    @Override
    public final ResponseFieldMapper responseFieldMapper() {
        // Each call builds a fresh Data.Mapper, and with it a fresh OnUpdateStream.Mapper and its
        // nested mappers, so mapper instances are not shared between calls.
        return new Data.Mapper();
    }

    @Override
    public final Operation.Variables variables() {
        // Returns the instance built in the constructor, not a copy.
        return this.variables;
    }

    @Override
    public final OperationName name() {
        // Returns the shared static OperationName, whose name() is "OnUpdateStream".
        return operationId;
    }
}
