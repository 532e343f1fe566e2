/*
 * Rebuilds objects from Android Parcels for whichever layout the integer given at construction
 * selects. createFromParcel and newArray switch on that same value, so one creator instance always
 * yields one kind of object and arrays sized for it. Values 0 to 28 each have their own branch,
 * and any other value falls to a default branch. Some branches read the SafeParcel field-by-field
 * layout with SafeParcelReader, some read fixed-order plain fields, and some hand the parcel to an
 * existing creator or constructor. Types whose constructors or fields are not public are filled in
 * through reflection.
 */
package app.parcel;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;
import android.view.View;

import com.google.android.gms.maps.internal.zza;
import com.google.android.gms.internal.location.zze;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.albelix.agreements.MFAgreement$$Parcelable;
import com.albelix.login.LoginViewButton$$Parcelable;
import com.albelix.myfitapplib.model.ModelHomeScreen$$Parcelable;
import com.albelix.myfitapplib.model.Template$$Parcelable;
import com.albelix.trainer.model.Trainer$$Parcelable;

import app.billing.LoadState;
import setup.SetupItem;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.zzav;
import options.FilterOptions;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import model.ClubDetails;
import model.TrainerProfile;
import model.TrainerSchedule;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import app.klub.ClubInfo;
import org.parceler.IdentityCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import static app.util.LibraryAccess.construct;
import static app.util.LibraryAccess.setField;

