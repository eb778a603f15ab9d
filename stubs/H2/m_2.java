/* Stand-in for the tasks library's minified H2.m_2: the main-thread executor a. */
package H2;

public final class m_2 {
    public static final S.f_2 a = new S.f_2();
}
