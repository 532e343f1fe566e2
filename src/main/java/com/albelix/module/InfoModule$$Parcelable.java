/*
 * Flattens an InfoModule into an Android Parcel and rebuilds it from one, using Parceler's
 * IdentityCollection so that an instance already seen in the same pass is written as just its key
 * and read back as the same object. write and read must handle the fields in exactly the same
 * order and with the same encoding, because the parcel carries no field names. Strings and enum
 * names go as strings, and nullable wrappers go as a -1 marker or as a 1 marker followed by the
 * value. The Template and LoginSettings children go through their own Parcelable helpers, which
 * share the same context. Some fields declared on Module are read and set by name through
 * InjectionUtil rather than by direct field access.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.InfoViewType;
import com.albelix.mfClass.model.ModelParcelCreator;
import com.albelix.myfitapplib.model.Template$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

/**
 * Holds one InfoModule and passes it to the static write method, which does the field-by-field
 * work.
 */
public class InfoModule$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * Android rebuilds instances of this wrapper through this static field, and creating them is
     * delegated to ModelParcelCreator.
     */
    public final static Creator<InfoModule$$Parcelable> CREATOR = new ModelParcelCreator(18);
    private InfoModule infoModule$$0;

    public InfoModule$$Parcelable(InfoModule infoModule$$2)
    {
        infoModule$$0 =infoModule$$2;
    }

    /**
     * Returns the InfoModule for the next key in the parcel: the already-built instance when
     * parcelcontext knows the key, otherwise a new object filled from the fields that follow.
     */
    public static InfoModule read(Parcel parcel, IdentityCollection parcelcontext)
    {
        int i = parcel.readInt();
        if(parcelcontext.containsKey(i))
        {
            // A reserved key means that instance is still being built further up the call stack,
            // so no finished object exists to return.
            if(parcelcontext.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (InfoModule)parcelcontext.get(i);
        }
        // The new object is put into the reserved slot before any field is read, so a nested read
        // of Template or LoginSettings that refers back to this module finds it instead of
        // recursing.
        int j                                = parcelcontext.reserve();

        InfoModule infoModule               = new InfoModule();

        parcelcontext.put(j, infoModule);
        String _tmpDefaultLayout            = parcel.readString();
        // Enum values travel as their name(), and a null string stands for a null field. A name
        // that matches no InfoViewType constant makes valueOf throw IllegalArgumentException.
        infoModule.defaultLayout            = _tmpDefaultLayout != null? InfoViewType.valueOf(_tmpDefaultLayout) : null;
        int _tmpSupportedLayoutOptions_Size = parcel.readInt();
        ArrayList<InfoViewType> _tmpSupportedLayoutOptions;
        // A negative size is the -1 that write emits for a null list, which keeps null and empty
        // apart: an empty list writes 0 and reads back as an empty ArrayList.
        if( _tmpSupportedLayoutOptions_Size < 0){
            _tmpSupportedLayoutOptions = null;
        }else{
            _tmpSupportedLayoutOptions = new ArrayList<InfoViewType>(_tmpSupportedLayoutOptions_Size);
            for (int _i = 0; _i < _tmpSupportedLayoutOptions_Size; _i++){
                String _item = parcel.readString();
                _tmpSupportedLayoutOptions.add(_item != null? InfoViewType.valueOf(_item) : null);
            }
        }
        infoModule.supportedLayoutOptions = _tmpSupportedLayoutOptions;
        InjectionUtil.setField(Module.class, infoModule, "untilMidnightDays", parcel.readInt());
        Boolean boolean1;
        // For a nullable Boolean, the first int is -1 for null or 1 for present, and a second int
        // follows only when present, where 1 means true and anything else means false. Example:
        // the ints 1,0 give FALSE, while a lone -1 gives null and consumes only one int.
        if(parcel.readInt() < 0)
        {
            boolean1 = null;
        } else
        {
            boolean flag1;
            if(parcel.readInt() == 1){
                flag1 = true;
            }else{
                flag1 = false;
            }
            boolean1 = Boolean.valueOf(flag1);
        }
        InjectionUtil.setField(Module.class, infoModule, "showActivityDensity", boolean1);
        Boolean boolean2;
        if(parcel.readInt() < 0)
        {
            boolean2 = null;
        } else
        {
            boolean flag2;
            if(parcel.readInt() == 1){
                flag2 = true;
            }else{
                flag2 = false;
            }
            boolean2 = Boolean.valueOf(flag2);
        }
        InjectionUtil.setField(Module.class, infoModule, "licenceCheckEnabled", boolean2);
        infoModule.timezone = parcel.readString();
        InjectionUtil.setField(Module.class, infoModule, "linkedMember", parcel.readString());
        // The condition is evaluated first, so the marker int is consumed before the value int. A
        // clubId of 7 comes from the pair 1,7, and null comes from a single -1.
        infoModule.clubId = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        InjectionUtil.setField(Module.class, infoModule, "helpUrl", parcel.readString());
        Boolean boolean3;
        if(parcel.readInt() < 0)
        {
            boolean3 = null;
        } else
        {
            boolean flag3;
            if(parcel.readInt() == 1){
                flag3 = true;
            }else{
                flag3 = false;
            }
            boolean3 = Boolean.valueOf(flag3);
        }
        infoModule.showSite = boolean3;
        // The template is read with the same context, so a Template that appears more than once in
        // this parcel comes back as one shared object.
        infoModule.facebookTemplate = Template$$Parcelable.read(parcel, parcelcontext);
        boolean flag4;
        // modulePartOfApp is a primitive boolean, so it takes a single int with no null marker,
        // unlike the Boolean fields around it.
        if(parcel.readInt() == 1){
            flag4 = true;
        }else{
            flag4 = false;
        }
        infoModule.modulePartOfApp = flag4;
        InjectionUtil.setField(Module.class, infoModule, "filters", parcel.readString());
        String _tmpType = parcel.readString();
        infoModule.type = _tmpType != null? Module.ModuleType.valueOf(_tmpType) : null;
        Boolean boolean4;
        if(parcel.readInt() < 0)
        {
            boolean4 = null;
        } else
        {
            boolean flag5;
            if(parcel.readInt() == 1){
                flag5 = true;
            }else{
                flag5 = false;
            }
            boolean4 = Boolean.valueOf(flag5);
        }
        InjectionUtil.setField(Module.class, infoModule, "hidePriceIfZero", boolean4);
        infoModule.param1 = parcel.readString();
        // srcType and identityProviderId are plain ints with no null marker, each taking exactly
        // one int.
        InjectionUtil.setField(Module.class, infoModule, "srcType", parcel.readInt());
        InjectionUtil.setField(Module.class, infoModule, "identityProviderId", parcel.readInt());
        Boolean boolean5;
        if(parcel.readInt() < 0)
        {
            boolean5 = null;
        } else
        {
            boolean flag6;
            if(parcel.readInt() == 1){
                flag6 = true;
            }else{
                flag6 = false;
            }
            boolean5 = Boolean.valueOf(flag6);
        }
        InjectionUtil.setField(Module.class, infoModule, "showWaitListDetail", boolean5);
        Boolean boolean6;
        if(parcel.readInt() < 0)
        {
            boolean6 = null;
        } else
        {
            boolean flag7;
            if(parcel.readInt() == 1){
                flag7 = true;
            }else{
                flag7 = false;
            }
            boolean6 = Boolean.valueOf(flag7);
        }
        infoModule.uiV2Enabled = boolean6;
        Boolean boolean7;
        if(parcel.readInt() < 0)
        {
            boolean7 = null;
        } else
        {
            boolean flag8;
            if(parcel.readInt() == 1){
                flag8 = true;
            }else{
                flag8 = false;
            }
            boolean7 = Boolean.valueOf(flag8);
        }
        infoModule.showLocation = boolean7;
        infoModule.name = parcel.readString();
        InjectionUtil.setField(Module.class, infoModule, "loginSettings", LoginSettings$$Parcelable.read(parcel, parcelcontext));
        infoModule.layoutType = parcel.readString();
        Long _tmpId;
        // id uses the same marker scheme, but its value is a long, so the present case consumes an
        // int followed by a long.
        if(parcel.readInt() < 0)
        {
            _tmpId = null;
        } else
        {
            long id = parcel.readLong();
            _tmpId = Long.valueOf(id);
        }
        infoModule.id = _tmpId;
        infoModule.additionalSettingsId = parcel.readString();
        // The finished object is also stored under the key read at the start, so later occurrences
        // of that key in this parcel return this same instance.
        parcelcontext.put(i, infoModule);
        return infoModule;
    }

    /**
     * Writes the identity key first. getKey gives -1 for an instance not yet in this context, and
     * only in that case is the full field list written; a repeat writes just the key, which read
     * resolves through containsKey.
     */
    public static void write(InfoModule infoModule, Parcel parcel, int flags, IdentityCollection parcelcontext)
    {
        int existingId                  = parcelcontext.getKey(infoModule);
        if(existingId != -1){
            parcel.writeInt(existingId);
        }else{
            // Registering the instance before its fields are written means a child that points
            // back at this module is written as only this key.
            parcel.writeInt(parcelcontext.put(infoModule));
            List<InfoViewType>                  list = infoModule.supportedLayoutOptions;
            // The order must mirror read, so defaultLayout goes out before the list even though
            // the list was fetched first.
            parcel.writeString(infoModule.defaultLayout == null? null : infoModule.defaultLayout.name());
            if(list == null){
                parcel.writeInt(-1);
            }else{
                parcel.writeInt(list.size());
                Iterator<InfoViewType> iterator = infoModule.supportedLayoutOptions.iterator();
                while(iterator.hasNext()){
                    InfoViewType     infoViewType = (InfoViewType)iterator.next();
                    parcel.writeString(infoViewType == null? null : infoViewType.name());
                }
            }
            // The Integer from InjectionUtil is unboxed and written as one int, matching the
            // single readInt in read.
            parcel.writeInt(((Integer)InjectionUtil.getField(Object.class, Module.class, infoModule, "untilMidnightDays")).intValue());
            if(InjectionUtil.getField(Object.class, Module.class, infoModule, "showActivityDensity") == null){
                parcel.writeInt(-1);
            }else{
                parcel.writeInt(1);
                parcel.writeInt(((Boolean)InjectionUtil.getField(Object.class, Module.class, infoModule, "showActivityDensity")).booleanValue() ? 1 : 0);
            }
            if(InjectionUtil.getField(Object.class, Module.class, infoModule, "licenceCheckEnabled") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(((Boolean)InjectionUtil.getField(Object.class, Module.class, infoModule, "licenceCheckEnabled")).booleanValue() ? 1 : 0);
            }
            parcel.writeString(infoModule.timezone);
            parcel.writeString(((String)InjectionUtil.getField(Object.class, Module.class, infoModule, "linkedMember")));
            if(infoModule.clubId == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(infoModule.clubId.intValue());
            }
            parcel.writeString(((String)InjectionUtil.getField(Object.class, Module.class, infoModule, "helpUrl")));
            if(infoModule.showSite == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(infoModule.showSite.booleanValue() ? 1 : 0);
            }
            // Passing the same flags and parcelcontext lets identity tracking span the whole
            // object graph.
            Template$$Parcelable.write(infoModule.facebookTemplate, parcel, flags, parcelcontext);
            parcel.writeInt(infoModule.modulePartOfApp ? 1 : 0);
            parcel.writeString(((String)InjectionUtil.getField(Object.class, Module.class, infoModule, "filters")));
            parcel.writeString(infoModule.type != null ? infoModule.type.name() : null);
            if(InjectionUtil.getField(Object.class, Module.class, infoModule, "hidePriceIfZero") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(((Boolean)InjectionUtil.getField(Object.class, Module.class, infoModule, "hidePriceIfZero")).booleanValue() ? 1 : 0);
            }
            parcel.writeString(infoModule.param1);
            parcel.writeInt(((Integer)InjectionUtil.getField(Object.class, Module.class, infoModule, "srcType")));
            parcel.writeInt(((Integer)InjectionUtil.getField(Object.class, Module.class, infoModule, "identityProviderId")));
            if(InjectionUtil.getField(Object.class, Module.class, infoModule, "showWaitListDetail") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(((Boolean)InjectionUtil.getField(Object.class, Module.class, infoModule, "showWaitListDetail")).booleanValue() ? 1 : 0);
            }
            if(infoModule.uiV2Enabled == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(infoModule.uiV2Enabled.booleanValue() ? 1 : 0);
            }
            if(infoModule.showLocation == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(infoModule.showLocation.booleanValue() ? 1 : 0);
            }
            parcel.writeString(infoModule.name);
            // loginSettings is fetched by name and handed to its own writer, which pairs with the
            // LoginSettings$$Parcelable.read call in read.
            LoginSettings$$Parcelable.write(((LoginSettings)InjectionUtil.getField(Object.class, Module.class, infoModule, "loginSettings")), parcel, flags, parcelcontext);
            parcel.writeString(infoModule.layoutType);
            if(infoModule.id == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                // writeLong here pairs with readLong in read; any mismatch in width would shift
                // every field read after it.
                parcel.writeLong(infoModule.id.longValue());
            }
            parcel.writeString(infoModule.additionalSettingsId);
        }
    }

    @Override
    public int describeContents()
    {
        // Returning 0 tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // A new IdentityCollection is created for each call, so shared instances are deduplicated
        // only within this one write.
        write(infoModule$$0, parcel, flags, new IdentityCollection());
    }

    @Override
    public InfoModule getParcel()
    {
        // Returns the same instance that was given to the constructor and that writeToParcel
        // serializes.
        return infoModule$$0;
    }

}
