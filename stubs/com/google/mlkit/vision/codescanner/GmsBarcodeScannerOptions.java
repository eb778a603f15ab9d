/* Stand-in for Play services' code scanner options. */
package com.google.mlkit.vision.codescanner;

public final class GmsBarcodeScannerOptions {
    /**
     * Only these two flags exist; the Play services options can also select barcode formats.
     */
    public final boolean manualInput;
    public final boolean autoZoom;

    private GmsBarcodeScannerOptions(boolean manualInput, boolean autoZoom) {
        this.manualInput = manualInput;
        this.autoZoom = autoZoom;
    }

    public static final class Builder {
        private boolean manualInput;
        private boolean autoZoom;

        public Builder allowManualInput() {
            manualInput = true;
            return this;
        }

        public Builder enableAutoZoom() {
            autoZoom = true;
            return this;
        }

        public GmsBarcodeScannerOptions build() {
            return new GmsBarcodeScannerOptions(manualInput, autoZoom);
        }
    }
}
