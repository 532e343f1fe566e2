/*
 * Parcels a PCUserConversation for Parceler, writing its public fields in a fixed order and
 * reading them back in the same order. The nested conversation is delegated to
 * PCConversation$$Parcelable with the same IdentityCollection, so an instance shared between the
 * two is written once and restored as one object. The nullable Integer and Boolean fields carry a
 * presence marker before their value.
 */
package com.albelix.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.albelix.personalComm.PCConversation$$Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

// Parcel type implementation for class com.albelix.utils.PCUserConversation
public class PCUserConversation$$Parcelable
 implements android.os.Parcelable, ParcelWrapper {
  private PCUserConversation userConversation;
  public PCUserConversation$$Parcelable(PCUserConversation userConversation) {
    this.userConversation = userConversation;
  }
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<PCUserConversation$$Parcelable> CREATOR
      = new com.albelix.module.ParcelCreatorDispatcher(10);
  @Override
  public int describeContents() {
    return 0;
  }
  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(userConversation, parcel$$0, flags, new IdentityCollection());
  }
  public static void write(PCUserConversation userConversation, Parcel parcel$$0, int flags, IdentityCollection parcelContext$$0) {
    int identity$$0 = parcelContext$$0.getKey(userConversation);
    // A key already in the collection means the instance was written earlier, so only that key
    // goes into the parcel.
    if (identity$$0 != -1) {
      parcel$$0.writeInt(identity$$0);
      return;
    }
    parcel$$0.writeInt(parcelContext$$0.put(userConversation));
    parcel$$0.writeString(userConversation.lastMessageAtString);
    // Boxed fields use a marker: -1 for null, otherwise 1 followed by the value. For example,
    // notificationStatus false writes 1 then 0, while null writes only -1.
    if (userConversation.notificationStatus == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      parcel$$0.writeInt(userConversation.notificationStatus ? 1 : 0);
    }
    // The Date goes through Java serialization; a null date is written as null.
    parcel$$0.writeSerializable(userConversation.lastMessageAt);
    parcel$$0.writeString(userConversation.conversationId);
    if (userConversation.unreadCount == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      parcel$$0.writeInt(userConversation.unreadCount);
    }
    parcel$$0.writeString(userConversation.lastMessageText);
    // Passing the same parcelContext keeps identity keys unique across both wrappers.
    PCConversation$$Parcelable.write(userConversation.conversation, parcel$$0, flags, parcelContext$$0);
  }
  public static PCUserConversation read(Parcel parcel$$1, IdentityCollection parcelContext$$1) {
    int identity$$1 = parcel$$1.readInt();
    if (parcelContext$$1.containsKey(identity$$1)) {
      if (parcelContext$$1.isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PCUserConversation) parcelContext$$1.get(identity$$1);
    }
    // The empty object is registered before any field is read, including the nested conversation,
    // which is read through the same context.
    int identity$$2 = parcelContext$$1.reserve();
    PCUserConversation userConversation$$2;
    userConversation$$2 = new PCUserConversation();
    parcelContext$$1.put(identity$$2, userConversation$$2);
    userConversation$$2.lastMessageAtString = parcel$$1.readString();
    // The second readInt runs only when the marker is non-negative, so it consumes exactly what
    // write produced: -1 alone for null, or 1 and then the value.
    userConversation$$2.notificationStatus = (parcel$$1.readInt() < 0) ? null : parcel$$1.readInt() == 1;
    userConversation$$2.lastMessageAt = (Date) parcel$$1.readSerializable();
    userConversation$$2.conversationId = parcel$$1.readString();
    userConversation$$2.unreadCount = (parcel$$1.readInt() < 0) ? null : parcel$$1.readInt();
    userConversation$$2.lastMessageText = parcel$$1.readString();
    // This must stay last, matching write, because the nested read consumes everything that
    // follows this object's own fields.
    userConversation$$2.conversation = PCConversation$$Parcelable.read(parcel$$1, parcelContext$$1);
    // Storing the instance under the stream key lets later references to that key return this same
    // object.
    parcelContext$$1.put(identity$$1, userConversation$$2);

    return userConversation$$2;
  }
  @Override
  public PCUserConversation getParcel() {
    return userConversation;
  }
}
