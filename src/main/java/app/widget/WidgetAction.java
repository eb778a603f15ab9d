package app.widget;

/** The encoding property of a field: its tag on the wire and how its integers are written. */
public interface WidgetAction {
    int tag();

    ActionMode mode();
}
