/*
 * Binds a list of ChoosePlanBean items to rows that show a plan picture and a plan name. getView
 * inflates a row once, keeps its two views in a ViewHolder stored as the row's tag, and rebinds
 * those views each time the row is reused. Pictures come from the adapter's
 * CompetitionAsyncImageLoader: a bitmap it returns at once is shown, and otherwise a placeholder
 * is shown until the callback delivers one. The URL kept as the image view's tag ties each
 * callback to the row that asked for it.
 */
package com.dorlaria.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrilia.CompetitionAsyncImageLoader;
import com.landavio.R;
import com.dorlaria.bean.ChoosePlanBean;
import com.utils.NewUtitity;
import com.utils.Utils;

import java.util.List;

/****************************************************
 * [命名规范]:类名首字母大写+驼峰命名法
 * [文件功能描述]:选择训练计划
 ****************************************************/
public class ChoosePlanAdapter extends BaseAdapter {
    private Context mContext;
    private List<ChoosePlanBean> itemlist;
    private LayoutInflater mLayoutInflater;

    public ChoosePlanAdapter(Context context, List<ChoosePlanBean> itemlist) {
        this.mContext = context;
        this.itemlist = itemlist;
        mLayoutInflater = LayoutInflater.from(mContext);
        competitionAsyncImageLoader = new CompetitionAsyncImageLoader(mContext);
    }

    public List<ChoosePlanBean> getItemlist() {
        return itemlist;
    }

    /**
     * Only replaces the list. Unlike updateListView it does not call notifyDataSetChanged, so the
     * caller must notify the list view before it redraws.
     */
    public void setItemlist(List<ChoosePlanBean> itemlist) {
        this.itemlist = itemlist;
    }

    public void updateListView(List<ChoosePlanBean> itemlist) {
        this.itemlist = itemlist;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemlist.size();
    }

    @Override
    public Object getItem(int position) {
        return itemlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    /**
     * One loader is created in the constructor and used for every row's picture.
     */
    private CompetitionAsyncImageLoader competitionAsyncImageLoader;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 声明ViewHolder类
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once. A recycled row reuses the holder from its tag.
        if (null == convertView) {
            convertView = mLayoutInflater.inflate(
                    R.layout.activity_choose_plan_item, null);
            holder = new ViewHolder();
            holder.plan_image_iv = (ImageView) convertView
                    .findViewById(R.id.plan_image_iv);
            holder.plan_name_tv = (TextView) convertView
                    .findViewById(R.id.plan_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (null != itemlist.get(position).getImage()
                && !"".equals(itemlist.get(position).getImage())) {
            // The full URL is NewUtitity.plan_image_url followed by the bean's image value. The
            // same string is the key that the callback compares against.
            final String imageURL = NewUtitity.plan_image_url
                    + itemlist.get(position).getImage();
            final ViewHolder imageHolder = holder;
            // Set before loadBitmap so that, if this view is recycled for another row, its tag
            // changes and a late callback for this URL is ignored.
            holder.plan_image_iv.setTag(imageURL);

            // A non-null return is shown at once. Otherwise the callback sets the bitmap it
            // delivers on the same holder, if that holder still shows this URL.
            Bitmap bitmap = competitionAsyncImageLoader.loadBitmap(imageURL,
                    new CompetitionAsyncImageLoader.ImageCallback() {
                        @Override
                        public void imageLoaded(Bitmap imageBitmap,
                                                String imageUrl) {
                            if (imageURL.equals(imageHolder.plan_image_iv.getTag())) {
                                imageHolder.plan_image_iv
                                        .setImageBitmap(imageBitmap);
                            }
                        }
                    });
            if (null != bitmap) {
                holder.plan_image_iv.setImageBitmap(bitmap);
            } else {
                holder.plan_image_iv.setImageBitmap(Utils.readBitMap(mContext,
                        R.drawable.icon1));
            }
        } else {
            // Clearing the tag makes any pending callback for an earlier URL fail its check, so it
            // cannot replace the placeholder on this row.
            holder.plan_image_iv.setTag(null);
            holder.plan_image_iv.setImageBitmap(Utils.readBitMap(mContext,
                    R.drawable.icon1));
        }

        if (null != itemlist.get(position).getName()
                && !"".equals(itemlist.get(position).getName())) {
            holder.plan_name_tv.setText(itemlist.get(position).getName());
        } else {
            // Cleared explicitly because a recycled row would otherwise keep the previous item's
            // name.
            holder.plan_name_tv.setText("");
        }

        return convertView;
    }

    static class ViewHolder {
        // 图片
        ImageView plan_image_iv;
        // 标题
        TextView plan_name_tv;
    }

}
