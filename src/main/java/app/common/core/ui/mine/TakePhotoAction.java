package app.common.core.ui.mine;

import com.donkingliang.imageselector.utils.ImageSelector;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.mine.MineInformationActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The picture sheet's "take a photo" row: the camera takes the new picture, cropped square.
 */
public class TakePhotoAction implements PromptButtonListener {
    private final MineInformationActivity activity;

    public TakePhotoAction(MineInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        ImageSelector.builder().setCrop(true).setCropRatio(1f).onlyTakePhoto(true).start(activity, activity.requestCode);
    }
}
