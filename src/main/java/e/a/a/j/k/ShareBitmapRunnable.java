/*
 * Ends the loading state and opens the long-picture share screen with the finished picture.
 */
package e.a.a.j.k;

import android.content.Intent;
import android.graphics.Bitmap;

import app.core.common.util.AppConstants;
import landavio.xm.landavio.ui.share.ShareLongPictureActivity;
import landavio.xm.landavio.ui.sport.SportResultRecordActivity;

/** The record as a picture: shared from the long-picture screen. */
public class ShareBitmapRunnable implements Runnable {
    public final SportResultRecordActivity activity;
    public final Bitmap picture;

    public ShareBitmapRunnable(SportResultRecordActivity activity, Bitmap picture) {
        this.activity = activity;
        this.picture = picture;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        // The picture is handed over through the static AppConstants.longPictureBitmap rather than
        // the intent, so it is set before the share screen starts.
        AppConstants.longPictureBitmap = picture;
        activity.startActivity(new Intent(activity, ShareLongPictureActivity.class));
    }
}
