/*
 * First step of group creation: lets the user pick a group image, then moves on to
 * CreateGroupInfoActivity. onCreate binds the views and creates the PromptDialog. A click on the
 * image row or on the image itself opens an action sheet whose buttons are handled by
 * TakePhotoListener, PhotoAlbumListener and CancelListener, each built with this activity. The
 * picked image returns through onActivityResult under imageRequestCode, and Glide draws it into
 * ivGroupImg. The static getters read imageRequestCode and actionSheet from a given activity;
 * actionSheet is null until onCreate has run.
 */
package landavio.xm.landavio.ui.group;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.common.core.ui.group.CancelListener;
import app.common.core.ui.group.PhotoAlbumListener;
import app.common.core.ui.group.TakePhotoListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.donkingliang.imageselector.utils.ImageUtil;
import com.donkingliang.imageselector.utils.UriUtils;
import com.donkingliang.imageselector.utils.VersionUtils;

import com.bumptech.glide.Glide;
import com.landavio.R;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptDialog;

import java.util.ArrayList;

public class CreateGroupImgActivity extends AppCompatActivity {

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.ll_group_img)
    public LinearLayout llGroupImg;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_group_img)
    public ImageView ivGroupImg;
    /**
     * Created in onCreate, so showImageSourceDialog and getActionSheet only get a usable dialog
     * after onCreate.
     */
    public PromptDialog actionSheet;
    /**
     * Read once, when the activity object is constructed. In onActivityResult it decides whether a
     * picked non-gif image goes through UriUtils.getImageContentUri before display.
     */
    public boolean useCompressedImage = VersionUtils.isAndroidQ();
    /**
     * onActivityResult checks this request code; 0x11 is 17, which differs from the 18 that
     * onRequestPermissionsResult reacts to.
     */
    public int imageRequestCode = 0x11;

    /**
     * Reads the field straight off the given activity, so a null activity throws
     * NullPointerException.
     */
    public static int getImageRequestCode(CreateGroupImgActivity activity) {
        return activity.imageRequestCode;
    }

    public static PromptDialog getActionSheet(CreateGroupImgActivity activity) {
        return activity.actionSheet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        ButterKnife.bind(this);
        actionSheet = new PromptDialog(this);
    }

    /**
     * Four ids route here, and two of them open the same source dialog, so tapping either the row
     * or the image works. The next button starts CreateGroupInfoActivity without putting the
     * chosen image into the intent.
     */
    @OnClick({R.id.ll_go_back, R.id.tv_next, R.id.ll_group_img, R.id.iv_group_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.tv_next:
                Intent intent = new Intent(CreateGroupImgActivity.this, CreateGroupInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_group_img:
                showImageSourceDialog();
                break;
            case R.id.iv_group_img:
                showImageSourceDialog();
                break;
        }
    }

    public final void showImageSourceDialog() {
        PromptButton item1 = new PromptButton(getString(R.string.take_photo), new TakePhotoListener(this));
        PromptButton item2 = new PromptButton(getString(R.string.photo_album), new PhotoAlbumListener(this));
        PromptButton item3 = new PromptButton(getString(R.string.cancel), new CancelListener(this));
        // The buttons are passed in the order cancel, take photo, album.
        actionSheet.showAlertSheet("", false, item3, item1, item2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 18 is handled, and only the first grant result is checked. An empty
        // grantResults array is skipped by the length test. On a grant, ImageSelector.preload
        // runs.
        if (requestCode == 18 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImageSelector.preload(this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, or with no intent, are ignored. resultCode is not
        // checked, so any returned intent is processed. Only the first entry of "select_result" is
        // used, and a null or empty list there would throw.
        if (requestCode == imageRequestCode && data != null) {
            // 选择返回图片
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            // true表明是否选择相机图片还是相册图片
            boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);
            //选中图片
            String imgFilePath= result.get(0);
            //判断是否是gif
            boolean isGifImg = ImageUtil.isCutImage(this,imgFilePath);
            // Gifs always show the original file path, even when useCompressedImage is set. Both
            // branches then make the image visible and call ImageSelector.clearCache.
            if (useCompressedImage && !isGifImg) {
                // The file path is turned into a content Uri, and Glide loads that Uri instead of
                // the raw path.
                Glide.with(this).load(UriUtils.getImageContentUri(this, imgFilePath)).
                        into(ivGroupImg);
                ivGroupImg.setVisibility(View.VISIBLE);
                ImageSelector.clearCache(this);
            } else {
                //直接显示选中的图片
                Glide.with(this).load(imgFilePath).
                        into(ivGroupImg);
                ivGroupImg.setVisibility(View.VISIBLE);
                ImageSelector.clearCache(this);
            }
        }
    }

}
