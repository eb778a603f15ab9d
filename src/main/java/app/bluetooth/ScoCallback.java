package app.bluetooth;

/** A callback kept in a BluetoothScoReceiver's sets; the receiver only walks them. */
public interface ScoCallback {
}
