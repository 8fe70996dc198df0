/*
 * Binds a list of sport records to RecyclerView rows built from record_statistics_item, showing
 * type, date, distance, duration, speed and calories, with a month header on rows that begin a
 * month. onCreateViewHolder inflates each row and RecordViewHolder looks up its views once.
 * onBindViewHolder then fills those views, converts to miles when the "metric_mile" preference is
 * "2", and loads the device image with Glide. Tapping a row opens SportResultRecordActivity for
 * that record.
 */
package com.xm.landavio.recordlist.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.util2.MathUtils;
import app.prefs.PrefsHelper;
import app.background.DensityUtils;

import com.landavio.R;
import com.xm.landavio.record.activity.SportResultRecordActivity;
import com.xm.landavio.recordlist.bean.page.RecordPageItem;

import java.util.List;

public class RecordPageAdapter extends RecyclerView.Adapter<RecordPageAdapter.RecordViewHolder> {
    /**
     * Read directly by getItemCount and onBindViewHolder, so adapter positions index straight into
     * this list.
     */
    public List<RecordPageItem> items;

    public RecordPageAdapter(List<RecordPageItem> items) {
        this.items = items;
    }
    /**
     * Maps the type codes 0 to 7 and 21 to 24 to display names, mostly from string resources; any
     * other code, such as 8 or 20, gives an empty string.
     */
    public final String getTypeName(Context context , int type){
        String typeName = "";
        switch (type){
            case 0:
                typeName = context.getString(R.string.treadmill);
                break;
            case 1:
                typeName = context.getString(R.string.elliptic_machine);
                break;
            case 2:
                typeName = context.getString(R.string.bicycle);
                break;
            case 3:
                typeName = context.getString(R.string.rowing_machine);
                break;
            case 4:
                typeName = context.getString(R.string.spinning);
                break;
            case 5:
                typeName = context.getString(R.string.stepper);
                break;
            case 6:
                typeName = context.getString(R.string.rope_skipping);
                break;
            case 7:
                // This case uses a fixed literal instead of a string resource, so it does not
                // change with the app language.
                typeName = "\u7b4b\u819c\u67aa";
                break;
            case 21:
                typeName = context.getString(R.string.running);
                break;
            case 22:
                typeName = context.getString(R.string.cycling);
                break;
            case 23:
                typeName = context.getString(R.string.k_healty_walk);
                break;
            case 24:
                typeName = context.getString(R.string.mountaineering);
                break;
            default:
                typeName = "";
                break;
        }
        return typeName;
    }
    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder,int position) {
        // Every context-dependent lookup in this method uses the context of the row's image view.
        Context context = holder.deviceImage.getContext();

        RecordPageItem item = items.get(position);

        // Values default to metric: speed is the raw value plus the km/h suffix, and distance is
        // the float's default string, so 5 becomes "5.0".
        String speed = item.getSpeed() + context.getString(R.string.km_hour);
        Float f = Float.valueOf(item.getDistance());
        String distance = "" + f;
        /***转国际单位***/
        if (PrefsHelper.getString2("metric_mile").equals("2")){
            speed = "" + MathUtils.round(MathUtils.round((Float.valueOf(item.getSpeed())),2)*0.621f,2) + context.getString(R.string.ml_hour);
            distance =  "" + MathUtils.round(f*0.621f,2) + " ";
            // The unit label is set in both branches because holders are recycled and would
            // otherwise keep the previous row's unit.
            holder.unitText.setText(context.getString(R.string.mile));
        }else {
            holder.unitText.setText(context.getString(R.string.kilometers));
        }

        holder.speedText.setText(speed);
        String kCal = item.getCalories() + context.getString(R.string.kCal);
        holder.caloriesText.setText(kCal);
        holder.timeText.setText(item.getRuntime());
        holder.dateText.setText(item.getDate());
        holder.dateText.setText(item.getDateTimeFormat());
        holder.distanceText.setText(distance);
        holder.typeText.setText(getTypeName(holder.deviceImage.getContext(),item.getType()));
        // Rows that start a month show the month header and get a 155 dp container; other rows
        // hide the header and use 125 dp. The height is set on both paths so a recycled holder
        // never keeps the other height.
        if (item.isMonthStart()){
            holder.monthLayout.setVisibility(View.VISIBLE);
            String monthtext = "" + item.getDisplayDate();
            holder.monthText.setText(monthtext);
            ViewGroup.LayoutParams params = holder.containerLayout.getLayoutParams();
            params.height =  DensityUtils.dpToPx(holder.deviceImage.getContext(),155.0F);
            holder.containerLayout.setLayoutParams(params);
        }else {
            holder.monthLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = holder.containerLayout.getLayoutParams();
            params.height =  DensityUtils.dpToPx(holder.deviceImage.getContext(),125.0F);
            holder.containerLayout.setLayoutParams(params);
        }
        // Glide loads the model image at 180 by 180 pixels into the device image view and shows
        // the device_0 mipmap until the image arrives.
        Glide.with(holder.deviceImage.getContext()).load(item.getModel_image()).override(180,180).placeholder(R.mipmap.device_0)
                .into(holder.deviceImage);

        // Both branches of the listener start SportResultRecordActivity with the record id as a
        // string under "rid" and the sport type under "sportType", whatever the "lang" preference
        // holds.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefsHelper.getString2("lang").equals("en")){
                    Intent intent = new Intent(holder.itemView.getContext(), SportResultRecordActivity.class);
                    intent.putExtra("rid",""+item.getId());
                    intent.putExtra("sportType",item.getSportstype());
                    holder.itemView.getContext().startActivity(intent);

                }else {

                    Intent intent = new Intent(holder.itemView.getContext(), SportResultRecordActivity.class);
                    intent.putExtra("rid", ""+item.getId());
                    intent.putExtra("sportType",item.getSportstype());
                    holder.itemView.getContext().startActivity(intent);
                }

            }
        });
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent to get its layout params but is not attached,
        // because RecyclerView adds rows itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_statistics_item, parent, false);
        RecordViewHolder holder = new RecordViewHolder(itemView);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's views so that binding does not repeat findViewById; its itemView refers to
     * the same view as the inherited field.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView deviceImage;
        public TextView dateText , typeText , distanceText;
        public TextView timeText;
        public TextView speedText;
        public TextView caloriesText , unitText;
        public LinearLayout monthLayout;
        public TextView monthText;
        public LinearLayout containerLayout;
        public RecordViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            deviceImage = itemView.findViewById(R.id.iv_record_device_img);
            dateText = itemView.findViewById(R.id.tv_record_date);
            typeText = itemView.findViewById(R.id.tv_record_type);
            distanceText = itemView.findViewById(R.id.tv_record_all_distance);
            timeText = itemView.findViewById(R.id.tv_record_cost_time);
            speedText = itemView.findViewById(R.id.tv_record_speed);
            caloriesText = itemView.findViewById(R.id.tv_record_all_calories);
            monthLayout = itemView.findViewById(R.id.ll_record_month);
            monthText = itemView.findViewById(R.id.tv_record_month);
            containerLayout = itemView.findViewById(R.id.ll_container);
            unitText = itemView.findViewById(R.id.tv_sport_unit);
        }
    }
}
