// Stand-in for PromptDialog, obfuscated name of PromptButton: a button's text and what a tap does.
package i.a.a;

import me.leefeng.promptlibrary.PromptButtonListener;

public class c_2 {
    private final String text;
    private final PromptButtonListener listener;

    public c_2(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    /** Runs the button's listener, if any. */
    public void click() {
        if (listener != null) {
            listener.onClick(this);
        }
    }
}
