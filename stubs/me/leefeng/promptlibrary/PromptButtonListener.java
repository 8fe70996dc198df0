// Stand-in for PromptDialog: told when a PromptButton is tapped.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
