package app.sync;

/**
 * What a DispatchRunnable is posted for: an ApiConnection or a SignInCoordinator.
 */
public interface CallbackTarget {
}
