/*
 * Flattens a Stream into an Android Parcel and rebuilds it from one. The static write emits the
 * fields in one fixed order, and read consumes them in exactly that order, so the two must be
 * edited together; one mismatch shifts every later value. Both share an IdentityCollection that
 * maps objects to integer ids. An object met twice in one parcel is written once and afterwards
 * referred to by its id, and this includes TagGroupListItem entries nested in the items list. The
 * wrapper instance only holds a Stream for writeToParcel and getParcel.
 */
package com.albelix.videoPlayer;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.module.ParcelCreatorDispatcher;
import com.albelix.bradaLor.modal.TagGroupListItem;
import com.albelix.bradaLor.modal.TagGroupListItem$$Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

/**
 * Parcelable wrapper around one Stream, implementing ParcelWrapper so callers can take the Stream
 * back out with getParcel.
 */
public class Stream$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * Android looks up this static CREATOR field by name when it unparcels this class; here it is
     * produced by ParcelCreatorDispatcher.
     */
    public static final Parcelable.Creator<Stream$$Parcelable> CREATOR = new ParcelCreatorDispatcher(12);
    /**
     * The wrapped Stream, returned by getParcel and serialized by writeToParcel.
     */
    private com.albelix.videoPlayer.Stream stream$$0;

    public Stream$$Parcelable(com.albelix.videoPlayer.Stream albelix_videoPlayer_Stream) {
        stream$$0 = albelix_videoPlayer_Stream;
    }

    /**
     * Reads the first int as the identity id written by write. An unknown id means a full record
     * follows. A known id means the object was already read earlier in this parcel, so it is
     * returned from parcelContext without consuming more data.
     */
    public static com.albelix.videoPlayer.Stream read(Parcel parcel, IdentityCollection parcelContext) {
        StreamType streamType = null;
        StreamState streamState = null;
        int readId = parcel.readInt();
        if (!parcelContext.containsKey(readId)) {
            // Reserves a slot and stores the still-empty Stream in it before any field is read.
            int reserveId = parcelContext.reserve();
            com.albelix.videoPlayer.Stream albelix_videoPlayer_Stream = new com.albelix.videoPlayer.Stream();
            parcelContext.put(reserveId, albelix_videoPlayer_Stream);
            Boolean bool;
            // Nullable Boolean layout: a leading int below zero means null, matching the -1 that
            // write emits. Otherwise a second int follows, where 1 means true and any other value
            // means false.
            if (parcel.readInt() < 0) {
                bool = null;
            } else {
                bool = Boolean.valueOf(parcel.readInt() == 1);
            }
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "commentsEnabled", bool);
            Boolean bool2;
            if (parcel.readInt() < 0) {
                bool2 = null;
            } else {
                bool2 = Boolean.valueOf(parcel.readInt() == 1);
            }
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "reactionsEnabled", bool2);
            // readString returns null where write stored a null string, so null Strings round-trip
            // unchanged.
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "description", parcel.readString());
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "title", parcel.readString());
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "posterImage", parcel.readString());
            // plannedStart travels as a Java-serialized Date, and a null Date comes back as null.
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "plannedStart", (Date)parcel.readSerializable());
            // Enums are sent by constant name. A null name leaves type null, but a name that is
            // not a StreamType constant makes Enum.valueOf throw IllegalArgumentException.
            String typeName = parcel.readString();
            if (typeName != null) {
                streamType = Enum.valueOf(StreamType.class, typeName);
            }
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "type", streamType);
            // Public fields such as duration are assigned directly. Private ones go through
            // InjectionUtil.setField, which sets them reflectively by name, so renaming a field in
            // Stream breaks this at run time rather than at compile time.
            albelix_videoPlayer_Stream.duration = parcel.readString();
            // Int fields are read as plain ints, because write always unboxes them to a value.
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "frameRate", parcel.readInt());
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "kbpsAudio", parcel.readInt());
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "subTitle", parcel.readString());
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "videoUrl", parcel.readString());
            albelix_videoPlayer_Stream.prevStartTime = parcel.readInt();
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "viewersCount", parcel.readInt());
            Boolean bool3;
            if (parcel.readInt() < 0) {
                bool3 = null;
            } else {
                bool3 = Boolean.valueOf(parcel.readInt() == 1);
            }
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "previewIsBillable", bool3);
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "id", parcel.readString());
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "height", parcel.readInt());
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "licence", parcel.readString());
            albelix_videoPlayer_Stream.prevEndTime = parcel.readInt();
            Boolean bool4;
            if (parcel.readInt() < 0) {
                bool4 = null;
            } else {
                bool4 = Boolean.valueOf(parcel.readInt() == 1);
            }
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "previewEnabled", bool4);
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "commentsEndTimeExtension", parcel.readInt());
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "kbpsVideo", parcel.readInt());
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "ingestURL", parcel.readString());
            // Same nullable Boolean layout as above, written as one conditional expression.
            albelix_videoPlayer_Stream.havePreviewTime = (parcel.readInt() < 0) ? null : Boolean.valueOf(parcel.readInt() == 1);
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "name", parcel.readString());
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "width", parcel.readInt());
            // reactions is restored by Java deserialization as a whole list, not element by
            // element.
            albelix_videoPlayer_Stream.reactions = (ArrayList<HeartData>)parcel.readSerializable();
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "previewVideoUrl", parcel.readString());
            // A size of -1 marks a null list, while 0 gives an empty one. Each element is read by
            // TagGroupListItem$$Parcelable with the same parcelContext, so items already seen in
            // this parcel resolve to their existing instances.
            int size = parcel.readInt();
            ArrayList<TagGroupListItem> items;
            if (size < 0) {
                items = null;
            } else {
                items = new ArrayList<TagGroupListItem>(size);
                for (int index = 0; index < size; index++) {
                    items.add(TagGroupListItem$$Parcelable.read(parcel, parcelContext));
                }
            }
            albelix_videoPlayer_Stream.items = items;
            Boolean bool6;
            if (parcel.readInt() < 0) {
                bool6 = null;
            } else {
                boolean bool5;
                if (parcel.readInt() == 1) {
                    bool5 = true;
                } else {
                    bool5 = false;
                }
                bool6 = Boolean.valueOf(bool5);
            }
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "isFavorite", bool6);
            String readString = parcel.readString();
            if (readString != null) {
                streamState = Enum.valueOf(StreamState.class, readString);
            }
            InjectionUtil.setField(com.albelix.videoPlayer.Stream.class, albelix_videoPlayer_Stream, "status", streamState);
            // Registers the finished Stream under the id read from the parcel, so later
            // back-references to readId in this parcel return this instance.
            parcelContext.put(readId, albelix_videoPlayer_Stream);
            return albelix_videoPlayer_Stream;
        }
        // A known id that is still only reserved means an object is being referenced while it is
        // under construction. That cycle cannot be resolved here, so reading stops with an
        // exception.
        if (parcelContext.isReserved(readId)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // Back-reference case: returns the instance already built for this id.
        return (com.albelix.videoPlayer.Stream)parcelContext.get(readId);
    }

    /**
     * getKey gives -1 for an object not yet written in this parcel. Otherwise only its existing id
     * is written and the record is skipped, so read hands back the shared instance.
     */
    public static void write(com.albelix.videoPlayer.Stream Stream, Parcel parcel, int parcelFlags, IdentityCollection parcelContext) {
        int readInt = parcelContext.getKey(Stream);
        if (readInt != -1) {
            parcel.writeInt(readInt);
            return;
        }
        // put assigns a fresh id. Writing it before the fields lets read tell a full record apart
        // from a back-reference.
        int reserveId = parcelContext.put(Stream);
        parcel.writeInt(reserveId);
        // Nullable Boolean: -1 for null, otherwise 1 followed by 1 for true or 0 for false. The
        // field is fetched twice, once for the null test and once for the value.
        if (InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "commentsEnabled") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "commentsEnabled")).booleanValue() ? 1 : 0);
        }
        if (InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "reactionsEnabled") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "reactionsEnabled")).booleanValue() ? 1 : 0);
        }
        parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "description"));
        parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "title"));
        parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "posterImage"));
        // The Date is written with Java serialization, and read casts it back to Date.
        parcel.writeSerializable((Serializable) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "plannedStart"));
        StreamType type = (StreamType) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "type");
        // Only the constant name is stored, so reading depends on StreamType keeping that name.
        parcel.writeString(type == null ? null : type.name());
        parcel.writeString(Stream.duration);
        // getField returns the value boxed; the cast to Integer lets writeInt unbox it.
        parcel.writeInt((Integer) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "frameRate"));
        parcel.writeInt((Integer) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "kbpsAudio"));
        parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "subTitle"));
        parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "videoUrl"));
        parcel.writeInt(Stream.prevStartTime);
        parcel.writeInt((Integer) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "viewersCount"));
        if (InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "previewIsBillable") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "previewIsBillable")).booleanValue() ? 1 : 0);
        }
        parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "id"));
        parcel.writeInt((Integer) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "height"));
        parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "licence"));
        parcel.writeInt(Stream.prevEndTime);
        if (InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "previewEnabled") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "previewEnabled")).booleanValue() ? 1 : 0);
        }
        parcel.writeInt((Integer) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "commentsEndTimeExtension"));
        parcel.writeInt((Integer) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "kbpsVideo"));
        parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "ingestURL"));
        if (Stream.havePreviewTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(Stream.havePreviewTime.booleanValue() ? 1 : 0);
        }
        parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "name"));
        parcel.writeInt((Integer) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "width"));
        parcel.writeSerializable(Stream.reactions);
        parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "previewVideoUrl"));
        // A null list is written as -1 so read restores null rather than an empty list. Otherwise
        // the size comes first, then each item is written with the shared parcelContext.
        if (Stream.items == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(Stream.items.size());
            Iterator<TagGroupListItem> iterator = Stream.items.iterator();
            while (iterator.hasNext()) {
                TagGroupListItem$$Parcelable.write(iterator.next(), parcel, parcelFlags, parcelContext);
            }
        }

        if (InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "isFavorite") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "isFavorite")).booleanValue() ? 1 : 0);
        }

        // status goes last, matching read's final step, and a null status is sent as a null
        // string.
        StreamState status = (StreamState) InjectionUtil.getField(Object.class, com.albelix.videoPlayer.Stream.class, Stream, "status");
        parcel.writeString(status != null ? status.name() : null);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public com.albelix.videoPlayer.Stream getParcel() {
        // Returns the wrapped Stream itself, not a copy.
        return stream$$0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each top-level write starts a fresh IdentityCollection, so ids are shared only among objects
        // within a single parcel.
        write(stream$$0, out, flags, new IdentityCollection());
    }
}
