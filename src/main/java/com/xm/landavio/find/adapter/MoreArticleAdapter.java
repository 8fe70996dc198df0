/*
 * Shows a flat list of MoreArticleBean articles with a view count, a like count, a title and an
 * image loaded with Glide. It uses the same row layout and view ids as ArticleListAdapter. Tapping
 * a row opens ArticleDetailActivity with the article id as the String extra "aid", the same as
 * ArticleListAdapter does, so both lists lead to the same detail screen.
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
import com.xm.landavio.find.bean.MoreArticleBean;

import java.util.List;

public class MoreArticleAdapter extends RecyclerView.Adapter<MoreArticleAdapter.MoreArticleViewHolder> {

    /**
     * Kept by reference with no default value, so a null list passed to the constructor makes
     * getItemCount throw.
     */
    public List<MoreArticleBean.DataBean> articles;

    public MoreArticleAdapter(List<MoreArticleBean.DataBean> data) {
        this.articles = data;
    }

    @NonNull
    @Override
    public MoreArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same row layout as ArticleListAdapter, which is why the holder looks up identical ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_tip_item_layout, parent, false);
        return new MoreArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreArticleViewHolder holder, int position) {
        MoreArticleBean.DataBean article = articles.get(position);
        // The "" concatenation makes setText take text rather than an int resource id.
        holder.scanView.setText(article.getScan() + "");
        holder.likeView.setText(article.getZan() + "");
        holder.titleView.setText(article.getTitle());
        // into() replaces any pending load on this ImageView, so a recycled row shows the new
        // article's image.
        Glide.with(holder.rootView.getContext())
                .load(article.getImage())
                .into(holder.imageView);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.rootView.getContext(), ArticleDetailActivity.class);
                // The id is passed as a String under "aid", matching the extra ArticleListAdapter
                // sends.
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
     * Caches the title, view count, like count and image views for one row, plus the root view for
     * clicks and for its Context.
     */
    public class MoreArticleViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView scanView;
        public TextView likeView;
        public TextView titleView;
        public ImageView imageView;
        public MoreArticleViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.titleView = itemView.findViewById(R.id.tv_article_title);
            this.scanView = itemView.findViewById(R.id.tv_see_number);
            this.likeView = itemView.findViewById(R.id.tv_article_like);
            this.imageView = itemView.findViewById(R.id.iv_article_image);
        }
    }
}
