/*
 * Backs the workout history list, grouping rows into sections by the key HistoryUtil.time_title
 * gives for each record's datetime. getView fills a recycled ViewHolder for each row. It shows a
 * section title, with that section's distance total read from HistoryRecord_db, above the first
 * row of each group, and wires the row's right-hand area to a delete dialog that reports through
 * the supplied Handler. As the list's scroll listener it passes the first visible position to
 * HistoryListView, which then calls getPinnedHeaderState and configurePinnedHeader to draw the
 * floating header. Texts follow the "language" value in the "language_setting" preferences, and
 * fall back to the device locale when that value is "default".
 */
package com.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.HistoryListView;
import com.db.HistoryRecord_db;
import com.dialog.IsDeleteRecordDialog;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.model.HistoryItemEntity;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.GetPerson;
import com.utils.HistoryUtil;
import com.utils.RuningUtil;
import com.utils.Utils;

import java.util.List;
import java.util.Locale;

/**
 * 历史适配器
 */
public class HistoryListAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        HistoryListView.PinnedHeaderAdapter {

    private Context mContext = null;
    private LayoutInflater inflater;
    private List<HistoryItemEntity> data;
    /**
     * Header text drawn by the last refresh in configurePinnedHeader; comparing against it lets
     * repeated calls within one section skip the database query.
     */
    String headerValueMark;
    /**
     * List size at the last header refresh; a different size forces a refresh even when the header
     * text is unchanged, so the total is queried again after rows are removed.
     */
    int datasizeMrak;
    /**
     * Width in pixels given to each row's delete area.
     */
    private int mRightWidth = 0;
    int distance_count = 0;
    int time_count = 0;
    /**
     * Sport type codes split from a comma-separated string and passed to every totals query; it
     * stays null until setSporttype is called.
     */
    String[] Sporttype;
    HistoryRecord_db hisDB = null;
    /**
     * Handler passed to every delete dialog so the dialog can report the chosen row.
     */
    Handler dele_message;
    private SharedPreferences sharedPreferences = null;
    /**
     * Stored language choice, read once. "zh", "zh_rTW", "en" and "default" are handled; any other
     * value matches no branch, so the texts chosen by it keep whatever a recycled view held.
     */
    private String language;
    private Locale locale;
    /**
     * locale_language is the device language code, consulted only when language is "default".
     */
    private String locale_language, country_locale_language;

    /**
     * Reads the language preference and device locale once, so changes made later are not seen by
     * this adapter instance.
     */
    public HistoryListAdapter(Context mContext, List<HistoryItemEntity> data, int rightWidth, Handler dele_message) {
        super();
        this.mContext = mContext;
        this.data = data;
        this.mRightWidth = rightWidth;
        this.dele_message = dele_message;
        inflater = LayoutInflater.from(this.mContext);
        hisDB = new HistoryRecord_db(this.mContext);
        sharedPreferences = mContext.getSharedPreferences("language_setting",
                Context.MODE_PRIVATE);
        language = sharedPreferences.getString("language", "default");
        locale = Locale.getDefault();
        locale_language = locale.getLanguage();
        country_locale_language = locale.getCountry().toLowerCase();
    }

    /**
     * For example "0,2" gives {"0","2"}. An empty string still yields one empty element, so the
     * log read of index 0 does not fail, but a null argument throws.
     */
    public void setSporttype(String sporttype) {
        Sporttype = sporttype.split(",");
        Log.i("wyj", "切割:" + Sporttype[0]);
    }

    /**
     * Only swaps the list reference; the caller has to call notifyDataSetChanged for the view to
     * redraw.
     */
    public void setData(List<HistoryItemEntity> list) {
        this.data = list;
    }

