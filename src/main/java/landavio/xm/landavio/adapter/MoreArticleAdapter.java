/*
 * Shows article cards with a view count, a like count, a title, and a Glide cover image. A tap is
 * handled by a MoreArticleClickListener built from the adapter, the holder, and the bound data
 * bean, so the listener gets the article itself rather than an index. The article list is held by
 * reference from the constructor.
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

import ui.listener.MoreArticleClickListener;

import com.xm.landavio.find.bean.MoreArticleBean;

import java.util.List;

public class MoreArticleAdapter extends RecyclerView.Adapter<MoreArticleAdapter.ArticleViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull final ArticleViewHolder holder, int position) {
        MoreArticleBean.DataBean data = articles.get(position);
        // Both counts are joined with an empty string so setText shows them as text.
        holder.scanView.setText(data.getScan() + "");
        holder.likeView.setText(data.getZan() + "");
        holder.titleView.setText(data.getTitle());
        Glide.with(holder.rootView.getContext())
                .load(data.getImage())
                .into(holder.imageView);
        // Passing the bean rather than a position means a tap refers to the article that was
        // bound, even if positions shift before a rebind.
        holder.rootView.setOnClickListener(new MoreArticleClickListener(this, holder, data));
    }

    @Override
    public int getItemCount() {
        // Follows the list given to the constructor, so the caller's later changes count after a
        // notify.
        return articles.size();
    }

    public List<MoreArticleBean.DataBean> articles;

    public MoreArticleAdapter(List<MoreArticleBean.DataBean> articles) {
        this.articles = articles;
    }

    //    RecyclerView的onCreateViewHolder()方法返回我们定义好的ViewHolder实例
    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent only for layout params; attachment is left to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_tip_item_layout, parent, false);
        ArticleViewHolder viewHolder = new ArticleViewHolder(view);
        return viewHolder;
    }


    //    RecyclerView的ViewHolder负责持有相应Item的对象，相当于ListView中convertView的作用
//    自定义一个ViewHolder类，ArticleViewHolder，继承RecycleView.ViewHolder
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView titleView, scanView, likeView;
        public ImageView imageView;

        public ArticleViewHolder(View view) {
            super(view);
            rootView = view;
            titleView = view.findViewById(R.id.tv_article_title);
            scanView = view.findViewById(R.id.tv_see_number);
            likeView = view.findViewById(R.id.tv_article_like);
            imageView = view.findViewById(R.id.iv_article_image);
        }
    }

}
