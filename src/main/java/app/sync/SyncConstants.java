package app.sync;

/**
 * Final class that declares no fields or methods.
 */
public final class SyncConstants {
}
