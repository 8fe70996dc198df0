/*
 * Lists TraningTaskBean training tasks grouped by a key that HistoryUtil.time_title_plan derives
 * from each task's getT value, with a title row above each group and a pinned header in a
 * HistoryListView. The constructor reads the language once from the "language_setting"
 * preferences. The value "default" defers to the device locale, and the result picks Chinese or
 * English title text in both getView and configurePinnedHeader. Scrolling passes the first visible
 * position to the HistoryListView, which asks getPinnedHeaderState and then configurePinnedHeader
 * to fill the header. needTitle compares a row with the previous one and isMove with the next one,
 * so tasks must be ordered by that key for each group to appear once.
 */
package com.dorlaria.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.custom.HistoryListView;
import com.landavio.R;
import com.dorlaria.bean.TraningTaskBean;
import com.utils.HistoryUtil;

import java.util.List;
import java.util.Locale;

/****************************************************
 * [命名规范]:类名首字母大写+驼峰命名法
 * [文件功能描述]:训练列表计划  列表适配器
 ****************************************************/
public class TraningListAdapter extends BaseAdapter implements
        AbsListView.OnScrollListener, HistoryListView.PinnedHeaderAdapter {
    private Context mContext = null;
    private List<TraningTaskBean> data;
    private LayoutInflater inflater;
    private SharedPreferences sharedPreferences = null;
    private String language;
    private Locale locale;
    private String locale_language;
    String headerValueMark;// 头部item值标记
    int datasizeMrak;// 数据源个数标记

    public TraningListAdapter(Context context, List<TraningTaskBean> newData) {
        this.mContext = context;
        this.data = newData;
        inflater = LayoutInflater.from(mContext);

        // 获取语言设置
        sharedPreferences = mContext.getSharedPreferences("language_setting",
                Context.MODE_PRIVATE);
        // Read only here, so a language changed later takes effect only in a new adapter.
        language = sharedPreferences.getString("language", "default");
        locale = Locale.getDefault();
        locale_language = locale.getLanguage();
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
    public Object getItem(int position) {
        // Past the end returns null, which lets isMove stop at the last row. Negative positions
        // still reach data.get.
        if ((data != null) && (position < getCount())) {
            return data.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TraningTaskBean locationinfo = (TraningTaskBean) getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.activity_traininlist_plan_item, null);
            holder = new ViewHolder();
            holder.mTitle = (TextView) convertView.findViewById(R.id.title_tv);
            holder.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
            holder.description_tv = (TextView) convertView
                    .findViewById(R.id.description_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (needTitle(position)) {
            // "zh" uses time_titleCn, "en" uses time_titleEn, and "default" follows the device
            // language. Any other stored value sets no text, so a recycled title keeps its earlier
            // text.
            if (language.equals("zh")) {
                holder.mTitle.setText(HistoryUtil.time_titleCn(locationinfo
                        .getT()));
            } else if (language.equals("default")) {
                if (locale_language.endsWith("zh")) {
                    holder.mTitle.setText(HistoryUtil.time_titleCn(locationinfo
                            .getT()));
                } else {
                    holder.mTitle.setText(HistoryUtil.time_titleEn(locationinfo
                            .getT()));
                }
            } else if (language.equals("en")) {
                holder.mTitle.setText(HistoryUtil.time_titleEn(locationinfo
                        .getT()));
            }
            holder.mTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mTitle.setVisibility(View.GONE);
        }

        if (null != locationinfo.getT() && !"".equals(locationinfo.getT())) {
            // Shows the characters at indexes 8 and 9 of getT(), so a non-empty getT() must have
            // at least 10 characters.
            holder.date_tv.setText(locationinfo.getT().substring(8, 10));
        }

        if (null != locationinfo.getName()
                && !"".equals(locationinfo.getName())) {
            holder.description_tv.setText(locationinfo.getName());
        } else {
            // Cleared so that a recycled row does not keep another task's text.
            holder.description_tv.setText("");
        }

        return convertView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a HistoryListView handles pinned headers.
        if (view instanceof HistoryListView) {
            ((HistoryListView) view).controlPinnedHeader(firstVisibleItem);
        }
    }

    static class ViewHolder {
        // 训练日期
        TextView date_tv;
        // 描述信息
        TextView description_tv;
        // 头部日期
        TextView mTitle;
    }

    // 0: 隐藏头部, 1: 显示头部, 2: 头部被顶起
    @Override
    public int getPinnedHeaderState(int position) {
        if ((getCount() == 0) || (position < 0)) {
            return 0;
        }

        // 2 means the next row belongs to another group, so the header is pushed up. The last row
        // has no next item and gets 1.
        if (isMove(position)) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Builds the header title with the same language rule as getView. With any other language
     * value, the title stays empty.
     */
    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        TraningTaskBean historybean = (TraningTaskBean) getItem(position);
        String title = "";

        if (language.equals("zh")) {
            title = HistoryUtil.time_titleCn(historybean.getT());
        } else if (language.equals("default")) {
            if (locale_language.endsWith("zh")) {
                title = HistoryUtil.time_titleCn(historybean.getT());
            } else {
                title = HistoryUtil.time_titleEn(historybean.getT());
            }
        } else if (language.equals("en")) {
            title = HistoryUtil.time_titleEn(historybean.getT());
        }

        // headerValueMark and datasizeMrak cache the last title and list size. The header is
        // rewritten only when a non-empty title differs from the cached one or the list size
        // changed, so scrolling within one group skips findViewById and setText. An empty title is
        // still written when the size changed.
        if ((!TextUtils.isEmpty(title) && !title.equals(headerValueMark))
                || datasizeMrak != data.size()) {
            headerValueMark = title;
            datasizeMrak = data.size();
            TextView headerDate = (TextView) header
                    .findViewById(R.id.title_tv);
            headerDate.setText(title);

        }
    }

    private boolean needTitle(int position) {
        if (position == 0) {// 头部
            return true;
        }
        if (position < 0) {
            return false;
        }

        TraningTaskBean historybean = (TraningTaskBean) getItem(position);
        TraningTaskBean prebean = (TraningTaskBean) getItem(position - 1);

        if (historybean != null && prebean != null) {
            // Two rows share a title when time_title_plan returns equal strings for their getT
            // values. A null on either side shows no title.
            String nowItemTitle = HistoryUtil.time_title_plan(historybean.getT());
            String prevItemTitle = HistoryUtil.time_title_plan(prebean.getT());

            if (prevItemTitle != null && nowItemTitle != null) {
                return !(nowItemTitle.equals(prevItemTitle));
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private boolean isMove(int position) {
        // True when the following task falls under a different key, so the current row ends its
        // group.
        TraningTaskBean currBean = (TraningTaskBean) getItem(position);
        TraningTaskBean nextBean = (TraningTaskBean) getItem(position + 1);

        if (currBean != null && nextBean != null) {
            String nowItemTitle = HistoryUtil.time_title_plan(currBean.getT());
            String nextItemTitle = HistoryUtil.time_title_plan(nextBean.getT());

            if (nowItemTitle != null && nextItemTitle != null) {
                return !(nowItemTitle.equals(nextItemTitle));
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
