/* Stand-in for the plugin's minified state enum actions.ActionMode. */
package actions;

public enum ActionMode {
    START,
    STOP
}
