/*
 * Serializes a Module to and from an Android Parcel through the Parceler library. The constructor
 * wraps one Module, and writeToParcel starts a fresh IdentityCollection and passes it to the
 * static write. The static read rebuilds a Module from the same stream, and it is also called
 * directly when a Module is nested in another parcelable graph. Private fields are reached by name
 * through InjectionUtil and public ones directly. The parcel carries no field names, so write and
 * read must visit the fields in exactly the same order with the same encodings; the nested
 * Template and LoginSettings share the same IdentityCollection.
 */
package com.albelix.module;

import org.parceler.ParcelerRuntimeException;

import com.albelix.mfClass.model.ModelParcelCreator;

public class Module$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<com.albelix.module.Module>
{

    /**
     * Module held by this wrapper; writeToParcel writes it and getParcel returns it unchanged.
     */
    private com.albelix.module.Module module$$0;
    /**
     * Android uses this creator to rebuild instances; construction is delegated to
     * ModelParcelCreator with its own argument.
     */
    public static final android.os.Parcelable.Creator<Module$$Parcelable> CREATOR = new ModelParcelCreator(23);

    public Module$$Parcelable(com.albelix.module.Module module$$2) {
        module$$0 = module$$2;
    }

    @Override
    public int describeContents() {
        // Zero means no special content such as file descriptors is written.
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new IdentityCollection for each top-level write, so ids start afresh for each parcel
        // and the reader must also begin with an empty collection.
        write(module$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Each instance is written once per IdentityCollection. A repeat reference writes only its earlier
     * id, which keeps shared and cyclic graphs from being written twice.
     */
    public static void write(com.albelix.module.Module module$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection parcel$$context$$2) {
        // getKey gives -1 for an instance not yet written through this collection, otherwise the
        // id it was given.
        int id = parcel$$context$$2.getKey(module$$1);
        if (id != -1) {
        parcel$$1 .writeInt(id);} else
        {
            // put assigns a new id and that id is written first, so read can register the instance
            // under it before it reads any fields.
            parcel$$1 .writeInt(parcel$$context$$2.put(module$$1));
            // untilMidnightDays is a primitive int field, so the reflected Integer is never null
            // and is written without a null marker.
            parcel$$1 .writeInt(((java.lang.Integer) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, module$$1, "untilMidnightDays")).intValue());
            // Nullable Booleans take two ints: -1 alone for null, or 1 followed by 1 or 0.
            // Example: TRUE writes 1,1; FALSE writes 1,0; null writes only -1.
            if (org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, module$$1, "showActivityDensity") == null) {
            parcel$$1 .writeInt(-1);} else
            {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt((((java.lang.Boolean) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, module$$1, "showActivityDensity")).booleanValue()) ? 1 : 0);
            }
            if (org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, module$$1, "licenceCheckEnabled") == null) {
            parcel$$1 .writeInt(-1);} else
            {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt((((java.lang.Boolean) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, module$$1, "licenceCheckEnabled")).booleanValue()) ? 1 : 0);
            }
            // Strings are written as they are, because writeString carries a null itself and needs
            // no marker.
            parcel$$1 .writeString(module$$1.timezone);
            parcel$$1 .writeString((String) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, module$$1, "linkedMember"));
            // Nullable Integer uses the same marker scheme: -1 for null, otherwise 1 and then the
            // int value.
            if (module$$1.clubId == null) {
            parcel$$1 .writeInt(-1);} else
            {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(module$$1.clubId.intValue());
            }
            parcel$$1 .writeString((String) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, module$$1, "helpUrl"));
            if (module$$1.showSite == null) {
            parcel$$1 .writeInt(-1);} else
            {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt((module$$1.showSite.booleanValue()) ? 1 : 0);
            }
            // Nested objects are written inline through their own parcelables with the shared
            // collection, so an object reached twice in the graph is written once.
            com.albelix.myfitapplib.model.Template$$Parcelable.write(module$$1.facebookTemplate, parcel$$1 , flags, parcel$$context$$2);
            // Primitive boolean, written as a single 1 or 0 with no null marker.
            parcel$$1 .writeInt((module$$1.modulePartOfApp) ? 1 : 0);
            parcel$$1 .writeString((String) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, module$$1, "filters"));
            // The enum is written by its constant name, not its numeric code; a null type becomes
            // a null string.
            parcel$$1 .writeString((module$$1.type == null) ? null : module$$1.type.name());
            if (org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, module$$1, "hidePriceIfZero") == null) {
            parcel$$1 .writeInt(-1);} else
            {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt((((java.lang.Boolean) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, module$$1, "hidePriceIfZero")).booleanValue()) ? 1 : 0);
            }
            parcel$$1 .writeString(module$$1.param1);
            // srcType and identityProviderId are primitive ints, so they are written without a
            // null marker.
            parcel$$1 .writeInt(((java.lang.Integer) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, module$$1, "srcType")).intValue());
            parcel$$1 .writeInt(((java.lang.Integer) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, module$$1, "identityProviderId")).intValue());
            if (org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, module$$1, "showWaitListDetail") == null) {
            parcel$$1 .writeInt(-1);} else
            {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt((((java.lang.Boolean) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, module$$1, "showWaitListDetail")).booleanValue()) ? 1 : 0);
            }
            if (module$$1.uiV2Enabled == null) {
            parcel$$1 .writeInt(-1);} else
            {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt((module$$1.uiV2Enabled.booleanValue()) ? 1 : 0);
            }
            if (module$$1.showLocation == null) {
            parcel$$1 .writeInt(-1);} else
            {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt((module$$1.showLocation.booleanValue()) ? 1 : 0);
            }
            parcel$$1 .writeString(module$$1.name);
            com.albelix.module.LoginSettings$$Parcelable.write((com.albelix.module.LoginSettings) org.parceler.InjectionUtil.getField(Object.class, com.albelix.module.Module.class, module$$1, "loginSettings"), parcel$$1 , flags, parcel$$context$$2);
            parcel$$1 .writeString(module$$1.layoutType);
            // Long id: -1 for null, otherwise 1 followed by the value written as a long, which
            // read takes back with readLong.
            if (module$$1.id == null) {
            parcel$$1 .writeInt(-1);} else
            {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(module$$1.id.longValue());
            }
            parcel$$1 .writeString(module$$1.additionalSettingsId);
        }
    }

    @Override
    public com.albelix.module.Module getParcel() {
        return module$$0;
    }

    /**
     * Mirror of write. It reads the id and returns the instance already built for a
     * back-reference, so shared references come back as one object. Otherwise it builds a new
     * Module with the no-arg constructor and fills every field in write's order.
     */
    public static com.albelix.module.Module read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection parcel$$context$$0) {
        int id$$0 = parcel$$3.readInt();
        if (parcel$$context$$0 .containsKey(id$$0)) {
            // An id that is reserved but has no finished instance yet cannot be resolved to an
            // object, so reading stops with an exception instead of continuing.
            if (parcel$$context$$0 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.albelix.module.Module) parcel$$context$$0 .get(id$$0);
        }
        // reserve a slot so that nested reads can detect a loop back to this instance
        int id$$1 = parcel$$context$$0 .reserve();
        // The empty Module is created and registered before its fields are read, so a nested
        // Template or LoginSettings that points back to it gets this same object. The result is
        // always a plain Module, even when a subclass instance was written.
        com.albelix.module.Module module$$3 = new com.albelix.module.Module();
        parcel$$context$$0 .put(id$$1, module$$3);
        org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, module$$3, "untilMidnightDays", parcel$$3.readInt());
        // The second readInt runs only when the marker is not negative, matching write. Example:
        // ints 1,0 give FALSE; -1 gives null and consumes only one int.
        java.lang.Boolean boolean$$0 = (parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? true : false);
        org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, module$$3, "showActivityDensity", boolean$$0);
        java.lang.Boolean boolean$$1 = (parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? true : false);
        org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, module$$3, "licenceCheckEnabled", boolean$$1);
        module$$3.timezone = parcel$$3.readString();
        org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, module$$3, "linkedMember", parcel$$3.readString());
        // Same marker for the Integer; the second int is autoboxed.
        module$$3.clubId = (parcel$$3.readInt() < 0) ? null : parcel$$3.readInt();
        org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, module$$3, "helpUrl", parcel$$3.readString());
        module$$3.showSite = (parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? true : false);
        module$$3.facebookTemplate = com.albelix.myfitapplib.model.Template$$Parcelable.read(parcel$$3, parcel$$context$$0);
        module$$3.modulePartOfApp = (parcel$$3.readInt() == 1);
        org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, module$$3, "filters", parcel$$3.readString());
        java.lang.String s = parcel$$3.readString();
        // Enum.valueOf throws IllegalArgumentException for a name that is not a ModuleType
        // constant, so the writer and reader must share the same enum.
        module$$3.type = (s == null) ? null : ((com.albelix.module.Module.ModuleType) java.lang.Enum.valueOf(com.albelix.module.Module.ModuleType.class, s));
        java.lang.Boolean boolean$$2 = (parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? true : false);
        org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, module$$3, "hidePriceIfZero", boolean$$2);
        module$$3.param1 = parcel$$3.readString();
        org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, module$$3, "srcType", parcel$$3.readInt());
        org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, module$$3, "identityProviderId", parcel$$3.readInt());
        java.lang.Boolean boolean$$3 = (parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? true : false);
        org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, module$$3, "showWaitListDetail", boolean$$3);
        module$$3.uiV2Enabled = (parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? true : false);
        module$$3.showLocation = (parcel$$3.readInt() < 0) ? null : ((parcel$$3.readInt() == 1) ? true : false);
        module$$3.name = parcel$$3.readString();
        org.parceler.InjectionUtil.setField(com.albelix.module.Module.class, module$$3, "loginSettings", com.albelix.module.LoginSettings$$Parcelable.read(parcel$$3, parcel$$context$$0));
        module$$3.layoutType = parcel$$3.readString();
        // Marker first, then readLong, matching the writeLong in write.
        module$$3.id = (parcel$$3.readInt() < 0) ? null : parcel$$3.readLong();
        module$$3.additionalSettingsId = parcel$$3.readString();
        // Registers the finished instance under the id read from the stream, so later
        // back-references in the same parcel return it.
        parcel$$context$$0 .put(id$$0, module$$3);
        return module$$3;
    }
}
