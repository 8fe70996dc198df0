/*
 * Sets the profile gender to the man label: the code is stored on the activity, the localized
 * label is shown, and the same code is sent to the server under "gender".
 */
package app.common.core.ui.mine;

import com.landavio.R;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.mine.MineInformationActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The gender sheet's "man" row: the gender (0) is saved and shown.
 */
public class MaleGenderAction implements PromptButtonListener {
    private final MineInformationActivity activity;

    public MaleGenderAction(MineInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // FemaleGenderAction uses "1" for the same field.
        activity.genderCode = "0";
        activity.tvGender.setText(activity.getString(R.string.man));
        activity.uploadLocation("gender", "0");
    }
}
