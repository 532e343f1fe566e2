/*
 * Writes a HomeTile into an Android Parcel and rebuilds it, using Parceler's identity collection
 * so that a tile reached more than once is written once and then referred to by number. write and
 * read start with that identity int. writeFields and readFields then handle the tile's values in
 * one fixed order, passing its two labels to HomeTileLabel$$Parcelable and its linked module to
 * Module$$Parcelable with the same collection. writeToParcel starts a fresh collection, and
 * DynamicContentConfig$$Parcelable calls the static read and write for its banner tiles.
 */
package com.albelix.home;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.module.Module$$Parcelable;

import app.home.HomeParcelCreator;

import org.parceler.ParcelWrapper;

public class HomeTile$$Parcelable
        implements Parcelable, ParcelWrapper {

    public static final Parcelable.Creator<HomeTile$$Parcelable> CREATOR = new HomeParcelCreator(1);

    private com.albelix.home.HomeTile homeTile$$0;

    public HomeTile$$Parcelable(com.albelix.home.HomeTile tile) {
        this.homeTile$$0 = tile;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(homeTile$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.albelix.home.HomeTile getParcel() {
        return homeTile$$0;
    }

    /**
     * Must consume values in exactly the order writeFields produces them, since one swapped pair
     * would shift every later value. Booleans travel as ints, with 1 meaning true.
     */
    private static void readFields(com.albelix.home.HomeTile tile, Parcel parcel, org.parceler.IdentityCollection identityMap) {
        tile.setBorder(parcel.readInt());
        tile.setBorderColor(parcel.readInt());
        tile.setVisible(parcel.readInt() == 1);
        tile.setBannerImgURL(parcel.readString());
        tile.setSelectable(parcel.readInt() == 1);
        tile.setBanner(parcel.readInt() == 1);
        tile.setBgColorAlpha(parcel.readFloat());
        tile.setType(parcel.readInt());
        tile.setCornerRadius(parcel.readInt());
        tile.setImgURL(parcel.readString());
        tile.setBgColor(parcel.readInt());
        // The bottom label comes before the top one, matching writeFields.
        tile.setLabelBottom(HomeTileLabel$$Parcelable.read(parcel, identityMap));
        tile.setLabelTop(HomeTileLabel$$Parcelable.read(parcel, identityMap));
        tile.setX(parcel.readInt());
        tile.setWidth(parcel.readInt());
        tile.setY(parcel.readInt());
        tile.setId(parcel.readLong());
        tile.setLinkedModule(Module$$Parcelable.read(parcel, identityMap));
        tile.setHeight(parcel.readInt());
    }

    /**
     * Only the getters are used here; dynamicContent and imageDuration are not written, so a tile
     * read back holds null and the default of 3.
     */
    private static void writeFields(com.albelix.home.HomeTile tile, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        parcel.writeInt(tile.getBorder());
        parcel.writeInt(tile.getBorderColor());
        parcel.writeInt(tile.isVisible() ? 1 : 0);
        parcel.writeString(tile.getBannerImgURL());
        parcel.writeInt(tile.isSelectable() ? 1 : 0);
        parcel.writeInt(tile.isBanner() ? 1 : 0);
        parcel.writeFloat(tile.getBgColorAlpha());
        parcel.writeInt(tile.getType());
        parcel.writeInt(tile.getCornerRadius());
        parcel.writeString(tile.getImgURL());
        parcel.writeInt(tile.getBgColor());
        HomeTileLabel$$Parcelable.write(tile.getLabelBottom(), parcel, flags, identityMap);
        HomeTileLabel$$Parcelable.write(tile.getLabelTop(), parcel, flags, identityMap);
        parcel.writeInt(tile.getX());
        parcel.writeInt(tile.getWidth());
        parcel.writeInt(tile.getY());
        parcel.writeLong(tile.getId());
        Module$$Parcelable.write(tile.getLinkedModule(), parcel, flags, identityMap);
        parcel.writeInt(tile.getHeight());
    }

    public static com.albelix.home.HomeTile read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        // The leading int identifies the instance; a known identity refers to an instance already read.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.albelix.home.HomeTile) identityMap.get(identity);
        }
        // The new tile is registered under a reservation before its fields are read, since the
        // nested label and module reads share identityMap.
        int reservation = identityMap.reserve();
        HomeTile tile = new HomeTile();
        identityMap.put(reservation, tile);
        com.albelix.home.HomeTile$$Parcelable.readFields(tile, parcel, identityMap);
        identityMap.put(identity, tile);
        return tile;
    }

    public static void write(com.albelix.home.HomeTile tile, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // -1 means this tile has not yet been written to this parcel; otherwise only the identity
        // is written.
        int identity = identityMap.getKey(tile);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put assigns the identity that read expects as its leading int.
        parcel.writeInt(identityMap.put(tile));
        com.albelix.home.HomeTile$$Parcelable.writeFields(tile, parcel, flags, identityMap);
    }
}
