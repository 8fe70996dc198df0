/*
 * Binds recommended-friend beans to list rows showing nickname, avatar, last exercise time and
 * distance. Rows are recycled through a ViewHolder stored in the row tag. Avatars are handed to
 * the network image view together with the shared Volley ImageLoader instead of using a manual
 * callback. The last exercise time is parsed from a "yyyy-MM-dd HH:mm:ss" string and formatted by
 * DateTimeUtils. Distance strings are treated as metres and shown in miles or kilometres according
 * to SetupUtil. The list field is shared with callers, either replaced or refilled in place.
 */
package com.velmerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.custom.CiccularNetworkImageView;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.velmerio.bean.RecommendFriendBean;
import com.utils.Arith;
import com.utils.DateTimeUtils;
import com.utils.NewUtitity;
import com.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecommendFriendAdpter extends BaseAdapter {

    private Context mContext;
    private SetupUtil mSetupUtil;
    private List<RecommendFriendBean> itemlist;
    private LayoutInflater mLayoutInflater;
    private ImageLoader loader;

    public RecommendFriendAdpter(Context mContext,
            List<RecommendFriendBean> itemlist, ImageLoader loader,
            SetupUtil mSetupUtil) {
        this.mContext = mContext;
        this.itemlist = itemlist;
        this.loader = loader;
        this.mSetupUtil = mSetupUtil;
        mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Replaces the backing list reference and redraws at once; the caller's list is used directly.
     */
    public void updateListView(List<RecommendFriendBean> itemlist) {
        this.itemlist = itemlist;
        this.notifyDataSetChanged();
    }

    /**
     * Empties and refills the held list object in place, so that list must be mutable.
     */
    public void resetData(List<RecommendFriendBean> list) {
        itemlist.clear();
        itemlist.addAll(list);
        notifyDataSetChanged();
    }

    public List<RecommendFriendBean> getItemlist() {
        return itemlist;

    }

    /**
     * Replaces the list without notifying, so the caller must refresh the view itself.
     */
    public void setItemlist(List<RecommendFriendBean> itemlist) {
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
        // Position serves as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater
                    .inflate(R.layout.activity_recommendfriend_item, null);
            viewHolder = new ViewHolder();
            viewHolder.myfriend_name = (TextView) convertView
                    .findViewById(R.id.myfriend_name);// 姓名
            viewHolder.myfriend_photo = (CiccularNetworkImageView) convertView
                    .findViewById(R.id.myfriend_photo);// 头像
            viewHolder.myfriend_distance = (TextView) convertView
                    .findViewById(R.id.myfriend_distance);// 公里数
            viewHolder.myfriend_time = (TextView) convertView
                    .findViewById(R.id.myfriend_time);// 最后运动时间
            // Later calls with this row as convertView take the holder from the tag instead of
            // looking views up again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.myfriend_name.setText(itemlist.get(position).getNickname());// 姓名

        if (itemlist.get(position).getImage() != null
                && !itemlist.get(position).getImage().equals("")) {
            // The avatar URL is the NewUtitity.LoadMemberimageSocial prefix followed by the bean's
            // image value; the view performs the load with the given loader.
            viewHolder.myfriend_photo.setImageUrl(NewUtitity.LoadMemberimageSocial + itemlist.get(position).getImage(), loader);
        } else {
            viewHolder.myfriend_photo.setDefaultImageBitmap(Utils.readBitMap(
                    mContext,
                    R.drawable.icon1));
            viewHolder.myfriend_photo.setImageUrl(null, loader);
        }

        // 最后运动时间
        if (itemlist.get(position).getDatetime() != null
                && !itemlist.get(position).getDatetime().equals("")) {
            String datetime = itemlist.get(position).getDatetime();
            // Preset so that short strings and parse failures below still show "--" rather than a
            // recycled row's old text.
            viewHolder.myfriend_time.setText("--");// 最后运动时间
            // The pattern "yyyy-MM-dd HH:mm:ss" is 19 characters. Shorter strings leave the time
            // text as "--".
            if(null!=datetime&&!datetime.equals("")&&datetime.length()>=18){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d = null;
                 try {
                    d = sdf.parse(datetime);
                    // When DateTimeUtils gives a label, it is shown after the friend_Last_exercise
                    // string and two spaces; otherwise only the text before the first space, the
                    // date part, is shown.
                    if(DateTimeUtils.formatDate(mContext, d)!=null){
                        viewHolder.myfriend_time.setText(mContext.getResources().getString(
                                R.string.friend_Last_exercise) +"  "+DateTimeUtils.formatDate(mContext, d));// 最后运动时间
                    }else{
                        viewHolder.myfriend_time.setText(datetime.split(" ")[0]);// 最后运动时间
                    }
                 } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            viewHolder.myfriend_time.setText("--");// 最后运动时间
        }

        // Preset so the text reads "--" whenever the distance is null or empty in either unit
        // branch.
        viewHolder.myfriend_distance.setText("--");// 公里数
        if (mSetupUtil.isEnglishUnit()) {
            if (itemlist.get(position).getDistance() != null
                    && !itemlist.get(position).getDistance().equals("")) {
                // Metres to miles: "16093" gives 16093 / 1000 / 1.6093 = 10, shown to two decimals
                // with the mi string. A non-numeric string throws NumberFormatException from
                // Double.valueOf.
                viewHolder.myfriend_distance.setText(Arith.saveTwoPoint(2, Double.valueOf(itemlist.get(position).getDistance())/1000/1.6093)+mContext.getResources().getString(R.string.mi));
            }
        } else {
            if (itemlist.get(position).getDistance() != null
                    && !itemlist.get(position).getDistance().equals("")) {
                // Metres to kilometres: "2500" gives 2.5, shown to two decimals with the km
                // string.
                viewHolder.myfriend_distance.setText(Arith.saveTwoPoint(2, Double.valueOf(itemlist.get(position).getDistance())/1000)+mContext.getResources().getString(R.string.km));
            }
        }
        return convertView;
    }

    /**
     * Per-row cache of the child views, kept in the row tag across recycling.
     */
    static class ViewHolder {
        TextView myfriend_name;
        CiccularNetworkImageView myfriend_photo;
        TextView myfriend_distance;
        TextView myfriend_time;// 最后一次运动时间
    }

}
