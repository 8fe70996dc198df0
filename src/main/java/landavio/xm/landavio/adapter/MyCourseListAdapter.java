/*
 * Binds MyCourseBean entries into course cards: title, level, a learner count with a suffix,
 * minutes, distance, calories, and a Glide background image. A tap reports the row position
 * through an optional listener, which is checked when the tap happens. The currentCourse field is
 * overwritten on each bind and keeps the last course bound. The progress view is looked up in the
 * holder but not set by this bind.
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

import com.xm.landavio.course.bean.MyCourseBean;
import com.xm.landavio.widget.RoundImageView;

import java.util.List;

public class MyCourseListAdapter extends RecyclerView.Adapter<MyCourseListAdapter.CourseViewHolder> {
    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, final int position) {
        // Overwrites the shared field; it ends up as whichever row was bound last, not the tapped
        // one.
        currentCourse = courses.get(position);
        holder.nameView.setText(currentCourse.getTitle());
        holder.levelView.setText(currentCourse.getLevel() + "");
        // The count and the studied string are joined with no space between them, e.g. 25 members
        // gives "25" followed at once by the string's text.
        holder.learnNumView.setText(currentCourse.getMembers() + holder.learnNumView.getContext().getString(R.string.studied));
        // Numbers are joined with an empty string so setText receives text for this field and the
        // two below.
        holder.minutesView.setText(currentCourse.getTime() + "");
        holder.kmView.setText(currentCourse.getDistance() + "");
        holder.kcalView.setText(currentCourse.getCalories() + "");
        // Uses the root view's context, so the load follows the screen that shows the row.
        Glide.with(holder.rootView.getContext()).load(currentCourse.getImage()).into(holder.bgView);
        holder.rootView.setOnClickListener(v -> {
            // Checked at tap time; with no listener set the tap does nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Held by reference from the constructor.
     */
    public List<MyCourseBean.DataBean> courses;
    public MyCourseBean.DataBean currentCourse;

    public MyCourseListAdapter(List<MyCourseBean.DataBean> courses) {
        this.courses = courses;
    }

    //    RecyclerView的onCreateViewHolder()方法返回我们定义好的ViewHolder实例
    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_course_item, parent, false);
        CourseViewHolder viewHolder = new CourseViewHolder(view);
        return viewHolder;
    }

    //    RecyclerView的ViewHolder负责持有相应Item的对象，相当于ListView中convertView的作用
//    自定义一个ViewHolder类，CourseViewHolder，继承RecycleView.ViewHolder
    class CourseViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        /**
         * progressView is looked up here but left as the layout gives it during bind.
         */
        public TextView levelView, nameView, minutesView, kmView, learnNumView, kcalView, progressView;
        public RoundImageView bgView;

        public CourseViewHolder(View view) {
            super(view);
            rootView = view;
            levelView = view.findViewById(R.id.tv_course_difficult_level);
            nameView = view.findViewById(R.id.tv_course_name);
            minutesView = view.findViewById(R.id.tv_course_minutes);
            kmView = view.findViewById(R.id.tv_course_km);
            learnNumView = view.findViewById(R.id.tv_course_learn_num);
            bgView = view.findViewById(R.id.rv_course_bg);
            kcalView = view.findViewById(R.id.tv_course_kcal);
            progressView = view.findViewById(R.id.tv_course_progress);
        }
    }

    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
