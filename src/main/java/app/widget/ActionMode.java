package app.widget;

/** How a field's integers are written. */
public enum ActionMode {
    DEFAULT
}
