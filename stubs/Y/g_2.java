/* Stand-in for the camera library's minified class Y.g_2: a task. */
package Y;

public interface g_2 {
    void run();
}
