/*
 * Binds the program catalogue into RecyclerView rows with a title, a difficulty label with four
 * icons, time, calories, distance with a unit taken from preferences, and a cover image loaded by
 * Glide. OnItemClickListener, declared here, is also used as the callback type of
 * ProgramAddAdapter. A row tap reports its bind-time position to the registered listener, if one
 * is set.
 */
package landavio.xm.landavio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.landavio.R;

import app.prefs.PrefsHelper;

import com.xm.landavio.sport.program.bean.ProgramBean;
import com.xm.landavio.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ProgramListAdapter extends RecyclerView.Adapter<ProgramListAdapter.ProgramViewHolder> {
    /**
     * The initial empty ArrayList is replaced by the constructor's argument, so the list the
     * caller passes is the one read by getItemCount and binding.
     */
    public List<ProgramBean.DataBean> programs = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    /**
     * Row-tap callback; other adapters reuse this interface for their own click callbacks.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ProgramListAdapter(List<ProgramBean.DataBean> programs) {
        this.programs = programs;
    }


    @Override
    public int getItemCount() {
        return programs.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ProgramViewHolder holder, int position) {
        ProgramBean.DataBean dataBean = programs.get(position);
        int level = dataBean.getLevel();
        holder.programName.setText(dataBean.getTitle());

        // All four icons and the label are cleared first, so a recycled holder does not keep a
        // previous row's difficulty when the branches below set fewer icons.
        holder.difficultIcon1.setImageResource(R.mipmap.difficult_null);
        holder.difficultIcon2.setImageResource(R.mipmap.difficult_null);
        holder.difficultIcon3.setImageResource(R.mipmap.difficult_null);
        holder.difficultIcon4.setImageResource(R.mipmap.difficult_null);
        holder.difficultLevel.setText("");

        // Level N then fills icons 1 to N on top of the cleared state; for example, level 3 fills
        // three and leaves the fourth empty. A level outside 1 to 4 keeps the blank label and four
        // empty icons.
        if(level==1){
            holder.difficultLevel.setText(holder.difficultLevel.getContext().getString(R.string.easy));

            holder.difficultIcon1.setImageResource(R.mipmap.difficult_icon);

        } else if(level==2){
            holder.difficultLevel.setText(holder.difficultLevel.getContext().getString(R.string.ordinary));
            holder.difficultIcon1.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon2.setImageResource(R.mipmap.difficult_icon);

        }else if(level==3){
            holder.difficultLevel.setText(holder.difficultLevel.getContext().getString(R.string.difficult));
            holder.difficultIcon1.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon2.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon3.setImageResource(R.mipmap.difficult_icon);

        }else if(level==4){
            holder.difficultLevel.setText(holder.difficultLevel.getContext().getString(R.string.experts));
            holder.difficultIcon1.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon2.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon3.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon4.setImageResource(R.mipmap.difficult_icon);
        }
        // Values become strings by concatenation, because an int passed to setText would be read
        // as a resource id.
        holder.timeValue.setText(""+dataBean.getTime());
        holder.calValue.setText(""+dataBean.getCalories());
        holder.distanceValue.setText(""+dataBean.getDistance());
        // The unit text is read from PrefsHelper on each bind, so rows follow the current
        // distance-unit preference.
        holder.distanceUnit.setText(PrefsHelper.getDistanceUnit());

        // The callback gets the position passed to this bind; without a registered listener the
        // tap does nothing.
        holder.rootView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });

        // Glide shows the test2 placeholder in programBg until the cover image request completes.
        Glide.with(holder.rootView.getContext()).load(dataBean.getImage()).placeholder(R.mipmap.test2).into(holder.programBg);


    }

    @NonNull
    @Override
    public ProgramViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.program_item_layout, parent,false);
        return new ProgramViewHolder(view);
    }



    /**
     * Finds each child view once per inflated row, including the distance unit, so binding only
     * sets values.
     */
    class ProgramViewHolder extends RecyclerView.ViewHolder{
        public View rootView;
        public TextView programName;
        public TextView difficultLevel;
        public RoundImageView programBg;
        public TextView timeValue;
        public TextView distanceValue;
        public TextView calValue;
        public ImageView difficultIcon1;
        public ImageView difficultIcon2;
        public ImageView difficultIcon3;
        public ImageView difficultIcon4;
        public TextView distanceUnit;
        public ProgramViewHolder(View itemView) {
            super(itemView);
            rootView=itemView;
            programBg=itemView.findViewById(R.id.rv_program_bg);
            difficultIcon1=itemView.findViewById(R.id.iv_difficult_1);
            difficultIcon2=itemView.findViewById(R.id.iv_difficult_2);
            difficultIcon3=itemView.findViewById(R.id.iv_difficult_3);
            difficultIcon4=itemView.findViewById(R.id.iv_difficult_4);
            distanceUnit=itemView.findViewById(R.id.program_distance_unit);
            programName=itemView.findViewById(R.id.program_name);
            difficultLevel=itemView.findViewById(R.id.tv_difficult_level);
            timeValue=itemView.findViewById(R.id.program_time_value);
            distanceValue=itemView.findViewById(R.id.program_distance_value);
            calValue=itemView.findViewById(R.id.program_cal_value);
        }
    }
}
