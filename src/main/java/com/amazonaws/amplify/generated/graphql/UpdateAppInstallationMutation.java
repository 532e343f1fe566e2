package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;

import com.apollographql.apollo.api.ResponseField;


import inputs.UpdateAppInstallationInput;

import com.apollographql.apollo.api.Operation;

import com.apollographql.apollo.api.internal.Utils;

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

/** AUTO GENERATED CODE; DO NOT EDIT */
public final class UpdateAppInstallationMutation implements Mutation {
    public static final String OPERATION_ID =
            "383d75d73ce024fc6af19fa98e17bd0bebfe01ee714188cbba5d8b6d5ee5aa05";

    public static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "UpdateAppInstallation";
        }
    };

    public final UpdateAppInstallationMutation.Variables variables;

    public UpdateAppInstallationMutation(UpdateAppInstallationInput input) {
        variables = new UpdateAppInstallationMutation.Variables(input);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    @Override
    public String queryDocument() {
        return "mutation UpdateAppInstallation($input: UpdateAppInstallationInput!) {\n"
                + "  updateAppInstallation(input: $input) {\n"
                + "    __typename\n"
                + "    id\n"
                + "    deviceName\n"
                + "    deviceModel\n"
                + "    os\n"
                + "    osVersion\n"
                + "    locale\n"
                + "    build\n"
                + "    appId\n"
                + "    appVersion {\n"
                + "      __typename\n"
                + "      version\n"
                + "      build\n"
                + "    }\n"
                + "    installed\n"
                + "    clubs {\n"
                + "      __typename\n"
                + "      id\n"
                + "    }\n"
                + "    currentClub {\n"
                + "      __typename\n"
                + "      id\n"
                + "    }\n"
                + "    pushEnabled\n"
                + "    endPointArn\n"
                + "    currentIdentity\n"
                + "    lastUsed\n"
                + "    isLoggedIn\n"
                + "    languagePreference\n"
                + "  }\n"
                + "}";
    }

    @Override
    public Object wrapData(Operation.Data dataSource) {
        return (UpdateAppInstallationMutation.Data) dataSource;
    }

    @Override
    public ResponseFieldMapper responseFieldMapper() {
        return new UpdateAppInstallationMutation.Data.Mapper();
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    public static final class Variables extends Operation.Variables {
        public final transient LinkedHashMap<String, Object> valueMap = new LinkedHashMap<>();

        public final UpdateAppInstallationInput input;

        public Variables(UpdateAppInstallationInput input) {
            this.input = input;
            this.valueMap.put("input", input);
        }

        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new UpdateAppInstallationMutationVariablesClosure(this);
        }
    }

    public static class Data implements Operation.Data {
        public static final com.apollographql.apollo.api.ResponseField[] $responseFields;

        static {
            HashMap<String, Object> arguments = new HashMap<>(1);
            HashMap<String, Object> inputArgument = new HashMap<>(2);
            inputArgument.put("kind", "Variable");
            inputArgument.put("variableName", "input");
            arguments.put("input", Collections.unmodifiableMap(inputArgument));
            $responseFields = new com.apollographql.apollo.api.ResponseField[] {
                    ResponseField.forObject("updateAppInstallation", "updateAppInstallation", Collections.unmodifiableMap(arguments), true, Collections.emptyList())
            };
        }

        public final UpdateAppInstallationMutation.UpdateAppInstallation updateAppInstallation;

        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        public Data(UpdateAppInstallationMutation.UpdateAppInstallation updateAppInstallation) {
            this.updateAppInstallation = updateAppInstallation;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject($responseFields[0], updateAppInstallation != null
                            ? new UpdateAppInstallationMutationUpdateAppInstallationClosure(updateAppInstallation) : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "updateAppInstallation=" + updateAppInstallation
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateAppInstallationMutation.Data) {
                UpdateAppInstallationMutation.Data that = (UpdateAppInstallationMutation.Data) o;
                return ((this.updateAppInstallation == null) ? (that.updateAppInstallation == null) : this.updateAppInstallation.equals(that.updateAppInstallation));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (updateAppInstallation == null) ? 0 : updateAppInstallation.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper {
            public final UpdateAppInstallationMutation.UpdateAppInstallation.Mapper updateAppInstallationFieldMapper = new UpdateAppInstallationMutation.UpdateAppInstallation.Mapper();

            @Override
            public Object map(ResponseReader responseReader) {
                UpdateAppInstallationMutation.UpdateAppInstallation updateAppInstallation =
                        (UpdateAppInstallationMutation.UpdateAppInstallation) responseReader.readObject($responseFields[0],
                                new ResponseReader.ObjectReader() {
                                    @Override
                                    public Object read(ResponseReader reader) {
                                        return updateAppInstallationFieldMapper.map(reader);
                                    }
                                });
                return new UpdateAppInstallationMutation.Data(updateAppInstallation);
            }
        }
    }

    public static class UpdateAppInstallation {
        public static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("id", "id", null, false, Collections.emptyList()),
                ResponseField.forString("deviceName", "deviceName", null, false, Collections.emptyList()),
                ResponseField.forString("deviceModel", "deviceModel", null, false, Collections.emptyList()),
                ResponseField.forString("os", "os", null, false, Collections.emptyList()),
                ResponseField.forString("osVersion", "osVersion", null, false, Collections.emptyList()),
                ResponseField.forString("locale", "locale", null, false, Collections.emptyList()),
                ResponseField.forString("build", "build", null, false, Collections.emptyList()),
                ResponseField.forInt("appId", "appId", null, false, Collections.emptyList()),
                ResponseField.forObject("appVersion", "appVersion", null, false, Collections.emptyList()),
                ResponseField.forString("installed", "installed", null, false, Collections.emptyList()),
                ResponseField.forList("clubs", "clubs", null, true, Collections.emptyList()),
                ResponseField.forObject("currentClub", "currentClub", null, true, Collections.emptyList()),
                ResponseField.forBoolean("pushEnabled", "pushEnabled", null, false, Collections.emptyList()),
                ResponseField.forString("endPointArn", "endPointArn", null, true, Collections.emptyList()),
                ResponseField.forString("currentIdentity", "currentIdentity", null, true, Collections.emptyList()),
                ResponseField.forString("lastUsed", "lastUsed", null, true, Collections.emptyList()),
                ResponseField.forBoolean("isLoggedIn", "isLoggedIn", null, true, Collections.emptyList()),
                ResponseField.forString("languagePreference", "languagePreference", null, true, Collections.emptyList())
        };

        public final String typename;

        public final String id;

        public final String deviceName;

        public final String deviceModel;

        public final String os;

        public final String osVersion;

        public final String locale;

        public final String build;

        public final int appId;

        public final UpdateAppInstallationMutation.AppVersion appVersion;

        public final String installed;

        public final List<UpdateAppInstallationMutation.Club> clubs;

        public final UpdateAppInstallationMutation.CurrentClub currentClub;

        public final boolean pushEnabled;

        public final String endPointArn;

        public final String currentIdentity;

        public final String lastUsed;

        public final Boolean isLoggedIn;

        public final String languagePreference;

        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        public UpdateAppInstallation(String typename, String id, String deviceName,
                                     String deviceModel, String os, String osVersion, String locale,
                                     String build, int appId, UpdateAppInstallationMutation.AppVersion appVersion, String installed,
                                     List<UpdateAppInstallationMutation.Club> clubs, UpdateAppInstallationMutation.CurrentClub currentClub, boolean pushEnabled,
                                     String endPointArn, String currentIdentity, String lastUsed, Boolean isLoggedIn,
                                     String languagePreference) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(id, "id == null");
            this.id = id;
            Utils.checkNotNull(deviceName, "deviceName == null");
            this.deviceName = deviceName;
            Utils.checkNotNull(deviceModel, "deviceModel == null");
            this.deviceModel = deviceModel;
            Utils.checkNotNull(os, "os == null");
            this.os = os;
            Utils.checkNotNull(osVersion, "osVersion == null");
            this.osVersion = osVersion;
            Utils.checkNotNull(locale, "locale == null");
            this.locale = locale;
            Utils.checkNotNull(build, "build == null");
            this.build = build;
            this.appId = appId;
            Utils.checkNotNull(appVersion, "appVersion == null");
            this.appVersion = appVersion;
            Utils.checkNotNull(installed, "installed == null");
            this.installed = installed;
            this.clubs = clubs;
            this.currentClub = currentClub;
            this.pushEnabled = pushEnabled;
            this.endPointArn = endPointArn;
            this.currentIdentity = currentIdentity;
            this.lastUsed = lastUsed;
            this.isLoggedIn = isLoggedIn;
            this.languagePreference = languagePreference;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "UpdateAppInstallation{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "deviceName=" + deviceName + ", "
                        + "deviceModel=" + deviceModel + ", "
                        + "os=" + os + ", "
                        + "osVersion=" + osVersion + ", "
                        + "locale=" + locale + ", "
                        + "build=" + build + ", "
                        + "appId=" + appId + ", "
                        + "appVersion=" + appVersion + ", "
                        + "installed=" + installed + ", "
                        + "clubs=" + clubs + ", "
                        + "currentClub=" + currentClub + ", "
                        + "pushEnabled=" + pushEnabled + ", "
                        + "endPointArn=" + endPointArn + ", "
                        + "currentIdentity=" + currentIdentity + ", "
                        + "lastUsed=" + lastUsed + ", "
                        + "isLoggedIn=" + isLoggedIn + ", "
                        + "languagePreference=" + languagePreference
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateAppInstallationMutation.UpdateAppInstallation) {
                UpdateAppInstallationMutation.UpdateAppInstallation that = (UpdateAppInstallationMutation.UpdateAppInstallation) o;
                return ((this.typename.equals(that.typename)) && (this.id.equals(that.id)) && (this.deviceName.equals(that.deviceName)) && (this.deviceModel.equals(that
                        .deviceModel)) && (this.os.equals(that.os)) && (this.osVersion.equals(that.osVersion)) && (this.locale.equals(that.locale)) && (this.build.equals(that.build)) && (this.appId == that.appId) && (this.appVersion.equals(that.appVersion)) && (this.installed.equals(that.installed)) && ((this.clubs == null) ? (that.clubs == null) : this.clubs.equals(that.clubs)) && ((this.currentClub == null) ? (that.currentClub == null) : this.currentClub.equals(that.currentClub)) && (this.pushEnabled == that.pushEnabled) && ((this.endPointArn == null) ? (that.endPointArn == null) : this.endPointArn.equals(that.endPointArn)) && ((this.currentIdentity == null) ? (that.currentIdentity == null) : this.currentIdentity.equals(that.currentIdentity)) && ((this.lastUsed == null) ? (that.lastUsed == null) : this.lastUsed.equals(that.lastUsed)) && ((this.isLoggedIn == null) ? (that.isLoggedIn == null) : this.isLoggedIn.equals(that.isLoggedIn)) && ((this.languagePreference == null) ? (that.languagePreference == null) : this.languagePreference
                        .equals(that.languagePreference)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= deviceName.hashCode();
                h *= 1000003;
                h ^= deviceModel.hashCode();
                h *= 1000003;
                h ^= os.hashCode();
                h *= 1000003;
                h ^= osVersion.hashCode();
                h *= 1000003;
                h ^= locale.hashCode();
                h *= 1000003;
                h ^= build.hashCode();
                h *= 1000003;
                h ^= appId;
                h *= 1000003;
                h ^= appVersion.hashCode();
                h *= 1000003;
                h ^= installed.hashCode();
                h *= 1000003;
                h ^= (clubs == null) ? 0 : clubs.hashCode();
                h *= 1000003;
                h ^= (currentClub == null) ? 0 : currentClub.hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(pushEnabled).hashCode();
                h *= 1000003;
                h ^= (endPointArn == null) ? 0 : endPointArn.hashCode();
                h *= 1000003;
                h ^= (currentIdentity == null) ? 0 : currentIdentity.hashCode();
                h *= 1000003;
                h ^= (lastUsed == null) ? 0 : lastUsed.hashCode();
                h *= 1000003;
                h ^= (isLoggedIn == null) ? 0 : isLoggedIn.hashCode();
                h *= 1000003;
                h ^= (languagePreference == null) ? 0 : languagePreference.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper {
            public final UpdateAppInstallationMutation.AppVersion.Mapper appVersionFieldMapper = new UpdateAppInstallationMutation.AppVersion.Mapper();

            public final UpdateAppInstallationMutation.Club.Mapper clubFieldMapper = new UpdateAppInstallationMutation.Club.Mapper();

            public final UpdateAppInstallationMutation.CurrentClub.Mapper currentClubFieldMapper = new UpdateAppInstallationMutation.CurrentClub.Mapper();

            @Override
            public UpdateAppInstallationMutation.UpdateAppInstallation map(ResponseReader responseReader) {
                final String typename = responseReader.readString($responseFields[0]);
                final String id = responseReader.readString($responseFields[1]);
                final String deviceName = responseReader.readString($responseFields[2]);
                final String deviceModel = responseReader.readString($responseFields[3]);
                final String os = responseReader.readString($responseFields[4]);
                final String osVersion = responseReader.readString($responseFields[5]);
                final String locale = responseReader.readString($responseFields[6]);
                final String build = responseReader.readString($responseFields[7]);
                final int appId = responseReader.readInt($responseFields[8]);
                final UpdateAppInstallationMutation.AppVersion appVersion = (UpdateAppInstallationMutation.AppVersion) responseReader.readObject($responseFields[9],
                        new UpdateAppInstallationMutationUpdateAppInstallationMapperClosure(this));
                final String installed = responseReader.readString($responseFields[10]);
                final List<UpdateAppInstallationMutation.Club> clubs = responseReader.readList($responseFields[11],
                        new UpdateAppInstallationMutationUpdateAppInstallationMapperClosure2(this));
                final UpdateAppInstallationMutation.CurrentClub currentClub = (UpdateAppInstallationMutation.CurrentClub) responseReader.readObject($responseFields[12],
                        new UpdateAppInstallationMutationUpdateAppInstallationMapperClosure3(this));
                final boolean pushEnabled = responseReader.readBoolean($responseFields[13]);
                final String endPointArn = responseReader.readString($responseFields[14]);
                final String currentIdentity = responseReader.readString($responseFields[15]);
                final String lastUsed = responseReader.readString($responseFields[16]);
                final Boolean isLoggedIn = responseReader.readBoolean($responseFields[17]);
                final String languagePreference = responseReader.readString($responseFields[18]);
                return new UpdateAppInstallationMutation.UpdateAppInstallation(typename, id, deviceName, deviceModel, os, osVersion, locale, build, appId, appVersion, installed, clubs, currentClub, pushEnabled, endPointArn, currentIdentity, lastUsed, isLoggedIn, languagePreference);
            }
        }
    }

    public static class AppVersion {
        public static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("version", "version", null, false, Collections.emptyList()),
                ResponseField.forString("build", "build", null, false, Collections.emptyList())
        };

        public final String typename;

        public final String version;

        public final String build;

        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        public AppVersion(String typename, String version, String build) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(version, "version == null");
            this.version = version;
            Utils.checkNotNull(build, "build == null");
            this.build = build;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AppVersion{"
                        + "__typename=" + typename + ", "
                        + "version=" + version + ", "
                        + "build=" + build
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateAppInstallationMutation.AppVersion) {
                UpdateAppInstallationMutation.AppVersion that = (UpdateAppInstallationMutation.AppVersion) o;
                return ((this.typename.equals(that.typename)) && (this.version.equals(that.version)) && (this.build.equals(that.build)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= version.hashCode();
                h *= 1000003;
                h ^= build.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public Object map(ResponseReader responseReader) {
                final String typename = responseReader.readString($responseFields[0]);
                final String version = responseReader.readString($responseFields[1]);
                final String build = responseReader.readString($responseFields[2]);
                return new UpdateAppInstallationMutation.AppVersion(typename, version, build);
            }
        }
    }

    public static class Club {
        public static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("id", "id", null, false, Collections.emptyList())
        };

        public final String typename;

        public final String id;

        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        public Club(String typename, String id) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(id, "id == null");
            this.id = id;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Club{"
                        + "__typename=" + typename + ", "
                        + "id=" + id
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateAppInstallationMutation.Club) {
                UpdateAppInstallationMutation.Club that = (UpdateAppInstallationMutation.Club) o;
                return ((this.typename.equals(that.typename)) && (this.id.equals(that.id)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public Object map(ResponseReader responseReader) {
                final String typename = responseReader.readString($responseFields[0]);
                final String id = responseReader.readString($responseFields[1]);
                return new UpdateAppInstallationMutation.Club(typename, id);
            }
        }
    }

    public static class CurrentClub {
        public static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("id", "id", null, false, Collections.emptyList())
        };

        public final String typename;

        public final String id;

        public volatile String $toString;

        public volatile int $hashCode;

        public volatile boolean $hashCodeMemoized;

        public CurrentClub(String typename, String id) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(id, "id == null");
            this.id = id;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "CurrentClub{"
                        + "__typename=" + typename + ", "
                        + "id=" + id
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateAppInstallationMutation.CurrentClub) {
                UpdateAppInstallationMutation.CurrentClub that = (UpdateAppInstallationMutation.CurrentClub) o;
                return ((this.typename.equals(that.typename)) && (this.id.equals(that.id)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public Object map(ResponseReader responseReader) {
                final String typename = responseReader.readString($responseFields[0]);
                final String id = responseReader.readString($responseFields[1]);
                return new UpdateAppInstallationMutation.CurrentClub(typename, id);
            }
        }
    }
}
