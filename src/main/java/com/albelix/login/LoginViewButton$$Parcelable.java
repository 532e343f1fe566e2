/*
 * Writes a LoginViewButton into an Android Parcel and reads it back, reaching its private label,
 * type and url fields through Parceler's InjectionUtil. An IdentityCollection gives each instance
 * an integer key. The first write of an object stores its key and then its three fields; any later
 * reference to the same object stores only the key. Reading checks the key first. A known key
 * returns the instance already built; an unknown key creates a new button and fills its fields in
 * the same order they were written. Changing the field order in write without changing read in the
 * same way corrupts every parcel.
 */
package com.albelix.login;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import app.parcel.ParcelCreator;

import app.login.LoginMode;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class LoginViewButton$$Parcelable implements Parcelable, ParcelWrapper {

    private com.albelix.login.LoginViewButton loginViewButton;

    public LoginViewButton$$Parcelable(com.albelix.login.LoginViewButton button) {
        this.loginViewButton = button;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per top-level write means back-references are only shared
        // within this one parcel.
        write(loginViewButton, parcel, flags, new IdentityCollection());
    }

    public static void write(com.albelix.login.LoginViewButton button, Parcel parcel, int flags, IdentityCollection parcelContext) {
        // getKey returns -1 for an object not yet written.
        int identity = parcelContext.getKey(button);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key from put is written first so the reader can register the object before
            // reading its fields.
            parcel.writeInt(parcelContext.put(button));
            parcel.writeString(((String) org.parceler.InjectionUtil.getField(Object.class, com.albelix.login.LoginViewButton.class, button, "label")));
            LoginMode type = (LoginMode) org.parceler.InjectionUtil.getField(Object.class, com.albelix.login.LoginViewButton.class, button, "type");
            // The enum goes in as its constant name, or a null string when unset. On reading, a
            // name that matches no LoginMode constant makes Enum.valueOf throw
            // IllegalArgumentException.
            parcel.writeString(type == null ? null : type.name());
            parcel.writeString(((String) org.parceler.InjectionUtil.getField(Object.class, com.albelix.login.LoginViewButton.class, button, "url")));
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public com.albelix.login.LoginViewButton getParcel() {
        return loginViewButton;
    }

    public static final Parcelable.Creator<com.albelix.login.LoginViewButton$$Parcelable> CREATOR = new ParcelCreator(4);

    @SuppressWarnings("unchecked")
    public static com.albelix.login.LoginViewButton read(Parcel parcel, IdentityCollection parcelContext) {
        int identity = parcel.readInt();
        if (parcelContext.containsKey(identity)) {
            // A key that is reserved but not yet filled belongs to an object whose read has not
            // finished, so reaching it again means a reference cycle that cannot be resolved.
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.albelix.login.LoginViewButton) parcelContext.get(identity);
        } else {
            // Reserves a slot and stores the empty instance in it before reading fields, so the
            // instance is registered while still being built.
            int key = parcelContext.reserve();
            com.albelix.login.LoginViewButton button = new com.albelix.login.LoginViewButton();
            parcelContext.put(key, button);
            // Reads follow the write order: label, then type name, then url.
            org.parceler.InjectionUtil.setField(com.albelix.login.LoginViewButton.class, button, "label", parcel.readString());
            String name = parcel.readString();
            LoginMode type = name == null ? null : (LoginMode) Enum.valueOf(LoginMode.class, name);
            org.parceler.InjectionUtil.setField(com.albelix.login.LoginViewButton.class, button, "type", type);
            org.parceler.InjectionUtil.setField(com.albelix.login.LoginViewButton.class, button, "url", parcel.readString());
            // Also registered under the identity read from the parcel, so later back-references
            // with that key return this same object.
            parcelContext.put(identity, button);
            return button;
        }
    }

}
