/*
 * Lists every article of one column on MoreArticleActivity's screen. The reply is parsed into a
 * MoreArticleBean, its data is stored on the activity, and a vertical RecyclerView gets a
 * MoreArticleAdapter over it.
 */
package app.common.core.ui.find;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.xm.landavio.find.bean.MoreArticleBean;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.adapter.MoreArticleAdapter;
import landavio.xm.landavio.ui.find.MoreArticleActivity;

/**
 * All the articles of a column: listed on the "more" screen.
 */
public class MoreArticleCallback implements ResultCallback {
    private final MoreArticleActivity activity;

    public MoreArticleCallback(MoreArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        MoreArticleBean bean = JSON.parseObject(body, MoreArticleBean.class, Feature.SupportNonPublicField);
        // An empty parse or missing data leaves the screen untouched. Unlike the fragment
        // callbacks, there is no check here for a detached host.
        if (bean == null || bean.getData() == null) {
            return;
        }
        activity.articles = bean.getData();
        // The activity itself serves as the layout manager's Context.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activity.rclMoreArticle.setLayoutManager(manager);
        activity.rclMoreArticle.setAdapter(new MoreArticleAdapter(activity.articles));
    }
}
