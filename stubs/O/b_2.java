/* Stand-in for the camera library's minified camera control O.b_2: g sets the zoom ratio a. */
package O;

public class b_2 implements B_2 {
    public float a = 1f;

    public void g(float ratio) {
        a = ratio;
    }
}
