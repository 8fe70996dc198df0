/*
 * Binds a list of RankModel entries to the rows of a ranking ListView, reusing each row's inflated
 * views through a MyRankListViewItemCache kept in the view tag. For each row it starts an async
 * avatar load, shows a medal for ranks 1 to 3 or the rank number otherwise, and fills in the
 * nickname, city, device label and run time. The list is held by reference, so the owner changes
 * it and then calls notifyDataSetChanged.
 */
package com.dravitro.competition;

import com.torrilia.CompetitionAsyncImageLoader;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.custom.CircularImageView;
import com.landavio.R;
import com.model.RankModel;
import com.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MapOnlineRankAdatper extends BaseAdapter {

    private Context context;
    private List<RankModel> rankModels = new ArrayList();
    public final static String GENDER_FEMALE = "F";
    private CompetitionAsyncImageLoader competitionAsyncImageLoader;

    /**
     * The caller's list is kept as given, so its later clears and additions show here once the
     * owner notifies the adapter.
     */
    public MapOnlineRankAdatper(Context context, List<RankModel> rankModels, ListView myRankingListView) {
        this.context = context;
        this.rankModels = rankModels;
        competitionAsyncImageLoader = new CompetitionAsyncImageLoader(context.getApplicationContext());
    }


    @Override
    public int getCount() {
        return rankModels.size();
    }

    @Override
    public Object getItem(int position) {
        return rankModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row brings its cache in the tag; a new row is inflated and tagged here, which
        // the else branch relies on.
        MyRankListViewItemCache cache;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.maponline_myraking_item, null);
            cache = new MyRankListViewItemCache(convertView);
            convertView.setTag(cache);
        } else {
            cache = (MyRankListViewItemCache) convertView.getTag();
        }
        final RankModel model = rankModels.get(position);
        final String imageurl = model.getImage();
        // 头像
        final CircularImageView imageView = cache.getMaponline_item_ranking_img();
        // Tagging the view with this row's URL lets the callback notice that the view was recycled
        // for another row before the image arrived.
        imageView.setTag(imageurl);
        Bitmap bitmap = competitionAsyncImageLoader.loadBitmap(0, imageurl, new CompetitionAsyncImageLoader.ImageCallback() {
            @Override
            public void imageLoaded(Bitmap bitmap, String mUrl) {
                // The check compares by reference against the URL captured for this bind, so a
                // late bitmap meant for an earlier row is dropped.
                if (imageView.getTag() != imageurl) {
                    return;
                }
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setImageBitmap(BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.drawable.icon1));
                }
            }
        });
        // A bitmap returned at once is shown now; otherwise the default icon stays until the
        // callback may replace it.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageBitmap(BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.drawable.icon1));
        }
        // 设置昵称
        cache.getMaponline_item_ranking_nickname().setText(model.getNickname());
        // 设置排名：
        TextView rankTextView = cache.getMaponline_item_ranking_num();
        if (model.getRank().equals("1")) {
            rankTextView.setText("");
            rankTextView.setBackgroundResource(R.drawable.yi);
        } else if (model.getRank().equals("2")) {
            rankTextView.setText("");
            rankTextView.setBackgroundResource(R.drawable.er);
        } else if (model.getRank().equals("3")) {
            rankTextView.setText("");
            rankTextView.setBackgroundResource(R.drawable.san);
        } else {
            // The background must be cleared because a recycled row may still carry a medal from
            // rank 1, 2 or 3.
            rankTextView.setBackgroundResource(0);
            rankTextView.setText(model.getRank());
        }
        // 设置所在地：
        TextView mAddress = cache.getMaponline_item_ranking_address();
        if (model.getCity() != null) {
            mAddress.setText(model.getCity());
        } else {
            mAddress.setText("");
        }
        // 设置设备
        TextView mDevice = cache.getMaponline_item_device();
        if (model.getDevice() != null) {
            mDevice.setText(model.getName());
        } else {
            mDevice.setText("");
        }
        // runtime is multiplied by 1000 before formatting, so a runtime of 95 is passed as 95000.
        cache.getMaponline_item_ranking_time().setText(DateTimeUtils.formatTime(model.getRuntime() * 1000));
        return convertView;
    }
}
