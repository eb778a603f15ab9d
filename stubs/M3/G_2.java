/* Stand-in for the scanner library's minified M3.G_2: zoom asked while no camera runs. */
package M3;

public class G_2 extends Exception {
}
