/*
 * Converts a News object to and from an Android Parcel. Here writeToParcel calls write, which
 * emits an identity key and then every field in a fixed order, and read rebuilds a News by
 * consuming them in that same order. An IdentityCollection lets one instance appear several times
 * in a stream but be written once. The nullable Boolean and Long fields are each preceded by a
 * marker int, so null survives the round trip.
 */
package com.albelix.news;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.module.ParcelCreatorDispatcher;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class News$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * The instance serialised by writeToParcel and returned by getParcel.
     */
    private News newsInstance;
    public final static Parcelable.Creator<News$$Parcelable>CREATOR = new ParcelCreatorDispatcher(6);

    public News$$Parcelable(News news) {
        newsInstance = news;
    }

    /**
     * A key already resolved in parcelContext returns the earlier instance, and no further data is
     * read for it.
     */
    public static News read(Parcel in, IdentityCollection parcelContext) {
        int i = in.readInt();
        if(parcelContext.containsKey(i)) {
            if(parcelContext.isReserved(i)) {
                throw new ParcelerRuntimeException((new StringBuilder()).append("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.").toString());
            } else {
                return (News)parcelContext.get(i);
            }
        }
        News news = new News();
        // The object is registered under a reserved key before its fields are read, and under key
        // i once they are complete.
        parcelContext.put(parcelContext.reserve(), news);
        news.defaultCssUrl = ((String) (in.readString()));
        // publishDate travels as a Serializable, so null is carried as well.
        news.publishDate = (Date)in.readSerializable();
        news.shareBody = ((String) (in.readString()));
        Long id;
        // A negative marker means null; otherwise a second int follows, with 1 meaning true.
        if(in.readInt() < 0)
            news.featuredImageAuto = null;
        else
            news.featuredImageAuto = Boolean.valueOf(in.readInt() == 1);
        news.title = ((String) (in.readString()));
        news.body = ((String) (in.readString()));
        news.url = ((String) (in.readString()));
        news.thumbImageUrl = ((String) (in.readString()));
        news.shareSubject = ((String) (in.readString()));
        news.newsBaseUrl = ((String) (in.readString()));
        news.imageUrl = ((String) (in.readString()));
        news.shortDesc = ((String) (in.readString()));
        // id stays null unless a non-negative marker precedes the long.
        id = null;
        if(in.readInt() >= 0)
            id = Long.valueOf(in.readLong());
        news.id = id;
        parcelContext.put(i, news);
        return news;
    }

    /**
     * The write order must match read exactly; strings and serializables carry their own null
     * handling.
     */
    public static void write(News news, Parcel parcel, int i, IdentityCollection parcelcontext) {
        int ident = parcelcontext.getKey(news);
        if(ident != -1) {
            parcel.writeInt(ident);
        } else {
            parcel.writeInt(parcelcontext.put(news));
            parcel.writeString(news.defaultCssUrl);
            parcel.writeSerializable(news.publishDate);
            parcel.writeString(news.shareBody);
            // Example: false writes 1 then 0, which read turns back into Boolean.FALSE; null
            // writes only -1.
            if(news.featuredImageAuto == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                int newInt = 0;
                if(news.featuredImageAuto.booleanValue()) {
                    newInt = 1;
                }
                parcel.writeInt(newInt);
            }
            parcel.writeString(news.title);
            parcel.writeString(news.body);
            parcel.writeString(news.url);
            parcel.writeString(news.thumbImageUrl);
            parcel.writeString(news.shareSubject);
            parcel.writeString(news.newsBaseUrl);
            parcel.writeString(news.imageUrl);
            parcel.writeString(news.shortDesc);
            // Example: id 42 writes marker 1 and then long 42; null writes only -1.
            if(news.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(news.id.longValue());
            }
            return;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each call starts a new IdentityCollection, so keys are only meaningful within this
        // parcel.
        write(newsInstance, parcel, i, new IdentityCollection());
    }

    @Override
    public News getParcel() {
        return newsInstance;
    }
}
