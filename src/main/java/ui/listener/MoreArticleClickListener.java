/*
 * Opens ArticleDetailActivity for the article given at construction, passing that article's id,
 * converted to a String, as the aid extra.
 */
package ui.listener;

import android.content.Intent;
import android.view.View;

import com.xm.landavio.find.bean.MoreArticleBean;

import landavio.xm.landavio.adapter.MoreArticleAdapter;
import landavio.xm.landavio.ui.course.ArticleDetailActivity;

/**
 * An article tapped on the "more" screen: its page opens.
 */
public class MoreArticleClickListener implements View.OnClickListener {
    private final MoreArticleBean.DataBean article;

    /**
     * Only the article is kept. The detail screen is chosen from it alone when the row is tapped.
     */
    public MoreArticleClickListener(MoreArticleAdapter adapter, MoreArticleAdapter.ArticleViewHolder holder,
                                    MoreArticleBean.DataBean article) {
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ArticleDetailActivity.class);
        // The empty-string concatenation makes the id a String whatever its type, so the receiver
        // reads aid as a String extra.
        intent.putExtra("aid", article.getId() + "");
        v.getContext().startActivity(intent);
    }
}
