package app.shared.core.util;

/**
 * Hears the text sent from an edit dialog.
 */
public interface CommentCallback {
    void onComment(String text);
}
