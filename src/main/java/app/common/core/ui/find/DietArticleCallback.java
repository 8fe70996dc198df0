/*
 * Shows the diet articles grouped by column on the find page. The reply is parsed into an
 * IndexArticleItemBean, its data is stored on the fragment, and a vertical, non-nested-scrolling
 * RecyclerView gets an ArticleCategoryAdapter built over it.
 */
package app.common.core.ui.find;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.xm.landavio.find.bean.IndexArticleItemBean;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.adapter.ArticleCategoryAdapter;
import landavio.xm.landavio.ui.find.FindDietFragment;

/**
 * The diet articles by column: listed on the find page, each column with its first articles.
 */
public class DietArticleCallback implements ResultCallback {
    private final FindDietFragment fragment;

    public DietArticleCallback(FindDietFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        // SupportNonPublicField lets fastjson set private fields of the bean.
        IndexArticleItemBean bean = JSON.parseObject(body, IndexArticleItemBean.class, Feature.SupportNonPublicField);
        // A null context means the fragment detached before the reply came, so no views are
        // touched.
        if (bean == null || bean.getData() == null || fragment.getContext() == null) {
            return;
        }
        fragment.articles = bean.getData();
        LinearLayoutManager manager = new LinearLayoutManager(fragment.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        fragment.rvCategory.setLayoutManager(manager);
        // With nested scrolling off, the list moves with its enclosing scroll container instead of
        // scrolling on its own.
        fragment.rvCategory.setNestedScrollingEnabled(false);
        // The second argument here is 2, where SportArticleCallback passes 1; otherwise the two
        // callbacks do the same.
        fragment.rvCategory.setAdapter(new ArticleCategoryAdapter(fragment.articles, 2));
    }
}