    @Override
    public int getCount() {
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        if (data == null || position >= getCount()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        HistoryItemEntity item = (HistoryItemEntity) getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.history_list_item, null);
            holder = new ViewHolder();
            holder.distance_count = (TextView) convertView.findViewById(R.id.distance_count_text);
            holder.title_linear = (LinearLayout) convertView.findViewById(R.id.title_linear);
            holder.item_left = (LinearLayout) convertView.findViewById(R.id.item_left);
            holder.item_right = (RelativeLayout) convertView.findViewById(R.id.item_right);
            holder.datetime_day = (TextView) convertView.findViewById(R.id.datetime);
            holder.datetime_hour = (TextView) convertView.findViewById(R.id.datetime2);
            holder.distance = (TextView) convertView.findViewById(R.id.distance);
            Utils.setTextType(holder.distance);
            holder.mTitle = (TextView) convertView.findViewById(R.id.title);
            holder.runtime = (TextView) convertView.findViewById(R.id.runtime);
            holder.distance_unite = (TextView) convertView.findViewById(R.id.distance_unite);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (new SetupUtil(BaseApplication.getInstance()).isEnglishUnit()) {
            holder.distance_unite.setText(R.string.mi);
        } else {
            holder.distance_unite.setText(R.string.km);
        }

        // These two image views are looked up on every bind rather than cached when the view is
        // created.
        holder.sportTypeImage = (ImageView) convertView
                .findViewById(R.id.sportTypeImage);
        holder.sportState = (ImageView) convertView
                .findViewById(R.id.sportState);

        // 删除按钮初始化
        holder.item_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoticeDialog(position, dele_message);
            }
        });

        // The left content takes the full row width, and the delete area beside it is fixed at
        // mRightWidth pixels.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.item_left.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.item_right.setLayoutParams(params2);

        // 原始标题初始化
        if (needTitle(position)) {
            HistoryItemEntity entity = null;
            if (Utility.isLogin) {
                entity = hisDB.distanceSum_timeSum(GetPerson.getInstance().getPerson(mContext).getUid(), HistoryUtil.time_title(item.getDatetime()), Sporttype);
            } else {
                entity = hisDB.distanceSum_timeSum("0", HistoryUtil.time_title(item.getDatetime()), Sporttype);
            }
            if (language.equals("zh")) {
                holder.mTitle.setText(HistoryUtil.time_titleCn(item.getDatetime()));
            } else if (language.equals("default")) {
                if (locale_language.equals("zh")) {
                    holder.mTitle.setText(HistoryUtil.time_titleCn(item.getDatetime()));
                } else {
                    holder.mTitle.setText(HistoryUtil.time_titleEn(item.getDatetime()));
                }
            } else if (language.equals("en")) {
                holder.mTitle.setText(HistoryUtil.time_titleEn(item.getDatetime()));
            } else if (language.equals("zh_rTW")) {
                holder.mTitle.setText(HistoryUtil.time_titleCn(item.getDatetime()));
            }
            holder.title_linear.setVisibility(View.VISIBLE);
            if (new SetupUtil(BaseApplication.getInstance()).isEnglishUnit()) {
                // The total is divided by 1000 before two-decimal formatting, so a total of 12345
                // becomes 12.345 and is then cut to two places by Arith.saveTwoPoint.
                holder.distance_count.setText(Arith.saveTwoPoint(2, entity.getShowDistance() / 1000.0) + mContext.getResources().getString(R.string.Mi_en));
            } else {
                holder.distance_count.setText(Arith.saveTwoPoint(2, entity.getShowDistance() / 1000.0) + mContext.getResources().getString(R.string.Km_en));
            }
        } else {
            // Hiding the title here keeps a recycled view that once began a section from showing a
            // stale title.
            holder.title_linear.setVisibility(View.GONE);
        }

        // Maps the numeric type code to an icon. Codes outside the listed ones fall back to the
        // same icon as code 11.
        double doubleValue = Double.valueOf(item.getShowDistance());
        if (Integer.valueOf(item.getType()) == 0) { // 跑步机
            holder.sportTypeImage
                    .setImageResource(R.drawable.fenlei_paobuji2);
        } else if (Integer.valueOf(item.getType()) == 2) { // 健身车
            holder.sportTypeImage
                    .setImageResource(R.drawable.fenlei_jianshenche2);
        } else if (Integer.valueOf(item.getType()) == 1) { // 椭圆机
            holder.sportTypeImage
                    .setImageResource(R.drawable.fenlei_tuoyuanj2);
        } else if (Integer.valueOf(item.getType()) == 3) { // 划船机
            holder.sportTypeImage
                    .setImageResource(R.drawable.fenlei_huachuanqi2);
        } else if (Integer.valueOf(item.getType()) == 5) { // 走步机
            holder.sportTypeImage
                    .setImageResource(R.drawable.fenlei_zoubuji2);
        } else if (Integer.valueOf(item.getType()) == 11) {// 跑步
            holder.sportTypeImage.setImageResource(R.drawable.fenlei_paobu2);
        } else if (Integer.valueOf(item.getType()) == 12) {// 骑行
            holder.sportTypeImage.setImageResource(R.drawable.fenlei_qixing2);
        } else if (Integer.valueOf(item.getType()) == 10) {// 健走
            holder.sportTypeImage.setImageResource(R.drawable.fenlei_jianzou2);
        } else {
            holder.sportTypeImage.setImageResource(R.drawable.fenlei_paobu2);
        }
        holder.distance.setText(Arith.saveTwoPoint(2, doubleValue / 1000));
        // Picks the day text's language the same way the section title does, passing a language
        // code to HistoryUtil.time_Day.
        if (language.equals("zh")) {
            holder.datetime_day.setText(HistoryUtil.time_Day(item.getDatetime(),
                    mContext, "zh"));
        } else if (language.equals("default")) {
            if (locale_language.equals("zh")) {
                holder.datetime_day.setText(HistoryUtil.time_Day(item.getDatetime(),
                        mContext, "zh"));
            } else {
                holder.datetime_day.setText(HistoryUtil.time_Day(item.getDatetime(),
                        mContext, locale_language));
            }
        } else if (language.equals("en")) {
            holder.datetime_day.setText(HistoryUtil.time_Day(item.getDatetime(),
                    mContext, language));
        } else if (language.equals("zh_rTW")) {
            holder.datetime_day.setText(HistoryUtil.time_Day(item.getDatetime(),
                    mContext, "zh_rTW"));
        }
        // Drops the first ten and the last three characters. A datetime laid out as yyyy-MM-dd
        // HH:mm:ss yields a space followed by HH:mm, and a string shorter than 13 characters
        // throws.
        holder.datetime_hour.setText(item.getDatetime().substring(10, item.getDatetime().length() - 3));
        String secToTime = "" + RuningUtil.secToTime(item.getRuntime());
        holder.runtime.setText(secToTime);
        return convertView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        if (view instanceof HistoryListView) {
            ((HistoryListView) view).controlPinnedHeader(firstVisibleItem);
        }

    }

    @Override
    public int getPinnedHeaderState(int position) {
        // 浮标的初始状态
        if (getCount() == 0 || position < 0) {
            return 0;
        }
        // 当它移动到下一个标题，在屏幕顶部显示原始标题
        if (isMove(position)) {
            return 2;
        }
        // 一般情况视图中显示浮动标题
        return 1;
    }

    /**
     * 判断后一个标题是否与当前标题不同
     */
    private boolean isMove(int position) {
        String currentSectionPosition;
        String nextSectionPosition;

        HistoryItemEntity item1 = (HistoryItemEntity) getItem(position);
        HistoryItemEntity item2 = (HistoryItemEntity) getItem(position + 1);

        if (item1 == null || item2 == null)
            return false;
        currentSectionPosition = HistoryUtil.time_title(item1.getDatetime());
        nextSectionPosition = HistoryUtil.time_title(item2.getDatetime());

        if (currentSectionPosition == null || nextSectionPosition == null) {
            return false;
        }
        return !currentSectionPosition.equals(nextSectionPosition);
    }

    /**
     * 配置悬浮框
     */
    @Override
    public void configurePinnedHeader(View view, int position, int alpha) {
        HistoryItemEntity item1 = (HistoryItemEntity) getItem(position);
        String headerValue = "";
        String temp = HistoryUtil.time_title(item1.getDatetime());
        if (language.equals("zh")) {
            headerValue = HistoryUtil.time_titleCn(item1.getDatetime());
        } else if (language.equals("default")) {
            if (locale_language.equals("zh")) {
                headerValue = HistoryUtil.time_titleCn(item1.getDatetime());
            } else {
                headerValue = HistoryUtil.time_titleEn(item1.getDatetime());
            }
        } else if (language.equals("en")) {
            headerValue = HistoryUtil.time_titleEn(item1.getDatetime());
        } else if (language.equals("zh_rTW")) {
            headerValue = HistoryUtil.time_titleCn(item1.getDatetime());
        }
        // Refreshes only when the text is non-empty and differs from the last one, or when the
        // list size has changed. Scrolling within one section therefore reuses the drawn total,
        // while deleting a row forces a new query.
        if ((!TextUtils.isEmpty(headerValue)
                && !headerValue.equals(headerValueMark)) || datasizeMrak != data
                .size()) {
            headerValueMark = headerValue;
            datasizeMrak = data.size();
            TextView distance_count_text = (TextView) view
                    .findViewById(R.id.header_distance_count_text);
            TextView textView = (TextView) view
                    .findViewById(R.id.header_datetime_text);
            textView.setText(headerValue);
            HistoryItemEntity entity = null;
            if (Utility.isLogin) {
                entity = hisDB.distanceSum_timeSum(GetPerson.getInstance().getPerson(mContext).getUid(), temp, Sporttype);
            } else {
                entity = hisDB.distanceSum_timeSum("0", temp, Sporttype);
            }
            if (new SetupUtil(BaseApplication.getInstance()).isEnglishUnit()) {
                distance_count_text.setText(Arith.saveTwoPoint(2, entity.getShowDistance() / 1000.0) + mContext.getResources().getString(R.string.mi));
            } else {
                // Logs the formatted total before it is shown.
                Log.i("wyj", "执行画距离：" + Arith.saveTwoPoint(2, entity.getShowDistance() / 1000.0) + mContext.getResources().getString(R.string.km));
                distance_count_text.setText(Arith.saveTwoPoint(2, entity.getShowDistance() / 1000.0) + mContext.getResources().getString(R.string.km));
            }
        }
    }

    /**
     * 判断是否显示标题
     */
    private boolean needTitle(int position) {
        if (position == 0) {
            return true;
        }
        if (position < 0) {
            return false;
        }
        HistoryItemEntity item1 = (HistoryItemEntity) getItem(position);
        HistoryItemEntity item2 = (HistoryItemEntity) getItem(position - 1);

        if (item1 == null || item2 == null)
            return false;
        String str1 = HistoryUtil.time_title(item1.getDatetime());
        String str2 = HistoryUtil.time_title(item2.getDatetime());

        if (str1 == null || str2 == null) {
            return false;
        }
        return !str1.equals(str2);
    }

    /**
     * Caches the row's child views so that rebinding avoids repeated findViewById calls.
     */
    static class ViewHolder {
        TextView datetime_day;
        TextView datetime_hour;
        TextView distance;
        TextView mTitle;
        TextView runtime;
        TextView distance_count;
        TextView distance_unite;
        RelativeLayout item_right;
        LinearLayout item_left, title_linear;
        ImageView sportTypeImage;
        ImageView sportState;
    }

    /**
     * 提示是否删除数据
     */
    private void showNoticeDialog(int index, Handler dele_message) {
        IsDeleteRecordDialog dialog = new IsDeleteRecordDialog(mContext,
                R.style.updateManagerDailogStyle,
                R.layout.custom_isdeleterecord_dialog, index, dele_message);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
