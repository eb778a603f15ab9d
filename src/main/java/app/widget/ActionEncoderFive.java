/*
 * Registers one WidgetAction property map, tag 1 in default mode, when the class initializes, and
 * exposes one shared encoder that accepts no value.
 */
package app.widget;

import encoding.EncodeTarget;
import encoding.Encoder;
import registry.EncoderRegistry;

public final class ActionEncoderFive implements Encoder {
    public static final ActionEncoderFive INSTANCE = new ActionEncoderFive();

    static {
        EncoderRegistry.register(PropertyMaps.of(WidgetAction.class, new ActionTag(1, ActionMode.DEFAULT)));
    }

    // Every input is rejected: null with a NullPointerException, anything else with a ClassCastException.
    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            // If the value is null and the target is not an EncodeTarget, this cast throws
            // ClassCastException before the NullPointerException below.
            EncodeTarget context = (EncodeTarget) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
