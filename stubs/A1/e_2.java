/* Stand-in for the text library's minified class A1.e_2: the emoji edit-text helper: the edit text and the watcher put on it. */
package A1;

public final class e_2 {
    public n.l_2 R_3;
    public J0.i_2 S;
}
