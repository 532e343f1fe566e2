/*
 * Holds an installation's values in immutable public fields, each set once by the constructor. It
 * has no marshaller and writes nothing itself. Its clubs, currentClub, pushEnabled, endPointArn,
 * currentIdentity and lastUsed names match the keys that UpdateAppInstallationInput writes.
 */
package inputs;

import com.apollographql.apollo.api.Input;
import java.util.List;

/**
 * GraphQL input describing this device's installation: app build and version, subscribed and
 * current clubs, and push state. Device name, model and OS are written from the running device.
 */
public final class DeviceInput {
    public final String id;
    public final String locale;
    public final String build;
    public final int appId;
    public final AppVersionInput appVersion;
    /**
     * The Input wrappers let a caller tell an absent value from a present one, while pushEnabled
     * and appId are primitives and always carry a value.
     */
    public final Input<List<ClubInput>> clubs;
    public final Input<ClubInput> currentClub;
    public final boolean pushEnabled;
    public final Input<String> endPointArn;
    public final Input<String> currentIdentity;
    public final Input<String> lastUsed;

    public DeviceInput(String id, String locale, String build, int appId, AppVersionInput appVersion,
            Input<List<ClubInput>> clubs, Input<ClubInput> currentClub, boolean pushEnabled,
            Input<String> endPointArn, Input<String> currentIdentity, Input<String> lastUsed) {
        this.id = id;
        this.locale = locale;
        this.build = build;
        this.appId = appId;
        this.appVersion = appVersion;
        this.clubs = clubs;
        this.currentClub = currentClub;
        this.pushEnabled = pushEnabled;
        this.endPointArn = endPointArn;
        this.currentIdentity = currentIdentity;
        this.lastUsed = lastUsed;
    }
}
