/* Stand-in for the services library's safe-parcel base class: a Parcelable with no special contents. */
package safeparcel;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
