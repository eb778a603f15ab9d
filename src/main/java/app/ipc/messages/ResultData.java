/*
 * Parcelable holding a version, a result code and an Intent, written as safe-parcel fields 1 to 3
 * inside one object header.
 */
package app.ipc.messages;

import app.widget.SafeParcelWriter;

import creators.ResultCreator;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;

public final class ResultData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultData> CREATOR = new ResultCreator(8);
    public final Intent data;
    public final int resultCode;
    public final int version;

    public ResultData(int version, int resultCode, Intent data) {
        this.version = version;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned value must be passed to finishObjectHeader after the last field, so every
        // field write has to sit between these two calls.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(20293, parcel);
        // Field 1 is declared with a 4-byte size to match the single writeInt; field 2 uses the
        // same form.
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.resultCode);
        SafeParcelWriter.writeParcelable(parcel, 3, this.data, flags);
        SafeParcelWriter.finishObjectHeader(beginObjectHeader, parcel);
    }
}
