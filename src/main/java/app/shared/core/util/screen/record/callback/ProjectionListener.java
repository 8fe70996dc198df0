package app.shared.core.util.screen.record.callback;

import java.io.File;

/** Told when a screen recording ends: with the saved file, or with nothing. */
public interface ProjectionListener {
    void onStop();

    void onSaved(File file);
}
