/* Stand-in for the services library's result payload payload.ResultPayload: a parcelable code. */
package payload;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultPayload implements Parcelable {
    public static final Parcelable.Creator<ResultPayload> CREATOR = new Parcelable.Creator<ResultPayload>() {
        @Override
        public ResultPayload createFromParcel(Parcel p) {
            return new ResultPayload(p.readInt());
        }

        @Override
        public ResultPayload[] newArray(int size) {
            return new ResultPayload[size];
        }
    };

    public final int code;

    public ResultPayload(int code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(code);
    }
}
