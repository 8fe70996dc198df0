// Stand-in for PromptDialog, obfuscated name (g.a.a map) of PromptDialog.
package g.a.a;

import android.app.Activity;

public class e_2 extends i.a.a.g_2 {
    public e_2(Activity activity) {
        super(activity);
    }

    /** Error: the text, closing itself after a moment. */
    public void a(String text, boolean cancelable) {
        prompt(text, cancelable);
    }
}
