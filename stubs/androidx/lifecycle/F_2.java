/* Stand-in for the lifecycle library's minified class androidx.lifecycle.F_2: live data a kind-28 wrapper holds. */
package androidx.lifecycle;

public class F_2 {
}
