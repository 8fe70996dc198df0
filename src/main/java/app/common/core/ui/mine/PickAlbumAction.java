/*
 * Opens the image selector for one album picture, with camera capture turned off, preview allowed
 * and a 1:1 crop; the result returns to MineInformationActivity under its requestCode.
 */
package app.common.core.ui.mine;

import com.donkingliang.imageselector.utils.ImageSelector;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.mine.MineInformationActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The picture sheet's "album" row: one picture is picked from the album, cropped square.
 */
public class PickAlbumAction implements PromptButtonListener {
    private final MineInformationActivity activity;

    public PickAlbumAction(MineInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // TakePhotoAction starts the selector with the same activity.requestCode, so both paths
        // come back under one request code.
        ImageSelector.builder().useCamera(false).setCrop(true).setCropRatio(1f).setSingle(true).canPreview(true)
                .start(activity, activity.requestCode);
    }
}
