package app.core.base.net.callback;

/**
 * What a request hands its reply to, on the main thread: the body the server answered with, or why no answer came.
 */
public interface ResultCallback {
    void onSuccess(String body);

    default void onFailure(String message) {
    }
}
