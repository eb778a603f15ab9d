/*
 * Parcelable holding a list of strings and a tag, written as safe-parcel fields 1 and 2 inside one
 * object header.
 */
package app.ipc.messages;

import app.widget.SafeParcelWriter;

import creators.ResultCreator;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * String list message
 *
 * Name        | Index | Type
 * values         1        READONLY LIST<String>
 * tag            2        READONLY String
 */
public final class StringListMessage extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringListMessage> CREATOR = new ResultCreator(9);

    public final List values;
    public final String tag;

    public StringListMessage(final String tag, final ArrayList list) {
        this.values = list;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int parcelFlags) {
        final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(20293, parcel);

        //-- values
        final List list = this.values;
        // A null list writes no field 1 at all, so a reader sees only the tag; an empty list still
        // writes field 1 with zero entries.
        if (list != null) {
            // Field 1 is bracketed by its own begin and finish calls, the same way the outer
            // object is, because the list size is not fixed.
            final int listStart = SafeParcelWriter.beginObjectHeader(1, parcel);
            parcel.writeStringList(list);
            SafeParcelWriter.finishObjectHeader(listStart, parcel);
        }

        //-- tag
        SafeParcelWriter.writeString(parcel, 2, tag);
        SafeParcelWriter.finishObjectHeader(beginObjectHeader, parcel);
    }
}
