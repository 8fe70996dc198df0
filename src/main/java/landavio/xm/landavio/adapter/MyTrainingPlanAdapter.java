/*
 * Shows the days of one training plan as RecyclerView rows with a day label, date, title, minutes,
 * distance, calories and a completion state. While binding, the row flagged as today gets a
 * highlighted label, and its position is remembered in todayPosition for getTodayPosition. Rows
 * that are not today get back the label background and text colours that each holder saved from
 * its layout when it was created. A row tap reports its position to an optional item listener.
 */
package landavio.xm.landavio.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;

import com.xm.landavio.sport.training.bean.MyTrainPlanDetailBean;

import java.util.List;

public class MyTrainingPlanAdapter extends RecyclerView.Adapter<MyTrainingPlanAdapter.PlanViewHolder> {
    public List<MyTrainPlanDetailBean.DataBean.TaskBean> tasks;
    /**
     * Shared field that onBindViewHolder overwrites on every bind, so it holds whichever task was
     * bound last, not a selected one.
     */
    public MyTrainPlanDetailBean.DataBean.TaskBean task;
    public OnItemClickListener itemClickListener;
    /**
     * Starts at 0 and changes only when a row whose task has isTodayPlan 1 gets bound, so it stays
     * 0 until that row has been bound at least once.
     */
    public int todayPosition=0;
    public  interface OnItemClickListener{
        void onItemClick(int position);
    };
    public MyTrainingPlanAdapter(List<MyTrainPlanDetailBean.DataBean.TaskBean> tasks){
        this.tasks=tasks;
    }

    @NonNull
    @Override
    public MyTrainingPlanAdapter.PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.my_plan_item_layout,parent,false);
        PlanViewHolder holder=new PlanViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyTrainingPlanAdapter.PlanViewHolder holder, int position) {
        // Reads this row's task into the shared field; isToday and state decide the label styling
        // below.
        task=tasks.get(position);
       int isToday= task.getIsTodayPlan();
       int state=task.getState();
       // State 2 shows "not complete", 3 shows "rest" and 1 shows "complete"; any other value
       // leaves finishText with whatever text the holder already had.
       if(state==2){
            holder.finishText.setText(holder.rootView.getContext().getString(R.string.not_complete));
       }else if(state==3){
            holder.finishText.setText(holder.rootView.getContext().getString(R.string.rest));
       }else if(state==1){
            holder.finishText.setText(holder.rootView.getContext().getString(R.string.complete));
       }

         // The day label is the localized "day" string followed by position+1, so the first row
         // shows day 1; the else branch below sets the same text again.
         holder.dayText.setText(holder.rootView.getContext().getString(R.string.day)+(position+1));


        holder.dateText.setText(task.getDate());
        holder.typeText.setText(task.getTitle());
        holder.minutesText.setText(""+task.getTime());
        holder.kmText.setText(""+task.getDistance());
        holder.kcalText.setText(""+task.getCalories());

        // For the today row, its position is recorded, and the label switches to the "today"
        // string with a rounded background and white text.
        if(isToday==1){
            todayPosition=position;
            holder.dayText.setText(holder.rootView.getContext().getString(R.string.today));
            holder.dayText.setBackground(holder.rootView.getContext().getResources().getDrawable(R.drawable.bt_confirm_bg_radius_10));
            holder.dayText.setTextColor(holder.rootView.getContext().getResources().getColor(R.color.colorWhite));
        }else{
            holder.dayText.setText(holder.rootView.getContext().getString(R.string.day)+(position+1));
            // Restores the background and colours saved in the holder constructor, so a recycled
            // holder that last showed today goes back to the layout's own style.
            holder.dayText.setBackground(holder.defaultDayBackground);
            holder.dayText.setTextColor(holder.defaultDayTextColors);
        }

        // Passes the position captured at bind time; nothing is called when no listener is set.
        holder.rootView.setOnClickListener(v->{
            if(itemClickListener!=null){
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener=listener;
    }

    class PlanViewHolder extends RecyclerView.ViewHolder{
        public View rootView;
        public TextView dayText;
        public TextView dateText;
        public TextView typeText;
        public TextView minutesText;
        public TextView kmText;
        public TextView kcalText;

        public TextView finishText;
        /**
         * Captured from dayText before any binding changes it, so they hold the look defined in
         * the item layout.
         */
        private Drawable defaultDayBackground;
        private ColorStateList defaultDayTextColors;
        public PlanViewHolder(View itemView) {
            super(itemView);
            rootView=itemView;
            typeText=itemView.findViewById(R.id.tv_myplan_type);
            minutesText=itemView.findViewById(R.id.tv_myplan_minutes);
            kmText=itemView.findViewById(R.id.tv_myplan_km);
            kcalText=itemView.findViewById(R.id.tv_myplan_kcal);
            dayText=itemView.findViewById(R.id.tv_myplan_how_day);
            defaultDayBackground=dayText.getBackground();
            defaultDayTextColors=dayText.getTextColors();
            dateText=itemView.findViewById(R.id.tv_myplan_month_day);
            finishText=itemView.findViewById(R.id.tv_myplan_finish_progress);
        }
    }
    /**
     * Returns the last position bound with the today flag, or 0 if none has been bound yet.
     */
    public int getTodayPosition() {
        return todayPosition;
    }
}
