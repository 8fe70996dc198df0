/*
 * Final screen of group creation, showing a blurred header image. After onCreate binds the views,
 * loadTopImage has Glide load a bundled mipmap into ivGroupTop. No click handling is set up here.
 */
package landavio.xm.landavio.ui.group;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.landavio.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 群信息完善完毕
 */

public class GroupCreateFinishedActivity extends AppCompatActivity {


    @BindView(R.id.iv_group_top)
    public ImageView ivGroupTop;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.tv_finish)
    public ImageView tvFinish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_create_finished);
        ButterKnife.bind(this);

        loadTopImage();
    }

    public final void loadTopImage() {
        // Integer.valueOf boxes the resource id so Glide loads it as a resource. The same mipmap
        // serves as the placeholder while the request runs, and BlurTransformation blurs the
        // result with radius 25 and sampling 2.
        Glide.with(this).load(Integer.valueOf(R.mipmap.result_rowing_machine))
                .placeholder(R.mipmap.result_rowing_machine)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 2))).into(ivGroupTop);

    }
}
