/*
 * Lets an Info travel in a Parcel through the Parceler wrapper contract. write and read handle the
 * same fields in the same fixed order, and the nullable Boolean and Long fields are each encoded
 * as a -1 null marker or a 1 followed by the value. An IdentityCollection maps each instance to an
 * integer identity. An instance already written in the same pass is emitted as just its identity,
 * and read hands back the instance it already built for that identity.
 */
package com.albelix.info;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Info$$Parcelable implements Parcelable, ParcelWrapper<com.albelix.info.Info> {

    private com.albelix.info.Info info$$0;

    public Info$$Parcelable(Info info) {
        info$$0 = info;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh IdentityCollection, so identities are numbered from
        // scratch for every parcel.
        write(info$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Info info, Parcel parcel, int flags, IdentityCollection context) {
        int identity = context.getKey(info);

        // If this Info was already written in this pass, only its identity is written, and read
        // later resolves it to the same object.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }

        parcel.writeInt(context.put(info));

        parcel.writeString(info.defaultCssUrl);
        parcel.writeString(info.shareBody);
        // Null is written as -1 alone; otherwise 1 is written and then 1 or 0, so true becomes the
        // pair 1,1 and false becomes 1,0.
        if (info.featuredImageAuto == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(info.featuredImageAuto ? 1 : 0);
        }
        parcel.writeString(info.title);
        parcel.writeString(info.body);
        parcel.writeString(info.url);
        parcel.writeString(info.thumbImageUrl);
        parcel.writeString(info.shareSubject);
        if (info.isHeader == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(info.isHeader ? 1 : 0);
        }
        parcel.writeString(info.imageUrl);
        parcel.writeString(info.infoBaseUrl);
        parcel.writeString(info.shortDesc);
        // The id uses the same marker, followed by a long instead of an int.
        if (info.id == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(info.id);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Info getParcel() {
        return info$$0;
    }

    public static final Parcelable.Creator<Info$$Parcelable> CREATOR = new Parcelable.Creator<Info$$Parcelable>() {
        @Override
        public Info$$Parcelable createFromParcel(Parcel parcel) {
            return new Info$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Info$$Parcelable[] newArray(int size) {
            return new Info$$Parcelable[size];
        }
    };

    /**
     * Fields must be read in exactly the order write produced them; any reordering on either side
     * misaligns every later value.
     */
    public static Info read(Parcel parcel, IdentityCollection context) {
        int identity = parcel.readInt();

        // A known identity returns the instance built earlier. If that identity is only reserved
        // and not yet filled, an instance refers to itself while being built, and this throws.
        if (context.containsKey(identity)) {
            if (context.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." + "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Info) context.get(identity);
        }

        // The slot is reserved and the empty Info is stored before any fields are read, so a
        // nested reference to it during reading can be resolved.
        int reservedIdentity = context.reserve();

        Info info = new Info();
        IdentityCollection referenceContext = context;
        referenceContext.put(reservedIdentity, info);

        info.defaultCssUrl = parcel.readString();
        info.shareBody = parcel.readString();
        // The first readInt is the null marker. The second readInt runs only when the marker is
        // not negative, which matches the one or two ints write emitted.
        info.featuredImageAuto = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
        info.title = parcel.readString();
        info.body = parcel.readString();
        info.url = parcel.readString();
        info.thumbImageUrl = parcel.readString();
        info.shareSubject = parcel.readString();
        info.isHeader = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
        info.imageUrl = parcel.readString();
        info.infoBaseUrl = parcel.readString();
        info.shortDesc = parcel.readString();
        info.id = parcel.readInt() < 0 ? null : parcel.readLong();
        // The instance is stored under the identity read from the parcel, so later references
        // carrying that identity resolve to this object.
        context.put(identity, info);
        return info;
    }
}
