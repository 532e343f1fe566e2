/*
 * Parcels a PCMessage with the same Parceler layout as the conversation wrapper: an identity key,
 * then every field in a fixed order, with each boxed Boolean preceded by a null marker. write
 * registers the message in the IdentityCollection. read rebuilds it into a new PCMessage, or
 * returns the cached instance when its key was already read. A field added to PCMessage needs
 * matching lines at the same position in both methods, or every later field is read from the wrong
 * slot.
 */
package com.albelix.personalComm;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import com.albelix.module.ParcelCreatorDispatcher;

public class PCMessage$$Parcelable
		implements Parcelable, ParcelWrapper<PCMessage>
{

	public static final Creator<PCMessage$$Parcelable> CREATOR = new ParcelCreatorDispatcher(8);
	private PCMessage message$$0;

	public PCMessage$$Parcelable(PCMessage message) {
		this.message$$0 = message;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// A fresh IdentityCollection per call means keys start over for each parcel written.
		write(message$$0, parcel, flags, new IdentityCollection());
	}

	@Override
	public PCMessage getParcel() {
		return message$$0;
	}

	public static void write(PCMessage message, Parcel parcel, int flags, IdentityCollection context) {
		int identity = context.getKey(message);
		// A message already in the collection is written as its key alone, and read returns the
		// earlier instance for that key.
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(context.put(message));
			parcel.writeString(message.readTimeString);
			parcel.writeString(message.campaignIdString);
			parcel.writeString(message.createdTimeString);
			parcel.writeString(message.conversationId_userId);
			parcel.writeString(message.messageParts);
			parcel.writeString(message.conversationId);
			parcel.writeString(message.receivedTimeString);
			parcel.writeString(message.extCampaignIdString);
			// readTime, receivedTime and createdTime go through writeSerializable, which allows
			// null. Their string forms are written separately.
			parcel.writeSerializable(message.readTime);
			// For each Boolean, null writes -1, and a value writes 1 followed by 1 or 0. For
			// example, syncReadTime FALSE becomes 1, 0.
			if (message.sendNotification == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(message.sendNotification.booleanValue() ? 1 : 0);
			}
			if (message.syncReadTime == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(message.syncReadTime.booleanValue() ? 1 : 0);
			}
			parcel.writeString(message.extMessageIdString);
			if (message.syncReceivedTime == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(message.syncReceivedTime.booleanValue() ? 1 : 0);
			}
			parcel.writeString(message.notification);
			parcel.writeSerializable(message.receivedTime);
			parcel.writeSerializable(message.createdTime);
			parcel.writeString(message.from);
			parcel.writeString(message.id);
			parcel.writeString(message.to);
			parcel.writeString(message.typename);
		}
	}

	public static PCMessage read(Parcel parcel, IdentityCollection context) {
		int identity = parcel.readInt();
		PCMessage message;
		if (context.containsKey(identity)) {
			// Finding a reserved key again means the object is still under construction, so
			// reading stops with ParcelerRuntimeException.
			if (context.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			message = (PCMessage) context.get(identity);
		} else {
			int reservation = context.reserve();
			message = new PCMessage();
			// Registering the new message under the reservation before reading its fields lets the
			// check above catch a self-reference.
			context.put(reservation, message);
			message.readTimeString = parcel.readString();
			message.campaignIdString = parcel.readString();
			message.createdTimeString = parcel.readString();
			message.conversationId_userId = parcel.readString();
			message.messageParts = parcel.readString();
			message.conversationId = parcel.readString();
			message.receivedTimeString = parcel.readString();
			message.extCampaignIdString = parcel.readString();
			message.readTime = (Date) parcel.readSerializable();
			// The right-hand readInt is evaluated only for a non-negative marker, so null consumes
			// one int and a value consumes two.
			message.sendNotification = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
			message.syncReadTime = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
			message.extMessageIdString = parcel.readString();
			message.syncReceivedTime = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
			message.notification = parcel.readString();
			message.receivedTime = (Date) parcel.readSerializable();
			message.createdTime = (Date) parcel.readSerializable();
			message.from = parcel.readString();
			message.id = parcel.readString();
			message.to = parcel.readString();
			message.typename = parcel.readString();
			// Only now is the message stored under the key read from the parcel, so later
			// occurrences of that key resolve to this instance.
			context.put(identity, message);
		}
		return message;
	}
}
