/* Stand-in for the sign-in library's account reference account.AccountInfo: a parcelable name. */
package account;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountInfo implements Parcelable {
    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel p) {
            return new AccountInfo(p.readString());
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    public final String name;

    public AccountInfo(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(name);
    }
}
