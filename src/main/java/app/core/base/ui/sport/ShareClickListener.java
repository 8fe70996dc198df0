/*
 * Captures SportAResultActivity's whole scroll view as one bitmap, puts it in the static
 * AppConstants.longPictureBitmap, then opens ShareLongPictureActivity.
 */
package app.core.base.ui.sport;

import android.content.Intent;
import android.view.View;

import app.core.common.util.AppConstants;
import app.util.BitmapUtil;
import landavio.xm.landavio.ui.share.ShareLongPictureActivity;
import landavio.xm.landavio.ui.sport.SportAResultActivity;

/** Shares the result as one long picture of the whole page. */
public class ShareClickListener implements View.OnClickListener {
    public final SportAResultActivity activity;

    public ShareClickListener(SportAResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The capture is stored before startActivity, so the field already holds this bitmap, not
        // an earlier one, when the share screen starts.
        AppConstants.longPictureBitmap = BitmapUtil.captureScrollView(activity.binding.svChart);
        activity.startActivity(new Intent(activity, ShareLongPictureActivity.class));
    }
}
