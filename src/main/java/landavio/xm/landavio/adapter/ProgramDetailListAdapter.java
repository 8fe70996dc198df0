/*
 * Shows the steps of a program detail as read-only RecyclerView rows: a running number, the title,
 * and the bean's t, v and p values in the minutes, speed and slope fields. The speed unit label is
 * read from PrefsHelper each time a row is bound. There are no click listeners in this adapter.
 */
package landavio.xm.landavio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;

import app.prefs.PrefsHelper;

import com.xm.landavio.sport.training.bean.ProgramDetailBean;

import java.util.List;

public class ProgramDetailListAdapter extends RecyclerView.Adapter<ProgramDetailListAdapter.DetailViewHolder> {
    public List<ProgramDetailBean.DataBeanX.DataBean> items;
    public ProgramDetailListAdapter(List<ProgramDetailBean.DataBeanX.DataBean> items) {
        this.items = items;

    }
    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
        ProgramDetailBean.DataBeanX.DataBean bean = items.get(position);
        // The running number is position+1, so the first row shows 1.
        holder.numText.setText(""+(position+1));
        holder.typeText.setText(bean.getTitle());
        // The empty-string concatenation makes each value a String, keeping setText from treating
        // an int as a resource id.
        holder.minutesText.setText(""+bean.getT());
        holder.kmHourText.setText(""+bean.getV());
        holder.slopeText.setText(""+bean.getP());
        // Reading the unit on every bind lets rebound rows pick up a changed speed-unit
        // preference.
        holder.speedUnitText.setText(PrefsHelper.getSpeedUnit());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.program_detail_item_layout,parent,false);
       return new DetailViewHolder(view);
    }


    /**
     * Caches the seven views once per inflated row for reuse across binds.
     */
    class DetailViewHolder extends RecyclerView.ViewHolder{
        public View rootView;
        public TextView numText;
        public TextView typeText;
        public TextView minutesText;
        public TextView kmHourText;
        public TextView slopeText;
        public TextView  speedUnitText;
        public DetailViewHolder(View itemView) {
            super(itemView);
            rootView=itemView;
            numText=itemView.findViewById(R.id.tv_program_list_num);
            typeText =itemView.findViewById(R.id.tv_program_type);
            minutesText=itemView.findViewById(R.id.tv_program_minutes);
            kmHourText=itemView.findViewById(R.id.tv_program_km_hour);
            slopeText=itemView.findViewById(R.id.tv_program_slope);
            speedUnitText=itemView.findViewById(R.id.tv_speed_unit);
        }
    }
}
