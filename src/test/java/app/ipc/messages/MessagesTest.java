/*
 * Checks the binder message types and the sign-in client stub. roundTrip writes a message, reads
 * it back through its CREATOR and proves the reader consumed exactly the bytes the writer
 * produced. call builds a transaction parcel the way the client's onTransact reads it. Client
 * records each delivered sign-in result. This shows which transaction codes are answered and that
 * code 8's result only arrives once the main looper runs.
 */
package app.ipc.messages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import account.AccountInfo;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import payload.ResultPayload;
import payload.SignInOptions;
import signin.SignInClient;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * The int 77 written after the message acts as a sentinel. It is read back only if
     * createFromParcel stopped exactly at the message's end. Reading too few or too many bytes
     * would make the final read return something else.
     */
    private static <T> T roundTrip(Parcelable m, Parcelable.Creator<T> creator) {
        Parcel p = Parcel.obtain();
        m.writeToParcel(p, 0);
        p.writeInt(77);
        p.setDataPosition(0);
        T back = creator.createFromParcel(p);
        assertEquals(77, p.readInt()); // the reader stops at the message's end
        p.recycle();
        return back;
    }

    @Test
    public void messagesReadBackThroughTheirCreators() {
        // The Intent keeps its action and its extras, so an int extra of 5 comes back as 5.
        ResultData rd = roundTrip(new ResultData(1, -1, new Intent("act").putExtra("k", 5)), ResultData.CREATOR);
        assertEquals(1, rd.version);
        assertEquals(-1, rd.resultCode);
        assertEquals("act", rd.data.getAction());
        assertEquals(5, rd.data.getIntExtra("k", 0));
        SignInResult sr = roundTrip(new SignInResult(2, new AccountInfo("a@b"), new SignInOptions("mail")), SignInResult.CREATOR);
        assertEquals(2, sr.version);
        assertEquals("a@b", sr.account.name);
        assertEquals("mail", sr.options.scope);
        // A null account reads back as null rather than as an empty AccountInfo.
        assertNull(roundTrip(new SignInResult(2, null, null), SignInResult.CREATOR).account);
        StatusResult st = roundTrip(new StatusResult(3, new ResultPayload(400)), StatusResult.CREATOR);
        assertEquals(3, st.version);
        assertEquals(400, st.result.code);
        StringListMessage full = roundTrip(new StringListMessage("t", new ArrayList<>(List.of("x", "y"))), StringListMessage.CREATOR);
        assertEquals(List.of("x", "y"), full.values);
        assertEquals("t", full.tag);
        StringListMessage empty = roundTrip(new StringListMessage(null, new ArrayList<>()), StringListMessage.CREATOR);
        assertEquals(List.of(), empty.values);
        assertNull(empty.tag);
        assertNull(roundTrip(new StringListMessage("t", null), StringListMessage.CREATOR).values);
    }

    /**
     * Because the handler is bound to the main looper, results delivered through it are queued
     * rather than handed to onSignInComplete straight away.
     */
    static final class Client extends SignInClient {
        final List<SignInResult> got = new ArrayList<>();

        Client() {
            super("test.client", new Handler(Looper.getMainLooper()));
        }

        @Override
        public void onSignInComplete(SignInResult result) {
            got.add(result);
        }
    }

    /**
     * Each argument is preceded by 1, which is the present flag the binder calling convention
     * writes before a non-null parcelable. The parcel is rewound so the stub reads from the start.
     */
    private static Parcel call(Parcelable... args) {
        Parcel p = Parcel.obtain();
        for (Parcelable a : args) {
            p.writeInt(1);
            a.writeToParcel(p, 0);
        }
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void stubReadsEachCodeAndRepliesOnlyToKnownOnes() {
        Client client = new Client();
        Status ok = new Status(0);
        AccountInfo acc = new AccountInfo("n");
        // Each row holds a transaction code followed by its arguments in call order. For example,
        // code 7 takes a Status and then a GoogleSignInAccount.
        Object[][] calls = {
            {3, acc, new ResultData(1, 2, null)}, {4, ok}, {6, ok}, {7, ok, new GoogleSignInAccount("e")},
            {9, new StringListMessage("t", null)}, {8, new SignInResult(4, acc, null)}};
        for (Object[] c : calls) {
            Parcelable[] args = new Parcelable[c.length - 1];
            System.arraycopy(c, 1, args, 0, args.length);
            Parcel reply = Parcel.obtain();
            assertTrue(client.onTransact((Integer) c[0], call(args), reply));
            assertTrue(reply.dataSize() > 0);
            reply.setDataPosition(0);
            // readException throws if the reply carries an exception header, so passing means each
            // known code wrote a success reply.
            reply.readException();
        }
        assertTrue(client.got.isEmpty()); // code 8's result waits for the handler
        // Running the looper's queued messages lets code 8's result reach onSignInComplete with
        // the version and account it was sent with.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, client.got.get(0).version);
        assertEquals("n", client.got.get(0).account.name);

        Parcel reply = Parcel.obtain();
        // Code 5 is not handled, so onTransact returns false and writes nothing into the reply.
        assertFalse(client.onTransact(5, call(ok), reply));
        assertEquals(0, reply.dataSize());

        Binder binder = new Binder();
        assertSame(binder, new ServiceProxy(binder, "d", 0).asBinder());
    }
}
