/*
 * Binds a list of the user's training plans into RecyclerView rows, each showing title, a
 * difficulty label with four star-like icons, time, calories, distance, a status button and a
 * cover image. The caller supplies the list and registers listeners for a row tap and a
 * status-button tap. Row taps go straight to the item listener. Status-button taps go through a
 * PlanClickListener that is given this adapter and the row position, and it can read the view
 * listener through the static getter.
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

import app.common.core.listener.PlanClickListener;

import com.xm.landavio.sport.training.bean.MyTrainPlanBean;
import com.xm.landavio.widget.RoundImageView;

import java.util.List;

public class MyPlanListAdapter extends RecyclerView.Adapter<MyPlanListAdapter.MyPlanViewHolder> {
    /**
     * Kept by reference, so getItemCount and onBindViewHolder see any change the caller makes to
     * this list, once it tells the adapter to refresh.
     */
    public List<MyTrainPlanBean.DataBean> items;
    /**
     * Callback for a tap on a whole row; it receives the adapter position captured when that row
     * was bound.
     */
    public  interface OnItemClickListener{
        void onItemClick(int position);
    };
    public OnItemClickListener itemClickListener;
    /**
     * Callback for the status button; it is stored here and exposed through getViewClickListener
     * rather than called directly by this class.
     */
    public interface OnViewClickListener{
        void onViewClick(int position);
    }
    public OnViewClickListener viewClickListener;
    public MyPlanListAdapter(List<MyTrainPlanBean.DataBean> items) {
        this.items = items;
    }

    // Lets the plan status click listener reach the view click listener
    public static OnViewClickListener getViewClickListener(MyPlanListAdapter adapter) {
        // Returns null if setOnViewClickListener was never called, so callers must check before
        // invoking it.
        return adapter.viewClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    public void setOnViewClickListener(OnViewClickListener listener){
        this.viewClickListener=listener;
    }
    @Override
    public void onBindViewHolder(@NonNull MyPlanViewHolder holder, int position) {
        MyTrainPlanBean.DataBean dataBean = items.get(position);
        int level = dataBean.getLevel();
        int state=dataBean.getState();
        holder.programName.setText(dataBean.getTitle());
        // Level N fills the first N of the four icons and leaves the rest empty, with a matching
        // label; for example, level 2 shows two filled icons, two empty ones and the "ordinary"
        // string.
        if(level==1){
            holder.difficultLevel.setText(holder.difficultLevel.getContext().getString(R.string.easy));
            holder.difficultIcon1.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon2.setImageResource(R.mipmap.difficult_null);
            holder.difficultIcon3.setImageResource(R.mipmap.difficult_null);
            holder.difficultIcon4.setImageResource(R.mipmap.difficult_null);
        } else if(level==2){
            holder.difficultLevel.setText(holder.difficultLevel.getContext().getString(R.string.ordinary));
            holder.difficultIcon1.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon2.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon3.setImageResource(R.mipmap.difficult_null);
            holder.difficultIcon4.setImageResource(R.mipmap.difficult_null);
        }else if(level==3){
            holder.difficultLevel.setText(holder.difficultLevel.getContext().getString(R.string.difficult));
            holder.difficultIcon1.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon2.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon3.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon4.setImageResource(R.mipmap.difficult_null);
        }else if(level==4){
            holder.difficultLevel.setText(holder.difficultLevel.getContext().getString(R.string.experts));
            holder.difficultIcon1.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon2.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon3.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon4.setImageResource(R.mipmap.difficult_icon);
        }
        // Concatenating with an empty string turns the number into text, because
        // TextView.setText(int) would treat a bare int as a string resource id.
        holder.timeValue.setText(""+dataBean.getTime());
        holder.calValue.setText(""+dataBean.getCalories());
        holder.distanceValue.setText(dataBean.getDistance());

        // The lambda captures the position passed to this bind, and the null check lets rows be
        // tapped before any item listener is registered.
        holder.rootView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        // A new PlanClickListener is created on every bind and replaces the one left on a recycled
        // holder, so it always carries this row's position.
        holder.planStatus.setOnClickListener(new PlanClickListener(this, position));

        // State 0 shows the run label on a red background; any other state value shows the end
        // label on a gray background and makes the button non-clickable.
        if(state==0){
            holder.planStatus.setText(holder.planStatus.getContext().getString(R.string.k_run));
            holder.planStatus.setBackground(holder.rootView.getContext().getResources().getDrawable(R.drawable.red_lv_bg));
        }else{
            holder.planStatus.setText(holder.planStatus.getContext().getString(R.string.k_end));
            holder.planStatus.setBackground(holder.rootView.getContext().getResources().getDrawable(R.drawable.gray_lv_bg));
            holder.planStatus.setClickable(false);
        }
        // Glide loads the cover image by the bean's image value into programBg, showing the test2
        // placeholder until the request completes.
        Glide.with(holder.rootView.getContext()).load(dataBean.getImage()).placeholder(R.mipmap.test2).into(holder.programBg);


    }

    @NonNull
    @Override
    public MyPlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       // Passing the parent with attachToRoot false gives the row the parent's layout params,
       // while RecyclerView does the attaching itself.
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_plan_list_item_layout, parent,false);
        return new MyPlanViewHolder(view);
    }





    /**
     * Looks up every child view once per inflated row so that binding only sets values and never
     * searches the view tree.
     */
    public class MyPlanViewHolder extends RecyclerView.ViewHolder{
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
        public TextView  planStatus;

        public MyPlanViewHolder(View itemView) {
            super(itemView);
            rootView=itemView;
            programBg=itemView.findViewById(R.id.rv_program_bg);
            difficultIcon1=itemView.findViewById(R.id.iv_difficult_1);
            difficultIcon2=itemView.findViewById(R.id.iv_difficult_2);
            difficultIcon3=itemView.findViewById(R.id.iv_difficult_3);
            difficultIcon4=itemView.findViewById(R.id.iv_difficult_4);
            programName=itemView.findViewById(R.id.program_name);
            difficultLevel=itemView.findViewById(R.id.tv_difficult_level);
            timeValue=itemView.findViewById(R.id.program_time_value);
            distanceValue=itemView.findViewById(R.id.program_distance_value);
            calValue=itemView.findViewById(R.id.program_cal_value);
            planStatus=itemView.findViewById(R.id.tv_plan_status);
        }
    }
}
