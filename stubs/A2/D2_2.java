/* Stand-in for the camera library's minified class A2.D2_2: a camera identifier, equal by id. */
package A2;

public final class D2_2 implements I.r {
    private final String id;

    private D2_2(String id) {
        this.id = id;
    }

    public static D2_2 a(String id, Object quirks, Object info) {
        return new D2_2(id);
    }

    @Override
    public String a() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof D2_2 && ((D2_2) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
