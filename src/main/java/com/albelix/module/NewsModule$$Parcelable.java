/*
 * Converts a NewsModule to and from an Android Parcel for the Parceler library, carrying its own
 * layout fields and the fields it inherits from Module. The static write emits an identity key and
 * then every field in a fixed order. The static read takes the same values in exactly that order,
 * so a field that is added, removed or moved must change both methods together. A shared
 * IdentityCollection maps objects to keys: an object already written in this pass goes out as its
 * key alone, and read hands back the instance it already built for that key. Nested Template and
 * LoginSettings values go through their own wrappers with the same collection.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.mfClass.model.ModelParcelCreator;
import com.albelix.myfitapplib.model.Template$$Parcelable;
import com.albelix.news.NewsLayout;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

public class NewsModule$$Parcelable
  implements Parcelable, ParcelWrapper
{
  /**
   * Platform hook for rebuilding wrappers from a parcel; ModelParcelCreator builds it with a fixed
   * integer argument, and its behaviour is defined in that class.
   */
  public static final Parcelable.Creator<NewsModule$$Parcelable> CREATOR = new ModelParcelCreator(26);
  /**
   * The wrapped module: getParcel returns it and writeToParcel serialises it.
   */
  private NewsModule newsModule$$0;
  
  public NewsModule$$Parcelable(NewsModule paramNewsModule)
  {
    this.newsModule$$0 = paramNewsModule;
  }
  
  /**
   * Rebuilds a NewsModule from the parcel's current position, reading the identity key first. A
   * known key means this object was read earlier from the same parcel, so that instance is shared
   * rather than copied. A key that is only reserved means the object is still being built, so
   * reading cannot continue.
   */
  public static NewsModule read(Parcel paramParcel, IdentityCollection paramParcelContext)
  {
    int i = paramParcel.readInt();
    if (paramParcelContext.containsKey(i))
    {
      if (paramParcelContext.isReserved(i)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (NewsModule)paramParcelContext.get(i);
    }
    // reserve a key first so that a reference loop back to this instance is detected
    int j = paramParcelContext.reserve();
    // The new instance goes into the collection before any field is read, so nested reads that use
    // this collection can find it.
    NewsModule localNewsModule = new NewsModule();
    paramParcelContext.put(j, localNewsModule);
    String str1 = paramParcel.readString();
    // Enums are sent as their constant name. A null string gives back null, while a name that is
    // not a NewsLayout constant makes Enum.valueOf throw IllegalArgumentException.
    localNewsModule.defaultLayout = (str1 == null) ? null : Enum.valueOf(NewsLayout.class, str1);
    // Count prefix from write: -1 stands for a null list, 0 for an empty one, and n for n names
    // that follow. For example, a two-layout list arrives as 2 and then two strings.
    int k = paramParcel.readInt();
    ArrayList<NewsLayout> localArrayList;
    if (k < 0)
    {
      localArrayList = null;
    }
    else
    {
      localArrayList = new ArrayList<NewsLayout>(k);
      for (int m = 0; m < k; m++)
      {
        String str2 = paramParcel.readString();
        localArrayList.add((str2 == null) ? null : Enum.valueOf(NewsLayout.class, str2));
      }
    }
    localNewsModule.supportedLayoutOptions = localArrayList;
    // fields of Module without public access are set through reflection
    InjectionUtil.setField(Module.class, localNewsModule, "untilMidnightDays", paramParcel.readInt());
    // Nullable booleans use one or two ints. A negative marker means null, and no second int
    // follows. Otherwise the next int gives the value, and only 1 means true. Example: -1 gives
    // null; 1 then 0 gives FALSE.
    Boolean localBoolean1 = (paramParcel.readInt() < 0) ? null : Boolean.valueOf(paramParcel.readInt() == 1);
    InjectionUtil.setField(Module.class, localNewsModule, "showActivityDensity", localBoolean1);
    Boolean localBoolean2 = (paramParcel.readInt() < 0) ? null : Boolean.valueOf(paramParcel.readInt() == 1);
    InjectionUtil.setField(Module.class, localNewsModule, "licenceCheckEnabled", localBoolean2);
    localNewsModule.timezone = paramParcel.readString();
    InjectionUtil.setField(Module.class, localNewsModule, "linkedMember", paramParcel.readString());
    // Same marker scheme for the nullable Integer: -1 alone is null, otherwise the following int
    // is the value.
    localNewsModule.clubId = (paramParcel.readInt() < 0) ? null : Integer.valueOf(paramParcel.readInt());
    InjectionUtil.setField(Module.class, localNewsModule, "helpUrl", paramParcel.readString());
    localNewsModule.showSite = (paramParcel.readInt() < 0) ? null : Boolean.valueOf(paramParcel.readInt() == 1);
    // The nested template is read with the same collection, so a template shared with other
    // objects in this parcel comes back as one instance.
    localNewsModule.facebookTemplate = Template$$Parcelable.read(paramParcel, paramParcelContext);
    // Primitive boolean sent as a single int with no marker; only 1 gives true.
    localNewsModule.modulePartOfApp = (paramParcel.readInt() == 1);
    InjectionUtil.setField(Module.class, localNewsModule, "filters", paramParcel.readString());
    String str3 = paramParcel.readString();
    localNewsModule.type = (str3 == null) ? null : Enum.valueOf(Module.ModuleType.class, str3);
    Boolean localBoolean3 = (paramParcel.readInt() < 0) ? null : Boolean.valueOf(paramParcel.readInt() == 1);
    InjectionUtil.setField(Module.class, localNewsModule, "hidePriceIfZero", localBoolean3);
    localNewsModule.param1 = paramParcel.readString();
    InjectionUtil.setField(Module.class, localNewsModule, "srcType", paramParcel.readInt());
    InjectionUtil.setField(Module.class, localNewsModule, "identityProviderId", paramParcel.readInt());
    Boolean localBoolean4 = (paramParcel.readInt() < 0) ? null : Boolean.valueOf(paramParcel.readInt() == 1);
    InjectionUtil.setField(Module.class, localNewsModule, "showWaitListDetail", localBoolean4);
    localNewsModule.uiV2Enabled = (paramParcel.readInt() < 0) ? null : Boolean.valueOf(paramParcel.readInt() == 1);
    localNewsModule.showLocation = (paramParcel.readInt() < 0) ? null : Boolean.valueOf(paramParcel.readInt() == 1);
    localNewsModule.name = paramParcel.readString();
    InjectionUtil.setField(Module.class, localNewsModule, "loginSettings", LoginSettings$$Parcelable.read(paramParcel, paramParcelContext));
    localNewsModule.layoutType = paramParcel.readString();
    // The id is an int marker followed by a long, not two ints. A negative marker gives null and
    // nothing more is read.
    localNewsModule.id = (paramParcel.readInt() >= 0) ? Long.valueOf(paramParcel.readLong()) : null;
    localNewsModule.additionalSettingsId = paramParcel.readString();
    // Registers the instance under the key the writer assigned, so a later occurrence of that key
    // in this parcel returns this object through the containsKey branch.
    paramParcelContext.put(i, localNewsModule);
    return localNewsModule;
  }
  
  /**
   * Serialises the module at the parcel's current position. getKey returns -1 for an object not
   * yet in the collection. Any other value means it was already written in this pass, so only its
   * key is sent, and read resolves it to the earlier instance. Otherwise a new key is assigned and
   * written before the fields.
   */
  public static void write(NewsModule paramNewsModule, Parcel paramParcel, int paramInt, IdentityCollection paramParcelContext)
  {
    int j = paramParcelContext.getKey(paramNewsModule);
    if (j != -1)
    {
      paramParcel.writeInt(j);
      return;
    }
    int i = paramParcelContext.put(paramNewsModule);
    paramParcel.writeInt(i);
    NewsLayout localNewsLayout = paramNewsModule.defaultLayout;
    paramParcel.writeString((localNewsLayout == null) ? null : localNewsLayout.name());
    List<NewsLayout> localList = paramNewsModule.supportedLayoutOptions;
    if (localList == null)
    {
      // -1 marks a null list, which keeps it apart from an empty list written as 0.
      paramParcel.writeInt(-1);
    }
    else
    {
      paramParcel.writeInt(localList.size());
      for (NewsLayout localLayoutOption : paramNewsModule.supportedLayoutOptions) {
        paramParcel.writeString((localLayoutOption == null) ? null : localLayoutOption.name());
      }
    }
    // Inherited fields with no public access are fetched by reflection and cast to their declared
    // wrapper types. untilMidnightDays goes out as a bare int with no null marker.
    paramParcel.writeInt((Integer)InjectionUtil.getField(Object.class, Module.class, paramNewsModule, "untilMidnightDays"));
    // Each nullable Boolean writes -1 when null, otherwise 1 followed by 1 or 0 for its value;
    // read decodes the same pairs.
    if (InjectionUtil.getField(Object.class, Module.class, paramNewsModule, "showActivityDensity") == null)
    {
      paramParcel.writeInt(-1);
    }
    else
    {
      paramParcel.writeInt(1);
      paramParcel.writeInt(((Boolean)InjectionUtil.getField(Object.class, Module.class, paramNewsModule, "showActivityDensity")).booleanValue() ? 1 : 0);
    }
    if (InjectionUtil.getField(Object.class, Module.class, paramNewsModule, "licenceCheckEnabled") == null)
    {
      paramParcel.writeInt(-1);
    }
    else
    {
      paramParcel.writeInt(1);
      paramParcel.writeInt(((Boolean)InjectionUtil.getField(Object.class, Module.class, paramNewsModule, "licenceCheckEnabled")).booleanValue() ? 1 : 0);
    }
    paramParcel.writeString(paramNewsModule.timezone);
    paramParcel.writeString((String)InjectionUtil.getField(Object.class, Module.class, paramNewsModule, "linkedMember"));
    if (paramNewsModule.clubId == null)
    {
      paramParcel.writeInt(-1);
    }
    else
    {
      paramParcel.writeInt(1);
      paramParcel.writeInt(paramNewsModule.clubId);
    }
    paramParcel.writeString((String)InjectionUtil.getField(Object.class, Module.class, paramNewsModule, "helpUrl"));
    if (paramNewsModule.showSite == null)
    {
      paramParcel.writeInt(-1);
    }
    else
    {
      paramParcel.writeInt(1);
      paramParcel.writeInt(paramNewsModule.showSite.booleanValue() ? 1 : 0);
    }
    // The flags and the same identity collection are passed on, so nested objects share this
    // write's key numbering.
    Template$$Parcelable.write(paramNewsModule.facebookTemplate, paramParcel, paramInt, paramParcelContext);
    paramParcel.writeInt(paramNewsModule.modulePartOfApp ? 1 : 0);
    paramParcel.writeString((String)InjectionUtil.getField(Object.class, Module.class, paramNewsModule, "filters"));
    Module.ModuleType localModuleType = paramNewsModule.type;
    // The module type is written by constant name, or null when unset.
    paramParcel.writeString((localModuleType != null) ? localModuleType.name() : null);
    if (InjectionUtil.getField(Object.class, Module.class, paramNewsModule, "hidePriceIfZero") == null)
    {
      paramParcel.writeInt(-1);
    }
    else
    {
      paramParcel.writeInt(1);
      paramParcel.writeInt(((Boolean)InjectionUtil.getField(Object.class, Module.class, paramNewsModule, "hidePriceIfZero")).booleanValue() ? 1 : 0);
    }
    paramParcel.writeString(paramNewsModule.param1);
    paramParcel.writeInt((Integer)InjectionUtil.getField(Object.class, Module.class, paramNewsModule, "srcType"));
    paramParcel.writeInt((Integer)InjectionUtil.getField(Object.class, Module.class, paramNewsModule, "identityProviderId"));
    if (InjectionUtil.getField(Object.class, Module.class, paramNewsModule, "showWaitListDetail") == null)
    {
      paramParcel.writeInt(-1);
    }
    else
    {
      paramParcel.writeInt(1);
      paramParcel.writeInt(((Boolean)InjectionUtil.getField(Object.class, Module.class, paramNewsModule, "showWaitListDetail")).booleanValue() ? 1 : 0);
    }
    if (paramNewsModule.uiV2Enabled == null)
    {
      paramParcel.writeInt(-1);
    }
    else
    {
      paramParcel.writeInt(1);
      paramParcel.writeInt(paramNewsModule.uiV2Enabled.booleanValue() ? 1 : 0);
    }
    if (paramNewsModule.showLocation == null)
    {
      paramParcel.writeInt(-1);
    }
    else
    {
      paramParcel.writeInt(1);
      paramParcel.writeInt(paramNewsModule.showLocation.booleanValue() ? 1 : 0);
    }
    paramParcel.writeString(paramNewsModule.name);
    LoginSettings$$Parcelable.write((LoginSettings)InjectionUtil.getField(Object.class, Module.class, paramNewsModule, "loginSettings"), paramParcel, paramInt, paramParcelContext);
    paramParcel.writeString(paramNewsModule.layoutType);
    if (paramNewsModule.id == null)
    {
      paramParcel.writeInt(-1);
    }
    else
    {
      paramParcel.writeInt(1);
      // Written as a long after the marker, to match readLong on the reading side.
      paramParcel.writeLong(paramNewsModule.id);
    }
    // Last value in the stream; read stops after it, so any new field must go at the same point in
    // both methods.
    paramParcel.writeString(paramNewsModule.additionalSettingsId);
  }
  
  @Override
  public int describeContents()
  {
    // The parcel carries no file descriptors, so no content flags are reported.
    return 0;
  }
  
  @Override
  public NewsModule getParcel()
  {
    // Returns the same instance that was passed to the constructor.
    return this.newsModule$$0;
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // A new IdentityCollection on each call limits key numbering and instance sharing to this one
    // parcel write.
    write(this.newsModule$$0, paramParcel, paramInt, new IdentityCollection());
  }
}
