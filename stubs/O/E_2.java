/* Stand-in for the camera library's minified camera O.E_2: release closes it (a) and answers a completed future. */
package O;

public class E_2 {
    public boolean a;

    public K2.a_2 release() {
        a = true;
        return (listener, executor) -> executor.execute(listener);
    }
}
