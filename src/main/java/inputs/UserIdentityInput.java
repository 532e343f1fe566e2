/*
 * Holds a partial user identity update in which every field is an Apollo Input, and writes only
 * the defined fields into a GraphQL input object, under their own names and in declaration order.
 * Nested objects go through marshallerOf, which turns a null value into a null marshaller. The
 * appInstallations list is written item by item through a ListWriter. An Input defined with null
 * still writes its key, so a caller can send an explicit null instead of leaving the field out.
 */
package inputs;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;
import java.util.List;

/**
 * GraphQL input of the UpdateUserIdentity mutation. Every field is optional and only the defined
 * ones are sent, so an update names just the fields it changes.
 */
public final class UserIdentityInput implements InputType {
    /**
     * Each field must be a non-null Input, because marshal reads .defined on all twelve with no
     * null check; an absent Input leaves its field out of the request.
     */
    public final Input<String> id;
    public final Input<String> accountId;
    public final Input<String> extUniqueKey;
    public final Input<Boolean> isActive;
    public final Input<Boolean> isMobileVerified;
    public final Input<String> mobileId;
    /**
     * These three fields and primaryDevice accept any InputType, and that object's own marshaller
     * decides the nested keys.
     */
    public final Input<InputType> externalIdentity;
    public final Input<InputType> profile;
    public final Input<InputType> booking;
    public final Input<List<AppInstallationInput>> appInstallations;
    public final Input<Boolean> masterIdentitySkipped;
    public final Input<InputType> primaryDevice;

    public UserIdentityInput(Input<String> id, Input<String> accountId, Input<String> extUniqueKey,
            Input<Boolean> isActive, Input<Boolean> isMobileVerified, Input<String> mobileId,
            Input<InputType> externalIdentity, Input<InputType> profile, Input<InputType> booking,
            Input<List<AppInstallationInput>> appInstallations, Input<Boolean> masterIdentitySkipped,
            Input<InputType> primaryDevice) {
        this.id = id;
        this.accountId = accountId;
        this.extUniqueKey = extUniqueKey;
        this.isActive = isActive;
        this.isMobileVerified = isMobileVerified;
        this.mobileId = mobileId;
        this.externalIdentity = externalIdentity;
        this.profile = profile;
        this.booking = booking;
        this.appInstallations = appInstallations;
        this.masterIdentitySkipped = masterIdentitySkipped;
        this.primaryDevice = primaryDevice;
    }

    /**
     * Bridges an InputType to its marshaller and returns null for a null value, so writeObject
     * receives null and the object key is still written.
     */
    static InputFieldMarshaller marshallerOf(InputType value) {
        return value != null ? value.marshaller() : null;
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                if (id.defined) {
                    writer.writeString("id", id.value);
                }
                if (accountId.defined) {
                    writer.writeString("accountId", accountId.value);
                }
                if (extUniqueKey.defined) {
                    writer.writeString("extUniqueKey", extUniqueKey.value);
                }
                // The Boolean fields are passed to writeBoolean as Boolean objects, so a defined
                // null reaches the writer as null.
                if (isActive.defined) {
                    writer.writeBoolean("isActive", isActive.value);
                }
                if (isMobileVerified.defined) {
                    writer.writeBoolean("isMobileVerified", isMobileVerified.value);
                }
                if (mobileId.defined) {
                    writer.writeString("mobileId", mobileId.value);
                }
                if (externalIdentity.defined) {
                    writer.writeObject("externalIdentity", marshallerOf(externalIdentity.value));
                }
                if (profile.defined) {
                    writer.writeObject("profile", marshallerOf(profile.value));
                }
                if (booking.defined) {
                    writer.writeObject("booking", marshallerOf(booking.value));
                }
                if (appInstallations.defined) {
                    // The list is taken out before the ListWriter is made. A null list gives
                    // writeList a null ListWriter, and each null entry becomes a null object, so
                    // [a, null] yields two items.
                    final List<AppInstallationInput> installations = appInstallations.value;
                    writer.writeList("appInstallations", installations == null ? null : new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (AppInstallationInput installation : installations) {
                                listItemWriter.writeObject(installation != null ? installation.marshaller() : null);
                            }
                        }
                    });
                }
                if (masterIdentitySkipped.defined) {
                    writer.writeBoolean("masterIdentitySkipped", masterIdentitySkipped.value);
                }
                if (primaryDevice.defined) {
                    writer.writeObject("primaryDevice", marshallerOf(primaryDevice.value));
                }
            }
        };
    }
}
