/*
 * Lets a PCConversation travel in an Android Parcel using Parceler's ParcelWrapper scheme. write
 * and read are static and both use an IdentityCollection: an object already written is sent as
 * just its integer key, and read returns the cached instance for a key it has seen. The field
 * order in write and read must match exactly, because the parcel carries no field names.
 */
package com.albelix.personalComm;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import com.albelix.module.ParcelCreatorDispatcher;

public class PCConversation$$Parcelable
		implements Parcelable, ParcelWrapper<PCConversation>
{

	public static final Creator<PCConversation$$Parcelable> CREATOR = new ParcelCreatorDispatcher(7);
	private PCConversation conversation$$0;

	public PCConversation$$Parcelable(PCConversation conversation) {
		this.conversation$$0 = conversation;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Each top-level write starts with a fresh IdentityCollection, so shared identities only
		// span one writeToParcel call.
		write(conversation$$0, parcel, flags, new IdentityCollection());
	}

	@Override
	public PCConversation getParcel() {
		return conversation$$0;
	}

	public static void write(PCConversation conversation, Parcel parcel, int flags, IdentityCollection context) {
		// getKey gives -1 for an object not yet in the collection. For an object already present,
		// only its key is written and none of its fields.
		int identity = context.getKey(conversation);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(context.put(conversation));
			// Boxed values use a marker int: -1 for null, or 1 followed by the value. A Boolean
			// TRUE is written as 1, 1, and null as the single int -1.
			if (conversation.notificationStatus == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(conversation.notificationStatus.booleanValue() ? 1 : 0);
			}
			parcel.writeString(conversation.conversationId);
			parcel.writeString(conversation.lastMessage);
			parcel.writeString(conversation.description);
			if (conversation.unreadCount == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(conversation.unreadCount.intValue());
			}
			parcel.writeString(conversation.displayPictureUrl);
			parcel.writeString(conversation.userId);
			// writeSerializable also accepts a null Date, which readSerializable gives back as
			// null.
			parcel.writeSerializable(conversation.lastMessageAtDate);
			parcel.writeString(conversation.lastMessageAt);
			if (conversation.isDeleted == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(conversation.isDeleted.booleanValue() ? 1 : 0);
			}
			parcel.writeString(conversation.userConversationId);
			parcel.writeString(conversation.name);
			parcel.writeString(conversation.id);
		}
	}

	public static PCConversation read(Parcel parcel, IdentityCollection context) {
		int identity = parcel.readInt();
		PCConversation conversation;
		// A known key that is still only reserved means this object is being read while its own
		// fields are still being filled. The code treats that as a loop and throws.
		if (context.containsKey(identity)) {
			if (context.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			conversation = (PCConversation) context.get(identity);
		} else {
			// A slot is reserved and the empty object registered before any field is read. The
			// object is stored under the parcel's key only at the end.
			int reservation = context.reserve();
			conversation = new PCConversation();
			context.put(reservation, conversation);
			// The second readInt runs only when the marker is not negative. A marker of -1
			// therefore consumes one int, matching what write produced.
			conversation.notificationStatus = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
			conversation.conversationId = parcel.readString();
			conversation.lastMessage = parcel.readString();
			conversation.description = parcel.readString();
			conversation.unreadCount = parcel.readInt() < 0 ? null : parcel.readInt();
			conversation.displayPictureUrl = parcel.readString();
			conversation.userId = parcel.readString();
			conversation.lastMessageAtDate = (Date) parcel.readSerializable();
			conversation.lastMessageAt = parcel.readString();
			conversation.isDeleted = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
			conversation.userConversationId = parcel.readString();
			conversation.name = parcel.readString();
			conversation.id = parcel.readString();
			context.put(identity, conversation);
		}
		return conversation;
	}
}
