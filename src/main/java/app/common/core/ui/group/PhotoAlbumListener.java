/*
 * Opens the image picker from the album row, for one picture cropped square and sent back to the
 * activity as a result.
 */
package app.common.core.ui.group;

import com.donkingliang.imageselector.utils.ImageSelector;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.group.CreateGroupImgActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The group picture sheet's "album" row: one picture is picked from the album.
 */
public class PhotoAlbumListener implements PromptButtonListener {
    private final CreateGroupImgActivity activity;

    public PhotoAlbumListener(CreateGroupImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // Ratio 1f makes width equal height; the activity supplies the request code, so its result
        // handling can match this pick.
        ImageSelector.builder().useCamera(false).setCrop(true).setCropRatio(1f).setSingle(true).canPreview(true)
                .start(activity, CreateGroupImgActivity.getImageRequestCode(activity));
    }
}
