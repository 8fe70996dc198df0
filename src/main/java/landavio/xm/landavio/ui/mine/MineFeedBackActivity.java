/*
 * Shows a feedback form with a description field, a horizontal strip of chosen pictures and a
 * phone field. initPicList attaches a FeedBackItemAdapter that starts from the empty picPaths
 * list. Clicking the add-picture row opens ImageSelector for up to nine images. The paths returned
 * in onActivityResult replace picPaths and are passed to adapter.updatePictures. The back row
 * closes the screen.
 */
package landavio.xm.landavio.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.donkingliang.imageselector.utils.VersionUtils;
import c.p.a.a.b_2;

import com.landavio.R;

import app.common.core.util.StatusBarUtil;
import app.common.core.ui.mine.FeedBackItemClickListener;
import app.common.core.ui.mine.StatusBarCallback;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.adapter.FeedBackItemAdapter;

import java.util.ArrayList;

public class MineFeedBackActivity extends AppCompatActivity {

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.et_detailed_description)
    public EditText etDetailedDescription;
    @BindView(R.id.rv_feedback_pic)
    public RecyclerView rvFeedbackPic;
    @BindView(R.id.ll_feedback_add_pic)
    public LinearLayout llFeedbackAddPic;
    @BindView(R.id.tv_feedback_phone)
    public EditText tvFeedbackPhone;
    @BindView(R.id.bt_feedback_submit)
    public Button btFeedbackSubmit;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    /**
     * Starts empty and is replaced, not appended to, each time a selection comes back.
     */
    public ArrayList<String> picPaths = new ArrayList<>();
    public FeedBackItemAdapter adapter;
    //requestCode
    public int requestCode = 0x11;
    /**
     * Holds what VersionUtils.isAndroidQ() returned when the activity was constructed.
     */
    public boolean isNightMode = VersionUtils.isAndroidQ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, R.color.colorWhite);
        StatusBarUtil.setLightMode(getWindow());
        setContentView(R.layout.activity_mine_feed_back);
        // Must follow setContentView, because the bound fields are looked up in the inflated
        // layout; initPicList below relies on rvFeedbackPic being set.
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams attrParams = window.getAttributes();
        // Hides the navigation bar; with IMMERSIVE_STICKY it reappears briefly on an edge swipe
        // and then hides again.
        attrParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(attrParams);
        c.p.a.b_2.a(this, b_2.TRANSLUCENT, new StatusBarCallback(this));
        //初始化图片列表
        initPicList();
    }

    /**
     * 初始化图片列表
     */
    public void initPicList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(FSApplication.getAppContext());
        //列表设置成横向水平
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //将列表和管理器设置
        rvFeedbackPic.setLayoutManager(layoutManager);
        // Keeps the picture strip from taking part in nested scrolling with its parent.
        rvFeedbackPic.setNestedScrollingEnabled(false);

        // The adapter is built over the current list; later selections reach it through
        // updatePictures rather than through this reference.
        adapter = new FeedBackItemAdapter(picPaths, this);
        rvFeedbackPic.setAdapter(adapter);
        //适配点击监听事件
        adapter.setOnItemClickListener(new FeedBackItemClickListener(this));
    }

    @OnClick({R.id.ll_go_back, R.id.ll_feedback_add_pic, R.id.bt_feedback_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.ll_feedback_add_pic:
                // Builds a multi-select picker that also offers the camera and preview and caps
                // the selection at nine images; its result returns under requestCode.
                ImageSelector.ImageSelectorBuilder pictureBuilder = ImageSelector.builder();
                pictureBuilder.useCamera(true);
                pictureBuilder.setSingle(false);
                pictureBuilder.setMaxSelectCount(9);
                pictureBuilder.canPreview(true);
                pictureBuilder.start(this, requestCode);
                ImageSelector.clearCache(this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked; resultCode is not looked at.
        if (requestCode == this.requestCode && data != null) {
            // The returned list replaces the whole earlier selection, so picking 2 images after 3
            // leaves 2 in the strip.
            picPaths = data.getStringArrayListExtra("select_result");
            adapter.updatePictures(picPaths);
        }
    }
}
