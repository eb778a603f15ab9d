/* Stand-in for the transport library's minified request A1.s_2: URL S, batch T_3, API key U. */
package A1;

public final class s_2 {
    public final Object S, T_3, U;

    public s_2(java.net.URL S, R1.j T_3, String U) {
        this.S = S;
        this.T_3 = T_3;
        this.U = U;
    }
}
