/*
 * Flattens an MFEventScheduleButtons into an Android Parcel and rebuilds it, for the Parceler
 * wrapper protocol. write emits an identity key and then twenty-seven fields in a fixed sequence,
 * and read consumes exactly that sequence, so a field added, removed or moved in one method must
 * change the same way in the other. Public fields are accessed directly; private ones go through
 * InjectionUtil by field name. The nested eligibility object passes through
 * EventScheduleButtonEligibility$$Parcelable with the same IdentityCollection, so an object shared
 * across the graph is written once and read back as a single instance.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

public class MFEventScheduleButtons$$Parcelable implements Parcelable, ParcelWrapper {
   public static final Parcelable.Creator<MFEventScheduleButtons$$Parcelable> CREATOR = new ParcelableFactory(19);
   private MFEventScheduleButtons mFEventScheduleButtons$$0;

   public MFEventScheduleButtons$$Parcelable(MFEventScheduleButtons buttons) {
      this.mFEventScheduleButtons$$0 = buttons;
   }

   /**
    * A known identity returns the instance rebuilt earlier. A reserved but unfinished identity
    * throws, because that object is still being built.
    */
   public static MFEventScheduleButtons read(Parcel parcel, IdentityCollection context) {
      int identity = parcel.readInt();
      if (context.containsKey(identity)) {
         if (context.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         }
         return (MFEventScheduleButtons) context.get(identity);
      }
      // reserve the slot first so nested references can detect loops
      int reservation = context.reserve();
      MFEventScheduleButtons buttons = new MFEventScheduleButtons();
      context.put(reservation, buttons);
      buttons.buttonName = parcel.readString();
      buttons.buttonBorderColor = parcel.readString();
      // Eligibility is read with the same context. If it was written as a back-reference, only its
      // key is in the stream and the shared instance comes back.
      InjectionUtil.setField(MFEventScheduleButtons.class, buttons, "eligibility",
            EventScheduleButtonEligibility$$Parcelable.read(parcel, context));
      // InjectionUtil sets a private field by its name string. Renaming the field without updating
      // this string fails only at run time.
      InjectionUtil.setField(MFEventScheduleButtons.class, buttons, "title", parcel.readString());
      // Enums travel as their constant name. A null string restores null, and a name no longer in
      // the enum makes Enum.valueOf throw IllegalArgumentException.
      String typeName = parcel.readString();
      MFEventScheduleButtons.ButtonActionType type = typeName == null ? null
            : Enum.valueOf(MFEventScheduleButtons.ButtonActionType.class, typeName);
      InjectionUtil.setField(MFEventScheduleButtons.class, buttons, "type", type);
      // A negative first int means null. Otherwise a second int holds the value: ints 1,1 give
      // TRUE and 1,0 give FALSE. After -1, no second int is read.
      buttons.showSuccessAnimation = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
      buttons.alertTitle = parcel.readString();
      // The cast back to HashMap matches write, which stored this map through writeSerializable.
      buttons.postParams = (HashMap) parcel.readSerializable();
      buttons.appLink = parcel.readString();
      InjectionUtil.setField(MFEventScheduleButtons.class, buttons, "buttonType", parcel.readString());
      String clientActionName = parcel.readString();
      MFEventScheduleButtons.ClientSuccessAction clientSuccessAction = clientActionName == null ? null
            : Enum.valueOf(MFEventScheduleButtons.ClientSuccessAction.class, clientActionName);
      InjectionUtil.setField(MFEventScheduleButtons.class, buttons, "clientSuccessAction", clientSuccessAction);
      buttons.showOkButton = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
      buttons.bodyString = parcel.readString();
      InjectionUtil.setField(MFEventScheduleButtons.class, buttons, "linkUrl", parcel.readString());
      buttons.eventName = parcel.readString();
      buttons.buttonTextColor = parcel.readString();
      buttons.alertMessage = parcel.readString();
      InjectionUtil.setField(MFEventScheduleButtons.class, buttons, "method", parcel.readString());
      InjectionUtil.setField(MFEventScheduleButtons.class, buttons, "userId", parcel.readString());
      InjectionUtil.setField(MFEventScheduleButtons.class, buttons, "url", parcel.readString());
      InjectionUtil.setField(MFEventScheduleButtons.class, buttons, "typeStr", parcel.readString());
      InjectionUtil.setField(MFEventScheduleButtons.class, buttons, "successActionType", parcel.readString());
      InjectionUtil.setField(MFEventScheduleButtons.class, buttons, "clientActionType", parcel.readString());
      InjectionUtil.setField(MFEventScheduleButtons.class, buttons, "newUILabel", parcel.readString());
      // The action list is restored whole from its serialized form; createActions is not rerun
      // here.
      InjectionUtil.setField(MFEventScheduleButtons.class, buttons, "actions", (ArrayList) parcel.readSerializable());
      buttons.buttonBgColor = parcel.readString();
      String onSuccessName = parcel.readString();
      MFEventScheduleButtons.OnSuccessType onSuccess = onSuccessName != null
            ? Enum.valueOf(MFEventScheduleButtons.OnSuccessType.class, onSuccessName) : null;
      InjectionUtil.setField(MFEventScheduleButtons.class, buttons, "onSuccess", onSuccess);
      // The stream identity is registered only after every field has been set.
      context.put(identity, buttons);
      return buttons;
   }

   /**
    * Writes the identity key. For an object not yet seen in this context, it then writes the full
    * field sequence that read expects.
    */
   public static void write(MFEventScheduleButtons buttons, Parcel parcel, int flags, IdentityCollection context) {
      int key = context.getKey(buttons);
      // -1 means the object has not been written yet. An object already seen is emitted as its key
      // alone, with no fields.
      if (key != -1) {
         parcel.writeInt(key);
         return;
      }
      parcel.writeInt(context.put(buttons));
      parcel.writeString(buttons.buttonName);
      parcel.writeString(buttons.buttonBorderColor);
      // The nested write shares the context and emits the eligibility's own key and fields inline
      // at this point in the sequence.
      EventScheduleButtonEligibility$$Parcelable.write((EventScheduleButtonEligibility) InjectionUtil.getField(Object.class, MFEventScheduleButtons.class, buttons, "eligibility"), parcel, flags, context);
      parcel.writeString((String) InjectionUtil.getField(Object.class, MFEventScheduleButtons.class, buttons, "title"));
      MFEventScheduleButtons.ButtonActionType type = (MFEventScheduleButtons.ButtonActionType) InjectionUtil.getField(Object.class, MFEventScheduleButtons.class, buttons, "type");
      // The constant's name(), not its ordinal, is written, so read looks the constant up by name.
      parcel.writeString(type == null ? null : type.name());
      // A null Boolean becomes -1. A value becomes 1 followed by 1 or 0, which is the layout read
      // checks.
      if (buttons.showSuccessAnimation == null) {
         parcel.writeInt(-1);
      } else {
         parcel.writeInt(1);
         parcel.writeInt(buttons.showSuccessAnimation.booleanValue() ? 1 : 0);
      }
      parcel.writeString(buttons.alertTitle);
      // writeSerializable needs every key and value in postParams to be Serializable; otherwise
      // the write throws.
      parcel.writeSerializable(buttons.postParams);
      parcel.writeString(buttons.appLink);
      parcel.writeString((String) InjectionUtil.getField(Object.class, MFEventScheduleButtons.class, buttons, "buttonType"));
      MFEventScheduleButtons.ClientSuccessAction clientSuccessAction = (MFEventScheduleButtons.ClientSuccessAction) InjectionUtil.getField(Object.class, MFEventScheduleButtons.class, buttons, "clientSuccessAction");
      parcel.writeString(clientSuccessAction == null ? null : clientSuccessAction.name());
      if (buttons.showOkButton == null) {
         parcel.writeInt(-1);
      } else {
         parcel.writeInt(1);
         parcel.writeInt(buttons.showOkButton.booleanValue() ? 1 : 0);
      }
      parcel.writeString(buttons.bodyString);
      parcel.writeString((String) InjectionUtil.getField(Object.class, MFEventScheduleButtons.class, buttons, "linkUrl"));
      parcel.writeString(buttons.eventName);
      parcel.writeString(buttons.buttonTextColor);
      parcel.writeString(buttons.alertMessage);
      parcel.writeString((String) InjectionUtil.getField(Object.class, MFEventScheduleButtons.class, buttons, "method"));
      parcel.writeString((String) InjectionUtil.getField(Object.class, MFEventScheduleButtons.class, buttons, "userId"));
      parcel.writeString((String) InjectionUtil.getField(Object.class, MFEventScheduleButtons.class, buttons, "url"));
      parcel.writeString((String) InjectionUtil.getField(Object.class, MFEventScheduleButtons.class, buttons, "typeStr"));
      parcel.writeString((String) InjectionUtil.getField(Object.class, MFEventScheduleButtons.class, buttons, "successActionType"));
      parcel.writeString((String) InjectionUtil.getField(Object.class, MFEventScheduleButtons.class, buttons, "clientActionType"));
      parcel.writeString((String) InjectionUtil.getField(Object.class, MFEventScheduleButtons.class, buttons, "newUILabel"));
      // The list is serialized as a whole, so each ButtonState in it must be serializable for the
      // write to succeed.
      parcel.writeSerializable((Serializable) InjectionUtil.getField(Object.class, MFEventScheduleButtons.class, buttons, "actions"));
      parcel.writeString(buttons.buttonBgColor);
      MFEventScheduleButtons.OnSuccessType onSuccess = (MFEventScheduleButtons.OnSuccessType) InjectionUtil.getField(Object.class, MFEventScheduleButtons.class, buttons, "onSuccess");
      parcel.writeString(onSuccess != null ? onSuccess.name() : null);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public MFEventScheduleButtons getParcel() {
      return this.mFEventScheduleButtons$$0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // A fresh IdentityCollection per top-level call means back-references are found only within
      // this one write.
      write(this.mFEventScheduleButtons$$0, parcel, flags, new IdentityCollection());
   }
}
