/* Stand-in for the transport library's minified response R1.n_2: a reads nextRequestWaitMillis from a JSON reply. */
package R1;

import java.io.BufferedReader;
import java.io.IOException;
import org.json.JSONException;
import org.json.JSONObject;

public final class n_2 {
    public final long a;

    n_2(long a) {
        this.a = a;
    }

    public static n_2 a(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        for (String line; (line = reader.readLine()) != null; ) {
            text.append(line);
        }
        try {
            return new n_2(new JSONObject(text.toString()).optLong("nextRequestWaitMillis"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
