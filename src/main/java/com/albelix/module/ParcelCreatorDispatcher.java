/*
 * Rebuilds objects from Android Parcels for one of many record types, with the type chosen by an
 * integer kind fixed when the creator is built. createFromParcel switches on that kind. Most kinds
 * hand the parcel to a Parceler read helper with a fresh IdentityCollection and wrap the result,
 * and kinds 4 and 15 delegate to a constructor or another creator. Kind 14 rebuilds a
 * ResultReceiver around a binder, kind 21 reads a payload field by field, and kinds 16, 22 to 28
 * and every other value walk SafeParcelable field headers by hand to build Google sign-in or Cast
 * objects. newArray switches on the same kind, so its arrays match what createFromParcel returns.
 */
package com.albelix.module;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.api.Scope;
import com.albelix.myfitapplib.model.gs.GSGlobalInfo;
import com.albelix.myfitapplib.model.gs.GSGlobalInfo$$Parcelable;
import com.albelix.myfitapplib.model.gs.GSParcelableInfo;
import com.albelix.news.News;
import com.albelix.news.News$$Parcelable;
import com.albelix.personalComm.PCConversation;
import com.albelix.personalComm.PCConversation$$Parcelable;
import com.albelix.personalComm.PCMessage;
import com.albelix.personalComm.PCMessage$$Parcelable;
import com.albelix.bradaLor.modal.TagGroupListItem;
import com.albelix.bradaLor.modal.TagGroupListItem$$Parcelable;
import com.albelix.bradaLor.modal.TagGroupSection;
import com.albelix.bradaLor.modal.TagGroupSection$$Parcelable;
import com.albelix.bradaLor.modal.TagGroupStyle;
import com.albelix.bradaLor.modal.TagGroupStyle$$Parcelable;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.splash.DeepLinkInfo$$Parcelable;
import com.albelix.utils.EventSourceType;
import com.albelix.utils.EventSourceType$$Parcelable;
import com.albelix.utils.PCUserConversation;
import com.albelix.utils.PCUserConversation$$Parcelable;
import com.albelix.utils.SourceInfo;
import com.albelix.utils.SourceInfo$$Parcelable;
import com.albelix.videoPlayer.Stream;
import com.albelix.videoPlayer.Stream$$Parcelable;
import com.albelix.videoPlayer.VideoStreamContent;
import com.albelix.videoPlayer.VideoStreamContent$$Parcelable;

import android.os.Handler;
import android.support.v4.os.IResultReceiver;
import android.support.v4.os.ResultReceiver;

import payload.BytePayload;

import com.google.android.gms.cast.AdBreakClipInfo;
import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.CredentialsData;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.VastAdsRequest;
import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.cast.zzat;
import com.google.android.gms.cast.zzav;

import org.parceler.IdentityCollection;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import static app.util.LibraryAccess.construct;
import static app.util.LibraryAccess.field;
import static app.util.LibraryAccess.setField;

/**
 * One class serves every type; each instance is built with a different number, so the numbering in
 * createFromParcel and newArray must stay in step case by case.
 */
public final class ParcelCreatorDispatcher implements Parcelable.Creator {
    /**
     * Values 0 through 28 each have their own branch; any other value, negative ones included,
     * falls to the MediaInfo branch in both methods.
     */
    public final int kind;

