/*
 * Lists courses with title, level, study count, time, distance, calories and a Glide-loaded image.
 * Row taps go to an optional click listener as a position. The list is held by reference and must
 * not be null, since getItemCount calls size on it.
 */
package landavio.xm.landavio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.landavio.R;

import com.xm.landavio.find.bean.CourseItemBean;
import com.xm.landavio.widget.RoundImageView;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseViewHolder> {

    public List<CourseItemBean.DataBean> courses;

    /**
     * Overwritten on every bind with the item being bound. It holds the row RecyclerView bound
     * last, which follows scrolling and not taps.
     */
    public CourseItemBean.DataBean currentBean;

    public CourseItemClickListener itemClickListener;

    public CourseListAdapter(List<CourseItemBean.DataBean> courses) {
        this.courses = courses;
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_item_layout, parent, false);
        return new CourseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        currentBean = courses.get(position);
        holder.nameView.setText(currentBean.getTitle());
        holder.levelView.setText("" + currentBean.getLevel());
        // The count is followed directly by the localised studied string: a count of 12 gives 12
        // and then that string, with no separator added here.
        holder.learnNumView.setText(currentBean.getScan() + holder.learnNumView.getContext().getString(R.string.studied));
        // Time, distance and calories are turned into Strings by concatenation so setText shows
        // them as text.
        holder.minutesView.setText("" + currentBean.getTime());
        holder.kmView.setText("" + currentBean.getDistance());
        holder.kcalView.setText("" + currentBean.getCalories());
        Glide.with(holder.rootView.getContext())
                .load(currentBean.getImage())
                .into(holder.imageView);
        holder.rootView.setOnClickListener(view -> {
            // Null-checked because setOnItemClickListener is optional; a tap before it is set does
            // nothing.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public void setOnItemClickListener(CourseItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface CourseItemClickListener {
        void onItemClick(int position);
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public TextView levelView;

        public TextView nameView;

        public TextView minutesView;

        public TextView kmView;

        public TextView kcalView;

        public TextView learnNumView;

        public RoundImageView imageView;

        /**
         * Views are found once per created holder and reused across binds.
         */
        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.levelView = itemView.findViewById(R.id.tv_course_difficult_level);
            this.nameView = itemView.findViewById(R.id.tv_course_name);
            this.minutesView = itemView.findViewById(R.id.tv_course_minutes);
            this.kmView = itemView.findViewById(R.id.tv_course_km);
            this.learnNumView = itemView.findViewById(R.id.tv_course_learn_num);
            this.imageView = itemView.findViewById(R.id.rv_course_bg);
            this.kcalView = itemView.findViewById(R.id.tv_course_kcal);
        }
    }
}
