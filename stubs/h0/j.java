/* Stand-in for the futures library's minified resolver h0.j: fills a completer, returns a label. */
package h0;

public interface j {
    Object j(i_2 completer);
}
