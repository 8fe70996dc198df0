// Stand-in for PromptDialog: PromptButton, a button's text and what a tap does.
package me.leefeng.promptlibrary;

public class PromptButton {
    private final String text;
    private final PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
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
