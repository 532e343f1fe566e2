package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.ParcelRuntimeException;

import parcel.ParcelContext;
import parcel.ParcelWrapper;

public class VideoContent$$Parcelable implements Parcelable, ParcelWrapper {

	private VideoContent videoContent;

	public static final Parcelable.Creator<VideoContent$$Parcelable> CREATOR = new ModelParcelCreator(7);
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(videoContent, parcel, flags, new ParcelContext());
	}

	public VideoContent$$Parcelable(VideoContent content) {
		videoContent = content;
	}

	/**
	 * Fields are read in the fixed order linkLabel, videoType, webUrl, appUrlAndroid,
	 * playStoreURL, contentId, id, webUrlOpenType, message, which must match write().
	 */
	public static VideoContent read(Parcel parcel, ParcelContext parcelContext) {
		int id = parcel.readInt();
		// an id seen before refers to an instance that was already read
		if (parcelContext.contains(id)) {
			if (parcelContext.isLooped(id)) {
				throw new ParcelRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (VideoContent) parcelContext.instances.get(id);
		}
		// The pending entry is put in place first, so a reference back to this instance found
		// during reading is detected as a loop.
		int id2 = parcelContext.assignId(ParcelContext.PENDING);
		VideoContent content = new VideoContent();
		parcelContext.put(id2, content);
		reflect.FieldAccessor.set(VideoContent.class, content, "linkLabel", parcel.readString());
		reflect.FieldAccessor.set(VideoContent.class, content, "videoType", parcel.readString());
		reflect.FieldAccessor.set(VideoContent.class, content, "webUrl", parcel.readString());
		reflect.FieldAccessor.set(VideoContent.class, content, "appUrlAndroid", parcel.readString());
		reflect.FieldAccessor.set(VideoContent.class, content, "playStoreURL", parcel.readString());
		reflect.FieldAccessor.set(VideoContent.class, content, "contentId", parcel.readString());
		reflect.FieldAccessor.set(VideoContent.class, content, "id", parcel.readString());
		reflect.FieldAccessor.set(VideoContent.class, content, "webUrlOpenType", parcel.readString());
		reflect.FieldAccessor.set(VideoContent.class, content, "message", parcel.readString());
		parcelContext.put(id, content);
		return content;
	}

	/**
	 * Writes the id alone when the instance is already in the context, otherwise a new id followed
	 * by all nine strings.
	 */
	public static void write(VideoContent content, Parcel parcel, int flags, ParcelContext parcelContext) {
		int id = parcelContext.getId(content);
		if (id != -1) {
			parcel.writeInt(id);
		} else {
			parcel.writeInt(parcelContext.assignId(content));
			parcel.writeString((String)reflect.FieldAccessor.get(content, VideoContent.class, "linkLabel"));
			parcel.writeString((String)reflect.FieldAccessor.get(content, VideoContent.class, "videoType"));
			parcel.writeString((String)reflect.FieldAccessor.get(content, VideoContent.class, "webUrl"));
			parcel.writeString((String)reflect.FieldAccessor.get(content, VideoContent.class, "appUrlAndroid"));
			parcel.writeString((String)reflect.FieldAccessor.get(content, VideoContent.class, "playStoreURL"));
			parcel.writeString((String)reflect.FieldAccessor.get(content, VideoContent.class, "contentId"));
			parcel.writeString((String)reflect.FieldAccessor.get(content, VideoContent.class, "id"));
			parcel.writeString((String)reflect.FieldAccessor.get(content, VideoContent.class, "webUrlOpenType"));
			parcel.writeString((String)reflect.FieldAccessor.get(content, VideoContent.class, "message"));
		}
	}

	@Override
	public VideoContent getParcel() {
		return videoContent;
	}

}
