package app.internal;

/**
 * Source of the states that a BaseStateReceiver reports.
 */
public interface StateSource {
}
