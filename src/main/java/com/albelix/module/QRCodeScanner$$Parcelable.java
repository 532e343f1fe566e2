/*
 * Converts a QRCodeScanner to and from a Parcel for Parceler. The stream holds an identity key,
 * then the scanner's three own fields, then the fields inherited from Module, and every value goes
 * through the class's public getters and setters. read must take values in exactly the order write
 * produced them. Nullable Booleans, the Integer club id and the Long id use an int marker in which
 * a negative value means null. An object already in the shared IdentityCollection is written as a
 * key alone and resolves to the same instance on read.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.mfClass.model.ModelParcelCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class QRCodeScanner$$Parcelable
  implements Parcelable, ParcelWrapper
{
  public static final Parcelable.Creator<QRCodeScanner$$Parcelable> CREATOR = new ModelParcelCreator(27);
  private QRCodeScanner qRCodeScanner$$0;
  
  public QRCodeScanner$$Parcelable(QRCodeScanner paramQRCodeScanner)
  {
    this.qRCodeScanner$$0 = paramQRCodeScanner;
  }
  
  /**
   * Reads the identity key first. It returns an instance already built for that key, or throws if
   * the key is only reserved. Otherwise it builds a new scanner and fills it field by field.
   */
  public static QRCodeScanner read(Parcel paramParcel, IdentityCollection paramParcelContext)
  {
    int i = paramParcel.readInt();
    if (paramParcelContext.containsKey(i))
    {
      if (paramParcelContext.isReserved(i)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (QRCodeScanner)paramParcelContext.get(i);
    }
    // reserve a key first so that a reference loop back to this instance is detected
    int j = paramParcelContext.reserve();
    QRCodeScanner localQRCodeScanner = new QRCodeScanner();
    paramParcelContext.put(j, localQRCodeScanner);
    localQRCodeScanner.setScanInstructions(paramParcel.readString());
    // A negative marker sets null, replacing the false default of a new scanner; otherwise the
    // next int decides, and only 1 means true.
    localQRCodeScanner.setNfcEnabled((paramParcel.readInt() < 0) ? null : Boolean.valueOf(paramParcel.readInt() == 1));
    localQRCodeScanner.setMoreInfoUrl(paramParcel.readString());
    // Bare int with no null marker, matching the bare writeInt in write.
    localQRCodeScanner.setUntilMidnightDays(paramParcel.readInt());
    localQRCodeScanner.setLicenceCheckEnabled((paramParcel.readInt() < 0) ? null : Boolean.valueOf(paramParcel.readInt() == 1));
    localQRCodeScanner.setShowActivityDensity((paramParcel.readInt() < 0) ? null : Boolean.valueOf(paramParcel.readInt() == 1));
    localQRCodeScanner.setLinkedMember(paramParcel.readString());
    localQRCodeScanner.setClubId((paramParcel.readInt() < 0) ? null : Integer.valueOf(paramParcel.readInt()));
    localQRCodeScanner.setHelpUrl(paramParcel.readString());
    // Primitive flag sent as one int; only 1 gives true.
    localQRCodeScanner.setModulePartOfApp(paramParcel.readInt() == 1);
    localQRCodeScanner.setFilters(paramParcel.readString());
    String str = paramParcel.readString();
    localQRCodeScanner.setType((str == null) ? null : Enum.valueOf(Module.ModuleType.class, str));
    localQRCodeScanner.setHidePriceIfZero((paramParcel.readInt() < 0) ? null : Boolean.valueOf(paramParcel.readInt() == 1));
    localQRCodeScanner.setParam1(paramParcel.readString());
    localQRCodeScanner.setSrcType(paramParcel.readInt());
    localQRCodeScanner.setIdentityProviderId(paramParcel.readInt());
    localQRCodeScanner.setShowWaitListDetail((paramParcel.readInt() < 0) ? null : Boolean.valueOf(paramParcel.readInt() == 1));
    localQRCodeScanner.setUiV2Enabled((paramParcel.readInt() < 0) ? null : Boolean.valueOf(paramParcel.readInt() == 1));
    localQRCodeScanner.setName(paramParcel.readString());
    // The nested login settings are read with the same collection, so a shared instance comes back
    // as one object.
    localQRCodeScanner.setLoginSettings(LoginSettings$$Parcelable.read(paramParcel, paramParcelContext));
    localQRCodeScanner.setLayoutType(paramParcel.readString());
    // An int marker is followed by a long: a negative marker gives null and nothing more is read.
    localQRCodeScanner.setId((paramParcel.readInt() >= 0) ? Long.valueOf(paramParcel.readLong()) : null);
    // Registers the scanner under the writer's key, so a later occurrence of that key in this
    // parcel returns this instance.
    paramParcelContext.put(i, localQRCodeScanner);
    return localQRCodeScanner;
  }
  
  /**
   * Sends only the key for a scanner already written in this pass, since getKey gives -1 for one
   * not yet seen. Otherwise it assigns a key, writes it, and then writes every field in the order
   * read expects.
   */
  public static void write(QRCodeScanner paramQRCodeScanner, Parcel paramParcel, int paramInt, IdentityCollection paramParcelContext)
  {
    int j = paramParcelContext.getKey(paramQRCodeScanner);
    if (j != -1)
    {
      paramParcel.writeInt(j);
      return;
    }
    int i = paramParcelContext.put(paramQRCodeScanner);
    paramParcel.writeInt(i);
    paramParcel.writeString(paramQRCodeScanner.getScanInstructions());
    if (paramQRCodeScanner.getNfcEnabled() == null)
    {
      paramParcel.writeInt(-1);
    }
    else
    {
      paramParcel.writeInt(1);
      paramParcel.writeInt(paramQRCodeScanner.getNfcEnabled().booleanValue() ? 1 : 0);
    }
    paramParcel.writeString(paramQRCodeScanner.getMoreInfoUrl());
    paramParcel.writeInt(paramQRCodeScanner.getUntilMidnightDays());
    if (paramQRCodeScanner.isLicenceCheckEnabled() == null)
    {
      paramParcel.writeInt(-1);
    }
    else
    {
      paramParcel.writeInt(1);
      paramParcel.writeInt(paramQRCodeScanner.isLicenceCheckEnabled().booleanValue() ? 1 : 0);
    }
    if (paramQRCodeScanner.getShowActivityDensity() == null)
    {
      paramParcel.writeInt(-1);
    }
    else
    {
      paramParcel.writeInt(1);
      paramParcel.writeInt(paramQRCodeScanner.getShowActivityDensity().booleanValue() ? 1 : 0);
    }
    paramParcel.writeString(paramQRCodeScanner.getLinkedMember());
    if (paramQRCodeScanner.getClubId() == null)
    {
      paramParcel.writeInt(-1);
    }
    else
    {
      paramParcel.writeInt(1);
      paramParcel.writeInt(paramQRCodeScanner.getClubId());
    }
    paramParcel.writeString(paramQRCodeScanner.getHelpUrl());
    paramParcel.writeInt(paramQRCodeScanner.isModulePartOfApp() ? 1 : 0);
    paramParcel.writeString(paramQRCodeScanner.getFilters());
    Module.ModuleType localModuleType = paramQRCodeScanner.getType();
    paramParcel.writeString((localModuleType == null) ? null : localModuleType.name());
    if (paramQRCodeScanner.getHidePriceIfZero() == null)
    {
      paramParcel.writeInt(-1);
    }
    else
    {
      paramParcel.writeInt(1);
      paramParcel.writeInt(paramQRCodeScanner.getHidePriceIfZero().booleanValue() ? 1 : 0);
    }
    paramParcel.writeString(paramQRCodeScanner.getParam1());
    paramParcel.writeInt(paramQRCodeScanner.getSrcType());
    paramParcel.writeInt(paramQRCodeScanner.getIdentityProviderId());
    if (paramQRCodeScanner.getShowWaitListDetail() == null)
    {
      paramParcel.writeInt(-1);
    }
    else
    {
      paramParcel.writeInt(1);
      paramParcel.writeInt(paramQRCodeScanner.getShowWaitListDetail().booleanValue() ? 1 : 0);
    }
    if (paramQRCodeScanner.isUiV2Enabled() == null)
    {
      paramParcel.writeInt(-1);
    }
    else
    {
      paramParcel.writeInt(1);
      paramParcel.writeInt(paramQRCodeScanner.isUiV2Enabled().booleanValue() ? 1 : 0);
    }
    paramParcel.writeString(paramQRCodeScanner.getName());
    LoginSettings$$Parcelable.write(paramQRCodeScanner.getLoginSettings(), paramParcel, paramInt, paramParcelContext);
    paramParcel.writeString(paramQRCodeScanner.getLayoutType());
    // The id is the last field, so the null case can return straight after its -1 marker.
    if (paramQRCodeScanner.getId() == null)
    {
      paramParcel.writeInt(-1);
      return;
    }
    paramParcel.writeInt(1);
    paramParcel.writeLong(paramQRCodeScanner.getId());
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public QRCodeScanner getParcel()
  {
    return this.qRCodeScanner$$0;
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // A fresh collection on each call limits instance sharing to this one parcel write.
    write(this.qRCodeScanner$$0, paramParcel, paramInt, new IdentityCollection());
  }
}
