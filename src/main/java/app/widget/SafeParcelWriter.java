package app.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes fields in the safe-parcel layout. Each field starts with an int header: the field id in
 * the low 16 bits and the byte size in the high 16 bits, or 0xFFFF there with the size in the next
 * int. Objects and variable-size fields take that long form; their size is filled in when they end.
 */
public final class SafeParcelWriter {
    private SafeParcelWriter() {
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** Writes a long-form header with a size still to come; returns where the body starts. */
    public static int beginObjectHeader(int id, Parcel parcel) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Fills in the size of the body that started at start. */
    public static void finishObjectHeader(int start, Parcel parcel) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** A null value writes nothing, so the field is absent. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginObjectHeader(id, parcel);
            value.writeToParcel(parcel, flags);
            finishObjectHeader(start, parcel);
        }
    }

    /** A null value writes nothing, so the field is absent. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = beginObjectHeader(id, parcel);
            parcel.writeString(value);
            finishObjectHeader(start, parcel);
        }
    }
}