/**
 * One class serves as the Parcelable.Creator for many unrelated types; the type field is the only
 * state, and it is fixed once the creator exists.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * The preference SavedState classes are package-private: one is built through its
     * superState constructor after reading the super state as AbsSavedState(Parcel) does.
     */
    private static Object savedState(String name, Parcel parcel) {
        // The super state must be read before any subclass field, because the writer put it first;
        // reading it with this class's loader lets the parcel hold any Parcelable this loader can
        // resolve.
        Parcelable superState = parcel.readParcelable(ParcelCreator.class.getClassLoader());
        // A null super state is swapped for AbsSavedState.EMPTY_STATE so the single Parcelable
        // constructor argument is never null.
        return construct(name, new Class<?>[] {Parcelable.class}, superState != null ? superState : android.view.AbsSavedState.EMPTY_STATE);
    }

    /**
     * Selects the branch in both createFromParcel and newArray; it is public and final, so it
     * cannot change after construction.
     */
    public final int type;

    /**
     * No range check is made here: 29 or -1 is accepted and later lands in the default branch of
     * both switches.
     */
    public ParcelCreator(int i) {
        this.type = i;
    }

    /**
     * Each branch must read fields in exactly the order and format the matching writer used, since
     * a Parcel has no field names and a misread shifts every later read.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The character literals used as case labels are plain ints in Java: '\b' is 8, '\t' 9,
        // '\n' 10, '\f' 12 and '\r' 13.
        switch (type) {
            // Four SafeParcel fields feed the zzal constructor; any field left out keeps its
            // default of 1 for the ints or -1 for the longs.
            case 0: {
                // validateObjectHeader reads the object header and returns the parcel position
                // where this object's fields end; the loop below stops there.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int firstCode = 1;
                int secondCode = 1;
                long secondTime = -1;
                long firstTime = -1;
                // Each field starts with a header int whose low 16 bits are the field id and whose
                // high bits give its size, so casting to char keeps only the id.
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // For example, a header of 0x00040003 gives c == 3 and a four-byte payload,
                    // which is read as firstTime.
                    char c = (char) readInt;
                    if (c == 1) {
                        firstCode = SafeParcelReader.readInt(parcel, readInt);
                    } else if (c == 2) {
                        secondCode = SafeParcelReader.readInt(parcel, readInt);
                    } else if (c == 3) {
                        firstTime = SafeParcelReader.readLong(parcel, readInt);
                    } else if (c != 4) {
                        // Unknown ids are skipped by their recorded size, so a parcel written with
                        // extra fields still parses.
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        // Only id 4 reaches this else branch, because ids 1 to 3 are matched above
                        // and every other id is skipped.
                        secondTime = SafeParcelReader.readLong(parcel, readInt);
                    }
                }
                // ensureAtEnd throws a ParseException if the reads did not stop exactly at the end
                // position, so a size mismatch fails here and not silently later.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Location's zzal keeps its constructor package-private; it takes the ints first.
                try {
                    // The parameter order is int, int, long, long, so the ints from fields 1 and 2
                    // go in before the longs from fields 3 and 4.
                    java.lang.reflect.Constructor<?> requestData = Class.forName("com.google.android.gms.location.zzal").getDeclaredConstructor(int.class, int.class, long.class, long.class);
                    requestData.setAccessible(true);
                    return requestData.newInstance(firstCode, secondCode, firstTime, secondTime);
                } catch (ReflectiveOperationException e) {
                    // Any reflective failure, such as a missing class, a changed constructor
                    // signature or an exception in the constructor, comes out as an
                    // IllegalStateException carrying the cause.
                    throw new IllegalStateException(e);
                }
            }
            // Defaults apply to each absent field: both durations Long.MAX_VALUE, both codes 0,
            // mode 102, flag false, an empty WorkSource and a null extra.
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                int firstCode = 0;
                int secondCode = 0;
                long firstDuration = Long.MAX_VALUE;
                long secondDuration = Long.MAX_VALUE;
                int mode = 102;
                WorkSource workSource = new WorkSource();
                zze extra = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Ids 1 to 7 and 9 are read; id 8 ('\b') shares the default label, so it is
                    // skipped like any unknown id.
                    switch ((char) readInt) {
                        case 1:
                            firstDuration = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 2:
                            firstCode = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 3:
                            mode = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 4:
                            secondDuration = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 5:
                            flag = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 6:
                            workSource = (WorkSource) SafeParcelReader.createParcelable(parcel, readInt, WorkSource.CREATOR);
                            break;
                        case 7:
                            secondCode = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case '\b':
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                        case '\t':
                            extra = (zze) SafeParcelReader.createParcelable(parcel, readInt, zze.CREATOR);
                            break;
                    }
                }
                // The end check runs before reflection, so a malformed parcel fails with a
                // ParseException before any constructor is looked up.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // CurrentLocationRequest's full constructor is package-private.
                try {
                    // The constructor takes its arguments in field order except that secondCode
                    // from field 7 comes before the WorkSource from field 6.
                    java.lang.reflect.Constructor<CurrentLocationRequest> requestInfo = CurrentLocationRequest.class.getDeclaredConstructor(long.class, int.class, int.class, long.class, boolean.class, int.class, WorkSource.class, zze.class);
                    requestInfo.setAccessible(true);
                    // Worked example: fields 1=5000, 2=3 and 3=100 with the rest absent give
                    // (5000, 3, 100, Long.MAX_VALUE, false, 0, empty WorkSource, null).
                    return requestInfo.newInstance(firstDuration, firstCode, mode, secondDuration, flag, secondCode, workSource, extra);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            // A plain fixed-order layout with no header: an int id, then five strings in the order
            // name, city, zip, street, country.
            case 2: {
                ClubInfo clubInfo = new ClubInfo();
                clubInfo.id = parcel.readInt();
                clubInfo.klubName = parcel.readString();
                clubInfo.city = parcel.readString();
                clubInfo.zip = parcel.readString();
                clubInfo.street = parcel.readString();
                clubInfo.country = parcel.readString();
                return clubInfo;
            }
            // Each byte flag starts at -1 and each object at null, so a field missing from the
            // parcel reaches GoogleMapOptions with those values.
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Float secondLimit = null;
                byte firstFlag = -1;
                byte secondFlag = -1;
                byte thirdFlag = -1;
                byte fourthFlag = -1;
                byte fifthFlag = -1;
                byte sixthFlag = -1;
                byte seventhFlag = -1;
                byte eighthFlag = -1;
                byte ninthFlag = -1;
                byte tenthFlag = -1;
                byte eleventhFlag = -1;
                byte twelfthFlag = -1;
                // lastCode and typeCode default to 0 when fields 23 and 4 are absent.
                int lastCode = 0;
                int typeCode = 0;
                Float firstLimit = null;
                CameraPosition cameraPosition = null;
                LatLngBounds latLngBounds = null;
                String text = null;
                Integer optionalValue = null;
                // Read ids are 2 to 12, 14 to 21 and 23; ids 1, 13 ('\r') and 22, and anything
                // else, are skipped.
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            firstFlag = SafeParcelReader.readByte(parcel, readInt);
                            break;
                        case 3:
                            secondFlag = SafeParcelReader.readByte(parcel, readInt);
                            break;
                        case 4:
                            typeCode = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 5:
                            cameraPosition = (CameraPosition) SafeParcelReader.createParcelable(parcel, readInt, CameraPosition.CREATOR);
                            break;
                        case 6:
                            thirdFlag = SafeParcelReader.readByte(parcel, readInt);
                            break;
                        case 7:
                            fourthFlag = SafeParcelReader.readByte(parcel, readInt);
                            break;
                        case 8:
                            fifthFlag = SafeParcelReader.readByte(parcel, readInt);
                            break;
                        case 9:
                            sixthFlag = SafeParcelReader.readByte(parcel, readInt);
                            break;
                        case '\n':
                            seventhFlag = SafeParcelReader.readByte(parcel, readInt);
                            break;
                        case 11:
                            eighthFlag = SafeParcelReader.readByte(parcel, readInt);
                            break;
                        case '\f':
                            ninthFlag = SafeParcelReader.readByte(parcel, readInt);
                            break;
                        case '\r':
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                        case 14:
                            tenthFlag = SafeParcelReader.readByte(parcel, readInt);
                            break;
                        case 15:
                            eleventhFlag = SafeParcelReader.readByte(parcel, readInt);
                            break;
                        case 16:
                            // A nullable Float is written with a size of 0 for null or 4 for a
                            // value, so the size alone decides which it is.
                            int firstSize = SafeParcelReader.readSize(parcel, readInt);
                            if (firstSize != 0) {
                                // Any other size, for example 8, throws a ParseException instead
                                // of reading a misaligned float.
                                if (firstSize != 4) throw new SafeParcelReader.ParseException("Expected size 4 got " + firstSize, parcel);
                                firstLimit = Float.valueOf(parcel.readFloat());
                                break;
                            } else {
                                // With size 0 no payload follows, so nothing is read and the limit
                                // stays null.
                                firstLimit = null;
                                break;
                            }
                        case 17:
                            int secondSize = SafeParcelReader.readSize(parcel, readInt);
                            if (secondSize != 0) {
                                if (secondSize != 4) throw new SafeParcelReader.ParseException("Expected size 4 got " + secondSize, parcel);
                                secondLimit = Float.valueOf(parcel.readFloat());
                                break;
                            } else {
                                secondLimit = null;
                                break;
                            }
                        case 18:
                            latLngBounds = (LatLngBounds) SafeParcelReader.createParcelable(parcel, readInt, LatLngBounds.CREATOR);
                            break;
                        case 19:
                            twelfthFlag = SafeParcelReader.readByte(parcel, readInt);
                            break;
                        case 20:
                            // readIntegerObject gives a nullable Integer, so optionalValue can
                            // stay null even when field 20 is present.
                            optionalValue = SafeParcelReader.readIntegerObject(parcel, readInt);
                            break;
                        case 21:
                            text = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 23:
                            lastCode = SafeParcelReader.readInt(parcel, readInt);
                            break;
                    }
                }
                // The end check comes before the object is built, so a malformed parcel leaves no
                // partly filled GoogleMapOptions behind.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The fields cleared here are all assigned again below from the parsed values, so
                // the result depends only on the parcel contents and the local defaults above.
                // GoogleMapOptions keeps its options in private fields: they are set by reflection.
                GoogleMapOptions googleMapOptions = new GoogleMapOptions();
                setField(googleMapOptions, GoogleMapOptions.class, "zzd", -1);
                setField(googleMapOptions, GoogleMapOptions.class, "zzo", null);
                setField(googleMapOptions, GoogleMapOptions.class, "zzp", null);
                setField(googleMapOptions, GoogleMapOptions.class, "zzq", null);
                setField(googleMapOptions, GoogleMapOptions.class, "zzs", null);
                setField(googleMapOptions, GoogleMapOptions.class, "zzt", null);
                // Each byte flag goes through zza.zzb before it is stored, including the -1
                // default that an absent field leaves.
                setField(googleMapOptions, GoogleMapOptions.class, "zzb", zza.zzb(firstFlag));
                setField(googleMapOptions, GoogleMapOptions.class, "zzc", zza.zzb(secondFlag));
                // This overwrites the -1 set above with the parsed typeCode, or 0 if field 4 was
                // absent.
                setField(googleMapOptions, GoogleMapOptions.class, "zzd", typeCode);
                setField(googleMapOptions, GoogleMapOptions.class, "zze", cameraPosition);
                setField(googleMapOptions, GoogleMapOptions.class, "zzf", zza.zzb(thirdFlag));
                setField(googleMapOptions, GoogleMapOptions.class, "zzg", zza.zzb(fourthFlag));
                setField(googleMapOptions, GoogleMapOptions.class, "zzh", zza.zzb(fifthFlag));
                setField(googleMapOptions, GoogleMapOptions.class, "zzi", zza.zzb(sixthFlag));
                setField(googleMapOptions, GoogleMapOptions.class, "zzj", zza.zzb(seventhFlag));
                setField(googleMapOptions, GoogleMapOptions.class, "zzk", zza.zzb(eighthFlag));
                setField(googleMapOptions, GoogleMapOptions.class, "zzl", zza.zzb(ninthFlag));
                setField(googleMapOptions, GoogleMapOptions.class, "zzm", zza.zzb(tenthFlag));
                setField(googleMapOptions, GoogleMapOptions.class, "zzn", zza.zzb(eleventhFlag));
                setField(googleMapOptions, GoogleMapOptions.class, "zzo", firstLimit);
                setField(googleMapOptions, GoogleMapOptions.class, "zzp", secondLimit);
                setField(googleMapOptions, GoogleMapOptions.class, "zzq", latLngBounds);
                setField(googleMapOptions, GoogleMapOptions.class, "zzr", zza.zzb(twelfthFlag));
                setField(googleMapOptions, GoogleMapOptions.class, "zzs", optionalValue);
                setField(googleMapOptions, GoogleMapOptions.class, "zzt", text);
                // The last setField writes lastCode from field 23; zzr, just above, takes the
                // twelfth flag from field 19, so the field order here does not follow the id
                // order.
                setField(googleMapOptions, GoogleMapOptions.class, "zzu", lastCode);
                return googleMapOptions;
            }
            case 4:
                // These generated wrappers read through a new IdentityCollection per call, so object
                // references are shared only within one createFromParcel call, never across calls.
                return new LoginViewButton$$Parcelable(LoginViewButton$$Parcelable.read(parcel, new IdentityCollection()));
            // A plain fixed-order layout: an int code, then a nested Parcelable read with
            // SetupItem's class loader.
            case 5: {
                SetupItem setupItem = new SetupItem();
                setupItem.code = parcel.readInt();
                // The cast throws ClassCastException if the nested Parcelable is not a LoadState;
                // a null written by the writer stays null.
                setupItem.loadState = (LoadState) parcel.readParcelable(SetupItem.class.getClassLoader());
                return setupItem;
            }
            // Fields 2 to 10 map to one int, three booleans and five strings; absent ones stay 0,
            // false or null.
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                String fourthText = null;
                String fifthText = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            code = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 3:
                            firstFlag = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 4:
                            secondFlag = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 5:
                            firstText = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 6:
                            secondText = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 7:
                            thirdText = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 8:
                            fourthText = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 9:
                            fifthText = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case '\n':
                            thirdFlag = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes the three booleans out of id order: thirdFlag from field
                // 10 is the last argument, after the five strings.
                return new FilterOptions(code, firstFlag, secondFlag, firstText, secondText, thirdText, fourthText, fifthText, thirdFlag);
            }
            // Seven fields, ids 2 to 8, are read into zzab; unknown ids are skipped.
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // primaryValue and step both default to 0.0 when fields 2 and 8 are absent.
                double primaryValue = 0.0d;
                double step = 0.0d;
                boolean enabled = false;
                int mode = 0;
                ApplicationMetadata streetViewSource = null;
                zzav coordinatePair = null;
                int secondaryMode = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            primaryValue = SafeParcelReader.readDouble(parcel, readInt);
                            break;
                        case 3:
                            enabled = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 4:
                            mode = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 5:
                            streetViewSource = (ApplicationMetadata) SafeParcelReader.createParcelable(parcel, readInt, ApplicationMetadata.CREATOR);
                            break;
                        case 6:
                            secondaryMode = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 7:
                            coordinatePair = (zzav) SafeParcelReader.createParcelable(parcel, readInt, zzav.CREATOR);
                            break;
                        case '\b':
                            // Id 8 ('\b') carries the second double, read after the id-7 object in
                            // the switch but stored last as zzg.
                            step = SafeParcelReader.readDouble(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Cast's device status keeps these in private fields: they are set by reflection.
                zzab mapCameraData = new zzab();
                // Fields are written in id order: zza from field 2 through zzg from field 8.
                setField(mapCameraData, zzab.class, "zza", primaryValue);
                setField(mapCameraData, zzab.class, "zzb", enabled);
                setField(mapCameraData, zzab.class, "zzc", mode);
                setField(mapCameraData, zzab.class, "zzd", streetViewSource);
                setField(mapCameraData, zzab.class, "zze", secondaryMode);
                setField(mapCameraData, zzab.class, "zzf", coordinatePair);
                setField(mapCameraData, zzab.class, "zzg", step);
                return mapCameraData;
            }
            // Reads one optional string from field 2; a parcel without it builds MapStyleOptions
            // from null.
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Only id 2 is kept, and repeated id 2 fields leave the last one read.
                    if (((char) readInt) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        text = SafeParcelReader.createString(parcel, readInt);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new MapStyleOptions(text);
            }
            // Field 2 is a nested LatLng, fields 3 to 5 are floats defaulting to 0.0.
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                LatLng target = null;
                float firstValue = 0.0f;
                float secondValue = 0.0f;
                float thirdValue = 0.0f;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        target = (LatLng) SafeParcelReader.createParcelable(parcel, readInt, LatLng.CREATOR);
                    } else if (c == 3) {
                        firstValue = SafeParcelReader.readFloat(parcel, readInt);
                    } else if (c == 4) {
                        secondValue = SafeParcelReader.readFloat(parcel, readInt);
                    } else if (c != 5) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        thirdValue = SafeParcelReader.readFloat(parcel, readInt);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor arguments follow field order 2, 3, 4, 5.
                return new CameraPosition(target, firstValue, secondValue, thirdValue);
            }
            // Field 2 is the first corner and field 3 the second; the order must be kept, since
            // the constructor takes them positionally.
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                LatLng firstCorner = null;
                LatLng secondCorner = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        firstCorner = (LatLng) SafeParcelReader.createParcelable(parcel, readInt, LatLng.CREATOR);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        secondCorner = (LatLng) SafeParcelReader.createParcelable(parcel, readInt, LatLng.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new LatLngBounds(firstCorner, secondCorner);
            }
            // Two doubles: field 2 latitude, field 3 longitude, both 0.0 if absent.
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                double latitude = 0.0d;
                double longitude = 0.0d;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        latitude = SafeParcelReader.readDouble(parcel, readInt);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        longitude = SafeParcelReader.readDouble(parcel, readInt);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // LatLng clamps latitude to -90..90 and wraps longitude into -180..180, so a
                // stored longitude of 190 comes back as -170.
                return new LatLng(latitude, longitude);
            }
            // Reads up to eighteen marker fields into locals, then copies them into MarkerOptions
            // by reflection.
            case '\f': {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int displayMode = 0;
                String title = null;
                String snippet = null;
                String description = null;
                IBinder iconBinder = null;
                IBinder viewBinder = null;
                boolean draggable = false;
                boolean visible = false;
                boolean flat = false;
                float anchorU = 0.0f;
                float anchorV = 0.0f;
                float rotation = 0.0f;
                // infoWindowAnchorU starts at 0.5 and alpha at 1.0, unlike the other floats, so
                // those are their values when fields 12 or 14 are absent.
                float infoWindowAnchorU = 0.5f;
                float infoWindowAnchorV = 0.0f;
                float alpha = 1.0f;
                float zIndex = 0.0f;
                float elevation = 0.0f;
                LatLng position = null;
                int viewMode = 0;
                // Read ids are 2 to 15 and 17 to 21; id 16 and any other id are skipped.
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            position = (LatLng) SafeParcelReader.createParcelable(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 3:
                            title = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 4:
                            snippet = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 5:
                            iconBinder = SafeParcelReader.readIBinder(parcel, readInt);
                            break;
                        case 6:
                            anchorU = SafeParcelReader.readFloat(parcel, readInt);
                            break;
                        case 7:
                            anchorV = SafeParcelReader.readFloat(parcel, readInt);
                            break;
                        case 8:
                            draggable = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 9:
                            visible = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case '\n':
                            flat = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 11:
                            rotation = SafeParcelReader.readFloat(parcel, readInt);
                            break;
                        case '\f':
                            infoWindowAnchorU = SafeParcelReader.readFloat(parcel, readInt);
                            break;
                        case '\r':
                            infoWindowAnchorV = SafeParcelReader.readFloat(parcel, readInt);
                            break;
                        case 14:
                            alpha = SafeParcelReader.readFloat(parcel, readInt);
                            break;
                        case 15:
                            zIndex = SafeParcelReader.readFloat(parcel, readInt);
                            break;
                        case 17:
                            displayMode = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 18:
                            viewBinder = SafeParcelReader.readIBinder(parcel, readInt);
                            break;
                        case 19:
                            viewMode = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 20:
                            description = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 21:
                            elevation = SafeParcelReader.readFloat(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                // The end check runs before the object is filled, so a bad parcel throws before
                // any field is set.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // MarkerOptions keeps these in private fields: they are set by reflection.
                MarkerOptions markerOptionsData = new MarkerOptions();
                // These preset values are all overwritten below from the locals, so the result
                // depends only on the parcel and the local defaults.
                setField(markerOptionsData, MarkerOptions.class, "zze", 0.5f);
                setField(markerOptionsData, MarkerOptions.class, "zzf", 1.0f);
                setField(markerOptionsData, MarkerOptions.class, "zzh", true);
                setField(markerOptionsData, MarkerOptions.class, "zzi", false);
                setField(markerOptionsData, MarkerOptions.class, "zzj", 0.0f);
                setField(markerOptionsData, MarkerOptions.class, "zzk", 0.5f);
                setField(markerOptionsData, MarkerOptions.class, "zzl", 0.0f);
                setField(markerOptionsData, MarkerOptions.class, "zzm", 1.0f);
                setField(markerOptionsData, MarkerOptions.class, "zzo", 0);
                setField(markerOptionsData, MarkerOptions.class, "zza", position);
                setField(markerOptionsData, MarkerOptions.class, "zzb", title);
                setField(markerOptionsData, MarkerOptions.class, "zzc", snippet);
                // A missing icon binder leaves zzd null; otherwise the binder is wrapped as
                // IObjectWrapper inside a new BitmapDescriptor.
                if (iconBinder == null) {
                    setField(markerOptionsData, MarkerOptions.class, "zzd", null);
                } else {
                    setField(markerOptionsData, MarkerOptions.class, "zzd", new BitmapDescriptor(IObjectWrapper.Stub.asInterface(iconBinder)));
                }
                setField(markerOptionsData, MarkerOptions.class, "zze", anchorU);
                setField(markerOptionsData, MarkerOptions.class, "zzf", anchorV);
                setField(markerOptionsData, MarkerOptions.class, "zzg", draggable);
                setField(markerOptionsData, MarkerOptions.class, "zzh", visible);
                setField(markerOptionsData, MarkerOptions.class, "zzi", flat);
                setField(markerOptionsData, MarkerOptions.class, "zzj", rotation);
                setField(markerOptionsData, MarkerOptions.class, "zzk", infoWindowAnchorU);
                setField(markerOptionsData, MarkerOptions.class, "zzl", infoWindowAnchorV);
                setField(markerOptionsData, MarkerOptions.class, "zzm", alpha);
                setField(markerOptionsData, MarkerOptions.class, "zzn", zIndex);
                // zzq gets viewMode from field 19 and zzo gets displayMode from field 17, which
                // replaces the 0 preset above.
                setField(markerOptionsData, MarkerOptions.class, "zzq", viewMode);
                setField(markerOptionsData, MarkerOptions.class, "zzo", displayMode);
                // The view binder is turned into an IObjectWrapper, and the View is unwrapped only
                // when that step yields a wrapper; otherwise zzp stays null.
                IObjectWrapper wrappedView = IObjectWrapper.Stub.asInterface(viewBinder);
                View iconView = null;
                if (wrappedView != null) {
                    iconView = (View) ObjectWrapper.unwrap(wrappedView);
                }
                setField(markerOptionsData, MarkerOptions.class, "zzp", iconView);
                setField(markerOptionsData, MarkerOptions.class, "zzr", description);
                setField(markerOptionsData, MarkerOptions.class, "zzs", elevation);
                return markerOptionsData;
            }
            // Read through a fresh IdentityCollection, just like the other generated wrappers.
            case '\r':
                return new MFAgreement$$Parcelable(MFAgreement$$Parcelable.read(parcel, new IdentityCollection()));
            // After the super state, the parcel holds one string, the text value.
            case 14: {
                Object textState = savedState("androidx.preference.EditTextPreference$SavedState", parcel);
                setField(textState, "mText", parcel.readString());
                return textState;
            }
            // After the super state, the parcel holds one string, the selected value.
            case 15: {
                Object listState = savedState("androidx.preference.ListPreference$SavedState", parcel);
                setField(listState, "mValue", parcel.readString());
                return listState;
            }
            // After the super state, the parcel holds a count and then a string array.
            case 16: {
                Object setState = savedState("androidx.preference.MultiSelectListPreference$SavedState", parcel);
                // A negative count makes the array allocation below throw
                // NegativeArraySizeException.
                int count = parcel.readInt();
                HashSet valueSet = new HashSet();
                // The set is attached before it is filled; that works because the same HashSet
                // object is filled afterwards.
                setField(setState, "mValues", valueSet);
                String[] values = new String[count];
                // readStringArray reads its own length from the parcel and throws if it differs
                // from count, so both lengths must match.
                parcel.readStringArray(values);
                // Duplicates collapse in the HashSet: the values a, a, b leave a set of two.
                Collections.addAll(valueSet, values);
                return setState;
            }
            case 17:
                // The base state has no extra fields, so its public Parcel constructor reads
                // everything needed.
                return new androidx.preference.Preference.BaseSavedState(parcel);
            // Three ints follow the super state in this order: current value, minimum, maximum.
            case 18: {
                Object rangeState = savedState("androidx.preference.SeekBarPreference$SavedState", parcel);
                setField(rangeState, "mSeekBarValue", parcel.readInt());
                setField(rangeState, "mMin", parcel.readInt());
                setField(rangeState, "mMax", parcel.readInt());
                return rangeState;
            }
            case 19: {
                Object toggleState = savedState("androidx.preference.TwoStatePreference$SavedState", parcel);
                // Only an int of exactly 1 gives true; 0, 2 or -1 all give false.
                setField(toggleState, "mChecked", parcel.readInt() == 1);
                return toggleState;
            }
            // The same fixed layout as type 2: an int id, then name, city, zip, street and country
            // strings.
            case 20: {
                ClubDetails clubDetails = new ClubDetails();
                clubDetails.id = parcel.readInt();
                clubDetails.klubName = parcel.readString();
                clubDetails.city = parcel.readString();
                clubDetails.zip = parcel.readString();
                clubDetails.street = parcel.readString();
                clubDetails.country = parcel.readString();
                return clubDetails;
            }
            // TrainerProfile reads its own fields from the parcel in its constructor.
            case 21:
                return new TrainerProfile(parcel);
            case 22:
                return new ModelHomeScreen$$Parcelable(ModelHomeScreen$$Parcelable.read(parcel, new IdentityCollection()));
            case 23:
                return new TrainerSchedule(parcel);
            case 24:
                return new Template$$Parcelable(Template$$Parcelable.read(parcel, new IdentityCollection()));
            case 25:
                // Delegates to the library's own creator, so the layout is whatever Tile writes.
                return Tile.CREATOR.createFromParcel(parcel);
            case 26:
                return new Trainer$$Parcelable(Trainer$$Parcelable.read(parcel, new IdentityCollection()));
            case 27:
                // Delegates to MediaItem's creator for its own layout.
                return MediaItem.CREATOR.createFromParcel(parcel);
            // Fields 1 and 2 are ints defaulting to 0 and field 3 is a nested Intent defaulting to
            // null.
            case 28: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int firstCode = 0;
                int secondCode = 0;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        firstCode = SafeParcelReader.readInt(parcel, readInt);
                    } else if (c == 2) {
                        secondCode = SafeParcelReader.readInt(parcel, readInt);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        intent = (Intent) SafeParcelReader.createParcelable(parcel, readInt, Intent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The sign-in result's constructor is package-private.
                try {
                    java.lang.reflect.Constructor<zaa> eventItem = zaa.class.getDeclaredConstructor(int.class, int.class, Intent.class);
                    eventItem.setAccessible(true);
                    // Arguments go in field order (1, 2, 3); reflective failures are wrapped in
                    // IllegalStateException.
                    return eventItem.newInstance(firstCode, secondCode, intent);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            // Any type outside 0 to 28 lands here, matching the default of newArray.
            default: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList list = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        // Field 1 is a string list; if absent, list stays null and zag receives
                        // null.
                        list = SafeParcelReader.createStringList(parcel, readInt);
                    } else if (c != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        text = SafeParcelReader.createString(parcel, readInt);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zag(list, text);
            }
        }
    }

    /**
     * Returns an empty array of length i whose element type matches the objects createFromParcel
     * builds for the same type; a negative i throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (type) {
            case 0:
                return new com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable[i];
            case 1:
                return new CurrentLocationRequest[i];
            case 2:
                return new ClubInfo[i];
            case 3:
                return new GoogleMapOptions[i];
            case 4:
                return new LoginViewButton$$Parcelable[i];
            case 5:
                return new SetupItem[i];
            case 6:
                return new FilterOptions[i];
            case 7:
                return new zzab[i];
            case 8:
                return new MapStyleOptions[i];
            case 9:
                return new CameraPosition[i];
            case 10:
                return new LatLngBounds[i];
            case 11:
                return new LatLng[i];
            case '\f':
                return new MarkerOptions[i];
            case '\r':
                return new MFAgreement$$Parcelable[i];
            // Types 14 to 19 all get BaseSavedState arrays, the one public type named here for
            // those saved states; storing an element that is not a BaseSavedState would throw
            // ArrayStoreException.
            case 14:
                return new androidx.preference.Preference.BaseSavedState[i];
            case 15:
                return new androidx.preference.Preference.BaseSavedState[i];
            case 16:
                return new androidx.preference.Preference.BaseSavedState[i];
            case 17:
                return new androidx.preference.Preference.BaseSavedState[i];
            case 18:
                return new androidx.preference.Preference.BaseSavedState[i];
            case 19:
                return new androidx.preference.Preference.BaseSavedState[i];
            case 20:
                return new ClubDetails[i];
            case 21:
                return new TrainerProfile[i];
            case 22:
                return new ModelHomeScreen$$Parcelable[i];
            case 23:
                return new TrainerSchedule[i];
            case 24:
                return new Template$$Parcelable[i];
            case 25:
                return new Tile[i];
            case 26:
                return new Trainer$$Parcelable[i];
            case 27:
                return new MediaItem[i];
            case 28:
                return new zaa[i];
            // Like createFromParcel, every type value outside 0 to 28 falls here.
            default:
                return new zag[i];
        }
    }
}
