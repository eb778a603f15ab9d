/* Stand-in for the location library's minified A2.G2_2: b turns a location into the map sent to Dart. */
package A2;

import android.location.Location;
import java.util.HashMap;
import java.util.Map;

public final class G2_2 {
    public static Map<String, Object> b(Location location) {
        Map<String, Object> m = new HashMap<>();
        m.put("latitude", location.getLatitude());
        m.put("longitude", location.getLongitude());
        m.put("timestamp", location.getTime());
        m.put("accuracy", (double) location.getAccuracy());
        m.put("altitude", location.getAltitude());
        m.put("speed", (double) location.getSpeed());
        m.put("heading", (double) location.getBearing());
        return m;
    }
}
