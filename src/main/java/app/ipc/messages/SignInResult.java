/*
 * Parcelable sign-in result holding a version, an AccountInfo and SignInOptions, written as
 * safe-parcel fields 1 to 3 inside one object header.
 */
package app.ipc.messages;

import app.widget.SafeParcelWriter;

import creators.ResultCreator;

import android.os.Parcel;
import android.os.Parcelable;

import account.AccountInfo;
import payload.SignInOptions;
import safeparcel.AbstractSafeParcelable;

/**
 * Sign-in result
 *
 * Name        | Index | Type
 * version        1        READONLY int
 * account        2        READONLY AccountInfo
 * options        3        READONLY SignInOptions
 */
public final class SignInResult extends AbstractSafeParcelable {
    /**
     * ServiceStub reads code-8 payloads through this creator, so the field indices it reads must
     * match those written below.
     */
    public static final Parcelable.Creator<SignInResult> CREATOR = new ResultCreator(11);

    public final int version;
    public final AccountInfo account;
    public final SignInOptions options;

    public SignInResult(final int version, final AccountInfo account, final SignInOptions options) {
        this.version = version;
        this.account = account;
        this.options = options;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int parcelFlags) {
        // The returned value is needed by finishObjectHeader at the end, so all three fields must
        // be written between the two calls.
        final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(20293, parcel);

        //-- version
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);

        //-- account
        SafeParcelWriter.writeParcelable(parcel, 2, account, parcelFlags);

        //-- options
        SafeParcelWriter.writeParcelable(parcel, 3, options, parcelFlags);
        // Must come after the last field so that the object covers fields 1 to 3.
        SafeParcelWriter.finishObjectHeader(beginObjectHeader, parcel);
    }
}
