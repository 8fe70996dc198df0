// Stand-in for PromptDialog: told when a prompt button (i.a.a.c_2) is tapped.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(i.a.a.c_2 button);
}
