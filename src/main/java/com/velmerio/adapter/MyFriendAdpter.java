/*
 * Binds a list of friend beans to list rows showing nickname, avatar, activity count and distance.
 * getView reuses recycled rows through a ViewHolder kept in each row's tag. It loads avatars
 * asynchronously through the shared Volley ImageLoader and records the requested URL on the
 * holder, so a late response for a row that has since been recycled is ignored. Distance strings
 * are treated as metres and shown in miles or kilometres according to SetupUtil's unit setting.
 * The list field is shared with callers: updateListView and setItemlist replace the reference,
 * while resetData changes the held list in place.
 */
package com.velmerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.custom.RoundImageView2;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.velmerio.bean.MyFriendBean;
import com.utils.Arith;
import com.utils.Utils;

import java.util.List;

public class MyFriendAdpter extends BaseAdapter {

    private Context mContext;
    private SetupUtil mSetupUtil;
    private List<MyFriendBean> itemlist;
    private LayoutInflater mLayoutInflater;
    private ImageLoader loader;

    public MyFriendAdpter(Context mContext, List<MyFriendBean> itemlist,
                        ImageLoader loader, SetupUtil mSetupUtil) {
        this.mContext = mContext;
        this.itemlist = itemlist;
        this.loader = loader;
        this.mSetupUtil = mSetupUtil;
        mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Replaces the backing list reference and redraws at once; the caller's list is used directly,
     * not copied.
     */
    public void updateListView(List<MyFriendBean> itemlist) {
        this.itemlist = itemlist;
        this.notifyDataSetChanged();
    }

    /**
     * Empties and refills the currently held list object rather than swapping it, so that list
     * must be mutable.
     */
    public void resetData(List<MyFriendBean> list) {
        itemlist.clear();
        itemlist.addAll(list);
        notifyDataSetChanged();
    }

    public List<MyFriendBean> getItemlist() {
        return itemlist;

    }

    /**
     * Swaps the list without notifyDataSetChanged, so the caller must trigger a refresh before
     * rows reflect it.
     */
    public void setItemlist(List<MyFriendBean> itemlist) {
        this.itemlist = itemlist;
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
        // Position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater
                    .inflate(R.layout.activity_myfriend_item, null);
            viewHolder = new ViewHolder();
            viewHolder.myfriend_name = (TextView) convertView
                    .findViewById(R.id.myfriend_name);// 姓名
            viewHolder.myfriend_photo = (RoundImageView2) convertView
                    .findViewById(R.id.myfriend_photo);// 头像
            viewHolder.myfriend_distance = (TextView) convertView
                    .findViewById(R.id.myfriend_distance);// 公里数
            viewHolder.myfriend_times = (TextView) convertView
                    .findViewById(R.id.myfriend_times);// 次数

            // The holder is stored on the row so a recycled convertView skips the findViewById
            // lookups in the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.myfriend_name.setText(itemlist.get(position).getNickname());// 姓名

        if (itemlist.get(position).getImage() != null
                && !itemlist.get(position).getImage().equals("")) {
            String image = itemlist.get(position).getImage();
            final String imageUrl = "http://app.example/interface/"
                    + Utility.photo_url + "&image=" + image;
            // The URL is recorded before the request starts so the callback can tell whether this
            // row still wants this image.
            viewHolder.imageUrl = imageUrl;
            loader.get(imageUrl, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response,
                        boolean isImmediate) {
                    // A recycled row may now show another friend, or none with a URL, so responses
                    // for any other URL are dropped.
                    if (!imageUrl.equals(viewHolder.imageUrl)) {
                        return;
                    }
                    if (viewHolder.myfriend_photo != null) {
                        // Volley's ImageLoader first calls back immediately with a null bitmap
                        // when the image is not cached, so the placeholder icon shows until the
                        // real bitmap arrives.
                        if (response.getBitmap() != null) {
                            viewHolder.myfriend_photo.setImageBitmap(response 
                                    .getBitmap());
                        } else {
                            viewHolder.myfriend_photo
                                    .setImageResource(R.drawable.icon1);
                        }
                    } else {
                        viewHolder.myfriend_photo
                                .setImageResource(R.drawable.icon1);
                    }
                }

                // Load errors are ignored, leaving whatever the earlier callback drew.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });

        } else {
            // Clearing the URL makes any pending response from this row's previous friend fail the
            // check above.
            viewHolder.imageUrl = null;
            viewHolder.myfriend_photo.setImageBitmap(Utils.readBitMap(
                    mContext,
                    R.drawable.icon1));
        }

        if (itemlist.get(position).getTimes() != null
                && !itemlist.get(position).getTimes().equals("")) {
            // Count is shown followed by the friend_sports resource text, or "--" when empty.
            viewHolder.myfriend_times.setText(itemlist.get(position).getTimes()
                    + mContext.getResources().getString(R.string.friend_sports));// 运动次数
        } else {
            viewHolder.myfriend_times.setText("--");
        }

        if (mSetupUtil.isEnglishUnit()) {
            if (itemlist.get(position).getDistance() != null
                    && !itemlist.get(position).getDistance().equals("")) {
                // Metres to miles: "16093" gives 16093 / 1000 / 1.6093 = 10, kept to two decimals
                // by Arith.saveTwoPoint and followed by the mi string. A non-numeric string throws
                // NumberFormatException from Double.valueOf.
                viewHolder.myfriend_distance.setText(Arith.saveTwoPoint(2, Double.valueOf(itemlist.get(position).getDistance())/1000/1.6093)+mContext.getResources().getString(R.string.mi));
            } else {
                viewHolder.myfriend_distance.setText("--");
            }
        } else {
            if (itemlist.get(position).getDistance() != null
                    && !itemlist.get(position).getDistance().equals("")) {
                // Metres to kilometres: "2500" gives 2.5, kept to two decimals and followed by the
                // km string.
                viewHolder.myfriend_distance.setText(Arith.saveTwoPoint(2, Double.valueOf(itemlist.get(position).getDistance())/1000)+mContext.getResources().getString(R.string.km));
            } else {
                viewHolder.myfriend_distance.setText("--");
            }
        }
        return convertView;
    }

    /**
     * Per-row cache of child views plus the avatar URL last requested for that row.
     */
    static class ViewHolder {
        TextView myfriend_name;
        RoundImageView2 myfriend_photo;
        TextView myfriend_distance;
        TextView myfriend_times;
        String imageUrl;
    }

}
