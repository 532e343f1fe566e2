/*
 * Lets an MFFilterSectionStyle cross an Android Parcel by copying its public fields directly, with
 * enums stored as their constant names. The static write and read share an IdentityCollection, so
 * a style referenced twice is written once and read back as one object. writeToParcel seeds that
 * collection, and read must take fields in the order write puts them.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import app.feed.MediaStyle;

import com.albelix.info.ParcelableFactory;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MFFilterSectionStyle$$Parcelable
        implements Parcelable, ParcelWrapper<MFFilterSectionStyle>
{

    private MFFilterSectionStyle style;

    public MFFilterSectionStyle$$Parcelable(com.albelix.mfClass.model.MFFilterSectionStyle style)
    {
        this.style = style;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(style, parcel, flags, new IdentityCollection());
    }
    
    public static void write(com.albelix.mfClass.model.MFFilterSectionStyle style, Parcel parcel, int flags, IdentityCollection context)
    {
        int identity = context.getKey(style);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        }
        else
        {
            // The new id from put goes first, then padding, spacing, colorMode, type and ratio,
            // the same order in which read() consumes them.
            parcel.writeInt(context.put(style));
            parcel.writeInt(style.padding);
            parcel.writeInt(style.spacing);
            // Enums travel as name() strings, with null kept as a null string. Renaming a
            // ButtonStyle or MediaStyle constant changes what valueOf in read() accepts.
            parcel.writeString(style.colorMode == null ? null : style.colorMode.name());
            parcel.writeString(style.type == null ? null : style.type.name());
            parcel.writeInt(style.ratio);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public MFFilterSectionStyle getParcel()
    {
        return style;
    }

    public static final Parcelable.Creator<MFFilterSectionStyle$$Parcelable> CREATOR = new ParcelableFactory(21);

    public static MFFilterSectionStyle read(Parcel parcel, IdentityCollection context)
    {
        int identity = parcel.readInt();



        if (context.containsKey(identity))
        {
            // A reserved id here means the object is still under construction further up, an
            // instance loop, so reading cannot continue.
            if (context.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MFFilterSectionStyle) context.get(identity);
        }
        int reservedId = context.reserve();


        // The no-arg constructor fills in defaults, but every field is then overwritten from the
        // parcel.
        MFFilterSectionStyle style = new MFFilterSectionStyle();
        context.put(reservedId, style);


        style.padding = parcel.readInt();
        style.spacing = parcel.readInt();
        String readColorMode  = parcel.readString();
        style.colorMode = readColorMode == null ? null : ButtonStyle.valueOf(readColorMode);
        String readType  = parcel.readString();
        style.type = readType == null ? null : MediaStyle.valueOf(readType);
        style.ratio = parcel.readInt();
        context.put(identity, style);
        return style;
    }
}
