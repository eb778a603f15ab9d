/* Stand-in for the camera library's minified surface output Y.m_2: close completer c0. */
package Y;

public class m_2 {
    public h0.i_2 c0;
}
