/*
 * Banner adapter that shows one FindBannerBean.DataBean image per page. Each page is a full-size,
 * center-cropped ImageView built in code and filled by Glide. Tapping a page shows a toast with
 * its position. updateData replaces the contents of the base adapter's list in place and redraws.
 */
package com.xm.landavio.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.xm.landavio.find.bean.FindBannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<FindBannerBean.DataBean, ImageAdapter.ImageHolder> {
    public ImageAdapter(List<FindBannerBean.DataBean> datas) {
        super(datas);
    }

    public void updateData(List<FindBannerBean.DataBean> data) {
        // Clears before it copies, so passing mDatas itself would leave the list empty.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // No layout is inflated; the holder relies on itemView being this ImageView when it casts.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, FindBannerBean.DataBean data, final int position, int size) {
        Glide.with(holder.imageView.getContext())
                .load(data.getImage())
                .into(holder.imageView);

        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the position that the banner library passed to onBindView for this
                        // page.
                        Toast.makeText(v.getContext(), "点击了" + position, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            this.imageView = (ImageView) view;
        }
    }
}
