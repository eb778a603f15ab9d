/* Stand-in for the sign-in library's callback client: a ServiceStub whose results are handed over on its handler's thread. */
package signin;

import android.os.Handler;
import app.ipc.messages.ServiceStub;
import app.ipc.messages.SignInResult;

public abstract class SignInClient extends ServiceStub {
    public final Handler handler;

    public SignInClient(String descriptor, Handler handler) {
        super(descriptor, 0);
        this.handler = handler;
    }

    public abstract void onSignInComplete(SignInResult result);
}
