package app.widget;

import java.util.Collections;
import java.util.Map;

/** Builds the property map of one field: the property's type mapped to its value. */
public final class PropertyMaps {
    private PropertyMaps() {
    }

    public static <T> Map<Class<T>, T> of(Class<T> type, T value) {
        return Collections.singletonMap(type, value);
    }
}
