/*
 * Opens the camera from the take-photo row, cropping the shot square and sending it back to the
 * activity as a result.
 */
package app.common.core.ui.group;

import com.donkingliang.imageselector.utils.ImageSelector;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.group.CreateGroupImgActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The group picture sheet's "take a photo" row: the camera takes the group's picture.
 */
public class TakePhotoListener implements PromptButtonListener {
    private final CreateGroupImgActivity activity;

    public TakePhotoListener(CreateGroupImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // onlyTakePhoto skips the album grid; the request code comes from the same getter as the
        // album row's, so both pictures return the same way.
        ImageSelector.builder().setCrop(true).setCropRatio(1f).onlyTakePhoto(true)
                .start(activity, CreateGroupImgActivity.getImageRequestCode(activity));
    }
}
