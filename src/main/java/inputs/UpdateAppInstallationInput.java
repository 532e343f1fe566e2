/*
 * Holds the values of an app installation update and writes them as a GraphQL input object in a
 * fixed order: id, the running device's identity, locale, build, app id and version, then clubs,
 * current club, push flag, endpoint, identity and last-used time. Several values go out under keys
 * other than their field names; for example, member is written as "currentIdentity" and updatedAt
 * as "lastUsed".
 */
package inputs;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import android.os.Build;

import java.util.List;

/**
 * GraphQL input of the UpdateAppInstallation mutation: the installation id, locale, build, app id
 * and version, followed by the optional values (device input, subscribed clubs, home club, push
 * endpoint, member id, update time, admins and payload), which are left out when absent.
 */
public final class UpdateAppInstallationInput implements InputType {
    public final String id;
    public final String locale;
    public final String build;
    public final int appId;
    public final AppVersionInput version;
    public final Input<?> input;
    /**
     * These are typed Input<?>, so the compiler checks nothing: subscribedClubs must hold a List
     * of ClubInput, homeClub a ClubInput, and endpointArn, member and updatedAt Strings, or
     * marshal throws ClassCastException. Each Input that marshal reads must be non-null, because
     * its defined flag is read unchecked.
     */
    public final Input<?> subscribedClubs;
    public final Input<?> homeClub;
    public final boolean allowPush;
    public final Input<?> endpointArn;
    public final Input<?> member;
    public final Input<?> updatedAt;
    public final Input<?> admins;
    public final Input<?> payload;

    public UpdateAppInstallationInput(String id, String locale, String build, int appId,
            AppVersionInput version, Input<?> input, Input<?> subscribedClubs, Input<?> homeClub,
            boolean allowPush, Input<?> endpointArn, Input<?> member, Input<?> updatedAt,
            Input<?> admins, Input<?> payload) {
        this.id = id;
        this.locale = locale;
        this.build = build;
        this.appId = appId;
        this.version = version;
        this.input = input;
        this.subscribedClubs = subscribedClubs;
        this.homeClub = homeClub;
        this.allowPush = allowPush;
        this.endpointArn = endpointArn;
        this.member = member;
        this.updatedAt = updatedAt;
        this.admins = admins;
        this.payload = payload;
    }

    /**
     * Device name, model and OS are written from the running device. The optional values are sent
     * only when defined; input, admins and payload have no field in the mutation and are not sent.
     */
    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                writer.writeString("id", id);
                // These are read on each marshal and never stored, so the keys reflect the device
                // at the moment the request is written.
                writer.writeString("deviceName", Build.DEVICE);
                writer.writeString("deviceModel", Build.MODEL);
                writer.writeString("os", "Android");
                writer.writeString("osVersion", Build.VERSION.RELEASE);
                writer.writeString("locale", locale);
                writer.writeString("build", build);
                writer.writeInt("appId", appId);
                // A null version is passed on as a null marshaller instead of being skipped;
                // version.marshaller() is called only when version is non-null.
                writer.writeObject("appVersion", version != null ? version.marshaller() : null);
                if (subscribedClubs.defined) {
                    // The list is taken out before the ListWriter is built. A defined Input
                    // holding a null list writes "clubs" with a null ListWriter, and each null
                    // entry goes out as a null object, so [club, null] writes two items.
                    final List<?> clubs = (List<?>) subscribedClubs.value;
                    writer.writeList("clubs", clubs == null ? null : new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (Object club : clubs) {
                                listItemWriter.writeObject(club != null ? ((ClubInput) club).marshaller() : null);
                            }
                        }
                    });
                }
                if (homeClub.defined) {
                    writer.writeObject("currentClub", homeClub.value != null ? ((ClubInput) homeClub.value).marshaller() : null);
                }
                // The push flag is always written, because allowPush is a primitive.
                writer.writeBoolean("pushEnabled", allowPush);
                if (endpointArn.defined) {
                    writer.writeString("endPointArn", (String) endpointArn.value);
                }
                if (member.defined) {
                    writer.writeString("currentIdentity", (String) member.value);
                }
                if (updatedAt.defined) {
                    writer.writeString("lastUsed", (String) updatedAt.value);
                }
            }
        };
    }
}
