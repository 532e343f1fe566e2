/*
 * Defines a query that fetches one user identity by id, together with the immutable value types
 * its response is read into. The constructor takes a non-null id and keeps it in Variables, which
 * exposes it as a one-entry map. The Operation methods return the query text, its name, the
 * variables and a mapper that turns a response into Data. Data.Mapper reads the single
 * getUserIdentity object; GetUserIdentity.Mapper reads its scalars and passes nested objects and
 * the appInstallations list to closures built around itself. Each value type lists its FIELDS in
 * the same order as the selections in the query text, null-checks its non-optional fields, and
 * caches its hash code and string form after the first call.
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

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;

public final class GetUserIdentityQuery implements Query {
    /**
     * One shared instance serves every query object. name() returns it, so all
     * GetUserIdentityQuery instances report the same operation name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "GetUserIdentity";
        }
    };

    /**
     * Set once in the constructor and never replaced, so variables() always returns the object
     * built from the constructor's id.
     */
    public final Variables variables;

    public GetUserIdentityQuery(String id) {
        // The id is the only input, and it fills the required $id argument (String!) in the query
        // text. A null id throws here, before Variables is created.
        Utils.checkNotNull(id, "id == null");
        this.variables = new Variables(id);
    }

    @Override
    public final String operationId() {
        // Returns a fixed string that no code in this class derives from queryDocument(). If the
        // query text is edited, this value stays the same unless it is changed by hand.
        return "951170e647275f474b671acd9cf965d97698a59b591e1ba1a5b17707b81228a2";
    }

    @Override
    public final String queryDocument() {
        // The selections in this text must stay in step with the FIELDS arrays below. Each nested
        // object selects __typename first, and each FIELDS array has __typename at index 0,
        // followed by the other fields in the order given here. If a selection is added or
        // reordered here without the matching array change, the mappers read fields by the wrong
        // index.
        return "query GetUserIdentity($id: String!) {\n  getUserIdentity(id: $id) {\n    __typename\n    id\n    accountId\n    extUniqueKey\n    isActive\n    isMobileVerified\n    mobileId\n    externalIdentity {\n      __typename\n      id\n      type\n      providerId\n      uniqueKey\n    }\n    profile {\n      __typename\n      firstName\n      lastName\n      middleName\n      email\n      dateOfBirth\n      gender\n      mobileNumber\n    }\n    booking {\n      __typename\n      isBlocked\n      reason\n    }\n    appInstallations {\n      __typename\n      appInstallationId\n      activePushARN\n      deviceName\n    }\n    masterIdentitySkipped\n    primaryDevice {\n      __typename\n      linkedAppInstallationId\n      linkedAt\n    }\n  }\n}";
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // The cast assumes the caller passes the Data produced by responseFieldMapper(). Any other
        // Operation.Data throws ClassCastException.
        return (Data) data;
    }

    @Override
    public final Operation.Variables variables() {
        return this.variables;
    }

    @Override
    public final ResponseFieldMapper responseFieldMapper() {
        // Returns a new Data.Mapper on each call. That mapper also builds the
        // GetUserIdentity.Mapper it holds, so mappers are never shared between calls.
        return new Data.Mapper();
    }

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Root of the response: it holds the one object returned by the getUserIdentity field, which
     * can be null. Data, like every value type below, has only final data fields plus three
     * volatile cache fields that hashCode() and toString() fill on first use.
     */
    public static class Data implements Operation.Data {
        public static final com.apollographql.apollo.api.ResponseField[] FIELDS;

        static {
            // The array has one entry because the query selects a single top-level field.
            com.apollographql.apollo.api.ResponseField[] fields = new com.apollographql.apollo.api.ResponseField[1];
            HashMap arguments = new HashMap<>(1);
            HashMap idArgument = new HashMap<>(2);
            // This inner map binds the field argument to the operation variable: in the query
            // text, getUserIdentity(id: $id) takes its value from the variable named id. The
            // result is an argument map of the form {id: {kind: Variable, variableName: id}}.
            idArgument.put("kind", "Variable");
            idArgument.put("variableName", "id");
            arguments.put("id", Collections.unmodifiableMap(idArgument));
            Map unmodifiableArguments = Collections.unmodifiableMap(arguments);
            // The fourth argument, true, marks the field as optional. This is why the Data
            // constructor accepts a null getUserIdentity and does not check it.
            fields[0] = ResponseField.forObject("getUserIdentity", "getUserIdentity", unmodifiableArguments, true, Collections.emptyList());
            FIELDS = fields;
        }

        public final GetUserIdentity getUserIdentity;
        /**
         * Caches the first toString() result. It is never cleared, which is sound only because
         * every data field is final.
         */
        public volatile String cachedString;
        public volatile int cachedHashCode;
        /**
         * Written after cachedHashCode in hashCode(). Because both are volatile, a thread that
         * sees true also sees the stored hash. Two threads may still both compute the hash, but
         * they store the same number, because the inputs are final.
         */
        public volatile boolean hashCodeComputed;

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * A GetUserIdentity.Mapper kept on this instance, so the closure built in map() can
             * reach it through the enclosing mapper.
             */
            public final GetUserIdentity.Mapper getUserIdentityFieldMapper = new GetUserIdentity.Mapper();

            @Override
            public final Object map(ResponseReader reader) {
                // Reads FIELDS[0] as a nested object, with a closure constructed around this
                // mapper for the inner read. The result is cast to GetUserIdentity and may be
                // null, since the field is optional.
                return new Data((GetUserIdentity) reader.readObject(Data.FIELDS[0], new GetUserIdentityQueryDataMapperClosure(this)));
            }
        }

        public Data(GetUserIdentity getUserIdentity) {
            this.getUserIdentity = getUserIdentity;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            // Returns a new marshaller that wraps this Data on each call. No state is cached for
            // it.
            return new GetUserIdentityQueryDataClosure(this);
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                GetUserIdentity getUserIdentity = this.getUserIdentity;
                GetUserIdentity getUserIdentity2 = ((Data) obj).getUserIdentity;
                // When this side is non-null, GetUserIdentity.equals decides the result, and it
                // returns false if the other side is null.
                if (getUserIdentity != null) {
                    return getUserIdentity.equals(getUserIdentity2);
                }
                // Both sides null counts as equal. If only the other side is non-null, control
                // falls through to return false.
                if (getUserIdentity2 == null) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                GetUserIdentity getUserIdentity = this.getUserIdentity;
                // With a null getUserIdentity the hash is 1000003 ^ 0 = 1000003. Otherwise it is
                // 1000003 XORed with the nested object's own cached hash.
                this.cachedHashCode = 1000003 ^ (getUserIdentity == null ? 0 : getUserIdentity.hashCode());
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public final String toString() {
            // The string is built once. On later calls the stored string is returned without
            // reading getUserIdentity again.
            if (this.cachedString == null) {
                this.cachedString = "Data{getUserIdentity=" + this.getUserIdentity + "}";
            }
            return this.cachedString;
        }
    }

    /**
     * Holds a linked installation id and a link time as plain strings. All three fields are
     * required.
     */
    public static class PrimaryDevice {
        /**
         * All three entries pass false for the optional flag, which matches the three checkNotNull
         * calls in the constructor.
         */
        public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("linkedAppInstallationId", "linkedAppInstallationId", null, false, Collections.emptyList()), ResponseField.forString("linkedAt", "linkedAt", null, false, Collections.emptyList())};

        public final String typename;
        public final String linkedAppInstallationId;
        public final String linkedAt;
        public volatile String cachedString;
        public volatile int cachedHashCode;
        public volatile boolean hashCodeComputed;

        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public final Object map(ResponseReader reader) {
                // Reads the fields in FIELDS index order and passes them in the same order as the
                // constructor parameters. A missing value therefore fails in the constructor with
                // a NullPointerException naming the field.
                return new PrimaryDevice(reader.readString(PrimaryDevice.FIELDS[0]), reader.readString(PrimaryDevice.FIELDS[1]), reader.readString(PrimaryDevice.FIELDS[2]));
            }
        }

        /**
         * Each check runs just before its assignment. The first null field met, in order typename,
         * linkedAppInstallationId, linkedAt, decides which message is thrown.
         */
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
                // No null handling is needed, because the constructor guarantees all three strings
                // are non-null.
                if (!this.typename.equals(primaryDevice.typename) || !this.linkedAppInstallationId.equals(primaryDevice.linkedAppInstallationId) || !this.linkedAt.equals(primaryDevice.linkedAt)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // Each step multiplies by 1000003 and XORs in the next field's hash, and int
                // overflow wraps silently. With fields t, l and a, the result is (((h(t) ^
                // 1000003) * 1000003 ^ h(l)) * 1000003) ^ h(a).
                this.cachedHashCode = ((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.linkedAppInstallationId.hashCode()) * 1000003) ^ this.linkedAt.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public final String toString() {
            if (this.cachedString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("PrimaryDevice{__typename=");
                sb.append(this.typename);
                sb.append(", linkedAppInstallationId=");
                sb.append(this.linkedAppInstallationId);
                sb.append(", linkedAt=");
                // The builder and the last field value are passed with the closing brace to
                // ThemeColors.appendTwo. Whatever string it returns is cached as this object's
                // string form.
                this.cachedString = ThemeColors.appendTwo(sb, this.linkedAt, "}");
            }
            return this.cachedString;
        }
    }

    /**
     * One app installation entry from the appInstallations list. Only __typename and
     * appInstallationId are required; the push ARN and the device name may be null.
     */
    public static class AppInstallation {
        public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("appInstallationId", "appInstallationId", null, false, Collections.emptyList()), ResponseField.forString("activePushARN", "activePushARN", null, true, Collections.emptyList()), ResponseField.forString("deviceName", "deviceName", null, true, Collections.emptyList())};

        public final String typename;
        public final String appInstallationId;
        public final String activePushARN;
        public final String deviceName;
        public volatile String cachedString;
        public volatile int cachedHashCode;
        public volatile boolean hashCodeComputed;

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * Static, so it can read an entry without a Mapper instance. map() delegates to it.
             */
            public static AppInstallation read(ResponseReader reader) {
                return new AppInstallation(reader.readString(AppInstallation.FIELDS[0]), reader.readString(AppInstallation.FIELDS[1]), reader.readString(AppInstallation.FIELDS[2]), reader.readString(AppInstallation.FIELDS[3]));
            }

            @Override
            public final Object map(ResponseReader reader) {
                return read(reader);
            }
        }

        public AppInstallation(String typename, String appInstallationId, String activePushARN, String deviceName) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(appInstallationId, "appInstallationId == null");
            this.appInstallationId = appInstallationId;
            // Neither activePushARN nor deviceName is checked, matching their optional flag (true)
            // in FIELDS.
            this.activePushARN = activePushARN;
            this.deviceName = deviceName;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof AppInstallation) {
                AppInstallation appInstallation = (AppInstallation) obj;
                String str = this.activePushARN;
                String str2 = appInstallation.activePushARN;
                // The nullable activePushARN is compared first with a null-aware test, where two
                // nulls are equal. The two required fields are then compared directly, since the
                // constructor ensures they are non-null.
                if ((str != null ? !str.equals(str2) : str2 != null) || !this.typename.equals(appInstallation.typename) || !this.appInstallationId.equals(appInstallation.appInstallationId)) {
                    return false;
                }
                String str3 = this.deviceName;
                String str4 = appInstallation.deviceName;
                // Like activePushARN, a null deviceName equals only another null.
                if (!(str3 == null ? str4 == null : str3.equals(str4))) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // Null optional fields contribute 0 before the next multiply. An installation with
                // no ARN and no device name therefore hashes as ((h(typename) ^ 1000003) * 1000003
                // ^ h(appInstallationId)) * 1000003 * 1000003.
                int hashCode = (((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.appInstallationId.hashCode()) * 1000003) ^ (this.activePushARN == null ? 0 : this.activePushARN.hashCode())) * 1000003;
                String str = this.deviceName;
                this.cachedHashCode = hashCode ^ (str != null ? str.hashCode() : 0);
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public final String toString() {
            if (this.cachedString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("AppInstallation{__typename=");
                sb.append(this.typename);
                sb.append(", appInstallationId=");
                sb.append(this.appInstallationId);
                sb.append(", activePushARN=");
                sb.append(this.activePushARN);
                sb.append(", deviceName=");
                // Both optional fields are appended even when null, so a missing value shows as
                // "null" in the output.
                this.cachedString = ThemeColors.appendTwo(sb, this.deviceName, "}");
            }
            return this.cachedString;
        }
    }

    /**
     * Booking status of the identity: an optional blocked flag and an optional reason. Only
     * __typename is required.
     */
    public static class Booking {
        /**
         * isBlocked is read as a Boolean, not a String, and its optional flag is true. It is
         * therefore held as a boxed Boolean that may be null.
         */
        public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forBoolean("isBlocked", "isBlocked", null, true, Collections.emptyList()), ResponseField.forString("reason", "reason", null, true, Collections.emptyList())};

        public final String typename;
        public final Boolean isBlocked;
        public final String reason;
        public volatile String cachedString;
        public volatile int cachedHashCode;
        public volatile boolean hashCodeComputed;

        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public final Object map(ResponseReader reader) {
                // The values are read into locals in FIELDS index order (typename, isBlocked,
                // reason), because the constructor takes isBlocked first. Reordering these reads
                // to match the constructor would break the index order used for the other fields.
                String typename = reader.readString(Booking.FIELDS[0]);
                Boolean isBlocked = reader.readBoolean(Booking.FIELDS[1]);
                String reason = reader.readString(Booking.FIELDS[2]);
                return new Booking(isBlocked, typename, reason);
            }
        }

        /**
         * The parameter order differs from the field order, so callers must pass the Boolean
         * first.
         */
        public Booking(Boolean isBlocked, String typename, String reason) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            this.isBlocked = isBlocked;
            this.reason = reason;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Booking) {
                Booking booking = (Booking) obj;
                String str = this.reason;
                String str2 = booking.reason;
                // reason is compared with a null-aware test before typename, and isBlocked
                // afterwards. The order of the checks does not change the result.
                if ((str != null ? !str.equals(str2) : str2 != null) || !this.typename.equals(booking.typename)) {
                    return false;
                }
                Boolean bool = this.isBlocked;
                Boolean bool2 = booking.isBlocked;
                if (!(bool == null ? bool2 == null : bool.equals(bool2))) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // A null isBlocked contributes 0, TRUE contributes 1231 and FALSE contributes
                // 1237, which are Boolean's standard hash codes. An unknown blocked state
                // therefore hashes differently from false.
                int hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.isBlocked == null ? 0 : this.isBlocked.hashCode());
                int i = hashCode * 1000003;
                String str = this.reason;
                this.cachedHashCode = i ^ (str != null ? str.hashCode() : 0);
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public final String toString() {
            if (this.cachedString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Booking{__typename=");
                sb.append(this.typename);
                sb.append(", isBlocked=");
                sb.append(this.isBlocked);
                sb.append(", reason=");
                // isBlocked is appended through StringBuilder, so null shows as "null" and the
                // flag shows as true or false.
                this.cachedString = ThemeColors.appendTwo(sb, this.reason, "}");
            }
            return this.cachedString;
        }
    }

    /**
     * Personal details of the identity, stored as strings exactly as read. Every field except
     * __typename may be null; dateOfBirth, for example, is not parsed into a date.
     */
    public static class Profile {
        public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("firstName", "firstName", null, true, Collections.emptyList()), ResponseField.forString("lastName", "lastName", null, true, Collections.emptyList()), ResponseField.forString("middleName", "middleName", null, true, Collections.emptyList()), ResponseField.forString("email", "email", null, true, Collections.emptyList()), ResponseField.forString("dateOfBirth", "dateOfBirth", null, true, Collections.emptyList()), ResponseField.forString("gender", "gender", null, true, Collections.emptyList()), ResponseField.forString("mobileNumber", "mobileNumber", null, true, Collections.emptyList())};

        public final String typename;
        public final String firstName;
        public final String lastName;
        public final String middleName;
        public final String email;
        public final String dateOfBirth;
        public final String gender;
        public final String mobileNumber;
        public volatile String cachedString;
        public volatile int cachedHashCode;
        public volatile boolean hashCodeComputed;

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * Reads all eight strings in FIELDS index order, which is also the constructor's
             * parameter order.
             */
            public static Profile read(ResponseReader reader) {
                return new Profile(reader.readString(Profile.FIELDS[0]), reader.readString(Profile.FIELDS[1]), reader.readString(Profile.FIELDS[2]), reader.readString(Profile.FIELDS[3]), reader.readString(Profile.FIELDS[4]), reader.readString(Profile.FIELDS[5]), reader.readString(Profile.FIELDS[6]), reader.readString(Profile.FIELDS[7]));
            }

            @Override
            public final Object map(ResponseReader reader) {
                return read(reader);
            }
        }

        /**
         * Only typename is checked. Any mix of the other seven fields may be null, and equals()
         * and hashCode() handle null in each of them.
         */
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
            if (obj == this) {
                return true;
            }
            if (obj instanceof Profile) {
                Profile profile = (Profile) obj;
                if (!this.typename.equals(profile.typename)) {
                    return false;
                }
                String str = this.firstName;
                String str2 = profile.firstName;
                // Each optional string uses the same test: null equals only null, and otherwise
                // String.equals decides. The method returns at the first field that differs.
                if (str == null ? str2 != null : !str.equals(str2)) {
                    return false;
                }
                String str3 = this.lastName;
                String str4 = profile.lastName;
                if (str3 == null ? str4 != null : !str3.equals(str4)) {
                    return false;
                }
                String str5 = this.middleName;
                String str6 = profile.middleName;
                if (str5 == null ? str6 != null : !str5.equals(str6)) {
                    return false;
                }
                String str7 = this.email;
                String str8 = profile.email;
                if (str7 == null ? str8 != null : !str7.equals(str8)) {
                    return false;
                }
                String str9 = this.dateOfBirth;
                String str10 = profile.dateOfBirth;
                if (str9 == null ? str10 != null : !str9.equals(str10)) {
                    return false;
                }
                String str11 = this.gender;
                String str12 = profile.gender;
                if (str11 == null ? str12 != null : !str11.equals(str12)) {
                    return false;
                }
                String str13 = this.mobileNumber;
                String str14 = profile.mobileNumber;
                if (!(str13 == null ? str14 == null : str13.equals(str14))) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // The hash chain covers eight fields in declaration order, and each null field
                // contributes 0. A Profile with only __typename set hashes to (h(typename) ^
                // 1000003) multiplied by 1000003 seven times, with int overflow wrapping.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                String str = this.firstName;
                int i2 = 0;
                int hashCode2 = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                String str2 = this.lastName;
                int hashCode3 = (hashCode2 ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
                String str3 = this.middleName;
                int hashCode4 = (hashCode3 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
                String str4 = this.email;
                int hashCode5 = (hashCode4 ^ (str4 == null ? 0 : str4.hashCode())) * 1000003;
                String str5 = this.dateOfBirth;
                int hashCode6 = (hashCode5 ^ (str5 == null ? 0 : str5.hashCode())) * 1000003;
                String str6 = this.gender;
                int hashCode7 = (hashCode6 ^ (str6 == null ? 0 : str6.hashCode())) * 1000003;
                String str7 = this.mobileNumber;
                // i2 starts at 0, so a null mobileNumber leaves the last XOR unchanged.
                if (str7 != null) {
                    i2 = str7.hashCode();
                }
                this.cachedHashCode = hashCode7 ^ i2;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public final String toString() {
            if (this.cachedString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Profile{__typename=");
                sb.append(this.typename);
                sb.append(", firstName=");
                sb.append(this.firstName);
                sb.append(", lastName=");
                sb.append(this.lastName);
                sb.append(", middleName=");
                sb.append(this.middleName);
                sb.append(", email=");
                sb.append(this.email);
                sb.append(", dateOfBirth=");
                sb.append(this.dateOfBirth);
                sb.append(", gender=");
                sb.append(this.gender);
                sb.append(", mobileNumber=");
                this.cachedString = ThemeColors.appendTwo(sb, this.mobileNumber, "}");
            }
            return this.cachedString;
        }
    }

    /**
     * An external identity linked to the user. All five fields are required, and type is a
     * primitive int.
     */
    public static class ExternalIdentity {
        /**
         * FIELDS[2] is read with forInt and marked non-optional, so the mapper passes it straight
         * to the int parameter.
         */
        public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("id", "id", null, false, Collections.emptyList()), ResponseField.forInt("type", "type", null, false, Collections.emptyList()), ResponseField.forString("providerId", "providerId", null, false, Collections.emptyList()), ResponseField.forString("uniqueKey", "uniqueKey", null, false, Collections.emptyList())};

        public final String typename;
        public final String id;
        /**
         * A primitive int cannot be null, so equals() compares it with != and hashCode() XORs it
         * in directly.
         */
        public final int type;
        public final String providerId;
        public final String uniqueKey;
        public volatile String cachedString;
        public volatile int cachedHashCode;
        public volatile boolean hashCodeComputed;

        public static final class Mapper implements ResponseFieldMapper {
            public static ExternalIdentity read(ResponseReader reader) {
                String typename = reader.readString(ExternalIdentity.FIELDS[0]);
                String id = reader.readString(ExternalIdentity.FIELDS[1]);
                // The int is read into a local so that it can be passed first to the constructor,
                // whose parameter order starts with type.
                int type = reader.readInt(ExternalIdentity.FIELDS[2]);
                String providerId = reader.readString(ExternalIdentity.FIELDS[3]);
                String uniqueKey = reader.readString(ExternalIdentity.FIELDS[4]);
                return new ExternalIdentity(type, typename, id, providerId, uniqueKey);
            }

            @Override
            public final Object map(ResponseReader reader) {
                return read(reader);
            }
        }

        /**
         * type has no null check because it is an int. The four strings are each checked just
         * before they are stored.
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
                // The fields are compared in FIELDS order, with type compared by value. Every
                // string here is non-null, so there are no null branches.
                if (!this.typename.equals(externalIdentity.typename) || !this.id.equals(externalIdentity.id) || this.type != externalIdentity.type || !this.providerId.equals(externalIdentity.providerId) || !this.uniqueKey.equals(externalIdentity.uniqueKey)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // The raw type value is XORed in at the third step. For example, type 0 leaves the
                // running value unchanged at that step, apart from the multiply that follows.
                this.cachedHashCode = ((((((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.type) * 1000003) ^ this.providerId.hashCode()) * 1000003) ^ this.uniqueKey.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public final String toString() {
            if (this.cachedString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("ExternalIdentity{__typename=");
                sb.append(this.typename);
                sb.append(", id=");
                sb.append(this.id);
                sb.append(", type=");
                sb.append(this.type);
                sb.append(", providerId=");
                sb.append(this.providerId);
                sb.append(", uniqueKey=");
                this.cachedString = ThemeColors.appendTwo(sb, this.uniqueKey, "}");
            }
            return this.cachedString;
        }
    }

    /**
     * The user identity itself. Only __typename and the appInstallations list are required; the
     * ids, flags, nested objects and primary device may each be null.
     */
    public static class GetUserIdentity {
        /**
         * There are thirteen entries, indexed 0 to 12 in the same order as the selections in
         * queryDocument(). The object fields (7, 8, 9, 12) and the list (10) are read by closures
         * in the mapper, and the rest are plain scalar reads.
         */
        public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("id", "id", null, true, Collections.emptyList()), ResponseField.forString("accountId", "accountId", null, true, Collections.emptyList()), ResponseField.forString("extUniqueKey", "extUniqueKey", null, true, Collections.emptyList()), ResponseField.forBoolean("isActive", "isActive", null, true, Collections.emptyList()), ResponseField.forBoolean("isMobileVerified", "isMobileVerified", null, true, Collections.emptyList()), ResponseField.forString("mobileId", "mobileId", null, true, Collections.emptyList()), ResponseField.forObject("externalIdentity", "externalIdentity", null, true, Collections.emptyList()), ResponseField.forObject("profile", "profile", null, true, Collections.emptyList()), ResponseField.forObject("booking", "booking", null, true, Collections.emptyList()), ResponseField.forList("appInstallations", "appInstallations", null, false, Collections.emptyList()), ResponseField.forBoolean("masterIdentitySkipped", "masterIdentitySkipped", null, true, Collections.emptyList()), ResponseField.forObject("primaryDevice", "primaryDevice", null, true, Collections.emptyList())};

        public final String typename;
        public final String id;
        public final String accountId;
        public final String extUniqueKey;
        public final Boolean isActive;
        public final Boolean isMobileVerified;
        public final String mobileId;
        public final ExternalIdentity externalIdentity;
        public final Profile profile;
        public final Booking booking;
        /**
         * A raw List whose elements are produced by the appInstallations closure in the mapper. It
         * cannot be null, but it may be empty.
         */
        public final List appInstallations;
        public final Boolean masterIdentitySkipped;
        public final PrimaryDevice primaryDevice;
        public volatile String cachedString;
        public volatile int cachedHashCode;
        public volatile boolean hashCodeComputed;

        /**
         * Keeps one mapper for each nested type, so that the closures built with this instance can
         * reach them.
         */
        public static final class Mapper implements ResponseFieldMapper {
            public final ExternalIdentity.Mapper externalIdentityFieldMapper = new ExternalIdentity.Mapper();
            public final Profile.Mapper profileFieldMapper = new Profile.Mapper();
            public final Booking.Mapper bookingFieldMapper = new Booking.Mapper();
            public final AppInstallation.Mapper appInstallationFieldMapper = new AppInstallation.Mapper();
            public final PrimaryDevice.Mapper primaryDeviceFieldMapper = new PrimaryDevice.Mapper();

            @Override
            public final GetUserIdentity map(ResponseReader reader) {
                // The fields are read in FIELDS index order 0 through 12, which is also the
                // constructor's parameter order. Each object field is read through its own closure
                // built around this mapper and cast to its type, and each may be null. The list is
                // returned by readList without a cast.
                return new GetUserIdentity(reader.readString(GetUserIdentity.FIELDS[0]), reader.readString(GetUserIdentity.FIELDS[1]), reader.readString(GetUserIdentity.FIELDS[2]), reader.readString(GetUserIdentity.FIELDS[3]), reader.readBoolean(GetUserIdentity.FIELDS[4]), reader.readBoolean(GetUserIdentity.FIELDS[5]), reader.readString(GetUserIdentity.FIELDS[6]), (ExternalIdentity) reader.readObject(GetUserIdentity.FIELDS[7], new GetUserIdentityQueryGetUserIdentityMapperClosure(this)), (Profile) reader.readObject(GetUserIdentity.FIELDS[8], new GetUserIdentityQueryGetUserIdentityMapperClosure2(this)), (Booking) reader.readObject(GetUserIdentity.FIELDS[9], new GetUserIdentityQueryGetUserIdentityMapperClosure3(this)), reader.readList(GetUserIdentity.FIELDS[10], new GetUserIdentityQueryGetUserIdentityMapperClosure4(this)), reader.readBoolean(GetUserIdentity.FIELDS[11]), (PrimaryDevice) reader.readObject(GetUserIdentity.FIELDS[12], new GetUserIdentityQueryGetUserIdentityMapperClosure5(this)));
            }
        }

        /**
         * A null appInstallations throws even though the other fields before it were already
         * stored. The new object is never returned in that case.
         */
        public GetUserIdentity(String typename, String id, String accountId, String extUniqueKey, Boolean isActive, Boolean isMobileVerified, String mobileId, ExternalIdentity externalIdentity, Profile profile, Booking booking, List appInstallations, Boolean masterIdentitySkipped, PrimaryDevice primaryDevice) {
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
            // The field is marked non-optional in FIELDS (false), and this check enforces it. A
            // response with no list therefore fails here.
            Utils.checkNotNull(appInstallations, "appInstallations == null");
            this.appInstallations = appInstallations;
            this.masterIdentitySkipped = masterIdentitySkipped;
            this.primaryDevice = primaryDevice;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof GetUserIdentity) {
                GetUserIdentity getUserIdentity = (GetUserIdentity) obj;
                // A differing typename skips every other check and returns false. After that,
                // every nullable field is compared null-aware, where two nulls are equal.
                if (this.typename.equals(getUserIdentity.typename)) {
                    String str = this.id;
                    String str2 = getUserIdentity.id;
                    if (str == null ? str2 != null : !str.equals(str2)) {
                        return false;
                    }
                    String str3 = this.accountId;
                    String str4 = getUserIdentity.accountId;
                    if (str3 == null ? str4 != null : !str3.equals(str4)) {
                        return false;
                    }
                    String str5 = this.extUniqueKey;
                    String str6 = getUserIdentity.extUniqueKey;
                    if (str5 == null ? str6 != null : !str5.equals(str6)) {
                        return false;
                    }
                    Boolean bool = this.isActive;
                    Boolean bool2 = getUserIdentity.isActive;
                    if (bool == null ? bool2 != null : !bool.equals(bool2)) {
                        return false;
                    }
                    Boolean bool3 = this.isMobileVerified;
                    Boolean bool4 = getUserIdentity.isMobileVerified;
                    if (bool3 == null ? bool4 != null : !bool3.equals(bool4)) {
                        return false;
                    }
                    String str7 = this.mobileId;
                    String str8 = getUserIdentity.mobileId;
                    if (str7 == null ? str8 != null : !str7.equals(str8)) {
                        return false;
                    }
                    ExternalIdentity externalIdentity = this.externalIdentity;
                    ExternalIdentity externalIdentity2 = getUserIdentity.externalIdentity;
                    if (externalIdentity == null ? externalIdentity2 != null : !externalIdentity.equals(externalIdentity2)) {
                        return false;
                    }
                    Profile profile = this.profile;
                    Profile profile2 = getUserIdentity.profile;
                    if (profile == null ? profile2 != null : !profile.equals(profile2)) {
                        return false;
                    }
                    Booking booking = this.booking;
                    Booking booking2 = getUserIdentity.booking;
                    // appInstallations is compared with List.equals, which checks element by
                    // element in order. Two lists holding equal AppInstallation values in a
                    // different order are not equal.
                    if (!(booking == null ? booking2 == null : booking.equals(booking2)) || !this.appInstallations.equals(getUserIdentity.appInstallations)) {
                        return false;
                    }
                    Boolean bool5 = this.masterIdentitySkipped;
                    Boolean bool6 = getUserIdentity.masterIdentitySkipped;
                    if (!(bool5 == null ? bool6 == null : bool5.equals(bool6))) {
                        return false;
                    }
                    PrimaryDevice primaryDevice = this.primaryDevice;
                    PrimaryDevice primaryDevice2 = getUserIdentity.primaryDevice;
                    if (!(primaryDevice == null ? primaryDevice2 == null : primaryDevice.equals(primaryDevice2))) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // This is the same multiply-by-1000003-and-XOR chain used by the other types, run
                // over all thirteen fields in declaration order. Nested objects contribute their
                // own cached hashes, and each null contributes 0.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                String str = this.id;
                int i2 = 0;
                int hashCode2 = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                String str2 = this.accountId;
                int hashCode3 = (hashCode2 ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
                String str3 = this.extUniqueKey;
                int hashCode4 = (hashCode3 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
                Boolean bool = this.isActive;
                int hashCode5 = (hashCode4 ^ (bool == null ? 0 : bool.hashCode())) * 1000003;
                Boolean bool2 = this.isMobileVerified;
                int hashCode6 = (hashCode5 ^ (bool2 == null ? 0 : bool2.hashCode())) * 1000003;
                String str4 = this.mobileId;
                int hashCode7 = (hashCode6 ^ (str4 == null ? 0 : str4.hashCode())) * 1000003;
                ExternalIdentity externalIdentity = this.externalIdentity;
                int hashCode8 = (hashCode7 ^ (externalIdentity == null ? 0 : externalIdentity.hashCode())) * 1000003;
                Profile profile = this.profile;
                int hashCode9 = (hashCode8 ^ (profile == null ? 0 : profile.hashCode())) * 1000003;
                Booking booking = this.booking;
                // The list hash comes from List.hashCode, so it depends on the order of the
                // elements and on each AppInstallation's hash.
                int hashCode10 = (((hashCode9 ^ (booking == null ? 0 : booking.hashCode())) * 1000003) ^ this.appInstallations.hashCode()) * 1000003;
                Boolean bool3 = this.masterIdentitySkipped;
                int hashCode11 = (hashCode10 ^ (bool3 == null ? 0 : bool3.hashCode())) * 1000003;
                PrimaryDevice primaryDevice = this.primaryDevice;
                if (primaryDevice != null) {
                    i2 = primaryDevice.hashCode();
                }
                // i2 remains 0 when primaryDevice is null.
                this.cachedHashCode = hashCode11 ^ i2;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public final String toString() {
            // Nested objects and the list are appended through their own toString, so they fill
            // their own caches on first use. Null fields print as "null".
            if (this.cachedString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("GetUserIdentity{__typename=");
                sb.append(this.typename);
                sb.append(", id=");
                sb.append(this.id);
                sb.append(", accountId=");
                sb.append(this.accountId);
                sb.append(", extUniqueKey=");
                sb.append(this.extUniqueKey);
                sb.append(", isActive=");
                sb.append(this.isActive);
                sb.append(", isMobileVerified=");
                sb.append(this.isMobileVerified);
                sb.append(", mobileId=");
                sb.append(this.mobileId);
                sb.append(", externalIdentity=");
                sb.append(this.externalIdentity);
                sb.append(", profile=");
                sb.append(this.profile);
                sb.append(", booking=");
                sb.append(this.booking);
                sb.append(", appInstallations=");
                sb.append(this.appInstallations);
                sb.append(", masterIdentitySkipped=");
                sb.append(this.masterIdentitySkipped);
                sb.append(", primaryDevice=");
                sb.append(this.primaryDevice);
                sb.append("}");
                this.cachedString = sb.toString();
            }
            return this.cachedString;
        }
    }

    public static final class Builder {
        public String id;
    }

    /**
     * Holds the id argument for the query and exposes it as a map keyed by the variable name used
     * in the query text.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * A LinkedHashMap keeps insertion order, and here it holds the single entry id. It is
         * transient, so it is left out if a Variables object is serialized.
         */
        public final transient LinkedHashMap valueMap = new LinkedHashMap<>();
        public final String id;

        public Variables(String id) {
            this.id = id;
            // The key "id" must match $id in queryDocument() and the variableName set in Data's
            // argument map. A null id reaches this point only if Variables is built directly,
            // because the query's constructor rejects null.
            this.valueMap.put("id", id);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            return new GetUserIdentityQueryVariablesClosure(this);
        }

        @Override
        public final Map valueMap() {
            // Returns a read-only view over the live map, so callers cannot add or remove
            // variables.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }
}
