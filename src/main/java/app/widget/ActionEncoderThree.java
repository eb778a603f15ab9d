/*
 * Registers two WidgetAction property maps, tags 1 and 2 in default mode, when the class
 * initializes, and exposes one shared encoder that accepts no value.
 */
package app.widget;

import encoding.EncodeTarget;
import encoding.Encoder;
import registry.EncoderRegistry;

public final class ActionEncoderThree implements Encoder {
    public static final ActionEncoderThree INSTANCE = new ActionEncoderThree();

    static {
        // Runs once, on first use of the class, in tag order.
        EncoderRegistry.register(PropertyMaps.of(WidgetAction.class, new ActionTag(1, ActionMode.DEFAULT)));
        EncoderRegistry.register(PropertyMaps.of(WidgetAction.class, new ActionTag(2, ActionMode.DEFAULT)));
    }

    // Every input is rejected: null with a NullPointerException, anything else with a ClassCastException.
    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            // If the value is null and the target is not an EncodeTarget, the cast fails with
            // ClassCastException first.
            EncodeTarget context = (EncodeTarget) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
