/*
 * Parcelable set of text-display settings: visibility, text, color, line spacing, line limit,
 * alignment, font and letter spacing. Reading and writing follow one fixed field order. Alignment
 * travels in the parcel as an int code.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

public class TrainerProfile implements Parcelable {

    /**
     * These int codes stand in for Alignment in the parcel. They share names with the enum
     * constants but are separate values.
     */
    public static final int LEFT    = 0;
    public static final int RIGHT   = 1;
    public static final int CENTER  = 2;

    public static final Parcelable.Creator<TrainerProfile> CREATOR = new ParcelCreator(21);


    public final boolean visible;
    public final String text;
    public final int textColor;
    public final float lineSpacing;

    public final int maxLines;
    public final Alignment alignment;

    public final String fontName;
    public final float letterSpacing;

    /**
     * The fields must be read in exactly the order writeToParcel writes them.
     */
    public TrainerProfile(Parcel parcel) {
        // Any positive byte counts as visible, while writeToParcel writes only 1 or 0.
        this.visible        = parcel.readByte() > 0;
        this.text           = parcel.readString();
        this.textColor      = parcel.readInt();
        this.lineSpacing    = parcel.readFloat();

        this.maxLines = parcel.readInt();
        switch (parcel.readInt()) {
            case LEFT:
                this.alignment = Alignment.LEFT;
                break;
            case RIGHT:
                this.alignment = Alignment.RIGHT;
                break;
            // Code 2 and any unknown code both become CENTER.
            default:
                this.alignment = Alignment.CENTER;
        }

        this.fontName = parcel.readString();
        this.letterSpacing = parcel.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte)(this.visible ? 1 : 0));
        parcel.writeString(this.text);
        parcel.writeInt(this.textColor);
        parcel.writeFloat(this.lineSpacing);
        parcel.writeInt(this.maxLines);

        // CENTER is the starting value, so the CENTER enum is written as 2. For example, RIGHT
        // gives 1.
        int alignment = CENTER;
        // Inside this switch the case labels are Alignment constants, while the assignments use
        // the int codes.
        switch (this.alignment) {
            case LEFT:
                alignment = LEFT;
                break;
            case RIGHT:
                alignment = RIGHT;
                break;
        }
        parcel.writeInt(alignment);

        parcel.writeString(this.fontName);
        parcel.writeFloat(this.letterSpacing);
    }

    public enum Alignment {
        LEFT, RIGHT, CENTER
    }
}
