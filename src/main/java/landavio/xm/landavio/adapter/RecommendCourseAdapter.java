/*
 * Feeds course items into a banner carousel from the youth banner library, one full-size image
 * page per item. Each page's image is loaded with Glide from the item's image value. A tap on a
 * page goes to a RecommendClickListener built with this adapter and the page position.
 */
package landavio.xm.landavio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.youth.banner.adapter.BannerAdapter;

import app.common.core.listener.RecommendClickListener;

import com.xm.landavio.find.bean.CourseItemBean;

import java.util.List;

public class RecommendCourseAdapter  extends BannerAdapter<CourseItemBean.DataBean, RecommendCourseAdapter.BannerViewHolder> {



        public RecommendCourseAdapter(List<CourseItemBean.DataBean> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(BannerViewHolder holder, CourseItemBean.DataBean data, int position, int size) {
        Glide.with(holder.imageView.getContext())
                .load(data.getImage())
                //picture url
                .into(holder.imageView);

        // A new RecommendClickListener is set on each bind, replacing the one left on a reused
        // page view.
        holder.itemView.setOnClickListener(new RecommendClickListener(this,position));






        }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // No layout is inflated: the page is a bare ImageView filling the banner and cropped to
        // its centre.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }


    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public BannerViewHolder(@NonNull View view) {
            super(view);
            // The cast works because onCreateHolder only ever passes in the ImageView it creates.
            this.imageView = (ImageView) view;
        }
    }
}
