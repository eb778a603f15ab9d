/* Stand-in for the camera library's minified class C.k0_2: a camera listener; b set means it is kept on removal. */
package C;

public class k0_2 {
    public boolean b;
}
