/* Stand-in for the encoding library's registry: keeps each field property map registered, in order. */
package registry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EncoderRegistry {
    public static final List<Map<?, ?>> REGISTERED = new ArrayList<>();

    private EncoderRegistry() {
    }

    public static synchronized void register(Map<?, ?> properties) {
        REGISTERED.add(properties);
    }
}
