/*
 * Binds ProgramBean.DataBean items to program cards that show the title, difficulty, time,
 * calories, distance with the user's distance unit, and a background image loaded by Glide.
 * onBindViewHolder first resets every difficulty icon and the level label, then fills them by the
 * item's level. A tap anywhere on a card goes through onItemClick to the listener set with
 * setOnItemClickListener, which receives the adapter position.
 */
package com.xm.landavio.sport.program.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.prefs.PrefsHelper;

import com.landavio.R;
import com.xm.landavio.sport.program.bean.ProgramBean;
import com.xm.landavio.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ProgramListAdapter extends RecyclerView.Adapter<ProgramListAdapter.ProgramViewHolder> {

    /**
     * The empty ArrayList is replaced by the constructor argument, so the adapter keeps the
     * caller's list by reference; a null list fails when getItemCount calls size.
     */
    public List<ProgramBean.DataBean> items = new ArrayList<>();
    public ProgramListAdapter.ProgramListItemListener itemClickListener;

    public ProgramListAdapter(List<ProgramBean.DataBean> items) {
        this.items = items;
    }

    /**
     * Forwards only the position; the view argument is not used. Without a listener the click is
     * dropped.
     */
    private void onItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onClick(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ProgramViewHolder holder, final int position) {
        final ProgramBean.DataBean item = items.get(position);
        int level = item.getLevel();
        holder.nameText.setText(item.getTitle());
        // Reset first because holders are reused: a holder last bound to a level 4 item would
        // otherwise keep four filled icons and the experts label when rebound to a level 1 item.
        holder.difficultIcon1.setImageResource(R.mipmap.difficult_null);
        holder.difficultIcon2.setImageResource(R.mipmap.difficult_null);
        holder.difficultIcon3.setImageResource(R.mipmap.difficult_null);
        holder.difficultIcon4.setImageResource(R.mipmap.difficult_null);
        holder.levelText.setText("");
        // The level sets both the label and the filled icons: level 3 fills icons 1 to 3. Other
        // levels leave all icons empty and no label.
        if (level == 1) {
            holder.levelText.setText(holder.levelText.getContext().getString(R.string.easy));
            holder.difficultIcon1.setImageResource(R.mipmap.difficult_icon);
        } else if (level == 2) {
            holder.levelText.setText(holder.levelText.getContext().getString(R.string.ordinary));
            holder.difficultIcon1.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon2.setImageResource(R.mipmap.difficult_icon);
        } else if (level == 3) {
            holder.levelText.setText(holder.levelText.getContext().getString(R.string.difficult));
            holder.difficultIcon1.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon2.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon3.setImageResource(R.mipmap.difficult_icon);
        } else if (level == 4) {
            holder.levelText.setText(holder.levelText.getContext().getString(R.string.experts));
            holder.difficultIcon1.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon2.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon3.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon4.setImageResource(R.mipmap.difficult_icon);
        }

        // Values are shown as they arrive, turned into text by concatenation; no formatting or
        // unit conversion happens here, only the unit label is read from PrefsHelper.
        holder.timeText.setText(item.getTime() + "");
        holder.caloriesText.setText(item.getCalories() + "");
        holder.distanceText.setText(item.getDistance() + "");
        holder.distanceUnit.setText(PrefsHelper.getDistanceUnit());

        // The lambda captures the position given at bind time.
        holder.rootView.setOnClickListener(v -> ProgramListAdapter.this.onItemClick(position, v));
        // Glide ties the request to the row's context and shows the placeholder until the image
        // arrives; loading into the same bgImage on rebind replaces the earlier request for that
        // view.
        Glide.with(holder.rootView.getContext())
                .load(item.getImage())
                .placeholder(R.mipmap.test2)
                .into(holder.bgImage);
    }

    @NonNull
    @Override
    public ProgramViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView attaches the card itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.program_item_layout, parent, false);
        return new ProgramViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(ProgramListItemListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface ProgramListItemListener {
        void onClick(int position);
    }

    /**
     * Looks up every view once per holder, so binding does no findViewById calls.
     */
    public class ProgramViewHolder extends RecyclerView.ViewHolder {

        public RoundImageView bgImage;
        public ImageView difficultIcon1;
        public ImageView difficultIcon2;
        public ImageView difficultIcon3;
        public ImageView difficultIcon4;
        public View rootView;
        public TextView nameText;
        public TextView levelText;
        public TextView timeText;
        public TextView distanceText;
        public TextView distanceUnit;
        public TextView caloriesText;

        public ProgramViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            bgImage = itemView.findViewById(R.id.rv_program_bg);
            difficultIcon1 = itemView.findViewById(R.id.iv_difficult_1);
            difficultIcon2 = itemView.findViewById(R.id.iv_difficult_2);
            difficultIcon3 = itemView.findViewById(R.id.iv_difficult_3);
            difficultIcon4 = itemView.findViewById(R.id.iv_difficult_4);
            distanceUnit = itemView.findViewById(R.id.program_distance_unit);
            nameText = itemView.findViewById(R.id.program_name);
            levelText = itemView.findViewById(R.id.tv_difficult_level);
            timeText = itemView.findViewById(R.id.program_time_value);
            distanceText = itemView.findViewById(R.id.program_distance_value);
            caloriesText = itemView.findViewById(R.id.program_cal_value);
        }
    }
}
