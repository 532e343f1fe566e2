/*
 * Serializes and restores VideoStreamContent through Android Parcels in the Parceler library's
 * format, reading and writing its six private string fields by name through InjectionUtil. Each
 * object is written as an int identity key followed by its fields. An IdentityCollection shared
 * across one write or read maps keys to instances, so an instance that appears again in the same
 * context is written as its key alone and is restored as the same object. write and read must keep
 * the same field order, because the parcel carries no field names.
 */
package com.albelix.videoPlayer;

import android.os.Parcel;
import android.os.Parcelable;

import com.albelix.module.ParcelCreatorDispatcher;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

public class VideoStreamContent$$Parcelable
        implements Parcelable, ParcelWrapper
{

    /**
     * Android requires a public static CREATOR field on every Parcelable; here it comes from a
     * shared dispatcher.
     */
    public static final Parcelable.Creator<VideoStreamContent$$Parcelable> CREATOR = new ParcelCreatorDispatcher(13);
    private com.albelix.videoPlayer.VideoStreamContent videoStreamContent$$0;

    public VideoStreamContent$$Parcelable(com.albelix.videoPlayer.VideoStreamContent videoStreamContent$$2) {
        videoStreamContent$$0 = videoStreamContent$$2;
    }

    @Override
    public com.albelix.videoPlayer.VideoStreamContent getParcel() {
        return videoStreamContent$$0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A new IdentityCollection for each top-level write means shared instances are only
        // collapsed within this one call.
        write(videoStreamContent$$0, out, flags, new IdentityCollection());
    }

    public static void write(com.albelix.videoPlayer.VideoStreamContent videoStreamContent$$1, Parcel parcel$$1, int flags$$1, IdentityCollection parcelContext$$2) {
        // The code treats -1 as meaning the object has not yet been written in this context.
        int identity$$1 = parcelContext$$2.getKey(videoStreamContent$$1);

        if (identity$$1 != -1)
        {
            // Back-reference: if the first occurrence was stored under key k, every later
            // occurrence writes only k.
            parcel$$1.writeInt(identity$$1);
        }
        else
        {
            // The key is registered before the fields are written, so any later reference in this
            // context writes only the key.
            int identity = parcelContext$$2.put(videoStreamContent$$1);
            parcel$$1.writeInt(identity);
            // The order is videoUrl, fallbackImageUrl, description, id, title, message, and read
            // consumes strings in exactly this order; reordering either side shifts every value.
            // Fields are fetched by name, so renaming one in VideoStreamContent breaks this at
            // runtime.
            parcel$$1.writeString((String) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.VideoStreamContent.class, videoStreamContent$$1, "videoUrl"));
            parcel$$1.writeString((String) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.VideoStreamContent.class, videoStreamContent$$1, "fallbackImageUrl"));
            parcel$$1.writeString((String) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.VideoStreamContent.class, videoStreamContent$$1, "description"));
            parcel$$1.writeString((String) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.VideoStreamContent.class, videoStreamContent$$1, "id"));
            parcel$$1.writeString((String) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.VideoStreamContent.class, videoStreamContent$$1, "title"));
            parcel$$1.writeString((String) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.VideoStreamContent.class, videoStreamContent$$1, "message"));
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static com.albelix.videoPlayer.VideoStreamContent read(Parcel parcel$$2, IdentityCollection parcelContext$$4)
    {
        int identity = parcel$$2.readInt();

        // A key already seen in this read context refers to an instance that is built or still
        // being built.
        if (parcelContext$$4.containsKey(identity))
        {
            // A reserved key has no finished object yet; reaching it means construction has looped
            // back on itself, which this format cannot resolve.
            if (parcelContext$$4.isReserved(identity))
            {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.albelix.videoPlayer.VideoStreamContent) parcelContext$$4.get(identity);
        }
        // A placeholder key is reserved, and the new empty instance is stored under it before its
        // fields are filled.
        int identity$$2 = parcelContext$$4.reserve();
        // Uses the public no-arg constructor, so VideoStreamContent has to keep one.
        com.albelix.videoPlayer.VideoStreamContent videoStreamContent = new com.albelix.videoPlayer.VideoStreamContent();
        parcelContext$$4.put(identity$$2, videoStreamContent);
        InjectionUtil.setField(com.albelix.videoPlayer.VideoStreamContent.class, videoStreamContent, "videoUrl", parcel$$2.readString());
        InjectionUtil.setField(com.albelix.videoPlayer.VideoStreamContent.class, videoStreamContent, "fallbackImageUrl", parcel$$2.readString());
        InjectionUtil.setField(com.albelix.videoPlayer.VideoStreamContent.class, videoStreamContent, "description", parcel$$2.readString());
        InjectionUtil.setField(com.albelix.videoPlayer.VideoStreamContent.class, videoStreamContent, "id", parcel$$2.readString());
        InjectionUtil.setField(com.albelix.videoPlayer.VideoStreamContent.class, videoStreamContent, "title", parcel$$2.readString());
        InjectionUtil.setField(com.albelix.videoPlayer.VideoStreamContent.class, videoStreamContent, "message", parcel$$2.readString());
        // The instance is also stored under the key read from the parcel, so later back-references
        // to that key return this same object.
        parcelContext$$4.put(identity, videoStreamContent);
        return videoStreamContent;
    }
}
