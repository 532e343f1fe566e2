/*
 * Rebuilds Cast, location, activity-result and saved-state objects from a Parcel, with one
 * Parcelable.Creator class serving many types and the integer kind, fixed at construction, picking
 * which type is read. Most kinds share one loop: read the object header to find where the object
 * ends, read each field header, send it by field id to a typed reader, skip ids the kind does not
 * know, then check that the position lands exactly on that end. Locals start at defaults, so a
 * field missing from the parcel keeps its default, and the decoded values then go to construct or,
 * for two kinds, are set one by one with setField on an empty instance. A few kinds instead read a
 * plain sequential layout with no headers. newArray uses the same kind numbers, so both switches
 * must stay in step.
 */
package app.parcel.creators;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.internal.location.zze;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.albelix.locationFinder.Location;
import com.albelix.locationFinder.Location$$Parcelable;

import castoptions.BooleanOption;
import castoptions.IntOption;
import com.google.android.gms.cast.internal.zzz;
import com.google.android.gms.cast.internal.CastUtils;
import floatstate.FloatSavedState;
import intstate.IntSavedState;
import com.google.android.gms.location.zzal;
import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.cast.AdBreakStatus;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueContainerMetadata;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.VastAdsRequest;
import com.google.android.gms.cast.VideoInfo;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.DeviceOrientationRequest;
import androidx.activity.result.ActivityResult;
import org.parceler.IdentityCollection;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import static app.util.LibraryAccess.construct;
import static app.util.LibraryAccess.field;
import static app.util.LibraryAccess.setField;

