/*
 * Binds the article rows of one category's inner list: title, view count, like count and an image
 * loaded with Glide. Row taps are handled by an ArticleClickListener that is given this adapter,
 * the holder and the article.
 */
package landavio.xm.landavio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.landavio.R;

import app.sport.core.listener.ArticleClickListener;

import com.xm.landavio.find.bean.IndexArticleItemBean;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ArticleListViewHolder> {

    /**
     * The empty list is replaced by the constructor argument; ArticleCategoryAdapter passes in a
     * category's data list, which is held without copying.
     */
    public List<IndexArticleItemBean.DataBeanX.DataBean> articles = new ArrayList<>();

    public ArticleListAdapter(List<IndexArticleItemBean.DataBeanX.DataBean> articles) {
        this.articles = articles;
    }

    @NonNull
    @Override
    public ArticleListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.article_tip_item_layout, parent, false);
        return new ArticleListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleListViewHolder holder, int position) {
        IndexArticleItemBean.DataBeanX.DataBean article = articles.get(position);
        // Both counts are concatenated into Strings so setText shows them as text whatever their
        // type.
        holder.scanView.setText("" + article.getScan());
        holder.likeView.setText("" + article.getZan());
        holder.titleView.setText(article.getTitle());
        // Glide ties the load to the row's context and ImageView, replacing any earlier request on
        // that view when the row is rebound.
        Glide.with(holder.rootView.getContext())
                .load(article.getImage())
                .into(holder.imageView);
        // A new listener object is made on each bind so it holds the article currently bound to
        // this holder.
        holder.rootView.setOnClickListener(new ArticleClickListener(this, holder, article));
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public class ArticleListViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public TextView titleView;

        public TextView scanView;

        public TextView likeView;

        public ImageView imageView;

        public ArticleListViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.titleView = itemView.findViewById(R.id.tv_article_title);
            this.scanView = itemView.findViewById(R.id.tv_see_number);
            this.likeView = itemView.findViewById(R.id.tv_article_like);
            this.imageView = itemView.findViewById(R.id.iv_article_image);
        }
    }
}
