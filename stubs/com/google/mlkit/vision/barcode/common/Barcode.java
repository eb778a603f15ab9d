/* Stand-in for ML Kit's Barcode: the raw value read and the value to display. */
package com.google.mlkit.vision.barcode.common;

public class Barcode {
    private final String rawValue;
    private final String displayValue;

    public Barcode(String rawValue) {
        this(rawValue, rawValue);
    }

    public Barcode(String rawValue, String displayValue) {
        this.rawValue = rawValue;
        this.displayValue = displayValue;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
