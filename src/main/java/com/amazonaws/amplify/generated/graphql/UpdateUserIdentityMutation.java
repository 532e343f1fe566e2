/*
 * Defines an Apollo GraphQL mutation that sends one UserIdentityInput as the $input variable and
 * maps the updateUserIdentity result into immutable value classes. The caller builds the mutation
 * with a non-null input. Variables keeps that input and writes it under the name "input", while
 * queryDocument and operationId identify the request. On a response, responseFieldMapper gives
 * Data.Mapper the reader; it reads the single updateUserIdentity object through
 * UpdateUserIdentity.Mapper, which hands each nested object and the appInstallations list to that
 * class's own Mapper. Each value class declares a static FIELDS array whose order its Mapper reads
 * and its marshaller writes, and each one caches its hashCode and toString in volatile fields
 * after first use.
 */
package com.amazonaws.amplify.generated.graphql;

import java.io.IOException;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.Utils;

import app.alert.style.ThemeColors;

import com.apollographql.apollo.api.ResponseReader;

import inputs.UserIdentityInput;

import com.apollographql.apollo.api.Operation;

import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UpdateUserIdentityMutation implements Mutation {
    /**
     * Shared by every instance of the mutation, since name() returns this same object. Its name
     * matches the operation name written at the start of queryDocument.
     */
    public static final OperationName operationName = new OperationName() {
        @Override
        public final String name() {
            return "UpdateUserIdentity";
        }
    };
    /**
     * Built once in the constructor from the input after the null check, and returned unchanged by
     * variables().
     */
    public final Variables variables;

    /**
     * One element of the appInstallations list in the result. Only typename and appInstallationId
     * are required. The push ARN and the device name may be null, and equals, hashCode and
     * toString all treat a null there as an ordinary value rather than an error.
     */
    public static class AppInstallation {
        /**
         * The order is the contract between Mapper.parse and marshaller: index 0 is __typename, 1
         * appInstallationId, 2 activePushARN, 3 deviceName. The entries built with optional false
         * are the same two that the constructor rejects when null.
         */
        public static final com.apollographql.apollo.api.ResponseField[] FIELDS;
        /**
         * Guards the cached hash. Both fields are volatile, and the flag is set only after the
         * hash is stored, so a thread that sees true also sees the finished value. Two threads may
         * both compute the hash at first, but they compute and store the same number.
         */
        public volatile boolean $hashCodeMemoized;
        /**
         * Holds the result of toString once it has been built; it stays null until the first call.
         */
        public volatile String $toString;
        public volatile int hashCode;
        public final String activePushARN;
        public final String appInstallationId;
        public final String deviceName;
        public final String typename;

        static {
            List list = Collections.EMPTY_LIST;
            FIELDS = new com.apollographql.apollo.api.ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("appInstallationId", "appInstallationId", null, false, Collections.emptyList()), ResponseField.forString("activePushARN", "activePushARN", null, true, Collections.emptyList()), ResponseField.forString("deviceName", "deviceName", null, true, Collections.emptyList())};
        }

        /**
         * Rejects a null typename or appInstallationId through Utils.checkNotNull, which throws
         * with the given message. The ARN and the device name are stored as given, null included.
         */
        public AppInstallation(String typename, String appInstallationId, String activePushARN, String deviceName) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(appInstallationId, "appInstallationId == null");
            this.appInstallationId = appInstallationId;
            this.activePushARN = activePushARN;
            this.deviceName = deviceName;
        }

        @Override
        public final boolean equals(Object obj) {
            String pushArn;
            if (obj == this) {
                return true;
            }
            if (obj instanceof AppInstallation) {
                AppInstallation appInstallation = (AppInstallation) obj;
                String ownTypename = this.typename;
                String otherTypename = appInstallation.typename;
                // Fields are compared in FIELDS order and the && chain stops at the first
                // mismatch, so a differing typename ends the check before any later field is read.
                // The nullable ARN matches only when both sides are null or both are equal
                // strings.
                if (ownTypename.equals(otherTypename) && this.appInstallationId.equals(appInstallation.appInstallationId) && ((pushArn = this.activePushARN) != null ? pushArn.equals(appInstallation.activePushARN) : appInstallation.activePushARN == null)) {
                    String ownDeviceName = this.deviceName;
                    String otherDeviceName = appInstallation.deviceName;
                    // deviceName is compared last. Reaching this point means every earlier field
                    // already matched, so this null-aware test alone decides the result.
                    if (ownDeviceName == null) {
                        if (otherDeviceName == null) {
                            return true;
                        }
                    } else if (ownDeviceName.equals(otherDeviceName)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Each step XORs the running value with one field's hash and multiplies by
                // 1000003, and a null field adds 0. With both nullable fields null, the result is
                // ((((t ^ 1000003) * 1000003) ^ a) * 1000003 ^ 0) * 1000003 ^ 0, where t and a are
                // the hashes of typename and appInstallationId. int overflow simply wraps.
                int hashCode = (((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.appInstallationId.hashCode()) * 1000003) ^ (this.activePushARN == null ? 0 : this.activePushARN.hashCode())) * 1000003;
                String deviceName = this.deviceName;
                this.hashCode = hashCode ^ (deviceName != null ? deviceName.hashCode() : 0);
                // Set only after the hash has been stored, so readers never see the flag before
                // the value.
                this.$hashCodeMemoized = true;
            }
            return this.hashCode;
        }

        @Override
        public final String toString() {
            // The string is built once and later calls return the cached one. The last field and
            // the closing brace are passed to ThemeColors.appendTwo, and its result is what gets
            // cached.
            if (this.$toString == null) {
                StringBuilder sb2 = new StringBuilder("AppInstallation{__typename=");
                sb2.append(this.typename);
                sb2.append(", appInstallationId=");
                sb2.append(this.appInstallationId);
                sb2.append(", activePushARN=");
                sb2.append(this.activePushARN);
                sb2.append(", deviceName=");
                this.$toString = ThemeColors.appendTwo(sb2, this.deviceName, "}");
            }
            return this.$toString;
        }

        /**
         * Each call returns a new marshaller over this instance's final fields. It writes in
         * FIELDS index order, so the output mirrors what Mapper.parse reads.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], appInstallationId);
                    writer.writeString(FIELDS[2], activePushARN);
                    writer.writeString(FIELDS[3], deviceName);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * Reads all four fields in FIELDS order and passes them straight to the constructor,
             * whose parameters follow the same order. A null in a required field is rejected by
             * the constructor's checks.
             */
            public static AppInstallation parse(ResponseReader componentContainer) {
                com.apollographql.apollo.api.ResponseField[] fields = AppInstallation.FIELDS;
                return new AppInstallation(componentContainer.readString(fields[0]), componentContainer.readString(fields[1]), componentContainer.readString(fields[2]), componentContainer.readString(fields[3]));
            }

            @Override
            public final Object map(ResponseReader componentContainer) {
                return parse(componentContainer);
            }
        }
    }

    /**
     * Booking state within the result. Only typename is required; isBlocked is a nullable Boolean
     * and reason is a nullable string.
     */
    public static class Booking {
        /**
         * Index 0 is __typename, 1 isBlocked, 2 reason. The Mapper reads in this order and the
         * marshaller writes in it.
         */
        public static final com.apollographql.apollo.api.ResponseField[] FIELDS;
        public volatile boolean $hashCodeMemoized;
        public volatile String $toString;
        public final Boolean isBlocked;
        public volatile int hashCode;
        public final String reason;
        public final String typename;

        static {
            List list = Collections.EMPTY_LIST;
            FIELDS = new com.apollographql.apollo.api.ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forBoolean("isBlocked", "isBlocked", null, true, Collections.emptyList()), ResponseField.forString("reason", "reason", null, true, Collections.emptyList())};
        }

        /**
         * isBlocked comes first here, unlike the FIELDS order, and Mapper.map reorders its reads
         * to match. A new caller must follow this parameter order, not the field order.
         */
        public Booking(Boolean isBlocked, String typename, String reason) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            this.isBlocked = isBlocked;
            this.reason = reason;
        }

        @Override
        public final boolean equals(Object obj) {
            Boolean blocked;
            String ownReason;
            if (obj == this) {
                return true;
            }
            if (obj instanceof Booking) {
                Booking booking = (Booking) obj;
                // A null isBlocked equals only another null. Otherwise Boolean.equals compares the
                // two values, and reason is handled the same way.
                if (this.typename.equals(booking.typename) && ((blocked = this.isBlocked) != null ? blocked.equals(booking.isBlocked) : booking.isBlocked == null) && ((ownReason = this.reason) != null ? ownReason.equals(booking.reason) : booking.reason == null)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.$hashCodeMemoized) {
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                Boolean blocked = this.isBlocked;
                // Boolean.hashCode gives 1231 for true and 1237 for false, and null contributes 0.
                // A blocked, an unblocked and an unknown booking with the same typename and reason
                // therefore fold three different values into the hash.
                int hashCode2 = (hashCode ^ (blocked == null ? 0 : blocked.hashCode())) * 1000003;
                String reason = this.reason;
                this.hashCode = hashCode2 ^ (reason != null ? reason.hashCode() : 0);
                this.$hashCodeMemoized = true;
            }
            return this.hashCode;
        }

        @Override
        public final String toString() {
            if (this.$toString == null) {
                StringBuilder sb2 = new StringBuilder("Booking{__typename=");
                sb2.append(this.typename);
                sb2.append(", isBlocked=");
                sb2.append(this.isBlocked);
                sb2.append(", reason=");
                // The reason and the closing brace go through ThemeColors.appendTwo, and its
                // result is cached like the other classes' strings.
                this.$toString = ThemeColors.appendTwo(sb2, this.reason, "}");
            }
            return this.$toString;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // isBlocked may be null, and it is written as it stands.
                    writer.writeBoolean(FIELDS[1], isBlocked);
                    writer.writeString(FIELDS[2], reason);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public final Object map(ResponseReader componentContainer) {
                // Reads in FIELDS order (typename, isBlocked, reason) into locals first, because
                // the constructor expects isBlocked before typename.
                com.apollographql.apollo.api.ResponseField[] fields = Booking.FIELDS;
                String typename = componentContainer.readString(fields[0]);
                Boolean isBlocked = componentContainer.readBoolean(fields[1]);
                String reason = componentContainer.readString(fields[2]);
                return new Booking(isBlocked, typename, reason);
            }
        }
    }

    public static final class Builder {
        public UserIdentityInput input;
    }

    /**
     * Root of the response data. It wraps the single updateUserIdentity object, which may be null
     * because that field is declared optional.
     */
    public static class Data implements Operation.Data {
        public static final com.apollographql.apollo.api.ResponseField[] FIELDS;
        public volatile boolean $hashCodeMemoized;
        public volatile String $toString;
        public volatile int hashCode;
        public final UpdateUserIdentity updateUserIdentity;

        static {
            com.apollographql.apollo.api.ResponseField[] fields = new com.apollographql.apollo.api.ResponseField[1];
            HashMap arguments = new HashMap<>(1);
            // Binds the field's "input" argument to the operation's $input variable
            HashMap inputVariable = new HashMap<>(2);
            inputVariable.put("kind", "Variable");
            inputVariable.put("variableName", "input");
            arguments.put("input", Collections.unmodifiableMap(inputVariable));
            Map unmodifiableArguments = Collections.unmodifiableMap(arguments);
            List list = Collections.EMPTY_LIST;
            // Declared optional, so a response with no result produces a Data whose
            // updateUserIdentity is null. equals, hashCode, toString and marshaller all have a
            // branch for that case.
            fields[0] = ResponseField.forObject("updateUserIdentity", "updateUserIdentity", unmodifiableArguments, true, Collections.emptyList());
            FIELDS = fields;
        }

        public Data(UpdateUserIdentity updateUserIdentity) {
            // No null check here, unlike the other constructors, because the result itself is
            // optional.
            this.updateUserIdentity = updateUserIdentity;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                UpdateUserIdentity updateUserIdentity2 = this.updateUserIdentity;
                UpdateUserIdentity updateUserIdentity3 = ((Data) obj).updateUserIdentity;
                // Equality rests only on the wrapped result, so two Data objects that both hold
                // null are equal.
                return updateUserIdentity2 == null ? updateUserIdentity3 == null : updateUserIdentity2.equals(updateUserIdentity3);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.$hashCodeMemoized) {
                UpdateUserIdentity updateUserIdentity = this.updateUserIdentity;
                // With a null result the hash is 1000003 ^ 0 = 1000003. Otherwise the nested
                // object's own cached hash is XORed into 1000003.
                this.hashCode = 1000003 ^ (updateUserIdentity == null ? 0 : updateUserIdentity.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.hashCode;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter delayedRunnable) {
                    com.apollographql.apollo.api.ResponseField[] fields = Data.FIELDS;
                    // Writes the one field. A null result is written as null instead of a
                    // marshaller, so nothing below it is written.
                    delayedRunnable.writeObject(fields[0], Data.this.updateUserIdentity != null ? Data.this.updateUserIdentity.marshaller() : null);
                }
            };
        }

        @Override
        public final String toString() {
            if (this.$toString == null) {
                StringBuilder sb2 = new StringBuilder("Data{updateUserIdentity=");
                // Appends the nested object's own cached toString, or "null" when there is no
                // result.
                sb2.append(this.updateUserIdentity);
                sb2.append("}");
                this.$toString = sb2.toString();
            }
            return this.$toString;
        }

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * Created once per Data.Mapper and reused for every read. UpdateUserIdentity.Mapper in
             * turn holds one mapper for each nested type, so one root mapper carries the whole
             * tree.
             */
            public final UpdateUserIdentity.Mapper updateUserIdentityFieldMapper = new UpdateUserIdentity.Mapper();

            @Override
            public final Object map(ResponseReader componentContainer) {
                // The callback is the only path from the root reader to the nested mapper. The
                // object it builds, or null for an absent field, becomes the content of the new
                // Data.
                return new Data((UpdateUserIdentity) componentContainer.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader() {
                    @Override
                    public final UpdateUserIdentity read(ResponseReader componentContainer2) {
                        return Mapper.this.updateUserIdentityFieldMapper.map(componentContainer2);
                    }
                }));
            }
        }
    }

    /**
     * The external identity linked to the user. All five fields are required, and type is a
     * primitive int, so none of them can be null once an instance exists.
     */
    public static class ExternalIdentity {
        public static final com.apollographql.apollo.api.ResponseField[] FIELDS;
        public volatile boolean $hashCodeMemoized;
        public volatile String $toString;
        public volatile int hashCode;
        public final String id;
        public final String providerId;
        public final int type;
        public final String uniqueKey;
        public final String typename;

        static {
            List list = Collections.EMPTY_LIST;
            // Index 0 is __typename, 1 id, 2 type (read and written as an int), 3 providerId, 4
            // uniqueKey.
            FIELDS = new com.apollographql.apollo.api.ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("id", "id", null, false, Collections.emptyList()), ResponseField.forInt("type", "type", null, false, Collections.emptyList()), ResponseField.forString("providerId", "providerId", null, false, Collections.emptyList()), ResponseField.forString("uniqueKey", "uniqueKey", null, false, Collections.emptyList())};
        }

        /**
         * type is the first parameter, unlike the FIELDS order; Mapper.parse reads by index and
         * then reorders. The four strings are each checked for null in turn, so the first null one
         * stops construction.
         */
        public ExternalIdentity(int type, String typename, String id, String providerId, String uniqueKey) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(id, "id == null");
            this.id = id;
            this.type = type;
            Utils.checkNotNull(providerId, "providerId == null");
            this.providerId = providerId;
            Utils.checkNotNull(uniqueKey, "uniqueKey == null");
            this.uniqueKey = uniqueKey;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof ExternalIdentity) {
                ExternalIdentity externalIdentity = (ExternalIdentity) obj;
                // No null branches are needed because the constructor forbids nulls. The int type
                // is compared with == and the strings with equals, in FIELDS order.
                if (this.typename.equals(externalIdentity.typename) && this.id.equals(externalIdentity.id) && this.type == externalIdentity.type && this.providerId.equals(externalIdentity.providerId) && this.uniqueKey.equals(externalIdentity.uniqueKey)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.$hashCodeMemoized) {
                // type is XORed in as its own value rather than through a hash call. For example,
                // type 2 flips bit 1 of the running value before the next multiply by 1000003.
                this.hashCode = ((((((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.type) * 1000003) ^ this.providerId.hashCode()) * 1000003) ^ this.uniqueKey.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.hashCode;
        }

        @Override
        public final String toString() {
            if (this.$toString == null) {
                StringBuilder sb2 = new StringBuilder("ExternalIdentity{__typename=");
                sb2.append(this.typename);
                sb2.append(", id=");
                sb2.append(this.id);
                sb2.append(", type=");
                sb2.append(this.type);
                sb2.append(", providerId=");
                sb2.append(this.providerId);
                sb2.append(", uniqueKey=");
                this.$toString = ThemeColors.appendTwo(sb2, this.uniqueKey, "}");
            }
            return this.$toString;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], id);
                    // The primitive type is boxed when it is written.
                    writer.writeInt(FIELDS[2], type);
                    writer.writeString(FIELDS[3], providerId);
                    writer.writeString(FIELDS[4], uniqueKey);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper {
            public static ExternalIdentity parse(ResponseReader componentContainer) {
                com.apollographql.apollo.api.ResponseField[] fields = ExternalIdentity.FIELDS;
                String typename = componentContainer.readString(fields[0]);
                String id = componentContainer.readString(fields[1]);
                // readInt yields a boxed value that is unboxed into this int. A null type in the
                // response therefore fails on the unboxing, before the constructor's checks run.
                int type = componentContainer.readInt(fields[2]);
                String providerId = componentContainer.readString(fields[3]);
                String uniqueKey = componentContainer.readString(fields[4]);
                // Arguments are reordered here to put type first, as the constructor expects.
                return new ExternalIdentity(type, typename, id, providerId, uniqueKey);
            }

            @Override
            public final Object map(ResponseReader componentContainer) {
                return parse(componentContainer);
            }
        }
    }

    /**
     * Which app installation is linked as the primary device, and when. All three fields are
     * required, and linkedAt is kept as the string that was received, with no date parsing.
     */
    public static class PrimaryDevice {
        public static final com.apollographql.apollo.api.ResponseField[] FIELDS;
        public volatile boolean $hashCodeMemoized;
        public volatile String $toString;
        public volatile int hashCode;
        public final String linkedAppInstallationId;
        public final String linkedAt;
        public final String typename;

        static {
            List list = Collections.EMPTY_LIST;
            // Index 0 is __typename, 1 linkedAppInstallationId, 2 linkedAt. Unlike in Booking and
            // ExternalIdentity, this order matches the constructor's parameters.
            FIELDS = new com.apollographql.apollo.api.ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("linkedAppInstallationId", "linkedAppInstallationId", null, false, Collections.emptyList()), ResponseField.forString("linkedAt", "linkedAt", null, false, Collections.emptyList())};
        }

        public PrimaryDevice(String typename, String linkedAppInstallationId, String linkedAt) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(linkedAppInstallationId, "linkedAppInstallationId == null");
            this.linkedAppInstallationId = linkedAppInstallationId;
            Utils.checkNotNull(linkedAt, "linkedAt == null");
            this.linkedAt = linkedAt;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof PrimaryDevice) {
                PrimaryDevice primaryDevice = (PrimaryDevice) obj;
                if (this.typename.equals(primaryDevice.typename) && this.linkedAppInstallationId.equals(primaryDevice.linkedAppInstallationId) && this.linkedAt.equals(primaryDevice.linkedAt)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Three fields give two multiply steps: ((t ^ 1000003) * 1000003 ^ l) * 1000003 ^
                // d, with t, l and d the hashes of typename, linkedAppInstallationId and linkedAt.
                // No null case arises because all three are required.
                this.hashCode = ((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.linkedAppInstallationId.hashCode()) * 1000003) ^ this.linkedAt.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.hashCode;
        }

        @Override
        public final String toString() {
            if (this.$toString == null) {
                StringBuilder sb2 = new StringBuilder("PrimaryDevice{__typename=");
                sb2.append(this.typename);
                sb2.append(", linkedAppInstallationId=");
                sb2.append(this.linkedAppInstallationId);
                sb2.append(", linkedAt=");
                this.$toString = ThemeColors.appendTwo(sb2, this.linkedAt, "}");
            }
            return this.$toString;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], linkedAppInstallationId);
                    writer.writeString(FIELDS[2], linkedAt);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public final Object map(ResponseReader componentContainer) {
                com.apollographql.apollo.api.ResponseField[] fields = PrimaryDevice.FIELDS;
                // The three reads go straight into the constructor in FIELDS order. A null in any
                // of them is rejected by its checks.
                return new PrimaryDevice(componentContainer.readString(fields[0]), componentContainer.readString(fields[1]), componentContainer.readString(fields[2]));
            }
        }
    }

    /**
     * Personal profile of the user. Only typename is required; all seven personal fields are
     * nullable strings stored exactly as received, dateOfBirth and gender included.
     */
    public static class Profile {
        public static final com.apollographql.apollo.api.ResponseField[] FIELDS;
        public volatile boolean $hashCodeMemoized;
        public volatile String $toString;
        public volatile int hashCode;
        public final String dateOfBirth;
        public final String email;
        public final String firstName;
        public final String gender;
        public final String lastName;
        public final String middleName;
        public final String mobileNumber;
        public final String typename;

        static {
            List list = Collections.EMPTY_LIST;
            // Index 0 is __typename, then firstName, lastName, middleName, email, dateOfBirth,
            // gender and mobileNumber at 1 to 7, which is also the constructor's parameter order.
            FIELDS = new com.apollographql.apollo.api.ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("firstName", "firstName", null, true, Collections.emptyList()), ResponseField.forString("lastName", "lastName", null, true, Collections.emptyList()), ResponseField.forString("middleName", "middleName", null, true, Collections.emptyList()), ResponseField.forString("email", "email", null, true, Collections.emptyList()), ResponseField.forString("dateOfBirth", "dateOfBirth", null, true, Collections.emptyList()), ResponseField.forString("gender", "gender", null, true, Collections.emptyList()), ResponseField.forString("mobileNumber", "mobileNumber", null, true, Collections.emptyList())};
        }

        public Profile(String typename, String firstName, String lastName, String middleName, String email, String dateOfBirth, String gender, String mobileNumber) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            this.firstName = firstName;
            this.lastName = lastName;
            this.middleName = middleName;
            this.email = email;
            this.dateOfBirth = dateOfBirth;
            this.gender = gender;
            this.mobileNumber = mobileNumber;
        }

        @Override
        public final boolean equals(Object obj) {
            String ownFirstName;
            String ownLastName;
            String ownMiddleName;
            String ownEmail;
            String ownDateOfBirth;
            String ownGender;
            String ownMobileNumber;
            if (obj == this) {
                return true;
            }
            if (obj instanceof Profile) {
                Profile profile = (Profile) obj;
                // The other object's fields are copied into locals first, so that the long
                // condition below compares plain variables.
                String otherMobileNumber = profile.mobileNumber;
                String otherGender = profile.gender;
                String otherDateOfBirth = profile.dateOfBirth;
                String otherEmail = profile.email;
                String otherMiddleName = profile.middleName;
                String otherLastName = profile.lastName;
                String otherFirstName = profile.firstName;
                // Null-aware comparisons chained in FIELDS order. The first differing field ends
                // the check, and a null matches only a null.
                if (this.typename.equals(profile.typename) && ((ownFirstName = this.firstName) != null ? ownFirstName.equals(otherFirstName) : otherFirstName == null) && ((ownLastName = this.lastName) != null ? ownLastName.equals(otherLastName) : otherLastName == null) && ((ownMiddleName = this.middleName) != null ? ownMiddleName.equals(otherMiddleName) : otherMiddleName == null) && ((ownEmail = this.email) != null ? ownEmail.equals(otherEmail) : otherEmail == null) && ((ownDateOfBirth = this.dateOfBirth) != null ? ownDateOfBirth.equals(otherDateOfBirth) : otherDateOfBirth == null) && ((ownGender = this.gender) != null ? ownGender.equals(otherGender) : otherGender == null) && ((ownMobileNumber = this.mobileNumber) != null ? ownMobileNumber.equals(otherMobileNumber) : otherMobileNumber == null)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Eight fields give seven multiply steps. Each nullable field adds 0 when it is
                // null, so a profile with only typename set hashes from typename alone, spread
                // through seven multiplications by 1000003.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                String firstName = this.firstName;
                int hashCode2 = (hashCode ^ (firstName == null ? 0 : firstName.hashCode())) * 1000003;
                String lastName = this.lastName;
                int hashCode3 = (hashCode2 ^ (lastName == null ? 0 : lastName.hashCode())) * 1000003;
                String middleName = this.middleName;
                int hashCode4 = (hashCode3 ^ (middleName == null ? 0 : middleName.hashCode())) * 1000003;
                String email = this.email;
                int hashCode5 = (hashCode4 ^ (email == null ? 0 : email.hashCode())) * 1000003;
                String dateOfBirth = this.dateOfBirth;
                int hashCode6 = (hashCode5 ^ (dateOfBirth == null ? 0 : dateOfBirth.hashCode())) * 1000003;
                String gender = this.gender;
                int hashCode7 = (hashCode6 ^ (gender == null ? 0 : gender.hashCode())) * 1000003;
                String mobileNumber = this.mobileNumber;
                this.hashCode = hashCode7 ^ (mobileNumber != null ? mobileNumber.hashCode() : 0);
                this.$hashCodeMemoized = true;
            }
            return this.hashCode;
        }

        @Override
        public final String toString() {
            // Every personal field, including email and mobileNumber, appears in the cached string
            // exactly as stored.
            if (this.$toString == null) {
                StringBuilder sb2 = new StringBuilder("Profile{__typename=");
                sb2.append(this.typename);
                sb2.append(", firstName=");
                sb2.append(this.firstName);
                sb2.append(", lastName=");
                sb2.append(this.lastName);
                sb2.append(", middleName=");
                sb2.append(this.middleName);
                sb2.append(", email=");
                sb2.append(this.email);
                sb2.append(", dateOfBirth=");
                sb2.append(this.dateOfBirth);
                sb2.append(", gender=");
                sb2.append(this.gender);
                sb2.append(", mobileNumber=");
                this.$toString = ThemeColors.appendTwo(sb2, this.mobileNumber, "}");
            }
            return this.$toString;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], firstName);
                    writer.writeString(FIELDS[2], lastName);
                    writer.writeString(FIELDS[3], middleName);
                    writer.writeString(FIELDS[4], email);
                    writer.writeString(FIELDS[5], dateOfBirth);
                    writer.writeString(FIELDS[6], gender);
                    writer.writeString(FIELDS[7], mobileNumber);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * One read per index from 0 to 7, passed to the constructor in the same order.
             */
            public static Profile parse(ResponseReader componentContainer) {
                com.apollographql.apollo.api.ResponseField[] fields = Profile.FIELDS;
                return new Profile(componentContainer.readString(fields[0]), componentContainer.readString(fields[1]), componentContainer.readString(fields[2]), componentContainer.readString(fields[3]), componentContainer.readString(fields[4]), componentContainer.readString(fields[5]), componentContainer.readString(fields[6]), componentContainer.readString(fields[7]));
            }

            @Override
            public final Object map(ResponseReader componentContainer) {
                return parse(componentContainer);
            }
        }
    }

    /**
     * Carries the operation's one variable, both as a field used by the marshaller and in an
     * insertion-ordered map exposed through valueMap().
     */
    public static final class Variables extends Operation.Variables {
        public final UserIdentityInput input;
        /**
         * transient, so Java serialization of Variables leaves this map out. Only the constructor
         * fills it, with one entry.
         */
        public final transient LinkedHashMap valueMap = new LinkedHashMap();

        public Variables(UserIdentityInput screenHolder) {
            this.input = screenHolder;
            // The key "input" matches the $input variable declared in queryDocument.
            this.valueMap.put("input", screenHolder);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the input under "input" through the input's own marshaller. The null
                    // branch writes null, although the mutation constructor rejects a null input
                    // before Variables is built.
                    writer.writeObject("input", Variables.this.input != null ? Variables.this.input.marshaller() : null);
                }
            };
        }

        @Override
        public final Map valueMap() {
            // Returns an unmodifiable view: callers cannot add or remove variables, but the view
            // still reads the live underlying map.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Rejects a null input before Variables is created, so every mutation carries an input in both
     * the field and the map.
     */
    public UpdateUserIdentityMutation(UserIdentityInput screenHolder) {
        Utils.checkNotNull(screenHolder, "input == null");
        this.variables = new Variables(screenHolder);
    }

    @Override
    public final String operationId() {
        // A fixed identifier string returned unchanged. It is not computed from queryDocument at
        // run time, so editing the query text does not change what is returned here.
        return "2606408462c7911cb2d35fcac149636c27556ff231d289a5e866786e4157d684";
    }

    @Override
    public final String queryDocument() {
        // The selection set lists fields in the same order as each class's FIELDS array, and each
        // nested object also asks for __typename, which every constructor requires. A field added
        // here also needs a matching FIELDS entry, reader step and constructor argument.
        return "mutation UpdateUserIdentity($input: UserIdentityInput!) {\n  updateUserIdentity(input: $input) {\n    __typename\n    id\n    accountId\n    extUniqueKey\n    isActive\n    isMobileVerified\n    mobileId\n    externalIdentity {\n      __typename\n      id\n      type\n      providerId\n      uniqueKey\n    }\n    profile {\n      __typename\n      firstName\n      lastName\n      middleName\n      email\n      dateOfBirth\n      gender\n      mobileNumber\n    }\n    booking {\n      __typename\n      isBlocked\n      reason\n    }\n    appInstallations {\n      __typename\n      appInstallationId\n      activePushARN\n      deviceName\n    }\n    masterIdentitySkipped\n    primaryDevice {\n      __typename\n      linkedAppInstallationId\n      linkedAt\n    }\n  }\n}";
    }

    @Override
    public final OperationName name() {
        return operationName;
    }

    @Override
    public final ResponseFieldMapper responseFieldMapper() {
        // A new Data.Mapper on each call, which brings a fresh set of nested mappers with it.
        return new Data.Mapper();
    }

    @Override
    public final Object wrapData(Operation.Data invalidUrlEmitter) {
        // Casts the parsed data back to Data; any other Operation.Data throws ClassCastException.
        return (Data) invalidUrlEmitter;
    }

    @Override
    public final Operation.Variables variables() {
        return this.variables;
    }

    /**
     * The mutation result: six nullable scalars, three optional nested objects, a required list of
     * AppInstallation, a nullable flag and an optional primary device. Only typename and
     * appInstallations must be non-null.
     */
    public static class UpdateUserIdentity {
        public static final com.apollographql.apollo.api.ResponseField[] FIELDS;
        /**
         * A raw List. Mapper fills it with AppInstallation objects, and the marshaller casts each
         * element back to that type.
         */
        public final List appInstallations;
        public final String accountId;
        public final ExternalIdentity externalIdentity;
        public final String extUniqueKey;
        public final String id;
        public final Boolean isActive;
        public final Boolean isMobileVerified;
        public final Booking booking;
        public volatile boolean $hashCodeMemoized;
        public volatile String $toString;
        public volatile int hashCode;
        public final Boolean masterIdentitySkipped;
        public final String mobileId;
        public final PrimaryDevice primaryDevice;
        public final Profile profile;
        public final String typename;

        static {
            List list = Collections.EMPTY_LIST;
            // Index order 0 to 12: __typename, id, accountId, extUniqueKey, isActive,
            // isMobileVerified, mobileId, externalIdentity, profile, booking, appInstallations,
            // masterIdentitySkipped, primaryDevice. The Mapper reads and the marshaller writes
            // strictly in this order.
            FIELDS = new com.apollographql.apollo.api.ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("id", "id", null, true, Collections.emptyList()), ResponseField.forString("accountId", "accountId", null, true, Collections.emptyList()), ResponseField.forString("extUniqueKey", "extUniqueKey", null, true, Collections.emptyList()), ResponseField.forBoolean("isActive", "isActive", null, true, Collections.emptyList()), ResponseField.forBoolean("isMobileVerified", "isMobileVerified", null, true, Collections.emptyList()), ResponseField.forString("mobileId", "mobileId", null, true, Collections.emptyList()), ResponseField.forObject("externalIdentity", "externalIdentity", null, true, Collections.emptyList()), ResponseField.forObject("profile", "profile", null, true, Collections.emptyList()), ResponseField.forObject("booking", "booking", null, true, Collections.emptyList()), ResponseField.forList("appInstallations", "appInstallations", null, false, Collections.emptyList()), ResponseField.forBoolean("masterIdentitySkipped", "masterIdentitySkipped", null, true, Collections.emptyList()), ResponseField.forObject("primaryDevice", "primaryDevice", null, true, Collections.emptyList())};
        }

        public UpdateUserIdentity(String typename, String id, String accountId, String extUniqueKey, Boolean isActive, Boolean isMobileVerified, String mobileId, ExternalIdentity externalIdentity, Profile profile, Booking booking, List appInstallations, Boolean masterIdentitySkipped, PrimaryDevice primaryDevice) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            this.id = id;
            this.accountId = accountId;
            this.extUniqueKey = extUniqueKey;
            this.isActive = isActive;
            this.isMobileVerified = isMobileVerified;
            this.mobileId = mobileId;
            this.externalIdentity = externalIdentity;
            this.profile = profile;
            this.booking = booking;
            // An empty list passes this check; only a null list is rejected.
            Utils.checkNotNull(appInstallations, "appInstallations == null");
            this.appInstallations = appInstallations;
            this.masterIdentitySkipped = masterIdentitySkipped;
            this.primaryDevice = primaryDevice;
        }

        @Override
        public final boolean equals(Object obj) {
            String ownId;
            String ownAccountId;
            String ownExtUniqueKey;
            Boolean ownIsActive;
            Boolean ownIsMobileVerified;
            String ownMobileId;
            ExternalIdentity externalIdentity;
            Profile profile;
            Booking booking;
            Boolean ownMasterIdentitySkipped;
            if (obj == this) {
                return true;
            }
            if (obj instanceof UpdateUserIdentity) {
                UpdateUserIdentity updateUserIdentity = (UpdateUserIdentity) obj;
                // The other object's fields are copied into locals before the long comparison.
                PrimaryDevice primaryDevice = updateUserIdentity.primaryDevice;
                Boolean otherMasterIdentitySkipped = updateUserIdentity.masterIdentitySkipped;
                Booking booking2 = updateUserIdentity.booking;
                Profile profile2 = updateUserIdentity.profile;
                ExternalIdentity externalIdentity2 = updateUserIdentity.externalIdentity;
                String otherMobileId = updateUserIdentity.mobileId;
                Boolean otherIsMobileVerified = updateUserIdentity.isMobileVerified;
                Boolean otherIsActive = updateUserIdentity.isActive;
                String otherExtUniqueKey = updateUserIdentity.extUniqueKey;
                String otherAccountId = updateUserIdentity.accountId;
                String otherId = updateUserIdentity.id;
                // appInstallations is compared with List.equals, which matches element by element
                // in order using AppInstallation.equals. The same installations in a different
                // order therefore make the results unequal.
                if (this.typename.equals(updateUserIdentity.typename) && ((ownId = this.id) != null ? ownId.equals(otherId) : otherId == null) && ((ownAccountId = this.accountId) != null ? ownAccountId.equals(otherAccountId) : otherAccountId == null) && ((ownExtUniqueKey = this.extUniqueKey) != null ? ownExtUniqueKey.equals(otherExtUniqueKey) : otherExtUniqueKey == null) && ((ownIsActive = this.isActive) != null ? ownIsActive.equals(otherIsActive) : otherIsActive == null) && ((ownIsMobileVerified = this.isMobileVerified) != null ? ownIsMobileVerified.equals(otherIsMobileVerified) : otherIsMobileVerified == null) && ((ownMobileId = this.mobileId) != null ? ownMobileId.equals(otherMobileId) : otherMobileId == null) && ((externalIdentity = this.externalIdentity) != null ? externalIdentity.equals(externalIdentity2) : externalIdentity2 == null) && ((profile = this.profile) != null ? profile.equals(profile2) : profile2 == null) && ((booking = this.booking) != null ? booking.equals(booking2) : booking2 == null) && this.appInstallations.equals(updateUserIdentity.appInstallations) && ((ownMasterIdentitySkipped = this.masterIdentitySkipped) != null ? ownMasterIdentitySkipped.equals(otherMasterIdentitySkipped) : otherMasterIdentitySkipped == null)) {
                    PrimaryDevice primaryDevice2 = this.primaryDevice;
                    PrimaryDevice primaryDevice3 = updateUserIdentity.primaryDevice;
                    // primaryDevice is compared last; reaching here means every earlier field
                    // matched, so this test alone decides.
                    if (primaryDevice2 == null) {
                        if (primaryDevice3 == null) {
                            return true;
                        }
                    } else if (primaryDevice2.equals(primaryDevice3)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.$hashCodeMemoized) {
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                String id = this.id;
                int hashCode2 = (hashCode ^ (id == null ? 0 : id.hashCode())) * 1000003;
                String accountId = this.accountId;
                int hashCode3 = (hashCode2 ^ (accountId == null ? 0 : accountId.hashCode())) * 1000003;
                String extUniqueKey = this.extUniqueKey;
                int hashCode4 = (hashCode3 ^ (extUniqueKey == null ? 0 : extUniqueKey.hashCode())) * 1000003;
                Boolean isActive = this.isActive;
                int hashCode5 = (hashCode4 ^ (isActive == null ? 0 : isActive.hashCode())) * 1000003;
                Boolean isMobileVerified = this.isMobileVerified;
                int hashCode6 = (hashCode5 ^ (isMobileVerified == null ? 0 : isMobileVerified.hashCode())) * 1000003;
                String mobileId = this.mobileId;
                int hashCode7 = (hashCode6 ^ (mobileId == null ? 0 : mobileId.hashCode())) * 1000003;
                ExternalIdentity externalIdentity = this.externalIdentity;
                int hashCode8 = (hashCode7 ^ (externalIdentity == null ? 0 : externalIdentity.hashCode())) * 1000003;
                Profile profile = this.profile;
                int hashCode9 = (hashCode8 ^ (profile == null ? 0 : profile.hashCode())) * 1000003;
                Booking booking = this.booking;
                // appInstallations has no null branch because the constructor guarantees a list.
                // An empty list contributes 1, the List hash of no elements, and a non-empty one
                // combines each AppInstallation's cached hash.
                int hashCode10 = (((hashCode9 ^ (booking == null ? 0 : booking.hashCode())) * 1000003) ^ this.appInstallations.hashCode()) * 1000003;
                Boolean masterIdentitySkipped = this.masterIdentitySkipped;
                int hashCode11 = (hashCode10 ^ (masterIdentitySkipped == null ? 0 : masterIdentitySkipped.hashCode())) * 1000003;
                PrimaryDevice primaryDevice = this.primaryDevice;
                // The last of twelve multiply steps. Nested objects add their own cached hashes,
                // so each is computed at most once however often this parent is hashed.
                this.hashCode = hashCode11 ^ (primaryDevice != null ? primaryDevice.hashCode() : 0);
                this.$hashCodeMemoized = true;
            }
            return this.hashCode;
        }

        @Override
        public final String toString() {
            // Nested objects and the list are appended through their own toString, each cached in
            // its own class, and null members print as "null".
            if (this.$toString == null) {
                StringBuilder sb2 = new StringBuilder("UpdateUserIdentity{__typename=");
                sb2.append(this.typename);
                sb2.append(", id=");
                sb2.append(this.id);
                sb2.append(", accountId=");
                sb2.append(this.accountId);
                sb2.append(", extUniqueKey=");
                sb2.append(this.extUniqueKey);
                sb2.append(", isActive=");
                sb2.append(this.isActive);
                sb2.append(", isMobileVerified=");
                sb2.append(this.isMobileVerified);
                sb2.append(", mobileId=");
                sb2.append(this.mobileId);
                sb2.append(", externalIdentity=");
                sb2.append(this.externalIdentity);
                sb2.append(", profile=");
                sb2.append(this.profile);
                sb2.append(", booking=");
                sb2.append(this.booking);
                sb2.append(", appInstallations=");
                sb2.append(this.appInstallations);
                sb2.append(", masterIdentitySkipped=");
                sb2.append(this.masterIdentitySkipped);
                sb2.append(", primaryDevice=");
                sb2.append(this.primaryDevice);
                sb2.append("}");
                this.$toString = sb2.toString();
            }
            return this.$toString;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], id);
                    writer.writeString(FIELDS[2], accountId);
                    writer.writeString(FIELDS[3], extUniqueKey);
                    writer.writeBoolean(FIELDS[4], isActive);
                    writer.writeBoolean(FIELDS[5], isMobileVerified);
                    writer.writeString(FIELDS[6], mobileId);
                    // Each nested object writes itself, in the FIELDS order that Mapper.map reads; a null one is
                    // written as null.
                    writer.writeObject(FIELDS[7], externalIdentity != null ? externalIdentity.marshaller() : null);
                    writer.writeObject(FIELDS[8], profile != null ? profile.marshaller() : null);
                    writer.writeObject(FIELDS[9], booking != null ? booking.marshaller() : null);
                    // Writes the list element by element through the callback below, in list
                    // order.
                    writer.writeList(FIELDS[10], appInstallations, new ResponseWriter.ListWriter() {
                        @Override
                        public final void write(Object item, ResponseWriter.ListItemWriter itemWriter) {
                            // Each element is cast to AppInstallation. A list built by Mapper
                            // always holds that type; an element of any other type would throw
                            // ClassCastException here.
                            itemWriter.writeObject(((AppInstallation) item).marshaller());
                        }
                    });
                    writer.writeBoolean(FIELDS[11], masterIdentitySkipped);
                    writer.writeObject(FIELDS[12], primaryDevice != null ? primaryDevice.marshaller() : null);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * Each nested mapper is created once per UpdateUserIdentity.Mapper and reused for
             * every object and list element it reads.
             */
            public final ExternalIdentity.Mapper externalIdentityFieldMapper = new ExternalIdentity.Mapper();
            public final Profile.Mapper profileFieldMapper = new Profile.Mapper();
            public final Booking.Mapper bookingFieldMapper = new Booking.Mapper();
            public final AppInstallation.Mapper appInstallationFieldMapper = new AppInstallation.Mapper();
            public final PrimaryDevice.Mapper primaryDeviceFieldMapper = new PrimaryDevice.Mapper();

            @Override
            public final UpdateUserIdentity map(ResponseReader componentContainer) {
                com.apollographql.apollo.api.ResponseField[] fields = UpdateUserIdentity.FIELDS;
                // Reads in strict FIELDS index order from 0 to 12, holding each value in a local
                // until all of them can be passed to the constructor.
                String readString = componentContainer.readString(fields[0]);
                String readString2 = componentContainer.readString(fields[1]);
                String readString3 = componentContainer.readString(fields[2]);
                String readString4 = componentContainer.readString(fields[3]);
                Boolean readBoolean = componentContainer.readBoolean(fields[4]);
                Boolean readBoolean2 = componentContainer.readBoolean(fields[5]);
                String readString5 = componentContainer.readString(fields[6]);
                // Nested objects go through readObject, and the callback builds them with the
                // shared mapper. An absent optional object comes back as null.
                ExternalIdentity externalIdentity = (ExternalIdentity) componentContainer.readObject(fields[7], new ResponseReader.ObjectReader() {
                    @Override
                    public final ExternalIdentity read(ResponseReader componentContainer2) {
                        return (ExternalIdentity) Mapper.this.externalIdentityFieldMapper.map(componentContainer2);
                    }
                });
                Profile profile = (Profile) componentContainer.readObject(fields[8], new ResponseReader.ObjectReader() {
                    @Override
                    public final Profile read(ResponseReader componentContainer2) {
                        return (Profile) Mapper.this.profileFieldMapper.map(componentContainer2);
                    }
                });
                Booking booking = (Booking) componentContainer.readObject(fields[9], new ResponseReader.ObjectReader() {
                    @Override
                    public final Booking read(ResponseReader componentContainer2) {
                        return (Booking) Mapper.this.bookingFieldMapper.map(componentContainer2);
                    }
                });
                // Each list element gets its own item reader, and the inner callback maps it with
                // the shared AppInstallation mapper, so the list holds only AppInstallation
                // objects.
                List readList = componentContainer.readList(fields[10], new ResponseReader.ListReader() {
                    @Override
                    public final AppInstallation read(ResponseReader.ListItemReader inputStreamReader) {
                        return (AppInstallation) inputStreamReader.readObject(new ResponseReader.ObjectReader() {
                            @Override
                            public final AppInstallation read(ResponseReader componentContainer2) {
                                return (AppInstallation) Mapper.this.appInstallationFieldMapper.map(componentContainer2);
                            }
                        });
                    }
                });
                // The last two reads happen inside the argument list. Java evaluates arguments
                // left to right, so masterIdentitySkipped at index 11 is still read before
                // primaryDevice at index 12.
                return new UpdateUserIdentity(readString, readString2, readString3, readString4, readBoolean, readBoolean2, readString5, externalIdentity, profile, booking, readList, componentContainer.readBoolean(fields[11]), (PrimaryDevice) componentContainer.readObject(fields[12], new ResponseReader.ObjectReader() {
                    @Override
                    public final PrimaryDevice read(ResponseReader componentContainer2) {
                        return (PrimaryDevice) Mapper.this.primaryDeviceFieldMapper.map(componentContainer2);
                    }
                }));
            }
        }
    }
}
