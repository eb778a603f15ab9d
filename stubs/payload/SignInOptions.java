/* Stand-in for the sign-in library's options payload.SignInOptions: a parcelable scope. */
package payload;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInOptions implements Parcelable {
    public static final Parcelable.Creator<SignInOptions> CREATOR = new Parcelable.Creator<SignInOptions>() {
        @Override
        public SignInOptions createFromParcel(Parcel p) {
            return new SignInOptions(p.readString());
        }

        @Override
        public SignInOptions[] newArray(int size) {
            return new SignInOptions[size];
        }
    };

    public final String scope;

    public SignInOptions(String scope) {
        this.scope = scope;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(scope);
    }
}
