/*
 * Shows article categories in an outer RecyclerView. Each row holds a category name, a see-more
 * view and an inner vertical list of that category's articles, driven by ArticleListAdapter. Taps
 * on see-more go to a SeeMoreClickListener built with this adapter, the category and the row
 * holder.
 */
package landavio.xm.landavio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;

import app.sport.core.listener.SeeMoreClickListener;

import com.xm.landavio.find.bean.IndexArticleItemBean;

import java.util.ArrayList;
import java.util.List;

public class ArticleCategoryAdapter extends RecyclerView.Adapter<ArticleCategoryAdapter.ArticleCategoryViewHolder> {

    public List<IndexArticleItemBean.DataBeanX> categories = new ArrayList<>();

    /**
     * Stored from the constructor and read in this code only through the static getSpanCount.
     */
    public int spanCount;

    public ArticleCategoryAdapter(List<IndexArticleItemBean.DataBeanX> categories, int spanCount) {
        this.categories = categories;
        this.spanCount = spanCount;
    }

    public static int getSpanCount(ArticleCategoryAdapter adapter) {
        return adapter.spanCount;
    }

    @NonNull
    @Override
    public ArticleCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_category_layout, parent, false);
        return new ArticleCategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleCategoryViewHolder holder, int position) {
        IndexArticleItemBean.DataBeanX category = categories.get(position);
        holder.categoryView.setText(category.getColumn());
        // Every bind builds a new layout manager and a new ArticleListAdapter for this category's
        // articles, so a recycled row never keeps the list of the category it showed before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.articleRecyclerView.getContext());
        holder.articleRecyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the inner list does not scroll on its own inside the outer
        // one, and drags move the outer list.
        holder.articleRecyclerView.setNestedScrollingEnabled(false);
        ArticleListAdapter listAdapter = new ArticleListAdapter(category.getData());
        holder.articleRecyclerView.setAdapter(listAdapter);
        // A new listener is made per bind so it carries the category and holder now bound, not
        // those of an earlier use of this row.
        holder.seeMoreView.setOnClickListener(new SeeMoreClickListener(this, category, holder));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class ArticleCategoryViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public TextView categoryView;

        public TextView seeMoreView;

        public RecyclerView articleRecyclerView;

        public ArticleCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.categoryView = itemView.findViewById(R.id.tv_article_category);
            this.seeMoreView = itemView.findViewById(R.id.tv_see_more);
            this.articleRecyclerView = itemView.findViewById(R.id.rv_article_tip);
        }
    }
}
