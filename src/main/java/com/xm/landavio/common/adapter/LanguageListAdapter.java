/*
 * RecyclerView adapter that lists the LanguageBean entries by their language text and reports a
 * tapped row's position to an optional OnItemClickListener. Rows are inflated from
 * view_language_setting, and the whole row view is the tap target.
 */
package com.xm.landavio.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;
import com.xm.landavio.common.bean.LanguageBean;

import java.util.List;

public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.ViewHolder> {
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View language_item;
        public TextView tv_language;

        public ViewHolder(View view) {
            super(view);
            this.language_item = view;
            this.tv_language = view.findViewById(R.id.tv_language);
        }
    }

    private List<LanguageBean> languageList;
    private OnItemClickListener listener;

    public LanguageListAdapter(List<LanguageBean> languageList) {
        super();
        this.languageList = languageList;
    }

    @Override
    public int getItemCount() {
        return languageList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the parent with attachToRoot false, so the row's layout_ attributes take effect
        // while RecyclerView still adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_language_setting, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    private void notifyItemClick(int postion, View view) {
        // With no listener set, taps are ignored; only the position is forwarded.
        if (listener != null) {
            listener.onClick(postion);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        LanguageBean bean = languageList.get(position);
        holder.tv_language.setText(bean.getLanguage());
        // The lambda captures the position from bind time, not the holder's current position.
        holder.language_item.setOnClickListener(view -> notifyItemClick(position, view));
    }

    public interface OnItemClickListener {
        void onClick(int postion);
    }
}
