/*
 * Shows saved workout records as rows in a RecyclerView. Binding fills each row with the type
 * label, a formatted run time, calories, date, speed with its unit, and distance with its unit
 * from PrefsHelper. It also loads the device image at 180x180 and attaches a
 * SportDataClickListener holding this adapter, the holder and the bean. Distance is shown as the
 * bean gives it, with no conversion here, while the unit label follows the preference.
 */
package landavio.xm.landavio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.landavio.R;

import app.base.core.listener.SportDataClickListener;
import app.prefs.PrefsHelper;

import landavio.xm.landavio.bean.SportDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动数据记录展示的RecyclerView的Adapter
 */
public class SportDataAdapter extends RecyclerView.Adapter<SportDataAdapter.SportDataViewHolder> {
    /**
     * The constructor replaces this initial empty list with its argument.
     */
    public List<SportDataBean.DataBean> items = new ArrayList<>();
    public Context context;

    public SportDataAdapter(List<SportDataBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public class SportDataViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView deviceImage;
        public TextView typeText;
        public TextView distanceText;
        public TextView runtimeText;
        public TextView speedText;
        public TextView caloriesText;
        public TextView dateText;
        public TextView unitText;

        public SportDataViewHolder(View view) {
            super(view);
            rootView = view;
            runtimeText = view.findViewById(R.id.tv_sport_all_time);
            caloriesText = view.findViewById(R.id.tv_sport_all_calories);
            speedText = view.findViewById(R.id.tv_sport_speed);
            typeText = view.findViewById(R.id.tv_device_name);
            unitText = view.findViewById(R.id.tv_sport_unit);
            deviceImage = view.findViewById(R.id.iv_device_img);
            distanceText = view.findViewById(R.id.tv_sport_all_distance);
            dateText = view.findViewById(R.id.tv_record_date);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SportDataViewHolder holder, int position) {
        SportDataBean.DataBean dataBean = items.get(position);

        holder.typeText.setText(dataBean.getTypeText());
        // Times above 60 seconds use minutes and seconds, so 125 gives "2m5s". Exactly 60 takes
        // the else branch and shows "60s", because the test is strict.
        if (dataBean.getRuntime() > 60) {
            // 按分钟格式化
            holder.runtimeText.setText(dataBean.getRuntime() / 60 + "m" + (dataBean.getRuntime() % 60) + "s");
        } else {
            // Times of 60 or less, including 0, show as plain seconds, for example "45s".
            holder.runtimeText.setText(dataBean.getRuntime() + "s");
        }

        // The "kCal" suffix is fixed text, not a string resource, so it reads the same in every
        // locale.
        holder.caloriesText.setText(dataBean.getCalories()+"kCal");
        holder.dateText.setText(dataBean.getDateTimeFormat());

        // The distance text comes straight from the bean, unscaled; only the unit label next to it
        // depends on the preference.
        String distanceValue = dataBean.getDistance();
        String metricValue = PrefsHelper.getDistanceUnit();

        // The speed unit is read from PrefsHelper on each bind, so a changed preference appears
        // when the row is next rebound.
        holder.speedText.setText(dataBean.getSpeed()+PrefsHelper.getSpeedUnit());
        holder.unitText.setText(metricValue);
        holder.distanceText.setText(distanceValue);

        // 添加点击事件
        holder.rootView.setOnClickListener(new SportDataClickListener(this, holder, dataBean));

        // device_0 is shown while the image loads.
        Glide.with(holder.rootView.getContext())
                .load(dataBean.getImage())
                .override(180, 180)
                .placeholder(R.mipmap.device_0)
                .into(holder.deviceImage);
    }

    @NonNull
    @Override
    public SportDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.sport_data_item, parent, false);
        return new SportDataViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
