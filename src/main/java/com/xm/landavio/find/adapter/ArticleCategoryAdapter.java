/*
 * Renders a vertical list of article categories, each row showing the category's column title, a
 * nested list of that category's articles and a see-more label. Each bind builds a fresh vertical
 * LinearLayoutManager and an ArticleListAdapter over the category's own article list, so a
 * recycled row always shows the articles of the item it was last bound to. Tapping the label
 * starts MoreArticleActivity with three extras: the category's recommend value, the adapter-wide
 * categoryType and the column title.
 */
package com.xm.landavio.find.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;
import com.xm.landavio.course.activity.MoreArticleActivity;
import com.xm.landavio.find.bean.IndexArticleItemBean;

import java.util.ArrayList;
import java.util.List;

public class ArticleCategoryAdapter extends RecyclerView.Adapter<ArticleCategoryAdapter.ArticleCategoryViewHolder> {

    /**
     * The empty list from the initializer is replaced by the constructor, so the list actually
     * shown is the caller's list, held by reference rather than copied.
     */
    public List<IndexArticleItemBean.DataBeanX> categories = new ArrayList<>();
    /**
     * One value for the whole adapter; every row's see-more tap sends it unchanged as the "type"
     * extra.
     */
    public int categoryType;

    public ArticleCategoryAdapter(List<IndexArticleItemBean.DataBeanX> categories, int type) {
        this.categories = categories;
        this.categoryType = type;
    }

    @NonNull
    @Override
    public ArticleCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_category_layout, parent, false);
        return new ArticleCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleCategoryViewHolder holder, int position) {
        IndexArticleItemBean.DataBeanX item = categories.get(position);
        holder.titleView.setText(item.getColumn());
        LinearLayoutManager manager = new LinearLayoutManager(holder.recyclerView.getContext());
        holder.recyclerView.setLayoutManager(manager);
        // Turns off nested scrolling for the inner list, so it does not take part in nested-scroll
        // dispatch with its scrolling parent.
        holder.recyclerView.setNestedScrollingEnabled(false);
        ArticleListAdapter adapter = new ArticleListAdapter(item.getData());
        holder.recyclerView.setAdapter(adapter);
        holder.seeMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener uses the item captured at bind time, so the extras describe
                // whatever category the row was last bound to. Note that the "position" extra
                // carries this recommend value, not the adapter position.
                int reCommend = item.getRecommend();
                Intent intent = new Intent(holder.rootView.getContext(), MoreArticleActivity.class);
                intent.putExtra("position", reCommend);
                intent.putExtra("type", ArticleCategoryAdapter.getCategoryType(ArticleCategoryAdapter.this));
                intent.putExtra("title", item.getColumn());
                holder.rootView.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Static accessor for categoryType, called from the anonymous listener through
     * ArticleCategoryAdapter.this.
     */
    public static int getCategoryType(ArticleCategoryAdapter adapter) {
        return adapter.categoryType;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Caches the row root, which supplies the Context for the launch Intent, along with the title,
     * the see-more label and the nested list. All of them are looked up once when the holder is
     * created.
     */
    public class ArticleCategoryViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView titleView;
        public TextView seeMoreView;
        public RecyclerView recyclerView;

        public ArticleCategoryViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            titleView = itemView.findViewById(R.id.tv_article_category);
            seeMoreView = itemView.findViewById(R.id.tv_see_more);
            recyclerView = itemView.findViewById(R.id.rv_article_tip);
        }
    }
}
