package app.sync;

/**
 * Base of the API entry points, such as ApiWrapper.
 */
public abstract class AbstractApiClient {
}
