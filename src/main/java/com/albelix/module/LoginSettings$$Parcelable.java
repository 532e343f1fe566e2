/*
 * Flattens a LoginSettings into an Android Parcel and rebuilds it from one. write records each
 * instance in an identity context before its fields, and emits just the id when the same object
 * appears again. read mirrors this by reserving an id before reading fields, so a nested
 * back-reference is either resolved or detected as a loop. Both methods share one field order that
 * must stay aligned: loginText, then the button count and buttons, then userNameLabel,
 * loginButtonText and passwordLabel.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.login.LoginViewButton;
import com.albelix.login.LoginViewButton$$Parcelable;
import com.albelix.mfClass.model.ModelParcelCreator;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

public class LoginSettings$$Parcelable implements Parcelable, ParcelWrapper
{

    public static final Creator<LoginSettings$$Parcelable> CREATOR = new ModelParcelCreator(20);
    private com.albelix.module.LoginSettings loginSettings$$0;

    public LoginSettings$$Parcelable(com.albelix.module.LoginSettings loginSettings)
    {
        loginSettings$$0 = loginSettings;
    }

    public static com.albelix.module.LoginSettings read(Parcel parcel, IdentityCollection parcelcontext)
    {
        // Every record starts with an identity id; an id already in the context means this object
        // was read earlier in the same parcel.
        int i = parcel.readInt();
        if (parcelcontext.containsKey(i))
        {
            // A reserved but unfilled id means the object is still being built further up the
            // stack, so returning it would hand out a half-read instance.
            if (parcelcontext.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (com.albelix.module.LoginSettings)parcelcontext.get(i);
            }
        }
        // The empty instance is registered before its fields are read, so nested buttons that
        // refer back to it resolve to this same object.
        int reservedId = parcelcontext.reserve();
        com.albelix.module.LoginSettings loginSettings = new LoginSettings();
        parcelcontext.put(reservedId, loginSettings);
        InjectionUtil.setField(com.albelix.module.LoginSettings.class, loginSettings, "loginText", parcel.readString());
        // A count of -1 stands for a null list, distinct from 0 for an empty one; a count of 2 is
        // followed by two button records.
        int j = parcel.readInt();
        ArrayList<LoginViewButton> obj;
        if (j < 0)
        {
            obj = null;
        } else
        {
            obj = new ArrayList<>(j);
            for (int k = 0; k < j; k++)
            {
                obj.add(LoginViewButton$$Parcelable.read(parcel, parcelcontext));
            }

        }
        loginSettings.buttons = obj;
        InjectionUtil.setField(com.albelix.module.LoginSettings.class, loginSettings, "userNameLabel", parcel.readString());
        InjectionUtil.setField(com.albelix.module.LoginSettings.class, loginSettings, "loginButtonText", parcel.readString());
        InjectionUtil.setField(com.albelix.module.LoginSettings.class, loginSettings, "passwordLabel", parcel.readString());
        // Also registered under the id that write emitted, so later back-references in the parcel
        // return this instance.
        parcelcontext.put(i, loginSettings);
        return loginSettings;
    }

    public static void write(com.albelix.module.LoginSettings loginSettings, Parcel parcel, int i, IdentityCollection parcelcontext)
    {
        // getKey gives -1 for an object not yet written to this parcel; otherwise only its id is
        // written, and read restores the shared reference from it.
        int id = parcelcontext.getKey(loginSettings);
        if (id != -1)
        {
            parcel.writeInt(id);
            return;
        } else
        {
            parcel.writeInt(parcelcontext.put(loginSettings));
            // Fields must be written in exactly the order read consumes them; the private ones are
            // reached reflectively through InjectionUtil.
            parcel.writeString((String)InjectionUtil.getField(Object.class, com.albelix.module.LoginSettings.class, loginSettings, "loginText"));
            if (loginSettings.buttons == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(loginSettings.buttons.size());
                Iterator<LoginViewButton> iterator = loginSettings.buttons.iterator();
                while (iterator.hasNext()) 
                {
                    LoginViewButton loginviewbutton = iterator.next();
                    // Buttons share the same context, so a button already written elsewhere in
                    // this parcel is emitted as just its id.
                    LoginViewButton$$Parcelable.write(loginviewbutton, parcel, i, parcelcontext);
                }
            }
            parcel.writeString((String)InjectionUtil.getField(Object.class, com.albelix.module.LoginSettings.class, loginSettings, "userNameLabel"));
            parcel.writeString((String)InjectionUtil.getField(Object.class, com.albelix.module.LoginSettings.class, loginSettings, "loginButtonText"));
            parcel.writeString((String)InjectionUtil.getField(Object.class, com.albelix.module.LoginSettings.class, loginSettings, "passwordLabel"));
            return;
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.albelix.module.LoginSettings getParcel()
    {
        return loginSettings$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh context for each top-level write means identity sharing spans only this one
        // parcel.
        write(loginSettings$$0, parcel, i, new IdentityCollection());
    }

}
