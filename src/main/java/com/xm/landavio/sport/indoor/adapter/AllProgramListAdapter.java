/*
 * Shows a list of AllProgramBean entries in a RecyclerView, one inflated row per entry with a
 * title, a tag line and a background image loaded by Glide. onCreateViewHolder inflates a row, and
 * the holder looks up its views once. onBindViewHolder fills those views from the list and sends
 * row taps through dispatchItemClick to the OnItemClickListener as a position. sourceKey must be
 * set by the caller before binding, because it picks which placeholder image appears while an
 * image loads.
 */
package com.xm.landavio.sport.indoor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.landavio.R;
import com.xm.landavio.sport.indoor.bean.AllProgramBean;
import com.xm.landavio.widget.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class AllProgramListAdapter  extends RecyclerView.Adapter<AllProgramListAdapter.AllProgramViewHolder> {

    /**
     * The constructor replaces this list with the caller's list, so binding and getItemCount both
     * read the caller's list directly.
     */
    public List<AllProgramBean>  programs = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    /**
     * Chooses the placeholder in onBindViewHolder. Null is treated as "0", and a value other than
     * "0" to "3" starts no Glide load for the row.
     */
    public String sourceKey;

    public AllProgramListAdapter(List<AllProgramBean> allProgramBeans) {
        programs = allProgramBeans;
    }


    public class AllProgramViewHolder extends RecyclerView.ViewHolder{

        public View rootView;
        public TextView nameText;
        public TextView describeText;
        public RoundRectImageView backgroundImage;

        public AllProgramViewHolder(View itemView){
            super(itemView);
            rootView = itemView;

            describeText = itemView.findViewById(R.id.tv_program_describe);
            nameText = itemView.findViewById(R.id.tv_program_name);
            backgroundImage = itemView.findViewById(R.id.rv_program_bg);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AllProgramViewHolder holder, int position) {
        AllProgramBean program = programs.get(position);
        holder.nameText.setText(program.getTitle());
        // Appending "" turns the tag into text whatever its type. A null tag shows as the word
        // "null".
        holder.describeText.setText(program.getTag()+"");
        // The lambda captures the position at bind time, so the listener receives the index the
        // row had when it was last bound.
        holder.rootView.setOnClickListener(v -> dispatchItemClick(position,v));

        // For example, "2" picks the bicycle placeholder, while null becomes "0" and picks the
        // treadmill placeholder.
        String key = sourceKey == null ? "0" : sourceKey;
        switch (key){
            case "0":
                Glide.with(holder.rootView.getContext())
                        .load(program.getImage())
                        .placeholder(R.mipmap.treadmill_free)
                        .into(holder.backgroundImage);
                break;
            case "1":
                Glide.with(holder.rootView.getContext())
                        .load(program.getImage())
                        .placeholder(R.mipmap.elliptical_free)
                        .into(holder.backgroundImage);
                break;
            case "2":
                Glide.with(holder.rootView.getContext())
                        .load(program.getImage())
                        .placeholder(R.mipmap.bicycle_free)
                        .into(holder.backgroundImage);
                break;
            case "3":
                Glide.with(holder.rootView.getContext())
                        .load(program.getImage())
                        .placeholder(R.mipmap.boat_free)
                        .into(holder.backgroundImage);
                break;
        }

    }
    @NonNull
    @Override
    public AllProgramViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself. Passing
        // the parent still lets the layout's parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_program_item_layout,parent,false);

        return new AllProgramViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    /**
     * Only the position of the tapped row is passed on, not its view.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * When no listener is registered, taps are ignored.
     */
    private void dispatchItemClick(int position, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onClick(position);
        }
    }
}
