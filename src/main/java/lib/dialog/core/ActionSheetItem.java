package lib.dialog.core;

import i.a.a.c_2;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * A button of the prompt dialog (PromptButton): its text and what a tap does.
 */
public class ActionSheetItem extends c_2 {

    public ActionSheetItem(String text, PromptButtonListener listener) {
        super(text, listener);
    }
}
