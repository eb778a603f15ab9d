/*
 * Parcelable pairing a version with a ResultPayload, written as safe-parcel field 1 (int) and
 * field 2 (Parcelable) inside one object header.
 */
package app.ipc.messages;

import app.widget.SafeParcelWriter;

import creators.ResultCreator;

import android.os.Parcel;
import android.os.Parcelable;

import payload.ResultPayload;
import safeparcel.AbstractSafeParcelable;

public final class StatusResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusResult> CREATOR = new ResultCreator(10);
    public final ResultPayload result;
    public final int version;

    public StatusResult(int version, ResultPayload result) {
        this.version = version;
        this.result = result;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(20293, parcel);
        // The 4-byte size in this header matches the single writeInt that follows.
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        SafeParcelWriter.writeParcelable(parcel, 2, this.result, flags);
        SafeParcelWriter.finishObjectHeader(beginObjectHeader, parcel);
    }
}
