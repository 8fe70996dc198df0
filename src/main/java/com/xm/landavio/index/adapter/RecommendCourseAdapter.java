/*
 * Shows a list of course items as a banner carousel of images. Each item gets a full-size,
 * center-cropped ImageView built in code, and Glide loads the item's image address into it.
 * Tapping a slide shows a short toast carrying that slide's position.
 */
package com.xm.landavio.index.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.xm.landavio.find.bean.CourseItemBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class RecommendCourseAdapter extends BannerAdapter<CourseItemBean.DataBean, RecommendCourseAdapter.ImageViewHolder> {

    public RecommendCourseAdapter(List<CourseItemBean.DataBean> datas) {
        super(datas);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is built in code rather than inflated from a layout, and it is the whole item
        // view, which is what lets the holder cast itemView straight to ImageView.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindView(ImageViewHolder holder, CourseItemBean.DataBean data, int position, int size) {
        Glide.with(holder.imageView.getContext())
                .load(data.getImage())
                .into(holder.imageView);
        // The listener is set again on every bind, so the toast always reports the position of the
        // item most recently bound to this view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(), "点击了" + position, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;


        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast only holds because onCreateHolder always passes an ImageView as the item
            // view.
            this.imageView = (ImageView) itemView;
        }
    }
}
