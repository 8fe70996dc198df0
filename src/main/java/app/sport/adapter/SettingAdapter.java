/*
 * Builds rows for a settings list in one of three styles. Arrow rows show a "next" icon, and
 * Checked rows show a "finish" icon only when checked. Switch rows show a switch that starts at
 * the bean's checked state. Toggling a switch writes the new state into the bean, calls the single
 * registered listener, and, when the bean has a preference key, stores the state through
 * PrefsHelper. Rows are inflated fresh on each call.
 */
package app.sport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import app.prefs.PrefsHelper;

import com.landavio.R;
import com.xm.landavio.sport.device.bean.FitSportSettingBean;

import java.util.List;

public class SettingAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<FitSportSettingBean> settings;
    /**
     * There is only one listener for all switch rows, and it may be null; it receives the new
     * state but not which setting changed.
     */
    public OnSwitchChangedListener listener;

    /**
     * Replaces the list reference only; the view refreshes once notifyDataSetChanged is called.
     */
    public void setSettings(List<FitSportSettingBean> settings) {
        this.settings = settings;
    }

    public void setListener(OnSwitchChangedListener listener) {
        this.listener = listener;
    }

    public SettingAdapter(List<FitSportSettingBean> settings, Context context) {
        this.settings = settings;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, which also keeps the list view from calling
        // getView.
        return null == settings ? 0 : settings.size();
    }

    @Override
    public Object getItem(int position) {
        return null == settings ? null : settings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every row gets a new view and a new listener.
        convertView = inflater.inflate(R.layout.lv_sport_setting_item, null);

        // There is no null check here because the list view only requests positions below
        // getCount, which is 0 when settings is null.
        final FitSportSettingBean setting = settings.get(position);
        final TextView tv2 = (TextView) convertView.findViewById(R.id.tv_right_title);
        final TextView tv1 = (TextView) convertView.findViewById(R.id.tv_left_title);
        final ImageView iv = (ImageView) convertView.findViewById(R.id.iv_right_icon);
        final Switch sw = (Switch) convertView.findViewById(R.id.sw_setting);
        tv2.setText(setting.getRightTitle());
        tv1.setText(setting.getLeftTitle());
        // The switch is hidden by default so that only Switch rows show it.
        sw.setVisibility(View.GONE);

        if (setting.getType() == FitSportSettingBean.SettingType.Arrow) {
            iv.setImageResource(R.mipmap.next);
        } else if (setting.getType() == FitSportSettingBean.SettingType.Checked) {
            if (setting.isChecked()) {
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.mipmap.finish);
            } else {
                // INVISIBLE keeps the icon's space in the row, whereas GONE would remove it.
                iv.setVisibility(View.INVISIBLE);
            }
        } else if (setting.getType() == FitSportSettingBean.SettingType.Switch) {
            sw.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);

            // Both branches leave the switch matching setting.isChecked(), whether or not a
            // preference key exists.
            if (null == setting.getSpKey()) {
                if (setting.isChecked()) {
                    sw.setChecked(true);
                } else {
                    sw.setChecked(false);
                }
            } else {
                sw.setChecked(setting.isChecked());
            }

            // The listener is attached after setChecked, so setting the initial state does not
            // fire onSettingChecked or write to preferences.
            sw.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onSettingChecked(sw, setting, buttonView, isChecked);
            });
        }

        return convertView;
    }

    private void onSettingChecked(Switch sw, FitSportSettingBean setting, CompoundButton buttonView, boolean isChecked) {
        // The button already has this state, and CompoundButton does not notify again when the
        // value is unchanged, so this call does not recurse.
        sw.setChecked(isChecked);
        setting.setChecked(isChecked);
        if (null != listener) {
            listener.onChanged(isChecked);
        }

        // Only settings with a preference key are saved; the others keep their state only in the
        // bean.
        if (setting.getSpKey() != null) {
            PrefsHelper.putBoolean2(setting.getSpKey(), isChecked);
        }
    }

    public interface OnSwitchChangedListener {
        void onChanged(boolean isChecked);
    }

}
