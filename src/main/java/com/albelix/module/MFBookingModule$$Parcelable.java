/*
 * Flattens an MFBookingModule, including the fields it inherits from Module, into an Android
 * Parcel and rebuilds it from one. write emits a fixed sequence of ints, longs and strings, and
 * read consumes exactly the same sequence, so the two must always change together. Both pass one
 * IdentityCollection to the nested writers and readers for LoginViewButton, Template and
 * LoginSettings, so an object reached twice in one parcel is written once and afterwards appears
 * only as its key. Private fields are reached by reflection through InjectionUtil, naming the
 * class that declares each one.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.mfClass.model.ModelParcelCreator;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

public class MFBookingModule$$Parcelable
    implements Parcelable, ParcelWrapper<com.albelix.module.MFBookingModule>
{

    /**
     * The wrapped instance that writeToParcel serializes and getParcel hands back.
     */
    private com.albelix.module.MFBookingModule mFBookingModule$$0;

    /**
     * Only stores the reference; nothing is serialized until writeToParcel runs.
     */
    public MFBookingModule$$Parcelable(com.albelix.module.MFBookingModule mFBookingModule$$2) {
        mFBookingModule$$0 = mFBookingModule$$2;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection on each call means keys start over for every top-level parcel
        // and never refer to objects from an earlier write.
        write(mFBookingModule$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the module as an identity key followed by its fields. The flags and the context go to
     * every nested writer, so the whole object graph shares one key space.
     */
    public static void write(com.albelix.module.MFBookingModule mFBookingModule$$1, Parcel parcel$$0, int flags, IdentityCollection parcelContext$$0) {
        // getKey gives -1 when this instance has not yet been written into this context.
        int identity$$0 = parcelContext$$0.getKey(mFBookingModule$$1);
        // A repeat reference writes only the earlier key, so a module reached twice, or a cycle
        // leading back to it, costs one int and cannot recurse without end.
        if (identity$$0 != -1) {
            parcel$$0 .writeInt(identity$$0);
            return;
        }
        // The module is registered before its fields are written, so nested objects that point
        // back to it find its key instead of writing it again.
        int identity$$1 = parcelContext$$0.put(mFBookingModule$$1);
        parcel$$0 .writeInt(identity$$1);
        // The first class argument names the class that declares the private field. This matters
        // because several names exist in both MFBookingModule and Module.
        parcel$$0 .writeString((String) InjectionUtil.getField(Object.class, com.albelix.module.MFBookingModule.class, mFBookingModule$$1, "shareTemplate" ));
        // A list is written as a length prefix, with -1 for null, and then each element through
        // its own writer. Two buttons become 2 followed by two button records, and an empty list
        // is just 0.
        if(mFBookingModule$$1.buttons == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(mFBookingModule$$1.buttons.size());
            Iterator iterator=mFBookingModule$$1.buttons.iterator();
            while (iterator.hasNext()) {
                com.albelix.login.LoginViewButton loginViewButton$$0=(com.albelix.login.LoginViewButton)iterator.next();
                com.albelix.login.LoginViewButton$$Parcelable.write(loginViewButton$$0, parcel$$0, flags, parcelContext$$0);
            }

        }

        // The value is cast to Integer and unboxed into writeInt. This is MFBookingModule's own
        // untilMidnightDays; the Module field of the same name is written later.
        parcel$$0 .writeInt((Integer) InjectionUtil.getField(Object.class, com.albelix.module.MFBookingModule.class, mFBookingModule$$1, "untilMidnightDays" ));
        parcel$$0 .writeString((String) InjectionUtil.getField(Object.class, com.albelix.module.MFBookingModule.class, mFBookingModule$$1, "apiKey" ));
        parcel$$0 .writeString((String) InjectionUtil.getField(Object.class, com.albelix.module.MFBookingModule.class, mFBookingModule$$1, "favouriteFilters" ));
        parcel$$0 .writeString(mFBookingModule$$1.timezone);
        // A nullable Boolean takes a marker int and then the value: null is written as -1 alone,
        // FALSE as 1 then 0, and TRUE as 1 then 1. The reader checks the marker before it reads a
        // second int, so every such field must keep this shape.
        if(mFBookingModule$$1.isShowUIFilter == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(mFBookingModule$$1.isShowUIFilter ? 1 : 0);
        }

        if(mFBookingModule$$1.isShowBasket == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(mFBookingModule$$1.isShowBasket ? 1 : 0);
        }

        if(mFBookingModule$$1.isShowFavourite == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(mFBookingModule$$1.isShowFavourite ? 1 : 0);
        }

        parcel$$0 .writeString((String) InjectionUtil.getField(Object.class, com.albelix.module.MFBookingModule.class, mFBookingModule$$1, "filters" ));
        if(mFBookingModule$$1.isServiceBooking == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(mFBookingModule$$1.isServiceBooking ? 1 : 0);
        }

        parcel$$0 .writeString((String) InjectionUtil.getField(Object.class, com.albelix.module.MFBookingModule.class, mFBookingModule$$1, "filterConfigurations" ));
        parcel$$0 .writeString((String) InjectionUtil.getField(Object.class, com.albelix.module.MFBookingModule.class, mFBookingModule$$1, "baseUrl" ));
        parcel$$0 .writeInt((Integer) InjectionUtil.getField(Object.class, com.albelix.module.MFBookingModule.class, mFBookingModule$$1, "pastMidnightDays" ));
        parcel$$0 .writeString(mFBookingModule$$1.layoutType);
        parcel$$0 .writeString(mFBookingModule$$1.programId);
        // An enum travels by its name(), with a null string for a null value. read turns the name
        // back with Enum.valueOf, so renaming a constant breaks parcels that hold the old name.
        if(mFBookingModule$$1.classType  == null) {
            parcel$$0 .writeString(null);
        } else {
            parcel$$0 .writeString(mFBookingModule$$1.classType.name());
        }
        // From here on the fields are the ones declared on Module. Names shadowed by
        // MFBookingModule, such as untilMidnightDays, timezone, filters and layoutType, are
        // distinct fields and are written a second time with their own values.
        parcel$$0 .writeInt((Integer) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, mFBookingModule$$1, "untilMidnightDays" ));
        if(InjectionUtil.getField(Object.class, com.albelix.module.Module.class, mFBookingModule$$1, "showActivityDensity" ) == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(((Boolean)InjectionUtil.getField(Object.class, com.albelix.module.Module.class, mFBookingModule$$1, "showActivityDensity" )) ? 1 : 0);
        }

        if(InjectionUtil.getField(Object.class, com.albelix.module.Module.class, mFBookingModule$$1, "licenceCheckEnabled" ) == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(((Boolean)InjectionUtil.getField(Object.class, com.albelix.module.Module.class, mFBookingModule$$1, "licenceCheckEnabled" )) ? 1 : 0);
        }

        // The cast makes the access resolve to Module's timezone rather than the subclass field
        // written earlier, because Java resolves field access by the static type.
        parcel$$0 .writeString(((com.albelix.module.Module)mFBookingModule$$1).timezone);
        parcel$$0 .writeString((String) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, mFBookingModule$$1, "linkedMember" ));
        // A nullable Integer uses the same marker scheme as the Booleans: -1 for null, otherwise 1
        // followed by the int value.
        if(mFBookingModule$$1.clubId == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(mFBookingModule$$1.clubId);
        }

        parcel$$0 .writeString((String) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, mFBookingModule$$1, "helpUrl" ));
        if(mFBookingModule$$1.showSite == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(mFBookingModule$$1.showSite ? 1 : 0);
        }

        // The template goes through its own writer with the shared context, so a template also
        // referenced elsewhere in the graph is written once.
        com.albelix.myfitapplib.model.Template$$Parcelable.write(mFBookingModule$$1.facebookTemplate, parcel$$0, flags, parcelContext$$0);

        // Written as a bare 1 or 0 with no null marker, so the reader takes exactly one int at
        // this position.
        parcel$$0 .writeInt((mFBookingModule$$1.modulePartOfApp) ? 1 : 0);
        parcel$$0 .writeString((String) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, mFBookingModule$$1, "filters" ));
        if(mFBookingModule$$1.type  == null) {
            parcel$$0 .writeString(null);
        } else {
            parcel$$0 .writeString(mFBookingModule$$1.type.name());
        }

        if(InjectionUtil.getField(Object.class, com.albelix.module.Module.class, mFBookingModule$$1, "hidePriceIfZero" ) == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(((Boolean)InjectionUtil.getField(Object.class, com.albelix.module.Module.class, mFBookingModule$$1, "hidePriceIfZero" )) ? 1 : 0);
        }

        parcel$$0 .writeString(mFBookingModule$$1.param1);
        // srcType and identityProviderId are unboxed from Integer straight into writeInt, with no
        // null marker.
        parcel$$0 .writeInt((Integer) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, mFBookingModule$$1, "srcType" ));
        parcel$$0 .writeInt((Integer) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, mFBookingModule$$1, "identityProviderId" ));
        if(InjectionUtil.getField(Object.class, com.albelix.module.Module.class, mFBookingModule$$1, "showWaitListDetail" ) == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(((Boolean)InjectionUtil.getField(Object.class, com.albelix.module.Module.class, mFBookingModule$$1, "showWaitListDetail" )) ? 1 : 0);
        }

        if(mFBookingModule$$1.uiV2Enabled == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(mFBookingModule$$1.uiV2Enabled ? 1 : 0);
        }

        if(mFBookingModule$$1.showLocation == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeInt(mFBookingModule$$1.showLocation ? 1 : 0);
        }

        parcel$$0 .writeString(mFBookingModule$$1.name);
        // The login settings are fetched by reflection and written with the shared context, like
        // the other nested objects.
        LoginSettings$$Parcelable.write((LoginSettings) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, mFBookingModule$$1, "loginSettings" ), parcel$$0, flags, parcelContext$$0);
        parcel$$0 .writeString(((com.albelix.module.Module)mFBookingModule$$1).layoutType);
        // The id uses the marker scheme, but its value goes through writeLong, so the reader must
        // call readLong at this position.
        if(mFBookingModule$$1.id == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            parcel$$0 .writeLong(mFBookingModule$$1.id);
        }

        parcel$$0 .writeString(mFBookingModule$$1.additionalSettingsId);
    }

    @Override
    public com.albelix.module.MFBookingModule getParcel() {
        // Returns the same instance that was given to the constructor.
        return mFBookingModule$$0;
    }

    /**
     * When Android unparcels this type, it finds this creator through the CREATOR field name.
     */
    public static final Parcelable.Creator<com.albelix.module.MFBookingModule$$Parcelable> CREATOR = new ModelParcelCreator(21);

    /**
     * Rebuilds a module by consuming values in exactly the order write produced them. It returns
     * either a new instance or one already built earlier from the same context.
     */
    public static com.albelix.module.MFBookingModule read(Parcel parcel$$2, IdentityCollection parcelContext$$1) {
        com.albelix.module.MFBookingModule mFBookingModule$$3;
        // This leading int is the identity key that write emitted first.
        int identity$$2 = parcel$$2 .readInt();
        // A known key means this module was already read from this parcel, so the existing
        // instance is returned and no fields follow in the stream.
        if (parcelContext$$1.containsKey(identity$$2)) {
            // A reserved key without a finished instance means the object is still under
            // construction, so a reference back to it cannot be satisfied and reading stops with
            // an exception.
            if (parcelContext$$1.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            mFBookingModule$$3 = ((com.albelix.module.MFBookingModule) parcelContext$$1.get(identity$$2));
        } else {
            // The default constructor runs the field initializers, but every field is then
            // overwritten by the parcel value, including nulls.
            mFBookingModule$$3 = new com.albelix.module.MFBookingModule();
            // a placeholder holds the slot until the instance is fully read
            int identity$$3 = parcelContext$$1 .reserve();
            // The instance is registered before its fields are read, so a nested reader that meets
            // a back-reference receives this same object.
            parcelContext$$1 .put(identity$$3, mFBookingModule$$3);
            InjectionUtil.setField(com.albelix.module.MFBookingModule.class, mFBookingModule$$3, "shareTemplate",parcel$$2 .readString());
            int count$$0 = parcel$$2 .readInt();
            // A negative count restores a null list; otherwise exactly count buttons are read, and
            // each may resolve to an instance already seen.
            if (count$$0 < 0) {
                ((com.albelix.module.MFBookingModule)mFBookingModule$$3).buttons = null;
            } else {
                ArrayList<com.albelix.login.LoginViewButton> list$$0 = new ArrayList<com.albelix.login.LoginViewButton>(count$$0);
                for (int count$$1 = 0; count$$1 <count$$0; count$$1 ++) {
                    com.albelix.login.LoginViewButton loginViewButton$$1=com.albelix.login.LoginViewButton$$Parcelable.read(parcel$$2, parcelContext$$1);
                    list$$0.add(loginViewButton$$1);
                }

                ((com.albelix.module.MFBookingModule)mFBookingModule$$3).buttons = list$$0;
            }

            InjectionUtil.setField(com.albelix.module.MFBookingModule.class, mFBookingModule$$3, "untilMidnightDays",parcel$$2 .readInt());
            InjectionUtil.setField(com.albelix.module.MFBookingModule.class, mFBookingModule$$3, "apiKey",parcel$$2 .readString());
            InjectionUtil.setField(com.albelix.module.MFBookingModule.class, mFBookingModule$$3, "favouriteFilters",parcel$$2 .readString());
            ((com.albelix.module.MFBookingModule)mFBookingModule$$3).timezone = parcel$$2 .readString();
            // Each nullable Boolean reads its marker first and reads the value int only when the
            // marker is not negative. Any value other than 1 becomes false.
            if(parcel$$2 .readInt()<0){
                mFBookingModule$$3.isShowUIFilter = null;
            } else {
                mFBookingModule$$3.isShowUIFilter = parcel$$2 .readInt() == 1;
            }

            if(parcel$$2 .readInt()<0){
                mFBookingModule$$3.isShowBasket = null;
            } else {
                mFBookingModule$$3.isShowBasket = parcel$$2 .readInt() == 1;
            }

            if(parcel$$2 .readInt()<0){
                mFBookingModule$$3.isShowFavourite = null;
            } else {
                mFBookingModule$$3.isShowFavourite = parcel$$2 .readInt() == 1;
            }

            InjectionUtil.setField(com.albelix.module.MFBookingModule.class, mFBookingModule$$3, "filters",parcel$$2 .readString());
            if(parcel$$2 .readInt()<0){
                mFBookingModule$$3.isServiceBooking = null;
            } else {
                mFBookingModule$$3.isServiceBooking = parcel$$2 .readInt() == 1;
            }

            InjectionUtil.setField(com.albelix.module.MFBookingModule.class, mFBookingModule$$3, "filterConfigurations",parcel$$2 .readString());
            InjectionUtil.setField(com.albelix.module.MFBookingModule.class, mFBookingModule$$3, "baseUrl",parcel$$2 .readString());
            InjectionUtil.setField(com.albelix.module.MFBookingModule.class, mFBookingModule$$3, "pastMidnightDays",parcel$$2 .readInt());
            ((com.albelix.module.MFBookingModule)mFBookingModule$$3).layoutType = parcel$$2 .readString();
            ((com.albelix.module.MFBookingModule)mFBookingModule$$3).programId = parcel$$2 .readString();
            String enumValue$$0;
            // Enum.valueOf throws IllegalArgumentException for a name that is not a BookingType
            // constant.
            enumValue$$0 = parcel$$2 .readString();
            ((com.albelix.module.MFBookingModule)mFBookingModule$$3).classType = (enumValue$$0 == null) ? null : (Enum.valueOf(com.albelix.module.MFBookingModule.BookingType.class, enumValue$$0));
            // This is Module's copy of untilMidnightDays, mirroring the second write of that name.
            InjectionUtil.setField(com.albelix.module.Module.class, mFBookingModule$$3, "untilMidnightDays",parcel$$2 .readInt());
            if(parcel$$2 .readInt()<0){
                InjectionUtil.setField(com.albelix.module.Module.class, mFBookingModule$$3, "showActivityDensity",null);
            } else {
                InjectionUtil.setField(com.albelix.module.Module.class, mFBookingModule$$3, "showActivityDensity",(parcel$$2 .readInt() == 1));
            }

            if(parcel$$2 .readInt()<0){
                InjectionUtil.setField(com.albelix.module.Module.class, mFBookingModule$$3, "licenceCheckEnabled",null);
            } else {
                InjectionUtil.setField(com.albelix.module.Module.class, mFBookingModule$$3, "licenceCheckEnabled",(parcel$$2 .readInt() == 1));
            }

            ((com.albelix.module.Module)mFBookingModule$$3).timezone = parcel$$2 .readString();
            InjectionUtil.setField(com.albelix.module.Module.class, mFBookingModule$$3, "linkedMember",parcel$$2 .readString());
            // clubId follows the same scheme: a negative marker gives null, otherwise the next int
            // is the value.
            if(parcel$$2 .readInt()<0){
                ((com.albelix.module.Module)mFBookingModule$$3).clubId = null;
            } else {
                ((com.albelix.module.Module)mFBookingModule$$3).clubId = parcel$$2 .readInt();
            }

            InjectionUtil.setField(com.albelix.module.Module.class, mFBookingModule$$3, "helpUrl",parcel$$2 .readString());
            if(parcel$$2 .readInt()<0){
                ((com.albelix.module.Module)mFBookingModule$$3).showSite = null;
            } else {
                ((com.albelix.module.Module)mFBookingModule$$3).showSite = parcel$$2 .readInt() == 1;
            }

            com.albelix.myfitapplib.model.Template template$$0;
            // The shared context lets the template reader resolve a template that was already read
            // earlier in this parcel.
            template$$0 = com.albelix.myfitapplib.model.Template$$Parcelable.read(parcel$$2, parcelContext$$1);
            ((com.albelix.module.Module)mFBookingModule$$3).facebookTemplate = template$$0;

            ((com.albelix.module.Module)mFBookingModule$$3).modulePartOfApp = parcel$$2 .readInt()==1;
            InjectionUtil.setField(com.albelix.module.Module.class, mFBookingModule$$3, "filters",parcel$$2 .readString());
            String enumValue$$1;
            enumValue$$1 = parcel$$2 .readString();
            ((com.albelix.module.Module)mFBookingModule$$3).type = (enumValue$$1 == null) ? null : (Enum.valueOf(com.albelix.module.Module.ModuleType.class, enumValue$$1));
            if(parcel$$2 .readInt()<0){
                InjectionUtil.setField(com.albelix.module.Module.class, mFBookingModule$$3, "hidePriceIfZero",null);
            } else {
                InjectionUtil.setField(com.albelix.module.Module.class, mFBookingModule$$3, "hidePriceIfZero",(parcel$$2 .readInt() == 1));
            }

            ((com.albelix.module.Module)mFBookingModule$$3).param1 = parcel$$2 .readString();
            InjectionUtil.setField(com.albelix.module.Module.class, mFBookingModule$$3, "srcType",parcel$$2 .readInt());
            InjectionUtil.setField(com.albelix.module.Module.class, mFBookingModule$$3, "identityProviderId",parcel$$2 .readInt());
            if(parcel$$2 .readInt()<0){
                InjectionUtil.setField(com.albelix.module.Module.class, mFBookingModule$$3, "showWaitListDetail",null);
            } else {
                InjectionUtil.setField(com.albelix.module.Module.class, mFBookingModule$$3, "showWaitListDetail",(parcel$$2 .readInt() == 1));
            }

            if(parcel$$2 .readInt()<0){
                ((com.albelix.module.Module)mFBookingModule$$3).uiV2Enabled = null;
            } else {
                ((com.albelix.module.Module)mFBookingModule$$3).uiV2Enabled = parcel$$2 .readInt() == 1;
            }

            if(parcel$$2 .readInt()<0){
                ((com.albelix.module.Module)mFBookingModule$$3).showLocation = null;
            } else {
                ((com.albelix.module.Module)mFBookingModule$$3).showLocation = parcel$$2 .readInt() == 1;
            }

            ((com.albelix.module.Module)mFBookingModule$$3).name = parcel$$2 .readString();
            LoginSettings loginSettings$$0;
            loginSettings$$0 = LoginSettings$$Parcelable.read(parcel$$2, parcelContext$$1);
            InjectionUtil.setField(com.albelix.module.Module.class, mFBookingModule$$3, "loginSettings",loginSettings$$0);
            ((com.albelix.module.Module)mFBookingModule$$3).layoutType = parcel$$2 .readString();
            // A non-negative marker is followed by a long, matching writeLong in write.
            if(parcel$$2 .readInt()<0){
                ((com.albelix.module.Module)mFBookingModule$$3).id = null;
            } else {
                ((com.albelix.module.Module)mFBookingModule$$3).id = parcel$$2 .readLong();
            }

            ((com.albelix.module.Module)mFBookingModule$$3).additionalSettingsId = parcel$$2 .readString();
            // Stores the finished instance under the key read from the parcel, so later references
            // that carry that key resolve to it.
            parcelContext$$1 .put(identity$$2, mFBookingModule$$3);
        }
        return mFBookingModule$$3;
    }

}
