/*
 * Registers three WidgetAction property maps, tags 1 to 3 in default mode, when the class
 * initializes. It also exposes one shared encoder instance whose encode call never returns
 * normally.
 */
package app.widget;

import encoding.EncodeTarget;
import encoding.Encoder;
import registry.EncoderRegistry;

public final class ActionEncoderFour implements Encoder {
    public static final ActionEncoderFour INSTANCE = new ActionEncoderFour();

    static {
        // Runs once, on first use of the class such as reading INSTANCE, and registers the tags in
        // ascending order.
        EncoderRegistry.register(PropertyMaps.of(WidgetAction.class, new ActionTag(1, ActionMode.DEFAULT)));
        EncoderRegistry.register(PropertyMaps.of(WidgetAction.class, new ActionTag(2, ActionMode.DEFAULT)));
        EncoderRegistry.register(PropertyMaps.of(WidgetAction.class, new ActionTag(3, ActionMode.DEFAULT)));
    }

    // Every input is rejected: null with a NullPointerException, anything else with a ClassCastException.
    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            // If the value is null and the target is not an EncodeTarget, this cast throws
            // ClassCastException instead.
            EncodeTarget context = (EncodeTarget) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
