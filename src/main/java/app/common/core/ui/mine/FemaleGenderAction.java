/*
 * Sets the profile gender to the woman label: the code is stored on the activity, the localized
 * label is shown, and the code goes to the server under "gender".
 */
package app.common.core.ui.mine;

import com.landavio.R;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.mine.MineInformationActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The gender sheet's "woman" row: the gender (1) is saved and shown.
 */
public class FemaleGenderAction implements PromptButtonListener {
    private final MineInformationActivity activity;

    public FemaleGenderAction(MineInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // Kept as a string; MaleGenderAction uses "0" for the same field.
        activity.genderCode = "1";
        activity.tvGender.setText(activity.getString(R.string.woman));
        activity.uploadLocation("gender", "1");
    }
}
