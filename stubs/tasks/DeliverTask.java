/* Stand-in for the services library's minified task tasks.DeliverTask: hands a sign-in result to its client where it runs (kind and flag are not used here). */
package tasks;

import app.ipc.messages.SignInResult;
import signin.SignInClient;

public final class DeliverTask implements Runnable {
    private final SignInClient client;
    private final SignInResult result;

    public DeliverTask(SignInClient client, SignInResult result, int kind, boolean flag) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void run() {
        client.onSignInComplete(result);
    }
}
