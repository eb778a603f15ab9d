package app.bluetooth;

/** Listens to a BluetoothScoReceiver; the receiver only holds it. */
public interface ScoStateListener {
}
