/*
 * Lists LanguageBean names as text rows and reports the tapped position to an optional listener.
 * Each bind sets a lambda that reads the listener field only when the row is tapped. Because of
 * this, a listener set after rows were bound still receives taps, and a tap before any listener is
 * set is ignored. The language list is held by reference and is not copied.
 */
package landavio.xm.landavio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;

import com.xm.landavio.common.bean.LanguageBean;

import java.util.List;

public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, final int position) {
        LanguageBean language = languages.get(position);
        holder.languageView.setText(language.getLanguage());
        // The null check runs at tap time, not at bind time, so setting the listener later takes
        // effect without rebinding.
        holder.rootView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Sends the position from the last bind of this row. The caller maps it back
                // through its own copy of the list.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the list passed to the constructor, so changes the caller makes to it show here
        // after a notify.
        return languages.size();
    }

    public List<LanguageBean> languages;

    public LanguageListAdapter(List<LanguageBean> languages) {
        this.languages = languages;
    }
    //    RecyclerView的onCreateViewHolder()方法返回我们定义好的ViewHolder实例
    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent for layout params only; the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_language_setting, parent, false);
        LanguageViewHolder langauge = new LanguageViewHolder(view);
        return langauge;
    }

    //    RecyclerView的ViewHolder负责持有相应Item的对象，相当于ListView中convertView的作用
//    自定义一个ViewHolder类，LanguageViewHolder，继承RecycleView.ViewHolder
    class LanguageViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView languageView;

        public LanguageViewHolder( View view) {
            super(view);
            rootView = view;
            languageView = (TextView) view.findViewById(R.id.tv_language);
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
