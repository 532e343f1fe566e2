package com.albelix.login;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.y_2;

import app.parcel.ParcelCreator;

import app.login.LoginMode;

import qp.a_2;
import qp.h1_2;

/**
 * Wraps a LoginViewButton for Parcel transport, writing label, type and url in that order; read
 * must consume them in the same order.
 */
public class LoginViewButton$$Parcelable implements Parcelable, h1_2 {

    private com.albelix.login.LoginViewButton loginViewButton;

    public LoginViewButton$$Parcelable(com.albelix.login.LoginViewButton button) {
        this.loginViewButton = button;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(loginViewButton, parcel, flags, new a_2());
    }

    public static void write(com.albelix.login.LoginViewButton button, Parcel parcel, int flags, a_2 parcelContext) {
        // A button already written in this context is written as its identity alone, so shared
        // references and cycles are not serialized twice.
        int identity = parcelContext.b(button);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(parcelContext.d(button));
            parcel.writeString(((String) d5.a_2.e(button, com.albelix.login.LoginViewButton.class, "label")));
            LoginMode type = (LoginMode) d5.a_2.e(button, com.albelix.login.LoginViewButton.class, "type");
            // The enum is stored by name, with null kept as null, and read back through
            // Enum.valueOf.
            parcel.writeString(type == null ? null : type.name());
            parcel.writeString(((String) d5.a_2.e(button, com.albelix.login.LoginViewButton.class, "url")));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.albelix.login.LoginViewButton getParcel() {
        return loginViewButton;
    }

    public static final Parcelable.Creator<com.albelix.login.LoginViewButton$$Parcelable> CREATOR = new ParcelCreator(4);

    @SuppressWarnings("unchecked")
    public static com.albelix.login.LoginViewButton read(Parcel parcel, a_2 parcelContext) {
        // The leading int is either an identity already seen, which resolves to the stored
        // instance, or a new entry followed by the three fields.
        int identity = parcel.readInt();
        if (parcelContext.a(identity)) {
            // An identity that is known but still being built means the object refers back to
            // itself during construction, which cannot be resolved.
            if (parcelContext.c(identity)) {
                throw new y_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.albelix.login.LoginViewButton) parcelContext.a.get(identity);
        } else {
            // The empty button is registered before its fields are read, so nested references to
            // it can find it.
            int key = parcelContext.d(a_2.b);
            com.albelix.login.LoginViewButton button = new com.albelix.login.LoginViewButton();
            parcelContext.e(key, button);
            d5.a_2.i(com.albelix.login.LoginViewButton.class, button, "label", parcel.readString());
            String name = parcel.readString();
            LoginMode type = name == null ? null : (LoginMode) Enum.valueOf(LoginMode.class, name);
            d5.a_2.i(com.albelix.login.LoginViewButton.class, button, "type", type);
            d5.a_2.i(com.albelix.login.LoginViewButton.class, button, "url", parcel.readString());
            // Registered again under the identity from the parcel so later references in the same
            // stream resolve to this instance.
            parcelContext.e(identity, button);
            return button;
        }
    }

}
