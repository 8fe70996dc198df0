/*
 * Shows the full article list for one section. onCreate styles the status bar and window, sets and
 * binds the layout, and hides the navigation bar with sticky immersive flags. loadArticles then
 * reads position, type and title from the launching intent, shows the title and requests the
 * matching articles, passing this activity to the callback. Tapping the back row finishes the
 * activity.
 */
package landavio.xm.landavio.ui.find;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.p.a.a.b_2;

import com.landavio.R;

import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.common.core.ui.find.MoreArticleCallback;
import app.common.core.ui.find.StatusBarCallback;

import com.xm.landavio.find.bean.MoreArticleBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoreArticleActivity extends AppCompatActivity {

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.tv_more_title)
    public TextView tvMoreTitle;
    @BindView(R.id.relativeLayout)
    public RelativeLayout relativeLayout;
    @BindView(R.id.rcl_more_article)
    public RecyclerView rclMoreArticle;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;


    /**
     * No method in this class writes to this list, so it starts empty.
     */
    public List<MoreArticleBean.DataBean> articles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this,R.color.colorWhite);
        StatusBarUtil.setupWindow(getWindow());
        setContentView(R.layout.activity_more_article);
        // Must follow setContentView, because the bound views are looked up in the layout it just
        // set.
        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Assigning here replaces any flags already held in systemUiVisibility instead of adding
        // to them.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(params);
        c.p.a.b_2.a(this,b_2.TRANSLUCENT,new StatusBarCallback(this));

        loadArticles();
    }

    public final void loadArticles() {
        // Missing extras fall back to position 0 and type 1; title has no default, so it is null
        // when absent.
        int position = getIntent().getIntExtra("position",0);
        int type = getIntent().getIntExtra("type",1);
        String title = getIntent().getStringExtra("title");
        tvMoreTitle.setText(title);
        // Both numbers become strings by concatenation, so position 3 and type 1 are sent as "3"
        // and "1".
        Map<String,String> params = RequestParams.getRecommendParams(position+"",type+"");
        ApiClient.getMoreArticles(params,new ApiCallback(new MoreArticleCallback(MoreArticleActivity.this)));
    }

    @OnClick(R.id.ll_go_back)
    public void onViewClicked() {
        finish();
    }
}