// Shared Parcelable.Creator; the kind chosen at construction selects which type is read.
public final class ParcelCreatorDispatcher implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray. Kinds 0 to 28 each map to one
     * type, and any other value, negative ones included, falls to the default branch and yields
     * LocationResult.
     */
    public final int kind;

    /**
     * No range check is made here, so an out-of-range kind shows up only later as LocationResult
     * instances.
     */
    public ParcelCreatorDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Expects the parcel positioned at the start of one object of the selected kind, and leaves it
     * just past that object so a caller reading a list or an enclosing object can go on from
     * there.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every header-based branch below follows the same four steps: validateObjectHeader, the
        // field loop, ensureAtEnd, then building the result. Only the field table and the way the
        // result is built differ from kind to kind.
        switch (kind) {
            case 0: {
                // validateObjectHeader reads the object's own header and returns the parcel
                // position where its data ends, worked out from the size that header carries. A
                // malformed header makes it throw before any field is read.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long startTime = 0L;
                long endTime = 0L;
                boolean movingWindow = false;
                boolean done = false;
                // Reading stops at end rather than at the end of the parcel, because the parcel
                // may hold more data after this object, such as the enclosing object's other
                // fields.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps only the low 16 bits of the header, which hold the field
                    // id, while the upper bits give the field size. For example, a header of
                    // 0x00080002 routes to field 2 with 8 bytes of data.
                    switch ((char) header) {
                        case 2: startTime = SafeParcelReader.readLong(parcel, header); break;
                        case 3: endTime = SafeParcelReader.readLong(parcel, header); break;
                        case 4: movingWindow = SafeParcelReader.readBoolean(parcel, header); break;
                        case 5: done = SafeParcelReader.readBoolean(parcel, header); break;
                        // Unknown ids are skipped by their encoded size, so a writer that adds new
                        // fields does not break this reader, and ids it leaves out leave their
                        // locals at their defaults.
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                // Throws if reading stopped anywhere other than exactly at end, for instance when
                // a field's stated size ran past the object's boundary.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments go to construct in field-id order, 2 through 5. An absent field
                // arrives as 0 or false.
                return (MediaLiveSeekableRange) construct(MediaLiveSeekableRange.class, startTime, endTime, movingWindow, done);
            }

            // Field ids 2 to 6 map to two longs, two strings and a last long. The string fields
            // stay null when the parcel leaves them out.
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String font = null;
                String stylesStr = null;
                long foreground = 0L;
                long background = 0L;
                long fontScale = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: foreground = SafeParcelReader.readLong(parcel, header); break;
                        case 3: background = SafeParcelReader.readLong(parcel, header); break;
                        case 4: font = SafeParcelReader.createString(parcel, header); break;
                        case 5: stylesStr = SafeParcelReader.createString(parcel, header); break;
                        case 6: fontScale = SafeParcelReader.readLong(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The argument order matches field-id order 2 to 6, even though the locals are
                // declared in a different order above.
                return (AdBreakStatus) construct(AdBreakStatus.class, foreground, background, font, stylesStr, fontScale);
            }

            // Twelve fields are read, covering two nested parcelables, a nullable Boolean, a long
            // array and five strings. Field 8 arrives as JSON text and is parsed before
            // construction.
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String customDataStr = null;
                MediaInfo mediaInfo = null;
                MediaQueueData queueData = null;
                // Kept as a Boolean object rather than a primitive, so an absent field stays null
                // and can be told apart from an explicit false.
                Boolean muted = null;
                long[] activeTrackIds = null;
                String applicationStatus = null;
                String sessionStatus = null;
                String breakStatus = null;
                String extraStatus = null;
                double streamVolume = 0.0;
                long streamPosition = 0L;
                long requestId = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: mediaInfo = (MediaInfo) SafeParcelReader.createParcelable(parcel, header, MediaInfo.CREATOR); break;
                        case 3: queueData = (MediaQueueData) SafeParcelReader.createParcelable(parcel, header, MediaQueueData.CREATOR); break;
                        case 4: muted = SafeParcelReader.readBooleanObject(parcel, header); break;
                        case 5: streamPosition = SafeParcelReader.readLong(parcel, header); break;
                        case 6: streamVolume = SafeParcelReader.readDouble(parcel, header); break;
                        case 7: activeTrackIds = SafeParcelReader.createLongArray(parcel, header); break;
                        case 8: customDataStr = SafeParcelReader.createString(parcel, header); break;
                        case 9: applicationStatus = SafeParcelReader.createString(parcel, header); break;
                        case 10: sessionStatus = SafeParcelReader.createString(parcel, header); break;
                        case 11: breakStatus = SafeParcelReader.createString(parcel, header); break;
                        case 12: extraStatus = SafeParcelReader.createString(parcel, header); break;
                        case 13: requestId = SafeParcelReader.readLong(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                Object sentinel = field(null, MediaLoadRequestData.class, "zzb");
                Pattern pattern = (Pattern) field(null, CastUtils.class, "zza");
                JSONObject customData;
                // Malformed JSON does not abort the read. It falls to the catch and passes null,
                // just as a missing field does, so the caller cannot tell the two cases apart.
                if (customDataStr != null) {
                    try {
                        customData = new JSONObject(customDataStr);
                    } catch (JSONException e) {
                        customData = null;
                    }
                } else {
                    customData = null;
                }
                // Arguments follow field-id order 2 to 13, except that field 8 now goes in as the
                // parsed JSONObject, or null, in place of its raw text.
                return (MediaLoadRequestData) construct(MediaLoadRequestData.class, mediaInfo, queueData, muted, streamPosition, streamVolume,
                        activeTrackIds, customData, applicationStatus, sessionStatus, breakStatus, extraStatus,
                        requestId);
            }

            // Reads a typed list of WebImage, a Bundle and an int type. When the images field is
            // absent, images is null rather than an empty list.
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList images = null;
                Bundle extras = null;
                int type = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: images = SafeParcelReader.createTypedList(parcel, header, WebImage.CREATOR); break;
                        case 3: extras = SafeParcelReader.createBundle(parcel, header); break;
                        case 4: type = SafeParcelReader.readInt(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return (MediaMetadata) construct(MediaMetadata.class, images, extras, type);
            }

            // Field 2 is read as containerType although it comes first in the parcel. The sections
            // list is itself read through MediaMetadata.CREATOR.
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String title = null;
                ArrayList sections = null;
                ArrayList images = null;
                double duration = 0.0;
                int containerType = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: containerType = SafeParcelReader.readInt(parcel, header); break;
                        case 3: title = SafeParcelReader.createString(parcel, header); break;
                        case 4: sections = SafeParcelReader.createTypedList(parcel, header, MediaMetadata.CREATOR); break;
                        case 5: images = SafeParcelReader.createTypedList(parcel, header, WebImage.CREATOR); break;
                        case 6: duration = SafeParcelReader.readDouble(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Built with no arguments and then filled by setField, so each value is bound to
                // its field by name. Renaming the target fields breaks this case at run time, not
                // at compile time.
                MediaQueueContainerMetadata obj = (MediaQueueContainerMetadata) construct(MediaQueueContainerMetadata.class);
                setField(obj, "zza", containerType);
                setField(obj, "zzb", title);
                setField(obj, "zzc", sections);
                setField(obj, "zzd", images);
                setField(obj, "zze", duration);
                return obj;
            }

            // Ten fields with ids 2 to 11. Field 6 nests MediaQueueContainerMetadata and field 8
            // nests a list of MediaQueueItem, each read through its own CREATOR.
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String id = null;
                String entity = null;
                String name = null;
                MediaQueueContainerMetadata containerMetadata = null;
                ArrayList items = null;
                long startTime = 0L;
                int queueType = 0;
                int repeatMode = 0;
                int startIndex = 0;
                boolean shuffle = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: id = SafeParcelReader.createString(parcel, header); break;
                        case 3: entity = SafeParcelReader.createString(parcel, header); break;
                        case 4: queueType = SafeParcelReader.readInt(parcel, header); break;
                        case 5: name = SafeParcelReader.createString(parcel, header); break;
                        case 6: containerMetadata = (MediaQueueContainerMetadata) SafeParcelReader.createParcelable(parcel, header, MediaQueueContainerMetadata.CREATOR); break;
                        case 7: repeatMode = SafeParcelReader.readInt(parcel, header); break;
                        case 8: items = SafeParcelReader.createTypedList(parcel, header, MediaQueueItem.CREATOR); break;
                        case 9: startIndex = SafeParcelReader.readInt(parcel, header); break;
                        case 10: startTime = SafeParcelReader.readLong(parcel, header); break;
                        case 11: shuffle = SafeParcelReader.readBoolean(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // As in the container-metadata case, an empty instance is filled through setField.
                // zza to zzj take the values of field ids 2 to 11 in the same order.
                MediaQueueData obj = (MediaQueueData) construct(MediaQueueData.class);
                setField(obj, "zza", id);
                setField(obj, "zzb", entity);
                setField(obj, "zzc", queueType);
                setField(obj, "zzd", name);
                setField(obj, "zze", containerMetadata);
                setField(obj, "zzf", repeatMode);
                setField(obj, "zzg", items);
                setField(obj, "zzh", startIndex);
                setField(obj, "zzi", startTime);
                setField(obj, "zzj", shuffle);
                return obj;
            }

            // Three doubles, for ids 5 to 7, default to 0.0 when absent. The item id defaults to 0
            // and autoplay to false.
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                MediaInfo mediaInfo = null;
                long[] activeTrackIds = null;
                String customDataStr = null;
                double startTime = 0.0;
                double playbackDuration = 0.0;
                double preloadTime = 0.0;
                int itemId = 0;
                boolean autoplay = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: mediaInfo = (MediaInfo) SafeParcelReader.createParcelable(parcel, header, MediaInfo.CREATOR); break;
                        case 3: itemId = SafeParcelReader.readInt(parcel, header); break;
                        case 4: autoplay = SafeParcelReader.readBoolean(parcel, header); break;
                        case 5: startTime = SafeParcelReader.readDouble(parcel, header); break;
                        case 6: playbackDuration = SafeParcelReader.readDouble(parcel, header); break;
                        case 7: preloadTime = SafeParcelReader.readDouble(parcel, header); break;
                        case 8: activeTrackIds = SafeParcelReader.createLongArray(parcel, header); break;
                        case 9: customDataStr = SafeParcelReader.createString(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Unlike the load-request and track cases, field 9 goes on as raw text, so any
                // JSON parsing is left to the constructed object.
                return (MediaQueueItem) construct(MediaQueueItem.class, mediaInfo, itemId, autoplay, startTime, playbackDuration, preloadTime,
                        activeTrackIds, customDataStr);
            }

            // This is the largest Cast branch, with 21 fields for ids 2 to 22. Nested objects for
            // ids 17, 19, 20, 21 and 22 are read through the listed CREATORs, which may in turn
            // read their own headers and bounds.
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                MediaInfo mediaInfo = null;
                long[] activeTrackIds = null;
                String customDataStr = null;
                ArrayList queueItems = null;
                AdBreakStatus textTrackEntry = null;
                VideoInfo videoInfo = null;
                MediaLiveSeekableRange timeRange = null;
                MediaQueueData queueData = null;
                double playbackRate = 0.0;
                double volume = 0.0;
                long sessionId = 0L;
                long streamPosition = 0L;
                long supportedCommands = 0L;
                int currentItemId = 0;
                int playerState = 0;
                int idleReason = 0;
                boolean muted = false;
                int loadingItemId = 0;
                int preloadedItemId = 0;
                int repeatMode = 0;
                boolean playingAd = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: mediaInfo = (MediaInfo) SafeParcelReader.createParcelable(parcel, header, MediaInfo.CREATOR); break;
                        case 3: sessionId = SafeParcelReader.readLong(parcel, header); break;
                        case 4: currentItemId = SafeParcelReader.readInt(parcel, header); break;
                        case 5: playbackRate = SafeParcelReader.readDouble(parcel, header); break;
                        case 6: playerState = SafeParcelReader.readInt(parcel, header); break;
                        case 7: idleReason = SafeParcelReader.readInt(parcel, header); break;
                        case 8: streamPosition = SafeParcelReader.readLong(parcel, header); break;
                        case 9: supportedCommands = SafeParcelReader.readLong(parcel, header); break;
                        case 10: volume = SafeParcelReader.readDouble(parcel, header); break;
                        case 11: muted = SafeParcelReader.readBoolean(parcel, header); break;
                        case 12: activeTrackIds = SafeParcelReader.createLongArray(parcel, header); break;
                        case 13: loadingItemId = SafeParcelReader.readInt(parcel, header); break;
                        case 14: preloadedItemId = SafeParcelReader.readInt(parcel, header); break;
                        case 15: customDataStr = SafeParcelReader.createString(parcel, header); break;
                        case 16: repeatMode = SafeParcelReader.readInt(parcel, header); break;
                        case 17: queueItems = SafeParcelReader.createTypedList(parcel, header, MediaQueueItem.CREATOR); break;
                        case 18: playingAd = SafeParcelReader.readBoolean(parcel, header); break;
                        case 19: textTrackEntry = (AdBreakStatus) SafeParcelReader.createParcelable(parcel, header, AdBreakStatus.CREATOR); break;
                        case 20: videoInfo = (VideoInfo) SafeParcelReader.createParcelable(parcel, header, VideoInfo.CREATOR); break;
                        case 21: timeRange = (MediaLiveSeekableRange) SafeParcelReader.createParcelable(parcel, header, MediaLiveSeekableRange.CREATOR); break;
                        case 22: queueData = (MediaQueueData) SafeParcelReader.createParcelable(parcel, header, MediaQueueData.CREATOR); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field-id order 2 to 22 exactly, so adding a field means
                // inserting it at its id's place in this list.
                return (MediaStatus) construct(MediaStatus.class, mediaInfo, sessionId, currentItemId, playbackRate, playerState, idleReason,
                        streamPosition, supportedCommands, volume, muted, activeTrackIds, loadingItemId,
                        preloadedItemId, customDataStr, repeatMode, queueItems, playingAd, textTrackEntry, videoInfo,
                        timeRange, queueData);
            }

            // Field 9 holds a string list of roles, and field 10 holds JSON text that is parsed
            // after the loop.
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String customDataStr = null;
                String contentId = null;
                String contentType = null;
                String name = null;
                String language = null;
                ArrayList roles = null;
                long id = 0L;
                int type = 0;
                int subtype = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: id = SafeParcelReader.readLong(parcel, header); break;
                        case 3: type = SafeParcelReader.readInt(parcel, header); break;
                        case 4: contentId = SafeParcelReader.createString(parcel, header); break;
                        case 5: contentType = SafeParcelReader.createString(parcel, header); break;
                        case 6: name = SafeParcelReader.createString(parcel, header); break;
                        case 7: language = SafeParcelReader.createString(parcel, header); break;
                        case 8: subtype = SafeParcelReader.readInt(parcel, header); break;
                        case 9: roles = SafeParcelReader.createStringList(parcel, header); break;
                        case 10: customDataStr = SafeParcelReader.createString(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                Pattern pattern = (Pattern) field(null, CastUtils.class, "zza");
                JSONObject customData;
                // Same parsing rule as in the load-request case: null text and text that is not
                // valid JSON both end up as a null JSONObject.
                if (customDataStr != null) {
                    try {
                        customData = new JSONObject(customDataStr);
                    } catch (JSONException e) {
                        customData = null;
                    }
                } else {
                    customData = null;
                }
                // Field-id order 2 to 10 is kept, with field 10 replaced by its parsed form.
                return (MediaTrack) construct(MediaTrack.class, id, type, contentId, contentType, name, language, subtype, roles, customData);
            }

            // Reads ids 2 to 12. Field 4 is consumed but not stored, so the constructor receives
            // nine values and no image list.
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String id = null;
                String name = null;
                ArrayList namespaces = null;
                String senderAppId = null;
                Uri launchUri = null;
                String iconUrl = null;
                String extra = null;
                Boolean firstOption = null;
                Boolean secondOption = null;
                int type = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: id = SafeParcelReader.createString(parcel, header); break;
                        case 3: name = SafeParcelReader.createString(parcel, header); break;
                        case 4: {
                            // Field is read to advance the parcel but not kept.
                            SafeParcelReader.createTypedList(parcel, header, WebImage.CREATOR);
                            break;
                        }
                        case 5: namespaces = SafeParcelReader.createStringList(parcel, header); break;
                        case 6: senderAppId = SafeParcelReader.createString(parcel, header); break;
                        case 7: launchUri = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR); break;
                        case 8: iconUrl = SafeParcelReader.createString(parcel, header); break;
                        case 9: extra = SafeParcelReader.createString(parcel, header); break;
                        case 10: firstOption = SafeParcelReader.readBooleanObject(parcel, header); break;
                        case 11: secondOption = SafeParcelReader.readBooleanObject(parcel, header); break;
                        case 12: type = SafeParcelReader.readInt(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The order is ids 2, 3 and then 5 to 12. The two Boolean objects stay null when
                // absent, and the type defaults to 0.
                return (ApplicationMetadata) construct(ApplicationMetadata.class, id, name, namespaces, senderAppId, launchUri, iconUrl, extra, firstOption,
                        secondOption, type);
            }

            // Twelve style fields with ids 2 to 13. fontScale, the only float, comes first, and
            // the custom data at id 13 stays as text.
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String fontFamily = null;
                String customDataStr = null;
                float fontScale = 0.0F;
                int foregroundColor = 0;
                int backgroundColor = 0;
                int edgeType = 0;
                int edgeColor = 0;
                int windowType = 0;
                int windowColor = 0;
                int windowCornerRadius = 0;
                int genericFontFamily = 0;
                int fontStyle = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: fontScale = SafeParcelReader.readFloat(parcel, header); break;
                        case 3: foregroundColor = SafeParcelReader.readInt(parcel, header); break;
                        case 4: backgroundColor = SafeParcelReader.readInt(parcel, header); break;
                        case 5: edgeType = SafeParcelReader.readInt(parcel, header); break;
                        case 6: edgeColor = SafeParcelReader.readInt(parcel, header); break;
                        case 7: windowType = SafeParcelReader.readInt(parcel, header); break;
                        case 8: windowColor = SafeParcelReader.readInt(parcel, header); break;
                        case 9: windowCornerRadius = SafeParcelReader.readInt(parcel, header); break;
                        case 10: fontFamily = SafeParcelReader.createString(parcel, header); break;
                        case 11: genericFontFamily = SafeParcelReader.readInt(parcel, header); break;
                        case 12: fontStyle = SafeParcelReader.readInt(parcel, header); break;
                        case 13: customDataStr = SafeParcelReader.createString(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Passed in field-id order, so fontScale (id 2) is first and customDataStr (id 13)
                // is last.
                return (TextTrackStyle) construct(TextTrackStyle.class, fontScale, foregroundColor, backgroundColor, edgeType, edgeColor, windowType,
                        windowColor, windowCornerRadius, fontFamily, genericFontFamily, fontStyle, customDataStr);
            }

            // The smallest Cast branch has two optional strings, each null when absent.
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String tagUrl = null;
                String response = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: tagUrl = SafeParcelReader.createString(parcel, header); break;
                        case 3: response = SafeParcelReader.createString(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return (VastAdsRequest) construct(VastAdsRequest.class, tagUrl, response);
            }

            // Three ints for ids 2 to 4, passed in that order. Each is 0 when the parcel leaves it
            // out.
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int x = 0;
                int y = 0;
                int z = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: x = SafeParcelReader.readInt(parcel, header); break;
                        case 3: y = SafeParcelReader.readInt(parcel, header); break;
                        case 4: z = SafeParcelReader.readInt(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return (VideoInfo) construct(VideoInfo.class, x, y, z);
            }

            // Nineteen fields with ids 2 to 20. status alone starts at -1 rather than 0, so an
            // absent field 10 gives -1.
            case 13: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int status = -1;
                String deviceId = null;
                String hostAddress = null;
                String friendlyName = null;
                String modelName = null;
                String deviceVersion = null;
                ArrayList icons = null;
                String serviceName = null;
                String metricsId = null;
                String bssid = null;
                byte[] addressBytes = null;
                String cloudId = null;
                zzz deviceExtra = null;
                Integer integerValue = null;
                Boolean booleanValue = null;
                int servicePort = 0;
                int capabilities = 0;
                int enabledStatus = 0;
                boolean cloudOnly = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: deviceId = SafeParcelReader.createString(parcel, header); break;
                        case 3: hostAddress = SafeParcelReader.createString(parcel, header); break;
                        case 4: friendlyName = SafeParcelReader.createString(parcel, header); break;
                        case 5: modelName = SafeParcelReader.createString(parcel, header); break;
                        case 6: deviceVersion = SafeParcelReader.createString(parcel, header); break;
                        case 7: servicePort = SafeParcelReader.readInt(parcel, header); break;
                        case 8: icons = SafeParcelReader.createTypedList(parcel, header, WebImage.CREATOR); break;
                        case 9: capabilities = SafeParcelReader.readInt(parcel, header); break;
                        case 10: status = SafeParcelReader.readInt(parcel, header); break;
                        case 11: serviceName = SafeParcelReader.createString(parcel, header); break;
                        case 12: metricsId = SafeParcelReader.createString(parcel, header); break;
                        case 13: enabledStatus = SafeParcelReader.readInt(parcel, header); break;
                        case 14: bssid = SafeParcelReader.createString(parcel, header); break;
                        case 15: {
                            // readSize yields the byte count of this field's data. Position start
                            // is where that data begins, right after the header and any extended
                            // size word.
                            int size = SafeParcelReader.readSize(parcel, header);
                            int start = parcel.dataPosition();
                            // A zero-size field holds no array at all, so nothing is read and the
                            // field maps to null.
                            if (size == 0) {
                                addressBytes = null;
                                break;
                            }
                            // createByteArray reads a length-prefixed array. The jump to start
                            // plus size then puts the parcel on the next header whatever padding
                            // the array left, so the following fields stay aligned.
                            addressBytes = parcel.createByteArray();
                            parcel.setDataPosition(start + size);
                            break;
                        }
                        case 16: cloudId = SafeParcelReader.createString(parcel, header); break;
                        case 17: cloudOnly = SafeParcelReader.readBoolean(parcel, header); break;
                        case 18: deviceExtra = (zzz) SafeParcelReader.createParcelable(parcel, header, zzz.CREATOR); break;
                        case 19: integerValue = SafeParcelReader.readIntegerObject(parcel, header); break;
                        case 20: booleanValue = SafeParcelReader.readBooleanObject(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field-id order 2 to 20, with the raw address bytes at id 15's
                // place.
                return (CastDevice) construct(CastDevice.class, deviceId, hostAddress, friendlyName, modelName, deviceVersion, servicePort, icons,
                        capabilities, status, serviceName, metricsId, enabledStatus, bssid, addressBytes, cloudId,
                        cloudOnly, deviceExtra, integerValue, booleanValue);
            }

            case 14:
                // ActivityResult reads its own layout straight from the parcel. There is no header
                // or field loop for this kind.
                return new ActivityResult(parcel);

            // Reads a single boolean at id 2. An empty object gives BooleanOption(false).
            case 15: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: enabled = SafeParcelReader.readBoolean(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BooleanOption(enabled);
            }

            // Reads a single int at id 2, defaulting to 0. Both option wrappers are nested later
            // inside the cast-options case at ids 17 and 18.
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: value = SafeParcelReader.readInt(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new IntOption(value);
            }

            // Ids 2 to 20 are read and field 15 is dropped. The flagN locals are named after the
            // field id they hold, so flag4 is id 4.
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String receiverAppId = null;
                ArrayList namespaces = null;
                LaunchOptions launchSettings = null;
                CastMediaOptions mediaOptions = null;
                ArrayList secondaryIds = null;
                BooleanOption booleanOption = null;
                IntOption intOption = null;
                double volumeDelta = 0.0;
                boolean flag4 = false;
                boolean flag6 = false;
                boolean flag8 = false;
                boolean flag10 = false;
                boolean flag11 = false;
                boolean flag12 = false;
                boolean flag14 = false;
                boolean flag16 = false;
                boolean flag19 = false;
                boolean flag20 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: receiverAppId = SafeParcelReader.createString(parcel, header); break;
                        case 3: namespaces = SafeParcelReader.createStringList(parcel, header); break;
                        case 4: flag4 = SafeParcelReader.readBoolean(parcel, header); break;
                        case 5: launchSettings = (LaunchOptions) SafeParcelReader.createParcelable(parcel, header, LaunchOptions.CREATOR); break;
                        case 6: flag6 = SafeParcelReader.readBoolean(parcel, header); break;
                        case 7: mediaOptions = (CastMediaOptions) SafeParcelReader.createParcelable(parcel, header, CastMediaOptions.CREATOR); break;
                        case 8: flag8 = SafeParcelReader.readBoolean(parcel, header); break;
                        case 9: volumeDelta = SafeParcelReader.readDouble(parcel, header); break;
                        case 10: flag10 = SafeParcelReader.readBoolean(parcel, header); break;
                        case 11: flag11 = SafeParcelReader.readBoolean(parcel, header); break;
                        case 12: flag12 = SafeParcelReader.readBoolean(parcel, header); break;
                        case 13: secondaryIds = SafeParcelReader.createStringList(parcel, header); break;
                        case 14: flag14 = SafeParcelReader.readBoolean(parcel, header); break;
                        case 15: {
                            // Field is read to advance the parcel but not kept.
                            SafeParcelReader.readInt(parcel, header);
                            break;
                        }
                        case 16: flag16 = SafeParcelReader.readBoolean(parcel, header); break;
                        case 17: booleanOption = (BooleanOption) SafeParcelReader.createParcelable(parcel, header, BooleanOption.CREATOR); break;
                        case 18: intOption = (IntOption) SafeParcelReader.createParcelable(parcel, header, IntOption.CREATOR); break;
                        case 19: flag19 = SafeParcelReader.readBoolean(parcel, header); break;
                        case 20: flag20 = SafeParcelReader.readBoolean(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The order is field-id order with id 15 left out, so booleanOption and intOption
                // follow flag16 directly.
                return (CastOptions) construct(CastOptions.class, receiverAppId, namespaces, flag4, launchSettings, flag6, mediaOptions, flag8,
                        volumeDelta, flag10, flag11, flag12, secondaryIds, flag14, flag16, booleanOption, intOption,
                        flag19, flag20);
            }

            // Uses Parceler's generated reader rather than a header loop. A fresh
            // IdentityCollection per call means references tracked while reading this object are
            // not shared with any other read.
            case 18: {
                Location location = Location$$Parcelable.read(parcel, new IdentityCollection());
                // Returns the Parceler wrapper around the location, not the bare Location, which
                // matches the Location$$Parcelable array type given by newArray for this kind.
                return new Location$$Parcelable(location);
            }

            case 19: {
                // The constructor takes the parcel first and the int is read afterwards, so the
                // value comes from wherever the constructor left the position. Swapping the two
                // steps would read the value from the wrong place.
                IntSavedState state = new IntSavedState(parcel);
                state.value = parcel.readInt();
                return state;
            }

            // Sequential layout: two floats, then an int marker, then a nested parcelable only
            // when the marker is 1.
            case 20: {
                FloatSavedState state = new FloatSavedState();
                state.secondValue = 0.0F;
                state.superState = null;
                state.firstValue = 0.0F;
                state.firstValue = parcel.readFloat();
                state.secondValue = parcel.readFloat();
                // Any marker other than 1, 0 included, leaves superState null and reads nothing
                // more, so the writer must have written 1 exactly when it followed the marker with
                // a parcelable.
                if (parcel.readInt() == 1) {
                    state.superState = parcel.readParcelable(Object.class.getClassLoader());
                }
                return state;
            }

            // Field 4 is read as a raw IBinder and field 5 nests NotificationOptions. Every other
            // value is a string or a flag.
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String className = null;
                String activityName = null;
                IBinder binder = null;
                NotificationOptions notificationSettings = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: className = SafeParcelReader.createString(parcel, header); break;
                        case 3: activityName = SafeParcelReader.createString(parcel, header); break;
                        case 4: binder = SafeParcelReader.readIBinder(parcel, header); break;
                        case 5: notificationSettings = (NotificationOptions) SafeParcelReader.createParcelable(parcel, header, NotificationOptions.CREATOR); break;
                        case 6: firstFlag = SafeParcelReader.readBoolean(parcel, header); break;
                        case 7: secondFlag = SafeParcelReader.readBoolean(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return (CastMediaOptions) construct(CastMediaOptions.class, className, activityName, binder, notificationSettings, firstFlag, secondFlag);
            }

            // Three ints at ids 2 to 4, each 0 when absent, passed in field-id order.
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int first = 0;
                int second = 0;
                int third = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: first = SafeParcelReader.readInt(parcel, header); break;
                        case 3: second = SafeParcelReader.readInt(parcel, header); break;
                        case 4: third = SafeParcelReader.readInt(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return (ImageHints) construct(ImageHints.class, first, second, third);
            }

            // Field 3, the icon, is an int between two strings. The arguments keep field-id order:
            // action, icon, label.
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String action = null;
                String label = null;
                int icon = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: action = SafeParcelReader.createString(parcel, header); break;
                        case 3: icon = SafeParcelReader.readInt(parcel, header); break;
                        case 4: label = SafeParcelReader.createString(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return (NotificationAction) construct(NotificationAction.class, action, icon, label);
            }

            // Thirty-four fields with ids 2 to 35. valueN holds id N for ints 6 to 32, and ids 33
            // to 35 carry a binder and two flags.
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList actions = null;
                int[] compactIndices = null;
                String targetActivity = null;
                IBinder binder = null;
                long skipStep = 0L;
                int value6 = 0;
                int value7 = 0;
                int value8 = 0;
                int value9 = 0;
                int value10 = 0;
                int value11 = 0;
                int value12 = 0;
                int value13 = 0;
                int value14 = 0;
                int value15 = 0;
                int value16 = 0;
                int value17 = 0;
                int value18 = 0;
                int value19 = 0;
                int value20 = 0;
                int value21 = 0;
                int value22 = 0;
                int value23 = 0;
                int value24 = 0;
                int value25 = 0;
                int value26 = 0;
                int value27 = 0;
                int value28 = 0;
                int value29 = 0;
                int value30 = 0;
                int value31 = 0;
                int value32 = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: actions = SafeParcelReader.createStringList(parcel, header); break;
                        case 3: compactIndices = SafeParcelReader.createIntArray(parcel, header); break;
                        case 4: skipStep = SafeParcelReader.readLong(parcel, header); break;
                        case 5: targetActivity = SafeParcelReader.createString(parcel, header); break;
                        case 6: value6 = SafeParcelReader.readInt(parcel, header); break;
                        case 7: value7 = SafeParcelReader.readInt(parcel, header); break;
                        case 8: value8 = SafeParcelReader.readInt(parcel, header); break;
                        case 9: value9 = SafeParcelReader.readInt(parcel, header); break;
                        case 10: value10 = SafeParcelReader.readInt(parcel, header); break;
                        case 11: value11 = SafeParcelReader.readInt(parcel, header); break;
                        case 12: value12 = SafeParcelReader.readInt(parcel, header); break;
                        case 13: value13 = SafeParcelReader.readInt(parcel, header); break;
                        case 14: value14 = SafeParcelReader.readInt(parcel, header); break;
                        case 15: value15 = SafeParcelReader.readInt(parcel, header); break;
                        case 16: value16 = SafeParcelReader.readInt(parcel, header); break;
                        case 17: value17 = SafeParcelReader.readInt(parcel, header); break;
                        case 18: value18 = SafeParcelReader.readInt(parcel, header); break;
                        case 19: value19 = SafeParcelReader.readInt(parcel, header); break;
                        case 20: value20 = SafeParcelReader.readInt(parcel, header); break;
                        case 21: value21 = SafeParcelReader.readInt(parcel, header); break;
                        case 22: value22 = SafeParcelReader.readInt(parcel, header); break;
                        case 23: value23 = SafeParcelReader.readInt(parcel, header); break;
                        case 24: value24 = SafeParcelReader.readInt(parcel, header); break;
                        case 25: value25 = SafeParcelReader.readInt(parcel, header); break;
                        case 26: value26 = SafeParcelReader.readInt(parcel, header); break;
                        case 27: value27 = SafeParcelReader.readInt(parcel, header); break;
                        case 28: value28 = SafeParcelReader.readInt(parcel, header); break;
                        case 29: value29 = SafeParcelReader.readInt(parcel, header); break;
                        case 30: value30 = SafeParcelReader.readInt(parcel, header); break;
                        case 31: value31 = SafeParcelReader.readInt(parcel, header); break;
                        case 32: value32 = SafeParcelReader.readInt(parcel, header); break;
                        case 33: binder = SafeParcelReader.readIBinder(parcel, header); break;
                        case 34: firstFlag = SafeParcelReader.readBoolean(parcel, header); break;
                        case 35: secondFlag = SafeParcelReader.readBoolean(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments keep field-id order 2 to 35 without a gap. The int run value6 to
                // value32 must stay contiguous for the binder and flags to line up after it.
                return (NotificationOptions) construct(NotificationOptions.class, actions, compactIndices, skipStep, targetActivity, value6, value7,
                        value8, value9, value10, value11, value12, value13, value14, value15, value16, value17,
                        value18, value19, value20, value21, value22, value23, value24, value25, value26, value27,
                        value28, value29, value30, value31, value32, binder, firstFlag, secondFlag);
            }

            // Field ids start at 1 here, not 2, and id 4 has no case, so it is skipped if present.
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                zze clientIdentity = null;
                int granularity = 0;
                boolean bypass = false;
                // Long.MAX_VALUE is the value construct receives when field 1 is absent.
                long maxAge = Long.MAX_VALUE;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: maxAge = SafeParcelReader.readLong(parcel, header); break;
                        case 2: granularity = SafeParcelReader.readInt(parcel, header); break;
                        case 3: bypass = SafeParcelReader.readBoolean(parcel, header); break;
                        case 5: clientIdentity = (zze) SafeParcelReader.createParcelable(parcel, header, zze.CREATOR); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // maxAge from id 1 comes first, then granularity, bypass and the id 5 client
                // identity.
                return (LastLocationRequest) construct(LastLocationRequest.class, maxAge, granularity, bypass, clientIdentity);
            }

            // The defaults apply when fields are absent: availability is 1000, the two statuses
            // are 1 and the elapsed time is 0. Field 6 is consumed but kept nowhere.
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int availability = 1000;
                zzal[] statusEntries = null;
                int firstStatus = 1;
                int secondStatus = 1;
                long elapsedTime = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: firstStatus = SafeParcelReader.readInt(parcel, header); break;
                        case 2: secondStatus = SafeParcelReader.readInt(parcel, header); break;
                        case 3: elapsedTime = SafeParcelReader.readLong(parcel, header); break;
                        case 4: availability = SafeParcelReader.readInt(parcel, header); break;
                        case 5: statusEntries = (zzal[]) SafeParcelReader.createTypedArray(parcel, header, zzal.CREATOR); break;
                        case 6: {
                            // Field is read to advance the parcel but not kept.
                            SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // availability from field 4 is passed first, ahead of fields 1, 2, 3 and 5. For a
                // parcel holding only field 4 with value 1, the call receives 1, 1, 1, 0 and null.
                return (LocationAvailability) construct(LocationAvailability.class, availability, firstStatus, secondStatus, elapsedTime, statusEntries);
            }

            // Two fields at ids 1 and 2. When nothing is present, construct gets false and null.
            case 27: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                zze clientIdentity = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: flag = SafeParcelReader.readBoolean(parcel, header); break;
                        case 2: clientIdentity = (zze) SafeParcelReader.createParcelable(parcel, header, zze.CREATOR); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return (DeviceOrientationRequest) construct(DeviceOrientationRequest.class, flag, clientIdentity);
            }

            // Ids 4 and 14 have no case and fall to skipUnknownField. Every other value below
            // keeps the default shown when the parcel leaves it out.
            case 28: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Starts as an empty WorkSource rather than null, so construct still gets an
                // instance when field 16 is absent.
                WorkSource workSource = new WorkSource();
                zze clientIdentity = null;
                int maxUpdates = Integer.MAX_VALUE;
                float minDistance = 0.0F;
                long maxUpdateAge = -1L;
                long minInterval = 600000L;
                long interval = 3600000L;
                long maxDelay = 0L;
                int priority = 102;
                boolean waitForAccurate = false;
                int granularity = 0;
                int throttle = 0;
                boolean bypass = false;
                long expiration = Long.MAX_VALUE;
                long duration = Long.MAX_VALUE;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: priority = SafeParcelReader.readInt(parcel, header); break;
                        case 2: interval = SafeParcelReader.readLong(parcel, header); break;
                        case 3: minInterval = SafeParcelReader.readLong(parcel, header); break;
                        case 5: expiration = SafeParcelReader.readLong(parcel, header); break;
                        case 6: maxUpdates = SafeParcelReader.readInt(parcel, header); break;
                        case 7: minDistance = SafeParcelReader.readFloat(parcel, header); break;
                        case 8: maxDelay = SafeParcelReader.readLong(parcel, header); break;
                        case 9: waitForAccurate = SafeParcelReader.readBoolean(parcel, header); break;
                        case 10: duration = SafeParcelReader.readLong(parcel, header); break;
                        case 11: maxUpdateAge = SafeParcelReader.readLong(parcel, header); break;
                        case 12: granularity = SafeParcelReader.readInt(parcel, header); break;
                        case 13: throttle = SafeParcelReader.readInt(parcel, header); break;
                        case 15: bypass = SafeParcelReader.readBoolean(parcel, header); break;
                        case 16: workSource = (WorkSource) SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR); break;
                        case 17: clientIdentity = (zze) SafeParcelReader.createParcelable(parcel, header, zze.CREATOR); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Not in field-id order. maxDelay (id 8) goes fourth, before expiration (id 5) and
                // duration (id 10), and maxUpdateAge (id 11) follows waitForAccurate (id 9).
                return (LocationRequest) construct(LocationRequest.class, priority, interval, minInterval, maxDelay, expiration, duration, maxUpdates,
                        minDistance, waitForAccurate, maxUpdateAge, granularity, throttle, bypass, workSource,
                        clientIdentity);
            }

            // Reached for kind 29 and above and for negative kinds. It reads a single list of
            // platform Location objects at id 1.
            default: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Starts from the value held in LocationResult's zza, which is what construct
                // receives when field 1 is absent.
                List locations = (List) field(null, LocationResult.class, "zza");
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: locations = SafeParcelReader.createTypedList(parcel, header, android.location.Location.CREATOR); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return (LocationResult) construct(LocationResult.class, locations);
            }
        }
    }

    /**
     * Each case must name the same type that createFromParcel returns for that kind. Otherwise
     * filling an array from a parcel fails with an ArrayStoreException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0: return new MediaLiveSeekableRange[size];
            case 1: return new AdBreakStatus[size];
            case 2: return new MediaLoadRequestData[size];
            case 3: return new MediaMetadata[size];
            case 4: return new MediaQueueContainerMetadata[size];
            case 5: return new MediaQueueData[size];
            case 6: return new MediaQueueItem[size];
            case 7: return new MediaStatus[size];
            case 8: return new MediaTrack[size];
            case 9: return new ApplicationMetadata[size];
            case 10: return new TextTrackStyle[size];
            case 11: return new VastAdsRequest[size];
            case 12: return new VideoInfo[size];
            case 13: return new CastDevice[size];
            case 14: return new ActivityResult[size];
            case 15: return new BooleanOption[size];
            case 16: return new IntOption[size];
            case 17: return new CastOptions[size];
            case 18: return new Location$$Parcelable[size];
            case 19: return new IntSavedState[size];
            case 20: return new FloatSavedState[size];
            case 21: return new CastMediaOptions[size];
            case 22: return new ImageHints[size];
            case 23: return new NotificationAction[size];
            case 24: return new NotificationOptions[size];
            case 25: return new LastLocationRequest[size];
            case 26: return new LocationAvailability[size];
            case 27: return new DeviceOrientationRequest[size];
            case 28: return new LocationRequest[size];
            // Matches the createFromParcel default, so every kind outside 0 to 28 consistently
            // maps to LocationResult.
            default: return new LocationResult[size];
        }
    }
}
