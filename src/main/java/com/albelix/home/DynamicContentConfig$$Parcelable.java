/*
 * Writes a DynamicContentConfig into an Android Parcel and rebuilds it, using Parceler's identity
 * collection so that an instance met twice is written once and later referred to by its identity
 * number. write emits an identity int, then each field, then the banner tiles through
 * HomeTile$$Parcelable with the same collection, then the rendering type name. writeToParcel is
 * the entry point that starts a fresh collection. The static read and write can also be called
 * with a collection shared by other wrappers.
 */
package com.albelix.home;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.ParcelerRuntimeException;

import app.home.HomeParcelCreator;

import org.parceler.ParcelWrapper;

import java.util.ArrayList;

/**
 * Parcelable wrapper for DynamicContentConfig. write and read must list the fields in the same
 * order; the JSON objects travel as their text.
 */
public class DynamicContentConfig$$Parcelable
        implements Parcelable, ParcelWrapper {

    public static final Parcelable.Creator<DynamicContentConfig$$Parcelable> CREATOR = new HomeParcelCreator(0);

    private com.albelix.home.DynamicContentConfig dynamicContentConfig$$0;

    public DynamicContentConfig$$Parcelable(com.albelix.home.DynamicContentConfig config) {
        this.dynamicContentConfig$$0 = config;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection for each top-level write means identity numbers only have meaning
        // within this one parcel.
        write(dynamicContentConfig$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.albelix.home.DynamicContentConfig getParcel() {
        return dynamicContentConfig$$0;
    }

    public static com.albelix.home.DynamicContentConfig read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        // The leading int identifies the instance; a known identity refers to an instance already read.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.albelix.home.DynamicContentConfig) identityMap.get(identity);
        }
        // The instance is registered under a reservation before its fields are read, so nested
        // reads see it as in progress.
        int reservation = identityMap.reserve();
        DynamicContentConfig config = new DynamicContentConfig();
        identityMap.put(reservation, config);
        config.source = parcel.readString();
        config.dataSet = parcel.readString();
        config.templateId = parcel.readString();
        config.content = readJson(parcel);
        config.loaderConfig = readJson(parcel);
        config.params = readJson(parcel);
        config.template = parcel.readString();
        config.html = parcel.readString();
        // readValue returns null for a written null, which the boxed Boolean and Integer fields
        // accept.
        config.isHtml = (Boolean) parcel.readValue(null);
        config.isCarousel = (Boolean) parcel.readValue(null);
        config.resultContent = readJson(parcel);
        config.fallbackContent = readJson(parcel);
        config.imageDuration = (Integer) parcel.readValue(null);
        // A negative size means the list was null.
        int bannerCount = parcel.readInt();
        // For a negative count the loop body never runs and bannerTiles stays null; for a count of
        // 2 it reads two tiles in order.
        config.bannerTiles = bannerCount < 0 ? null : new ArrayList<HomeTile>(bannerCount);
        for (int i = 0; i < bannerCount; i++) {
            config.bannerTiles.add(HomeTile$$Parcelable.read(parcel, identityMap));
        }
        String renderingType = parcel.readString();
        // valueOf throws IllegalArgumentException for a name that is not a constant; write stores
        // name() or null.
        config.renderingType = renderingType == null ? null : DynamicContentConfig.RenderingType.valueOf(renderingType);
        // Registering under the written identity lets a later reference to this same number return
        // this instance.
        identityMap.put(identity, config);
        return config;
    }

    /**
     * A null string gives a null object; text that does not parse is turned into a
     * ParcelerRuntimeException.
     */
    private static JSONObject readJson(Parcel parcel) {
        String text = parcel.readString();
        try {
            return text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            throw new ParcelerRuntimeException("A JSON object written to the parcel could not be read back", e);
        }
    }

    private static void writeJson(JSONObject json, Parcel parcel) {
        parcel.writeString(json == null ? null : json.toString());
    }

    public static void write(com.albelix.home.DynamicContentConfig config, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written; otherwise only its identity is written,
        // and read returns the earlier instance.
        int identity = identityMap.getKey(config);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(config));
        parcel.writeString(config.source);
        parcel.writeString(config.dataSet);
        parcel.writeString(config.templateId);
        writeJson(config.content, parcel);
        writeJson(config.loaderConfig, parcel);
        writeJson(config.params, parcel);
        parcel.writeString(config.template);
        parcel.writeString(config.html);
        parcel.writeValue(config.isHtml);
        parcel.writeValue(config.isCarousel);
        writeJson(config.resultContent, parcel);
        writeJson(config.fallbackContent, parcel);
        parcel.writeValue(config.imageDuration);
        // -1 marks a null list, matching the negative-count check in read; an empty list writes 0.
        if (config.bannerTiles == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(config.bannerTiles.size());
            for (HomeTile tile : config.bannerTiles) {
                HomeTile$$Parcelable.write(tile, parcel, flags, identityMap);
            }
        }
        parcel.writeString(config.renderingType == null ? null : config.renderingType.name());
    }
}
