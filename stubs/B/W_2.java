/* Stand-in for the minified class B.W_2: the marker type of a failed result. */
package B;

public class W_2 {
}
