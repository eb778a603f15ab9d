package app.widget;

/** A WidgetAction value: a field tag and its integer mode. */
public final class ActionTag implements WidgetAction {
    private final int tag;
    private final ActionMode mode;

    public ActionTag(int tag, ActionMode mode) {
        this.tag = tag;
        this.mode = mode;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public ActionMode mode() {
        return mode;
    }
}
