/*
 * Feeds banner pages to a BannerAdapter. Each page is a full-size ImageView created in code, with
 * no layout file. Glide fills it from the bean's image, and a click listener is built from this
 * adapter and the page position. The bean list goes to the base class, which passes one bean per
 * page to onBindView.
 */
package landavio.xm.landavio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.youth.banner.adapter.BannerAdapter;

import ui.listener.ImageClickListener;

import com.xm.landavio.find.bean.FindBannerBean;

import java.util.List;

public class ImageAdapter extends BannerAdapter<FindBannerBean.DataBean, ImageAdapter.ImageViewHolder> {

    public ImageAdapter(List<FindBannerBean.DataBean> mDatas) {
        super(mDatas);
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the whole page and cuts off the overflow, so images with other aspect
        // ratios show no empty bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindView(ImageViewHolder holder, FindBannerBean.DataBean data, int position, int size) {
        // Uses the image view's own context, so the load follows the lifecycle of the screen that
        // shows the view.
        Glide.with(holder.imageView.getContext()).load(data.getImage()).into(holder.imageView);
        // Uses the position the banner passes to onBindView for this page.
        holder.itemView.setOnClickListener(new ImageClickListener(this, position));
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateHolder passes the ImageView itself as the item view.
            this.imageView = (ImageView) itemView;
        }
    }
}
