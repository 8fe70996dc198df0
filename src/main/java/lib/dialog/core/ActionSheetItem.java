package lib.dialog.core;

import me.leefeng.promptlibrary.PromptButton;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * A button of the prompt dialog (PromptButton): its text and what a tap does.
 */
public class ActionSheetItem extends PromptButton {

    public ActionSheetItem(String text, PromptButtonListener listener) {
        super(text, listener);
    }
}
