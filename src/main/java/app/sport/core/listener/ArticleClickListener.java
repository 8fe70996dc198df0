/*
 * Opens the detail screen for the article bound to a row, passing its id as text under "aid".
 */
package app.sport.core.listener;

import android.content.Intent;
import android.view.View;

import com.xm.landavio.find.bean.IndexArticleItemBean;

import landavio.xm.landavio.adapter.ArticleListAdapter;
import landavio.xm.landavio.ui.course.ArticleDetailActivity;

/**
 * An article tapped in a column: its page opens.
 */
public class ArticleClickListener implements View.OnClickListener {
    /**
     * Only the article is kept; it is captured when the row is bound, so each click opens that
     * row's article.
     */
    private final IndexArticleItemBean.DataBeanX.DataBean article;

    public ArticleClickListener(ArticleListAdapter adapter, ArticleListAdapter.ArticleListViewHolder holder,
                                IndexArticleItemBean.DataBeanX.DataBean article) {
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ArticleDetailActivity.class);
        // The numeric id becomes text, e.g. 12 becomes "12".
        intent.putExtra("aid", article.getId() + "");
        v.getContext().startActivity(intent);
    }
}
