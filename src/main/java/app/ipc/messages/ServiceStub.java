/*
 * Binder stub that decodes incoming transactions by code. Each handled case reads its Parcelable
 * arguments from the parcel in order and skips a trailing header, then writes a no-exception reply
 * and returns true. Only code 8 acts on what it reads, posting a DeliverTask with the sign-in
 * result to the SignInClient handler. Unknown codes return false without writing any reply.
 */
package app.ipc.messages;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import account.AccountInfo;
import signin.SignInClient;
import tasks.DeliverTask;
import binder.BinderStub;
import binder.ParcelUtils;

public abstract class ServiceStub extends BinderStub {
    public ServiceStub(final String desc, final int code) {
        super(desc, code);
    }

    @Override
    public final boolean onTransact(int code, final Parcel parcel, final Parcel reply) {
        switch (code) {
            case 4: {
                final Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                ParcelUtils.skipHeader(parcel);
                break;
            }
            case 9: {
                final StringListMessage stringListMessage = (StringListMessage) ParcelUtils.readParcelable(parcel, StringListMessage.CREATOR);
                ParcelUtils.skipHeader(parcel);
                break;
            }
            case 3: {
                final AccountInfo accountInfo = (AccountInfo) ParcelUtils.readParcelable(parcel, AccountInfo.CREATOR);
                // Code 3 carries two objects, and AccountInfo must be read before ResultData
                // because they are read in sequence from one parcel.
                final ResultData resultData = (ResultData) ParcelUtils.readParcelable(parcel, ResultData.CREATOR);
                ParcelUtils.skipHeader(parcel);
                break;
            }
            case 6: {
                final Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                ParcelUtils.skipHeader(parcel);
                break;
            }
            case 7: {
                final Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                final GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelUtils.readParcelable(parcel, GoogleSignInAccount.CREATOR);
                ParcelUtils.skipHeader(parcel);
                break;
            }
            case 8: {
                // The cast to SignInClient requires this instance to be a SignInClient; any other
                // subclass receiving code 8 would throw ClassCastException.
                final SignInResult signInResult = (SignInResult) ParcelUtils.readParcelable(parcel, SignInResult.CREATOR);
                ParcelUtils.skipHeader(parcel);
                ((SignInClient) this).handler.post(new DeliverTask((SignInClient) this, signInResult, 16, false));
                break;
            }
            default: {
                return false;
            }
        }
        // Reached only by the handled codes; the default branch has already returned.
        reply.writeNoException();
        return true;
    }
}
