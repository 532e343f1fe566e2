/*
 * Carries a VideoContent through an Android Parcel as nine strings, reading and writing its
 * private fields by reflection through Parceler's InjectionUtil. An IdentityCollection tracks
 * instances within one parcel, so a repeated instance is written as its id alone and read back as
 * the already-built object. writeToParcel starts a fresh collection for each call.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class VideoContent$$Parcelable implements Parcelable, ParcelWrapper {

	private VideoContent videoContent;

	public static final Parcelable.Creator<VideoContent$$Parcelable> CREATOR = new ModelParcelCreator(7);
	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are set.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(videoContent, parcel, flags, new IdentityCollection());
	}

	public VideoContent$$Parcelable(VideoContent content) {
		videoContent = content;
	}

	/**
	 * The first int is the instance id. A known id returns the existing object, or throws when
	 * that id is reserved but not yet filled.
	 */
	public static VideoContent read(Parcel parcel, IdentityCollection parcelContext) {
		int id = parcel.readInt();
		// an id seen before refers to an instance that was already read
		if (parcelContext.containsKey(id)) {
			if (parcelContext.isReserved(id)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (VideoContent) parcelContext.get(id);
		}
		int id2 = parcelContext.reserve();
		VideoContent content = new VideoContent();
		parcelContext.put(id2, content);
		// The field order must match write exactly: linkLabel, videoType, webUrl, appUrlAndroid,
		// playStoreURL, contentId, id, webUrlOpenType, message. A new field has to be added at the
		// same position in both methods, or every later string shifts into the wrong field.
		org.parceler.InjectionUtil.setField(VideoContent.class, content, "linkLabel", parcel.readString());
		org.parceler.InjectionUtil.setField(VideoContent.class, content, "videoType", parcel.readString());
		org.parceler.InjectionUtil.setField(VideoContent.class, content, "webUrl", parcel.readString());
		org.parceler.InjectionUtil.setField(VideoContent.class, content, "appUrlAndroid", parcel.readString());
		org.parceler.InjectionUtil.setField(VideoContent.class, content, "playStoreURL", parcel.readString());
		org.parceler.InjectionUtil.setField(VideoContent.class, content, "contentId", parcel.readString());
		org.parceler.InjectionUtil.setField(VideoContent.class, content, "id", parcel.readString());
		org.parceler.InjectionUtil.setField(VideoContent.class, content, "webUrlOpenType", parcel.readString());
		org.parceler.InjectionUtil.setField(VideoContent.class, content, "message", parcel.readString());
		// Stores the object under the id read from the parcel, so later references with that id
		// return it.
		parcelContext.put(id, content);
		return content;
	}

	public static void write(VideoContent content, Parcel parcel, int flags, IdentityCollection parcelContext) {
		int id = parcelContext.getKey(content);
		// -1 means the content is new in this parcel: it is given an id and all nine strings
		// follow. Otherwise only the id is written.
		if (id != -1) {
			parcel.writeInt(id);
		} else {
			parcel.writeInt(parcelContext.put(content));
			parcel.writeString((String)org.parceler.InjectionUtil.getField(Object.class, VideoContent.class, content, "linkLabel"));
			parcel.writeString((String)org.parceler.InjectionUtil.getField(Object.class, VideoContent.class, content, "videoType"));
			parcel.writeString((String)org.parceler.InjectionUtil.getField(Object.class, VideoContent.class, content, "webUrl"));
			parcel.writeString((String)org.parceler.InjectionUtil.getField(Object.class, VideoContent.class, content, "appUrlAndroid"));
			parcel.writeString((String)org.parceler.InjectionUtil.getField(Object.class, VideoContent.class, content, "playStoreURL"));
			parcel.writeString((String)org.parceler.InjectionUtil.getField(Object.class, VideoContent.class, content, "contentId"));
			parcel.writeString((String)org.parceler.InjectionUtil.getField(Object.class, VideoContent.class, content, "id"));
			parcel.writeString((String)org.parceler.InjectionUtil.getField(Object.class, VideoContent.class, content, "webUrlOpenType"));
			parcel.writeString((String)org.parceler.InjectionUtil.getField(Object.class, VideoContent.class, content, "message"));
		}
	}

	@Override
	public VideoContent getParcel() {
		return videoContent;
	}

}
