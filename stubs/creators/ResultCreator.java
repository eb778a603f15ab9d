/* Stand-in for the services library's minified shared creator: reads the safe-parcel messages of app.ipc.messages by kind (8 ResultData, 9 StringListMessage, 10 StatusResult, 11 SignInResult). */
package creators;

import account.AccountInfo;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;
import app.ipc.messages.ResultData;
import app.ipc.messages.SignInResult;
import app.ipc.messages.StatusResult;
import app.ipc.messages.StringListMessage;
import java.util.ArrayList;
import payload.ResultPayload;
import payload.SignInOptions;

public final class ResultCreator<T> implements Parcelable.Creator<T> {
    private static final Object INT = "int", STRING = "string", LIST = "list";
    private final int kind;

    public ResultCreator(int kind) {
        this.kind = kind;
    }

    /** The type of each field id, 1 first; a creator stands for a nested object. */
    private Object[] fields() {
        switch (kind) {
            case 8: return new Object[] {INT, INT, Intent.CREATOR};
            case 9: return new Object[] {LIST, STRING};
            case 10: return new Object[] {INT, ResultPayload.CREATOR};
            default: return new Object[] {INT, AccountInfo.CREATOR, SignInOptions.CREATOR};
        }
    }

    private static int size(Parcel p, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? p.readInt() : header >>> 16;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel p) {
        int header = p.readInt();
        if ((header & 0xFFFF) != 20293) throw new BadParcelableException("Expected object header, got " + header);
        // Unlike the services library's reader, an end beyond the parcel's data is not refused.
        int end = size(p, header);
        end += p.dataPosition();
        Object[] types = fields();
        Object[] v = new Object[types.length];
        while (p.dataPosition() < end) {
            int h = p.readInt();
            int id = h & 0xFFFF;
            int next = size(p, h);
            next += p.dataPosition();
            if (id >= 1 && id <= types.length) {
                Object t = types[id - 1];
                // A field's declared size is not checked against its type, whereas the library
                // refuses an int whose size is not 4.
                v[id - 1] = t == INT ? (Object) p.readInt() : t == STRING ? p.readString()
                        : t == LIST ? p.createStringArrayList() : ((Parcelable.Creator<?>) t).createFromParcel(p);
            }
            p.setDataPosition(next);
        }
        if (p.dataPosition() != end) throw new BadParcelableException("Overread allowed size end=" + end);
        int version = v[0] instanceof Integer ? (Integer) v[0] : 0;
        switch (kind) {
            case 8: return (T) new ResultData(version, v[1] == null ? 0 : (Integer) v[1], (Intent) v[2]);
            case 9: return (T) new StringListMessage((String) v[1], (ArrayList<?>) v[0]);
            case 10: return (T) new StatusResult(version, (ResultPayload) v[1]);
            default: return (T) new SignInResult(version, (AccountInfo) v[1], (SignInOptions) v[2]);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        Class<?> c = kind == 8 ? ResultData.class : kind == 9 ? StringListMessage.class
                : kind == 10 ? StatusResult.class : SignInResult.class;
        return (T[]) java.lang.reflect.Array.newInstance(c, size);
    }
}
