/*
 * Binds paged workout records into rows of a RecyclerView. onCreateViewHolder inflates
 * record_statistics_item, the holder looks up its views once, and onBindViewHolder fills them from
 * the RecordPageItem at the position. When the "metric_mile" preference is "2", distance and speed
 * are converted to miles. Rows that start a month show a header and get a taller container.
 * getTypeName turns the record's numeric type into a label, and a tap on a row goes to a
 * RecordClickListener built from this adapter, the holder and the item.
 */
package landavio.xm.landavio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.landavio.R;

import app.base.core.listener.RecordClickListener;
import com.utils.DensityUtil;
import common.support.base.util.MathUtil;
import app.prefs.PrefsHelper;

import com.xm.landavio.recordlist.bean.page.RecordPageItem;

import java.util.List;

/**
 * 使用分页查询记录，RecyclerView的Adapter
 */
public class RecordPageAdapter extends RecyclerView.Adapter<RecordPageAdapter.RecordViewHolder> {

    /**
     * Read by position in onBindViewHolder and by getItemCount. The constructor keeps the caller's
     * reference, so changes to that list show only after the caller notifies the adapter.
     */
    public List<RecordPageItem> items;

    public RecordPageAdapter(List<RecordPageItem> items) {
        this.items = items;
    }

    /**
     * Looks up every child view once, when the row is inflated, so binding does not repeat
     * findViewById.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView deviceImage;
        public TextView dateText;
        public TextView typeText;
        public TextView distanceText;
        public TextView costTimeText;
        public TextView speedText;
        public TextView caloriesText;
        public LinearLayout monthLayout;
        public TextView monthText;
        public LinearLayout container;
        public TextView unitText;

        public RecordViewHolder(View view) {
            super(view);
            rootView = view;
            deviceImage = view.findViewById(R.id.iv_record_device_img);
            dateText = view.findViewById(R.id.tv_record_date);
            typeText = view.findViewById(R.id.tv_record_type);
            distanceText = view.findViewById(R.id.tv_record_all_distance);
            costTimeText = view.findViewById(R.id.tv_record_cost_time);
            speedText = view.findViewById(R.id.tv_record_speed);
            caloriesText = view.findViewById(R.id.tv_record_all_calories);
            monthLayout = view.findViewById(R.id.ll_record_month);
            monthText = view.findViewById(R.id.tv_record_month);
            container = view.findViewById(R.id.ll_container);
            unitText = view.findViewById(R.id.tv_sport_unit);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        Context context = holder.deviceImage.getContext();
        RecordPageItem item = items.get(position);
        // The default speed text is the raw speed plus the km/h string; the mile branch replaces
        // it.
        String speedValue = item.getSpeed()+context.getString(R.string.km_hour);
        float distance = Float.valueOf(item.getDistance());
        // In the kilometre case the parsed float is shown as is, for example "5.0".
        String distanceValue = ""+distance;

        // "2" 表示使用英里
        if (PrefsHelper.getString("metric_mile").equals("2")) {
            // Miles are kilometres times 0.621, so 10 km gives 6.21 before MathUtil.round with 2;
            // a trailing space is appended.
            distanceValue = MathUtil.round(distance * 0.621f, 2)+" ";
            // Speed goes through MathUtil.round with 2, is scaled by 0.621 and is rounded the same
            // way again; for example 12 km/h becomes 7.452 before the last round.
            speedValue = MathUtil.round(MathUtil.round(Float.valueOf(item.getSpeed()).floatValue(), 2) * 0.621f, 2)+context.getString(R.string.ml_hour);
            holder.unitText.setText(context.getString(R.string.mile));
        } else {
            // Both branches set the unit label because holders are reused; otherwise a recycled
            // row could keep the mile label.
            holder.unitText.setText(context.getString(R.string.kilometers));
        }

        holder.speedText.setText(speedValue);
        holder.caloriesText.setText(item.getCalories()+context.getString(R.string.kCal));
        holder.costTimeText.setText(item.getRuntime());
        holder.dateText.setText(item.getDate());
        // getDateTimeFormat is the text that stays visible, since it is set last.
        holder.dateText.setText(item.getDateTimeFormat());
        holder.distanceText.setText(distanceValue);

        holder.typeText.setText(getTypeName(holder.deviceImage.getContext(), item.getType()));
        // The header visibility and the height are set in both branches: a recycled row that once
        // showed a month would otherwise keep its header and its 155dp height.
        if (item.isMonthStart()) {
            holder.monthLayout.setVisibility(View.VISIBLE);
            String date = ""+item.getDisplayDate();
            holder.monthText.setText(date);

            ViewGroup.LayoutParams params = holder.container.getLayoutParams();
            // 155dp leaves room for the month header; plain rows use 125dp, which is 30dp less.
            params.height = DensityUtil.dp2px(holder.deviceImage.getContext(), 155.0F);
            holder.container.setLayoutParams(params);
        } else {
            holder.monthLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = holder.container.getLayoutParams();
            params.height = DensityUtil.dp2px(holder.deviceImage.getContext(), 125.0F);
            holder.container.setLayoutParams(params);
        }

        // 加载设备图片
        Glide.with(holder.deviceImage.getContext()).load(item.getModel_image())
                .override(180, 180)
                .placeholder(R.mipmap.device_0)
                .into(holder.deviceImage);

        // 点击事件
        holder.rootView.setOnClickListener(new RecordClickListener(this, holder, item));
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_statistics_item, parent, false);
        return new RecordViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Maps the numeric type to a label. Types 0 to 6 and 21 to 23 read string resources, and 22
     * and 23 share the mountaineering label. Type 7 returns a literal, and any other value, such
     * as 8 or 20, gives an empty string.
     */
    public final String getTypeName(Context context, int type) {
        switch (type) {
            case 0: return context.getString(R.string.treadmill);
            case 1: return context.getString(R.string.elliptic_machine);
            case 2: return context.getString(R.string.bicycle);
            case 3: return context.getString(R.string.rowing_machine);
            case 4: return context.getString(R.string.spinning);
            case 5: return context.getString(R.string.stepper);
            case 6: return context.getString(R.string.rope_skipping);
            case 7: return "筋膜枪";
            case 21: return context.getString(R.string.running);
            case 22: return context.getString(R.string.mountaineering);
            case 23: return context.getString(R.string.mountaineering);
            default: return "";
        }
    }
}
