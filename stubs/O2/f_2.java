/* Stand-in for the components library's minified factory O2.f_2. */
package O2;

public interface f_2 {
    Object create(c_2 container);
}
