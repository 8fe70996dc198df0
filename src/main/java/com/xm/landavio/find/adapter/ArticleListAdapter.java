/*
 * Shows one category's articles as rows with a view count, a like count, a title and an image
 * loaded with Glide. ArticleCategoryAdapter creates one of these for each category row and passes
 * in that category's data list. Tapping a row opens ArticleDetailActivity for that article.
 */
package com.xm.landavio.find.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.landavio.R;
import com.xm.landavio.find.activity.ArticleDetailActivity;
import com.xm.landavio.find.bean.IndexArticleItemBean;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ArticleViewHolder> {

    /**
     * The initializer is overwritten by the constructor; the passed list is kept by reference, and
     * its size and order decide the rows.
     */
    public List<IndexArticleItemBean.DataBeanX.DataBean> articles = new ArrayList<>();

    public ArticleListAdapter(List<IndexArticleItemBean.DataBeanX.DataBean> data) {
        this.articles = data;
    }

    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_tip_item_layout, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleViewHolder holder, int position) {
        IndexArticleItemBean.DataBeanX.DataBean article = articles.get(position);
        // Concatenating with "" always yields a String, so setText never receives an int, which it
        // would treat as a string resource id.
        holder.scanView.setText(article.getScan() + "");
        holder.likeView.setText(article.getZan() + "");
        holder.titleView.setText(article.getTitle());
        // Glide is tied to the row's Context, and into() replaces any earlier request on the same
        // ImageView, so a recycled row does not keep loading the previous article's image.
        Glide.with(holder.rootView.getContext())
                .load(article.getImage())
                .into(holder.imageView);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.rootView.getContext(), ArticleDetailActivity.class);
                // The id is sent as a String under "aid", so the receiving screen has to read it
                // as a string extra.
                intent.putExtra("aid", article.getId() + "");
                holder.rootView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * Looks up the title, view count, like count and image views once per inflated row, and keeps
     * the root view for click handling and for its Context.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView scanView;
        public TextView likeView;
        public TextView titleView;
        public ImageView imageView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.titleView = itemView.findViewById(R.id.tv_article_title);
            this.scanView = itemView.findViewById(R.id.tv_see_number);
            this.likeView = itemView.findViewById(R.id.tv_article_like);
            this.imageView = itemView.findViewById(R.id.iv_article_image);
        }
    }
}
