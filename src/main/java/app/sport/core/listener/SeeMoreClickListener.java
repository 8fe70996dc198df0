/*
 * Opens the full article list for a column. Three extras go with it: the column's recommend value
 * as "position", the adapter's span count as "type", and the column name as "title".
 */
package app.sport.core.listener;

import android.content.Intent;
import android.view.View;

import com.xm.landavio.find.bean.IndexArticleItemBean;

import landavio.xm.landavio.adapter.ArticleCategoryAdapter;
import landavio.xm.landavio.ui.find.MoreArticleActivity;

/**
 * A column's "see more": all of its articles open (its recommend value and the page's article type go along).
 */
public class SeeMoreClickListener implements View.OnClickListener {
    private final ArticleCategoryAdapter adapter;
    private final IndexArticleItemBean.DataBeanX category;

    public SeeMoreClickListener(ArticleCategoryAdapter adapter, IndexArticleItemBean.DataBeanX category,
                                ArticleCategoryAdapter.ArticleCategoryViewHolder holder) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), MoreArticleActivity.class);
        // "position" carries the column's recommend value, not the row's index in the adapter.
        intent.putExtra("position", category.getRecommend());
        // "type" is read from the adapter through its static accessor at click time, not from the
        // column.
        intent.putExtra("type", ArticleCategoryAdapter.getSpanCount(adapter));
        intent.putExtra("title", category.getColumn());
        v.getContext().startActivity(intent);
    }
}
