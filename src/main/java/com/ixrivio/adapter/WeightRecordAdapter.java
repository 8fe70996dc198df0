/*
 * Feeds a history list of weight records and groups the rows under period titles that a pinned
 * header follows. getView fills each recycled row with the weight in kg or lb, a day label and an
 * HH:mm time. It shows a group title only when needTitle finds that the row's period differs from
 * the previous row's. onScroll forwards the first visible position to HistoryListView.
 * getPinnedHeaderState and configurePinnedHeader answer it using the same period comparison and a
 * cache of the last header drawn. Tapping a row's right panel opens a delete confirmation carrying
 * the row position and the caller's handler.
 */
package com.ixrivio.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.HistoryListView;
import com.dialog.IsDeleteWeightRecordDialog;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.ixrivio.bean.ScaleBean;
import com.utils.BaseApplication;
import com.utils.HistoryUtil;
import com.utils.NewUtitity;
import com.utils.Utils;

import java.util.List;
import java.util.Locale;

public class WeightRecordAdapter extends BaseAdapter implements
        AbsListView.OnScrollListener, HistoryListView.PinnedHeaderAdapter {
    private Context mContext = null;
    private List<ScaleBean> data;
    /**
     * Fixed width given to each row's right-hand delete panel.
     */
    private int mRightWidth = 0;

    private LayoutInflater inflater;
    private SetupUtil mSetupUtil;
    private SharedPreferences sharedPreferences = null;
    private String language;
    private Locale locale;
    private String locale_language;
    private String country_locale_language;
    /**
     * Passed to the delete dialog so the deletion outcome reaches the owner of the list.
     */
    Handler dele_message;

    /**
     * The language preference, "default" if unset, and the device locale are read once here. A
     * change after construction takes a new adapter to show.
     */
    public WeightRecordAdapter(Context mContext, List<ScaleBean> data,
                               int mRightWidth, Handler dele_message) {
        this.mContext = mContext;
        this.data = data;
        this.mRightWidth = mRightWidth;
        this.dele_message = dele_message;
        inflater = LayoutInflater.from(mContext);
        mSetupUtil = new SetupUtil(BaseApplication.getInstance());
        sharedPreferences = mContext.getSharedPreferences("language_setting",
                Context.MODE_PRIVATE);
        language = sharedPreferences.getString("language", "default");
        locale = Locale.getDefault();
        locale_language = locale.getLanguage();
        country_locale_language = locale.getCountry().toLowerCase();
    }

    /**
     * Only swaps the list. The caller must still call notifyDataSetChanged to redraw.
     */
    public void setData(List<ScaleBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        if (data != null)
            return data.size();

        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null past the end, which needTitle and isMove treat as no neighbour.
        if (data != null && position < getCount()) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ScaleBean bean = (ScaleBean) getItem(position);
        ViewHolder holder;
        // Rows are inflated once and recycled, with their views cached in a ViewHolder tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_weightrecord_item,
                    null);
            holder = new ViewHolder();
            holder.title_linear = (LinearLayout) convertView
                    .findViewById(R.id.title_linear);
            holder.mTitle = (TextView) convertView.findViewById(R.id.title_tv);
            holder.item_left = (LinearLayout) convertView
                    .findViewById(R.id.item_left);
            holder.item_right = (RelativeLayout) convertView
                    .findViewById(R.id.item_right);
            holder.datetime_day = (TextView) convertView
                    .findViewById(R.id.day_tv);
            holder.datetime_hour = (TextView) convertView
                    .findViewById(R.id.time_tv);
            holder.weight = (TextView) convertView.findViewById(R.id.weight_tv);
            Utils.setTextType(holder.weight);
            holder.distance_unite = (TextView) convertView
                    .findViewById(R.id.weight_unit_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mSetupUtil.isEnglishUnit()) {
            holder.distance_unite.setText(R.string.me_weight_unit_lb);
        } else {
            holder.distance_unite.setText(R.string.me_weight_unit_kg);
        }

        // The listener is set on every bind because a recycled view now shows a different
        // position.
        holder.item_right.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showNoticeDialog(position, dele_message);
            }
        });
        // The left part fills the row, while the right panel keeps the fixed mRightWidth beside
        // it.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.item_left.setLayoutParams(params1);

        // 设置右侧布局的长宽
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.item_right.setLayoutParams(params2);
        // "zh" and "zh_rTW" use Chinese titles and "en" uses English. "default" follows the device
        // language, choosing Chinese only when it is "zh".
        if (needTitle(position)) {
            if (language.equals("zh")) {
                holder.mTitle.setText(HistoryUtil.time_titleCn(bean
                        .getDatetime()));
            } else if (language.equals("default")) {
                if (locale_language.equals("zh")) {
                    holder.mTitle.setText(HistoryUtil.time_titleCn(bean
                            .getDatetime()));
                } else {
                    holder.mTitle.setText(HistoryUtil.time_titleEn(bean
                            .getDatetime()));
                }
            } else if (language.equals("en")) {
                holder.mTitle.setText(HistoryUtil.time_titleEn(bean
                        .getDatetime()));
            } else if (language.equals("zh_rTW")) {
                holder.mTitle.setText(HistoryUtil.time_titleCn(bean
                        .getDatetime()));
            }
            holder.title_linear.setVisibility(View.VISIBLE);
        } else {
            holder.title_linear.setVisibility(View.GONE);
        }
        if (mSetupUtil.isEnglishUnit()) {
            // Weights are stored in kilograms and converted to pounds only for display.
            holder.weight.setText(String.format("%.1f", Double.valueOf(Double
                    .valueOf(bean.getWeight())
                    * NewUtitity.KgToLb)));
        } else {
            holder.weight.setText(String.format("%.1f",
                    Double.valueOf(bean.getWeight())));
        }
        // Day labels follow the same language choice, except that "default" with a non-Chinese
        // device passes the device language code through.
        if (language.equals("zh")) {
            holder.datetime_day.setText(HistoryUtil.time_Day(bean.getDatetime(),
                    mContext, "zh"));
        } else if (language.equals("default")) {
            if (locale_language.equals("zh")) {
                holder.datetime_day.setText(HistoryUtil.time_Day(
                        bean.getDatetime(), mContext, "zh"));
            } else {
                holder.datetime_day.setText(HistoryUtil.time_Day(
                        bean.getDatetime(), mContext, locale_language));
            }
        } else if (language.equals("en")) {
            holder.datetime_day.setText(HistoryUtil.time_Day(bean.getDatetime(),
                    mContext, language));
        } else if (language.equals("zh_rTW")) {
            holder.datetime_day.setText(HistoryUtil.time_Day(bean.getDatetime(),
                    mContext, "zh_rTW"));
        }
        // For a datetime shaped like "yyyy-MM-dd HH:mm:ss", index 11 starts the hour and the last
        // three characters ":ss" are cut, leaving "HH:mm".
        holder.datetime_hour.setText(bean.getDatetime().substring(11,
                bean.getDatetime().length() - 3));

        return convertView;
    }

    static class ViewHolder {
        TextView datetime_day;// 日期
        TextView datetime_hour;// 时间

        LinearLayout item_left;
        RelativeLayout item_right;
        TextView weight;// 体重
        TextView distance_unite;// 单位
        TextView mTitle;
        LinearLayout title_linear;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Only a HistoryListView has a pinned header to update.
        if (view instanceof HistoryListView) {
            ((HistoryListView) view).controlPinnedHeader(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public int getPinnedHeaderState(int position) {
        // Returns 0 for an empty list or negative position, 2 when the next row starts a new
        // period, and 1 otherwise. The last row gives 1, because there is no next item.
        if (getCount() == 0 || position < 0) {
            return 0;
        }
        if (isMove(position)) {
            return 2;
        }
        return 1;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int value) {
        ScaleBean bean = (ScaleBean) getItem(position);
        String message_tag = "";
        if (language.equals("zh")) {
            message_tag = HistoryUtil.time_titleCn(bean.getDatetime());
        } else if (language.equals("default")) {
            if (locale_language.equals("zh")) {
                message_tag = HistoryUtil.time_titleCn(bean.getDatetime());
            } else {
                message_tag = HistoryUtil.time_titleEn(bean.getDatetime());
            }
        } else if (language.equals("en")) {
            message_tag = HistoryUtil.time_titleEn(bean.getDatetime());
        } else if (language.equals("zh_rTW")) {
            message_tag = HistoryUtil.time_titleCn(bean.getDatetime());
        }
        // The header text is rewritten only when the title changes or the list size has changed
        // since the last call. The size check forces a refresh after the data is replaced.
        if ((!TextUtils.isEmpty(message_tag) && !message_tag
                .equals(headerValueMark)) || datasizeMrak != data.size()) {
            headerValueMark = message_tag;
            datasizeMrak = data.size();
            TextView headerView = (TextView) header
                    .findViewById(R.id.title_tv);
            headerView.setText(message_tag);
        }

    }

    /**
     * Cache of the last header title and list size seen by configurePinnedHeader.
     */
    String headerValueMark;
    int datasizeMrak;

    private boolean needTitle(int position) {
        // The first row always opens a group.
        if (position == 0) {
            return true;
        }
        if (position < 0) {
            return false;
        }
        // 当前一条数据的title
        ScaleBean listMesg = (ScaleBean) getItem(position);
        // 上一条的
        ScaleBean before_listMesg = (ScaleBean) getItem(position - 1);
        if (listMesg != null && before_listMesg != null) {
            String title_now = "";
            String title_before = "";
            // Compares the language-neutral time_title keys rather than the displayed text. Rows
            // of one period therefore share a title only while they are adjacent.
            title_now = HistoryUtil.time_title(listMesg.getDatetime());
            title_before = HistoryUtil.time_title(before_listMesg
                    .getDatetime());
            if (title_before != null && title_now != null) {
                return !title_now.equals(title_before);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Like needTitle, but compares against the following row. A missing next item or null title
     * counts as no change.
     */
    private boolean isMove(int position) {
        // 当前一条数据的title
        ScaleBean listMesg = (ScaleBean) getItem(position);
        // 下一条的
        ScaleBean before_listMesg = (ScaleBean) getItem(position + 1);
        if (listMesg != null && before_listMesg != null) {
            String title_now = "";
            String title_before = "";
            title_now = HistoryUtil.time_title(listMesg.getDatetime());
            title_before = HistoryUtil.time_title(before_listMesg
                    .getDatetime());
            if (title_now != null && title_before != null) {
                return !title_now.equals(title_before);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    // 提示是否删除记录
    private void showNoticeDialog(final int postion, Handler dele_message) {
        // Touching outside does not dismiss the dialog, so the user must answer it explicitly.
        IsDeleteWeightRecordDialog versionDialog = new IsDeleteWeightRecordDialog(
                mContext, R.style.updateManagerDailogStyle,
                R.layout.custom_isdeleterecord_dialog, postion, dele_message);
        versionDialog.setCanceledOnTouchOutside(false);

        versionDialog.show();
    }

}
