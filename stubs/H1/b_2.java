/* Stand-in for the location library's minified error codes H1.b_2: a is the description. */
package H1;

public enum b_2 {
    locationServicesDisabled("Location services are turned off."),
    errorWhileAcquiringPosition("The position could not be acquired.");

    private final String description;

    b_2(String description) {
        this.description = description;
    }

    public String a() {
        return description;
    }
}