    /**
     * The number is stored without a range check, so an out-of-range kind is not rejected here but
     * is decoded as MediaInfo later.
     */
    public ParcelCreatorDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Reads one object from the parcel's current position, so the parcel must have been written by
     * the matching writer with the same field order. In the SafeParcelable branches, a bad object
     * header or a field that overruns the declared end makes the SafeParcelReader calls throw.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int currentKind = this.kind;
        switch (currentKind) {
            case 0:
                // Each Parceler branch creates a fresh IdentityCollection, so repeated references
                // are resolved only within this one object graph, never across separate
                // createFromParcel calls.
                return new SessionModule$$Parcelable(SessionModule$$Parcelable.read(parcel, new IdentityCollection()));
            case 1:
                return new BradaLorModule$$Parcelable(BradaLorModule$$Parcelable.read(parcel, new IdentityCollection()));
            case 2:
                return new TelephoneModule$$Parcelable(TelephoneModule$$Parcelable.read(parcel, new IdentityCollection()));
            case 3:
                return new WebModule$$Parcelable(WebModule$$Parcelable.read(parcel, new IdentityCollection()));
            case 4:
                // GSParcelableInfo reads its own fields through its parcel constructor, so this
                // branch's layout lives in that class.
                return new GSParcelableInfo(parcel);
            case 5:
                return new GSGlobalInfo$$Parcelable(GSGlobalInfo$$Parcelable.read(parcel, new IdentityCollection()));
            case 6:
                return new News$$Parcelable(News$$Parcelable.read(parcel, new IdentityCollection()));
            case 7:
                return new PCConversation$$Parcelable(PCConversation$$Parcelable.read(parcel, new IdentityCollection()));
            case 8:
                return new PCMessage$$Parcelable(PCMessage$$Parcelable.read(parcel, new IdentityCollection()));
            case 9:
                return new EventSourceType$$Parcelable(EventSourceType$$Parcelable.read(parcel, new IdentityCollection()));
            case 10:
                return new PCUserConversation$$Parcelable(PCUserConversation$$Parcelable.read(parcel, new IdentityCollection()));
            case 11:
                return new SourceInfo$$Parcelable(SourceInfo$$Parcelable.read(parcel, new IdentityCollection()));
            case 12:
                return new Stream$$Parcelable(Stream$$Parcelable.read(parcel, new IdentityCollection()));
            case 13:
                return new VideoStreamContent$$Parcelable(VideoStreamContent$$Parcelable.read(parcel, new IdentityCollection()));
            case 14: {
                // A holder is always returned, even when no binder was sent. In that case callback
                // is null, and callers must check for it.
                // ResultReceiver(Parcel) is package-private; with a null handler the public
                // constructor leaves the same state, and mReceiver is set below.
                ResultReceiver holder = new ResultReceiver((Handler) null);
                IBinder strongBinder = parcel.readStrongBinder();
                // Reading the stub constant makes sure the stub class is loaded
                int transactionCode = (Integer) field(null, IResultReceiver.Stub.class, "TRANSACTION_send");
                IResultReceiver callback;
                if (strongBinder == null) {
                    callback = null;
                } else {
                    // queryLocalInterface returns a non-null interface only when the binder
                    // belongs to this process, so a same-process receiver is used directly.
                    IInterface localInterface = strongBinder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
                    // The instanceof check covers a local interface registered under the same
                    // descriptor but of another type; such a binder is wrapped by asInterface like
                    // a remote one.
                    if (localInterface != null && (localInterface instanceof IResultReceiver)) {
                        callback = (IResultReceiver) localInterface;
                    } else {
                        // Stub.Proxy is private; asInterface wraps the remote binder in it.
                        callback = IResultReceiver.Stub.asInterface(strongBinder);
                    }
                }
                // The callback, null included, is handed to setField under the name mReceiver, so
                // that name must match the field in the ResultReceiver class in use.
                setField(holder, "mReceiver", callback);
                return holder;
            }
            case 15:
                // Delegates entirely to ParcelImpl's own CREATOR, which decides how far the parcel
                // position moves.
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 16: {
                // validateObjectHeader reads the object header and returns the position where the
                // payload ends, the payload start plus the declared size; for example, start 48
                // and size 120 give end 168.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                String obfuscatedId = null;
                ArrayList scopes = null;
                String givenName = null;
                String familyName = null;
                // Fields absent from the parcel keep these defaults, 0 for numbers and null for
                // references, and reach the constructor unchanged.
                int versionCode = 0;
                long expirationTime = 0;
                // The loop runs only while the position is before end, so an object with an empty
                // payload leaves every field at its default.
                while (parcel.dataPosition() < end) {
                    // Each field header is an int whose low 16 bits are the field id and whose
                    // high bits carry the size; the (char) cast keeps only the id, so header
                    // 0x00080002 gives id 2.
                    int header = parcel.readInt();
                    // The char labels '\b', '\t', '\n', '\f' and '\r' here and in the branches
                    // below are field ids 8, 9, 10, 12 and 13.
                    switch ((char) header) {
                        case 1:
                            versionCode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            id = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            idToken = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            email = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            displayName = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            photoUrl = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            serverAuthCode = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\b':
                            expirationTime = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\t':
                            obfuscatedId = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\n':
                            // Each list element is decoded by Scope.CREATOR, giving an ArrayList
                            // of Scope objects.
                            scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            givenName = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\f':
                            familyName = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            // Unknown ids are skipped by their declared size, so fields added by a
                            // newer writer do not break parsing; a repeated id overwrites the
                            // earlier value.
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // The loop stops once the position reaches or passes end; ensureAtEnd throws when
                // it stopped past end, which happens when a field's declared size did not match
                // its contents.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Values are passed in field id order 1 through 12, and the result of construct is
                // cast to GoogleSignInAccount.
                return (GoogleSignInAccount) construct(GoogleSignInAccount.class, versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, obfuscatedId, scopes, givenName, familyName);
            }
            case 17:
                return new TagGroupListItem$$Parcelable(TagGroupListItem$$Parcelable.read(parcel, new IdentityCollection()));
            case 18:
                return new TagGroupSection$$Parcelable(TagGroupSection$$Parcelable.read(parcel, new IdentityCollection()));
            case 19:
                return new TagGroupStyle$$Parcelable(TagGroupStyle$$Parcelable.read(parcel, new IdentityCollection()));
            case 20:
                return new DeepLinkInfo$$Parcelable(DeepLinkInfo$$Parcelable.read(parcel, new IdentityCollection()));
            case 21: {
                // The layout is a byte array, an int mode, a boolean array and a string, read in
                // that order, so the writer must use the same order.
                BytePayload bytePayload = new BytePayload(parcel.createByteArray());
                bytePayload.label = null;
                int mode = parcel.readInt();
                // Only modes 0, 1 and 2 are accepted; a mode of 3 or -1 stops reading with
                // IllegalArgumentException, leaving the boolean array and string unread.
                if (mode >= 0 && mode <= 2) {
                    bytePayload.mode = mode;
                    // The boolean array must hold at least two entries: entry 0 becomes
                    // primaryFlag, entry 1 secondaryFlag, and any further entries are ignored.
                    boolean[] flags = parcel.createBooleanArray();
                    bytePayload.primaryFlag = flags[0];
                    bytePayload.secondaryFlag = flags[1];
                    bytePayload.label = parcel.readString();
                    return bytePayload;
                }
                throw new IllegalArgumentException();
            }
            case 22: {
                // Same header walk as the sign-in branch, building an AdBreakClipInfo from field
                // ids 2 through 13; id 1 has no case and is skipped.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long duration = 0;
                long skipOffset = 0;
                String id = null;
                String title = null;
                VastAdsRequest adsRequest = null;
                String contentUrl = null;
                String mimeType = null;
                String clickThroughUrl = null;
                String customDataJson = null;
                String contentId = null;
                String imageUrl = null;
                String segmentFormat = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 4 and 11 are longs, id 13 is a nested VastAdsRequest, and every other
                    // handled id is a string.
                    switch ((char) header) {
                        case 2:
                            id = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            title = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            duration = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            contentUrl = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            mimeType = SafeParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            clickThroughUrl = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\b':
                            customDataJson = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\t':
                            contentId = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\n':
                            imageUrl = SafeParcelReader.createString(parcel, header);
                            break;
                        case 11:
                            skipOffset = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\f':
                            segmentFormat = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\r':
                            adsRequest = (VastAdsRequest) SafeParcelReader.createParcelable(parcel, header, VastAdsRequest.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Values are passed in field id order 2 through 13, and the result of construct is
                // cast to AdBreakClipInfo.
                return (AdBreakClipInfo) construct(AdBreakClipInfo.class, id, title, duration, contentUrl, mimeType, clickThroughUrl, customDataJson, contentId, imageUrl, skipOffset, segmentFormat, adsRequest);
            }
            case 23: {
                // Field 1 goes to first and field 2 to second; the chain tests for 2 last, so
                // every id other than 1 and 2 is skipped.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        first = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        second = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // An absent field leaves its string null, and both values go to the constructor
                // unchanged.
                return new CredentialsData(first, second);
            }
            case 24: {
                // Reads three float fields with ids 2, 3 and 4; a missing one stays 0.0f, so a
                // parcel holding only field 3 yields zzat(0.0f, value, 0.0f).
                int end = SafeParcelReader.validateObjectHeader(parcel);
                float first = 0.0f;
                float second = 0.0f;
                float third = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        first = SafeParcelReader.readFloat(parcel, header);
                    } else if (fieldId == 3) {
                        second = SafeParcelReader.readFloat(parcel, header);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        third = SafeParcelReader.readFloat(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zzat(first, second, third);
            }
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                zzat first = null;
                zzat second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Both fields are nested zzat blocks, each with its own header and end
                    // check. An absent field leaves null.
                    if (fieldId == 2) {
                        first = (zzat) SafeParcelReader.createParcelable(parcel, header, zzat.CREATOR);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        second = (zzat) SafeParcelReader.createParcelable(parcel, header, zzat.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Either argument can be null when its field was missing from the parcel.
                return new zzav(first, second);
            }
            case 26: {
                // Reads an AdBreakInfo from field ids 2 through 8: longs for position and
                // duration, a string id, three booleans and a string array.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String[] clipIds = null;
                String id = null;
                boolean watched = false;
                boolean embedded = false;
                boolean expanded = false;
                long position = 0;
                long duration = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            position = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 3:
                            id = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            duration = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            watched = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            // Field 6 is read by hand: readSize gives the payload length, the
                            // position after it marks the start, and after createStringArray the
                            // position is set to start plus size, so start 200 and size 36 end at
                            // 236 whatever the array read consumed.
                            int size = SafeParcelReader.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            // A zero size means no array was written, so clipIds stays null and
                            // the position needs no move.
                            if (size == 0) {
                                clipIds = null;
                            } else {
                                String[] stringArray = parcel.createStringArray();
                                parcel.setDataPosition(size + dataPosition);
                                clipIds = stringArray;
                            }
                            break;
                        case 7:
                            embedded = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\b':
                            expanded = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field ids 2 to 8 except that clipIds (id 6) is passed after
                // watched (id 5) and before embedded (id 7), which matches the constructor's
                // parameter order.
                return new AdBreakInfo(position, id, duration, watched, clipIds, embedded, expanded);
            }
            case 27: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean firstFlag = false;
                String text = null;
                boolean secondFlag = false;
                CredentialsData credentials = null;
                // Reads two booleans (ids 2 and 4), a string (id 3) and a nested credentials block
                // (id 5); any other id is skipped.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        text = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId == 4) {
                        secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Field 5 is a nested CredentialsData block, read with the kind 23 layout.
                        credentials = (CredentialsData) SafeParcelReader.createParcelable(parcel, header, CredentialsData.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The four values are passed in field id order 2 to 5, and the result of construct
                // is cast to LaunchOptions.
                return (LaunchOptions) construct(LaunchOptions.class, firstFlag, text, secondFlag, credentials);
            }
            case 28: {
                // Reads field ids 2 to 6; requestId defaults to 0, while detailedErrorCode comes
                // from readIntegerObject and so stays null when absent.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long requestId = 0;
                Integer detailedErrorCode = null;
                String type = null;
                String customDataJson = null;
                String reason = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        type = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId == 3) {
                        requestId = SafeParcelReader.readLong(parcel, header);
                    } else if (fieldId == 4) {
                        detailedErrorCode = SafeParcelReader.readIntegerObject(parcel, header);
                    } else if (fieldId == 5) {
                        reason = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId != 6) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        customDataJson = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Reading the pattern makes sure the utility class is loaded
                Pattern pattern = (Pattern) field(null, CastUtils.class, "zza");
                JSONObject customData;
                // Custom data arrives as a JSON string and is parsed here; malformed text such as
                // {bad makes JSONObject throw, and the error is then built with null custom data
                // instead of failing the whole read.
                if (customDataJson != null) {
                    try {
                        customData = new JSONObject(customDataJson);
                    } catch (JSONException e) {
                        customData = null;
                    }
                } else {
                    customData = null;
                }
                return new MediaError(type, requestId, detailedErrorCode, reason, customData);
            }
            default: {
                // Every kind other than 0 through 28 decodes a MediaInfo from field ids 2 through
                // 18, the largest layout here.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String contentId = null;
                String contentType = null;
                MediaMetadata metadata = null;
                TextTrackStyle trackStyle = null;
                String customDataJson = null;
                String entity = null;
                String contentUrl = null;
                String segmentFormat = null;
                String videoSegmentFormat = null;
                String extraFormat = null;
                VastAdsRequest adsRequest = null;
                ArrayList tracks = null;
                ArrayList adBreaks = null;
                ArrayList adClips = null;
                // streamType, duration and startTime default to 0 when absent; all reference
                // fields default to null.
                int streamType = 0;
                long duration = 0;
                long startTime = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Id 3 is an int, ids 6 and 14 are longs, ids 5, 8 and 13 are nested objects,
                    // ids 7, 10 and 11 are typed lists, and the remaining handled ids are strings.
                    switch ((char) header) {
                        case 2:
                            contentId = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            streamType = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            contentType = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            metadata = (MediaMetadata) SafeParcelReader.createParcelable(parcel, header, MediaMetadata.CREATOR);
                            break;
                        case 6:
                            duration = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            // Each list element is decoded by MediaTrack.CREATOR.
                            tracks = SafeParcelReader.createTypedList(parcel, header, MediaTrack.CREATOR);
                            break;
                        case '\b':
                            trackStyle = (TextTrackStyle) SafeParcelReader.createParcelable(parcel, header, TextTrackStyle.CREATOR);
                            break;
                        case '\t':
                            customDataJson = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\n':
                            // Each AdBreakInfo element is decoded with the kind 26 layout, and
                            // each AdBreakClipInfo element (field 11) with the kind 22 layout.
                            adBreaks = SafeParcelReader.createTypedList(parcel, header, AdBreakInfo.CREATOR);
                            break;
                        case 11:
                            adClips = SafeParcelReader.createTypedList(parcel, header, AdBreakClipInfo.CREATOR);
                            break;
                        case '\f':
                            entity = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\r':
                            adsRequest = (VastAdsRequest) SafeParcelReader.createParcelable(parcel, header, VastAdsRequest.CREATOR);
                            break;
                        case 14:
                            startTime = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 15:
                            contentUrl = SafeParcelReader.createString(parcel, header);
                            break;
                        case 16:
                            segmentFormat = SafeParcelReader.createString(parcel, header);
                            break;
                        case 17:
                            videoSegmentFormat = SafeParcelReader.createString(parcel, header);
                            break;
                        case 18:
                            extraFormat = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The seventeen values are passed in field id order 2 through 18, and the result
                // of construct is cast to MediaInfo.
                return (MediaInfo) construct(MediaInfo.class, contentId, streamType, contentType, metadata, duration, tracks, trackStyle, customDataJson, adBreaks, adClips, entity, adsRequest, startTime, contentUrl, segmentFormat, videoSegmentFormat, extraFormat);
            }
        }
    }

    /**
     * Returns a new array of length i with every slot null, whose element type matches what
     * createFromParcel returns for the same kind; a negative length throws
     * NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new SessionModule$$Parcelable[i];
            case 1:
                return new BradaLorModule$$Parcelable[i];
            case 2:
                return new TelephoneModule$$Parcelable[i];
            case 3:
                return new WebModule$$Parcelable[i];
            case 4:
                return new GSParcelableInfo[i];
            case 5:
                return new GSGlobalInfo$$Parcelable[i];
            case 6:
                return new News$$Parcelable[i];
            case 7:
                return new PCConversation$$Parcelable[i];
            case 8:
                return new PCMessage$$Parcelable[i];
            case 9:
                return new EventSourceType$$Parcelable[i];
            case 10:
                return new PCUserConversation$$Parcelable[i];
            case 11:
                return new SourceInfo$$Parcelable[i];
            case 12:
                return new Stream$$Parcelable[i];
            case 13:
                return new VideoStreamContent$$Parcelable[i];
            case 14:
                // Kind 14 returns arrays of the holder type, ResultReceiver, not of the callback
                // interface.
                return new ResultReceiver[i];
            case 15:
                return new ParcelImpl[i];
            case 16:
                return new GoogleSignInAccount[i];
            case 17:
                return new TagGroupListItem$$Parcelable[i];
            case 18:
                return new TagGroupSection$$Parcelable[i];
            case 19:
                return new TagGroupStyle$$Parcelable[i];
            case 20:
                return new DeepLinkInfo$$Parcelable[i];
            case 21:
                return new BytePayload[i];
            case 22:
                return new AdBreakClipInfo[i];
            case 23:
                return new CredentialsData[i];
            case 24:
                return new zzat[i];
            case 25:
                return new zzav[i];
            case 26:
                return new AdBreakInfo[i];
            case 27:
                return new LaunchOptions[i];
            case 28:
                return new MediaError[i];
            default:
                // As in createFromParcel, any kind outside 0 to 28 lands here.
                return new MediaInfo[i];
        }
    }
}
